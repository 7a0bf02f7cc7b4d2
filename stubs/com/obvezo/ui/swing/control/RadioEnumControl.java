/* Stand-in for the host application's API: radio buttons for an enumerated property, chosen by label. */
package com.obvezo.ui.swing.control;

import com.obvezo.core.property.descriptor.EnumProperty;
import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.extension.ExtensionObject;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class RadioEnumControl extends SwingControl {

	private final JPanel panel = new JPanel(new GridLayout(0, 3));
	private final EnumProperty enumProperty;
	private final List<CFEnum> values;
	private final List<JRadioButton> buttons = new ArrayList<JRadioButton>();

	public RadioEnumControl(String propertyName, ExtensionObject node) {
		super(propertyName, node);
		enumProperty = (EnumProperty) node.getPropertyValueDescriptor(propertyName);
		values = enumProperty.getEnumValues();
		ButtonGroup group = new ButtonGroup();
		for (CFEnum value : values) {
			JRadioButton button = new JRadioButton(value.getLabel());
			// the old choice is deselected first: only the new one is taken
			button.addItemListener(e -> {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					changed();
				}
			});
			group.add(button);
			panel.add(button);
			buttons.add(button);
		}
	}

	@Override
	public JComponent getComponent() {
		return panel;
	}

	@Override
	protected Object read() {
		for (int i = 0; i < buttons.size(); i++) {
			if (buttons.get(i).isSelected()) {
				return values.get(i);
			}
		}
		return null;
	}

	@Override
	protected void show(Object value) {
		CFEnum item = enumProperty.getEnumValue(String.valueOf(value));
		if (item != null) {
			buttons.get(values.indexOf(item)).setSelected(true);
		}
	}
}
