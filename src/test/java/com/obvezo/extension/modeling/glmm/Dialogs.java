package com.obvezo.extension.modeling.glmm;

import com.obvezo.host.Start;
import com.obvezo.ui.swing.common.SwingFeatureUI;

import javax.swing.JComboBox;

/**
 * Opens the node's dialog headless, as the start does, and reads and sets it as a user would.
 */
class Dialogs {

	static SwingFeatureUI open(String... args) throws Exception {
		return new Start(args).openDialog();
	}

	static void set(SwingFeatureUI dialog, String property, Object value) {
		dialog.getControlManager().getControl(property).setControlValue(property, value);
	}

	static String value(SwingFeatureUI dialog, String property) {
		return String.valueOf(dialog.getExtensionObject().getProperty(property));
	}

	static JComboBox<?> linkBox(SwingFeatureUI dialog) {
		return (JComboBox<?>) dialog.getPropertyControl(GLMMUIPeer.LINKFUNCTIONTYPE).getUIComponent();
	}

	/** The link function items, then the selected one: "IDENTITY LOG POWER / IDENTITY". */
	static String links(SwingFeatureUI dialog) {
		JComboBox<?> box = linkBox(dialog);
		StringBuilder items = new StringBuilder();
		for (int i = 0; i < box.getItemCount(); i++) {
			items.append(box.getItemAt(i)).append(' ');
		}
		return items + "/ " + box.getSelectedItem();
	}
}
