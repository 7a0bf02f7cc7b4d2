/* Stand-in for the host application's API: the plug-in's side of a node. */
package com.obvezo.framework.common.extension.spi;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.common.extension.ExtensionObjectContext;
import com.obvezo.framework.common.extension.ExtensionObjectEvent;

public interface ExtensionObjectPeer {

	void initExtensionObject(ExtensionObject extObject, Properties properties, ExtensionObjectContext context);

	void disposeExtensionObject();

	void onExtensionObjectEvent(ExtensionObjectEvent event);
}
