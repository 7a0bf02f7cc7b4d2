/* Stand-in for the host application's API: the dialog as a property control sees it. */
package com.obvezo.framework.ui.swing;

public interface PropertyControlContext {

	ExtensionObjectSwingUI getExtensionObjectUI();
}
