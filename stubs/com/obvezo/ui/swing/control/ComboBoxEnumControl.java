/* Stand-in for the host application's API: a combo box for an enumerated property, chosen by label. */
package com.obvezo.ui.swing.control;

import com.obvezo.core.property.descriptor.EnumProperty;
import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.extension.ExtensionObject;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class ComboBoxEnumControl extends SwingControl {

	private final EnumProperty enumProperty;
	private final JComboBox<CFEnum> comboBox;

	public ComboBoxEnumControl(String propertyName, ExtensionObject node) {
		super(propertyName, node);
		enumProperty = (EnumProperty) node.getPropertyValueDescriptor(propertyName);
		comboBox = new JComboBox<CFEnum>(enumProperty.getEnumValues().toArray(new CFEnum[0]));
		comboBox.addItemListener(e -> changed());
	}

	@Override
	public JComponent getComponent() {
		return comboBox;
	}

	@Override
	protected Object read() {
		return comboBox.getSelectedItem();
	}

	@Override
	protected void show(Object value) {
		CFEnum item = enumProperty.getEnumValue(String.valueOf(value));
		if (item != null) {
			comboBox.setSelectedItem(item);
		}
	}
}
