/*
 * Checks the link function combo box control itself: how it paints its items, what setControlValue
 * selects and writes, and when it enables the link function parameter. The dialog's enable rules
 * switch the control when the combination changes.
 */
package com.obvezo.extension.modeling.glmm;

import static com.obvezo.extension.modeling.glmm.Dialogs.linkBox;
import static com.obvezo.extension.modeling.glmm.Dialogs.open;
import static com.obvezo.extension.modeling.glmm.Dialogs.set;
import static com.obvezo.extension.modeling.glmm.Dialogs.value;
import static org.junit.Assert.assertEquals;

import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.ui.swing.spi.PropertyControl;
import com.obvezo.ui.swing.common.SwingFeatureUI;
import com.obvezo.ui.swing.control.SwingControl;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

public class LinkFuncComboBoxControlTest {

	private static final String COMBINATION = DistLinkController.DISTLINKCOMBINATION;

	/**
	 * The raw JComboBox is needed to pass a generic item to its renderer.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Component shown(SwingFeatureUI dialog, int index) {
		JComboBox box = linkBox(dialog);
		// Renders the item at that index into a fresh JList as unselected and unfocused, giving
		// the component the box would paint for it.
		return box.getRenderer().getListCellRendererComponent(new JList(), box.getItemAt(index), index, false, false);
	}

	@Test
	public void itemsShowTheirResourceLabelsGreyWhileTheControlIsDisabled() throws Exception {
		SwingFeatureUI dialog = open();
		// Index 1 of the opening list is LOG, expected to be shown by its resource label "Log" and
		// in grey while the control is disabled.
		assertEquals("Log", ((JLabel) shown(dialog, 1)).getText());
		assertEquals(Color.gray, shown(dialog, 1).getForeground());
		set(dialog, COMBINATION, "Custom");
		// Picking Custom sends the combination's value event, which reruns the dialog's enable
		// rules and is expected to turn the items black.
		assertEquals(Color.black, shown(dialog, 1).getForeground());
	}

	@Test
	public void setControlValueSelectsTheItemOfThatLabelAndWritesTheLinkType() throws Exception {
		SwingFeatureUI dialog = open("glmm.DistLinkCombination=Custom");
		PropertyControl control = dialog.getPropertyControl(GLMMUIPeer.LINKFUNCTIONTYPE);
		// POWER is in the normal list IDENTITY LOG POWER, so it is selected and written to
		// LINKFUNCTIONTYPE at once, before any apply.
		control.setControlValue(new CFEnum(0, "POWER"));
		assertEquals("POWER", control.getControlValue().toString());
		assertEquals("POWER", value(dialog, GLMMUIPeer.LINKFUNCTIONTYPE));
		// LOGIT is not offered for NORMAL
		control.setControlValue(new CFEnum(0, "LOGIT"));
		assertEquals("POWER", control.getControlValue().toString());
		assertEquals("POWER", value(dialog, GLMMUIPeer.LINKFUNCTIONTYPE));
		// under Custom, the link that Apply stored for the family is chosen over the given one
		dialog.apply();
		// After apply, the normal family's property holds POWER, so IDENTITY is expected to give
		// way to it.
		control.setControlValue(new CFEnum(0, "IDENTITY"));
		assertEquals("POWER", control.getControlValue().toString());
	}

	@Test
	public void theParameterIsEnabledOnlyForPowerWhileTheControlIsEnabled() throws Exception {
		SwingFeatureUI dialog = open("glmm.DistLinkCombination=Custom");
		// The parameter's control is a plain dialog control, so its Swing component is read for
		// the enabled state.
		Component parameter = ((SwingControl) dialog.getControlManager().getControl(GLMMUIPeer.LINKFUNCTIONPARAM)).getComponent();
		assertEquals(false, parameter.isEnabled());
		// Index 2 is POWER, the only link expected to enable the parameter.
		linkBox(dialog).setSelectedIndex(2);
		assertEquals(true, parameter.isEnabled());
		set(dialog, COMBINATION, "GammaLog");
		assertEquals(false, parameter.isEnabled());
	}
}
