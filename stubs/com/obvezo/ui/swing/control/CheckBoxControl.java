/* Stand-in for the host application's API: a checkbox for a Boolean property. */
package com.obvezo.ui.swing.control;

import com.obvezo.framework.common.extension.ExtensionObject;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class CheckBoxControl extends SwingControl {

	private final JCheckBox checkBox = new JCheckBox();

	public CheckBoxControl(String propertyName, ExtensionObject node) {
		super(propertyName, node);
		checkBox.addItemListener(e -> changed());
	}

	@Override
	public JComponent getComponent() {
		return checkBox;
	}

	@Override
	protected Object read() {
		return checkBox.isSelected();
	}

	@Override
	protected void show(Object value) {
		checkBox.setSelected(Boolean.TRUE.equals(value));
	}
}
