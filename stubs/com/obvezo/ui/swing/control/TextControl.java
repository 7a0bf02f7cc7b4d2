/* Stand-in for the host application's API: a text field for a text property. */
package com.obvezo.ui.swing.control;

import com.obvezo.framework.common.extension.ExtensionObject;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class TextControl extends SwingControl {

	private final JTextField textField = new JTextField();

	public TextControl(String propertyName, ExtensionObject node) {
		super(propertyName, node);
		textField.addCaretListener(e -> changed());
	}

	@Override
	public JComponent getComponent() {
		return textField;
	}

	@Override
	protected Object read() {
		return textField.getText();
	}

	@Override
	protected void show(Object value) {
		textField.setText(value == null ? "" : value.toString());
	}
}
