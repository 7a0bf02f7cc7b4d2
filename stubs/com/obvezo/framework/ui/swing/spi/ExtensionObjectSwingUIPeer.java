/* Stand-in for the host application's API: the plug-in's side of a node's dialog. */
package com.obvezo.framework.ui.swing.spi;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUIContext;
import com.obvezo.framework.ui.swing.SwingUIEvent;

public interface ExtensionObjectSwingUIPeer {

	void initSwingUI(ExtensionObjectSwingUI extObjectSwingUI, Properties initArg, ExtensionObjectSwingUIContext extObjectSwingUIContext);

	void disposeSwingUI();

	void onSwingUIEvent(SwingUIEvent event);

	void handleAction(String commandName, String clientData, Properties commandProperties);
}
