/* Stand-in for the host application's API: the arguments handed to a peer. */
package com.obvezo.framework.common.core;

public class Properties {
}
