/* Stand-in for the host application's API: an event from an interactive window. */
package com.obvezo.framework.common.extension.interaction;

public class InteractorEvent {
}
