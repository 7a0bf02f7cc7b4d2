/* Stand-in for the host application's API: a dialog control bound to properties of the node. */
package com.obvezo.ui.common.control;

import java.util.List;

public interface Control {

	List<String> getPropertyNames();

	Object getControlValue(String propertyName);

	void setControlValue(String propertyName, Object value);

	void setEnabled(boolean enabled);

	void addControlListener(ControlListener listener);

	void removeControlListener(ControlListener listener);
}
