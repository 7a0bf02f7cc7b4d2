/*
 * Checks what Apply leaves in the node's properties. Each test opens the dialog headless with the
 * given saved settings, picks a link by its index in the link function combo box as a user would,
 * and applies. The first test expects the chosen link to be copied into the property of its
 * distribution's family under Custom. The second expects nothing to be stored outside Custom.
 */
package com.obvezo.extension.modeling.glmm;

import static com.obvezo.extension.modeling.glmm.Dialogs.linkBox;
import static com.obvezo.extension.modeling.glmm.Dialogs.open;
import static com.obvezo.extension.modeling.glmm.Dialogs.value;
import static org.junit.Assert.assertEquals;

import com.obvezo.ui.swing.common.SwingFeatureUI;

import org.junit.Test;

public class ActionHandlerTest {

	/** Chooses the link at that index, as a user would, and applies. */
	private static SwingFeatureUI applied(int index, String... settings) throws Exception {
		SwingFeatureUI dialog = open(settings);
		linkBox(dialog).setSelectedIndex(index);
		// apply writes each property control's value into the node before the UI peer's event, so
		// the link copied is the one just picked, not the saved one.
		dialog.apply();
		return dialog;
	}

	@Test
	public void applyUnderCustomStoresTheLinkForTheDistributionsFamily() throws Exception {
		// Gamma offers IDENTITY LOG POWER, so index 2 is POWER; gamma falls to the normal family.
		// value turns a property that was never set into "null", which is why the binomial
		// family's property reads "null".
		SwingFeatureUI dialog = applied(2, "glmm.DistLinkCombination=Custom", "glmm.DistributionOfTarget=GAMMA");
		assertEquals("POWER", value(dialog, GLMMUIPeer.LINKFUNCTIONTYPE));
		assertEquals("POWER", value(dialog, LinkFuncComboBoxControl.NORMALLINKFUNCTION));
		assertEquals("null", value(dialog, LinkFuncComboBoxControl.ALLLINKFUNCTION));
		// The binomial list starts IDENTITY LOGC, so index 1 is LOGC; at index 3, multinomial's
		// CLOGLOG CAUCHIT LOGIT NLOGLOG gives NLOGLOG.
		dialog = applied(1, "glmm.DistLinkCombination=Custom", "glmm.DistributionOfTarget=BINOMIAL");
		assertEquals("LOGC", value(dialog, LinkFuncComboBoxControl.ALLLINKFUNCTION));
		dialog = applied(3, "glmm.DistLinkCombination=Custom", "glmm.DistributionOfTarget=MULTINOMIAL");
		assertEquals("NLOGLOG", value(dialog, LinkFuncComboBoxControl.MULTILINKFUNCTION));
	}

	@Test
	public void applyOutsideCustomStoresNoLink() throws Exception {
		// With no settings the combination keeps the spec's default rather than Custom, and the
		// expected "null" shows no family property was written.
		SwingFeatureUI dialog = applied(1);
		assertEquals("null", value(dialog, LinkFuncComboBoxControl.NORMALLINKFUNCTION));
	}
}
