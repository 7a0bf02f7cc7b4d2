/* Stand-in for the host application's API: what the host hands a UI peer. */
package com.obvezo.framework.ui.swing;

public class ExtensionObjectSwingUIContext {
}
