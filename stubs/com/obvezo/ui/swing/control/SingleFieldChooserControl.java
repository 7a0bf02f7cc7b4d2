/* Stand-in for the host application's API: chooses one field of the data model by name, "" for none. */
package com.obvezo.ui.swing.control;

import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.extension.ExtensionObject;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

public class SingleFieldChooserControl extends SwingControl {

	private final JComboBox<String> comboBox = new JComboBox<String>();

	public SingleFieldChooserControl(String propertyName, ExtensionObject node) {
		super(propertyName, node);
		fill(node.getInputDataModel());
		comboBox.addItemListener(e -> changed());
	}

	/** Lists the fields of the new data model, keeps the chosen name where it is still there and sends the value event. */
	public void refresh(DataModel dataModel) {
		Object chosen = comboBox.getSelectedItem();
		fill(dataModel);
		show(chosen);
		commit();
	}

	private void fill(DataModel dataModel) {
		DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>();
		model.addElement("");
		for (Field field : dataModel.getFields()) {
			model.addElement(field.getFieldName());
		}
		comboBox.setModel(model);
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
		comboBox.setSelectedItem(value == null ? "" : value);
	}
}
