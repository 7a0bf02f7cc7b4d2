/* Stand-in for the host application's API: the dialog's controls, the node's properties and its data model. */
package com.obvezo.ui.swing.common;

import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.ui.common.control.Control;

import java.util.HashMap;
import java.util.Map;

public class ControlManager {

	private final ExtensionObject node;
	private final Map<String, Control> controls = new HashMap<String, Control>();

	public ControlManager(ExtensionObject node) {
		this.node = node;
	}

	public void addControl(String propertyName, Control control) {
		controls.put(propertyName, control);
	}

	/** The control bound to that property, or null. */
	public Control getControl(String propertyName) {
		return controls.get(propertyName);
	}

	public ExtensionObject getPropertySetProvider() {
		return node;
	}

	public DataModel getDataModel() {
		return node.getInputDataModel();
	}
}
