/*
 * Checks the items and selection of the link function combo box as the distribution changes.
 * Dialogs.links gives them as "items / selected". Every test opens under Custom and changes the
 * distribution through its control.
 */
package com.obvezo.extension.modeling.glmm;

import static com.obvezo.extension.modeling.glmm.Dialogs.links;
import static com.obvezo.extension.modeling.glmm.Dialogs.open;
import static com.obvezo.extension.modeling.glmm.Dialogs.set;
import static org.junit.Assert.assertEquals;

import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.ui.swing.common.SwingFeatureUI;

import org.junit.Test;

public class GLMMUIPeerTest {

	private static final String CUSTOM = "glmm.DistLinkCombination=Custom";

	@Test
	public void openingTheDialogFillsTheLinksOfTheSavedDistribution() throws Exception {
		// The saved PROBIT is expected to be selected in the multinomial list when the dialog
		// opens.
		SwingFeatureUI dialog = open(CUSTOM, "glmm.DistributionOfTarget=MULTINOMIAL", "glmm.LinkFunctionType=PROBIT");
		assertEquals("CLOGLOG CAUCHIT LOGIT NLOGLOG PROBIT / PROBIT", links(dialog));
	}

	@Test
	public void changingTheDistributionRefillsTheLinks() throws Exception {
		SwingFeatureUI dialog = open(CUSTOM);
		set(dialog, GLMMUIPeer.DISTRIBUTIONOFTARGET, "BINOMIAL");
		// Each change of family refills the list and selects a default: IDENTITY for binomial,
		// LOGIT for multinomial and IDENTITY for Poisson.
		assertEquals("IDENTITY LOGC LOG CLOGLOG LOGIT NLOGLOG PROBIT POWER CAUCHIT / IDENTITY", links(dialog));
		set(dialog, GLMMUIPeer.DISTRIBUTIONOFTARGET, "MULTINOMIAL");
		assertEquals("CLOGLOG CAUCHIT LOGIT NLOGLOG PROBIT / LOGIT", links(dialog));
		set(dialog, GLMMUIPeer.DISTRIBUTIONOFTARGET, "POISSON");
		assertEquals("IDENTITY LOG POWER / IDENTITY", links(dialog));
	}

	@Test
	public void aSwitchBetweenContinuousDistributionsKeepsTheLinks() throws Exception {
		SwingFeatureUI dialog = open(CUSTOM);
		// LOG is set on the property control directly, so the selection is changed without
		// touching the node's distribution.
		dialog.getPropertyControl(GLMMUIPeer.LINKFUNCTIONTYPE).setControlValue(new CFEnum(0, "LOG"));
		set(dialog, GLMMUIPeer.DISTRIBUTIONOFTARGET, "GAMMA");
		// The switch to gamma is expected to keep both the three-item list and the LOG chosen
		// before it.
		assertEquals("IDENTITY LOG POWER / LOG", links(dialog));
	}

	@Test
	public void closingTheDialogStopsFollowingTheDistribution() throws Exception {
		SwingFeatureUI dialog = open(CUSTOM);
		// close disposes the UI peer and every property control, after which the later change of
		// distribution is expected to leave the list and selection as they were.
		dialog.close();
		set(dialog, GLMMUIPeer.DISTRIBUTIONOFTARGET, "BINOMIAL");
		assertEquals("IDENTITY LOG POWER / IDENTITY", links(dialog));
	}
}
