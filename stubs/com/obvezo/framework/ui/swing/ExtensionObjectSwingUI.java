/* Stand-in for the host application's API: a node's dialog as its UI peer sees it. */
package com.obvezo.framework.ui.swing;

import com.obvezo.framework.common.extension.ExtensionObject;

public interface ExtensionObjectSwingUI {

	ExtensionObject getExtensionObject();
}
