/* Stand-in for the host application's API: what the host hands a node peer. */
package com.obvezo.framework.common.extension;

public class ExtensionObjectContext {
}
