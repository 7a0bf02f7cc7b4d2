/*
 * Checks how the distribution and link combination follows the target field and the trials flag.
 * Each test opens the dialog with fields given as name:measurement and sets a control through its
 * own setControlValue, as a user would. It then reads the combination back from the node, so each
 * assertion sees the state right after that one change.
 */
package com.obvezo.extension.modeling.glmm;

import static com.obvezo.extension.modeling.glmm.Dialogs.open;
import static com.obvezo.extension.modeling.glmm.Dialogs.set;
import static com.obvezo.extension.modeling.glmm.Dialogs.value;
import static org.junit.Assert.assertEquals;

import com.obvezo.ui.swing.common.SwingFeatureUI;

import org.junit.Test;

public class DistLinkControllerTest {

	private static final String TARGET = "glmm.TargetField";
	private static final String TRIALS = "glmm.UseTrials";
	/**
	 * The combination is read from the node by this property name, through Dialogs.value.
	 */
	private static final String COMBINATION = DistLinkController.DISTLINKCOMBINATION;

	/**
	 * Sets one property through its control and returns the combination that results, as a string.
	 */
	private static String choose(SwingFeatureUI dialog, String property, Object value) {
		set(dialog, property, value);
		return value(dialog, COMBINATION);
	}

	@Test
	public void aTargetGivesTheCombinationOfItsMeasurement() throws Exception {
		// Continuous y is picked between the others, so each assertion also shows a combination
		// derived for the last target being replaced. Flag gives BinomialLogit; nominal, ordinal
		// and discrete give NominalLogit; continuous gives NormalIdentity.
		SwingFeatureUI dialog = open("y:continuous", "f:flag", "n:nominal", "o:ordinal", "d:discrete");
		assertEquals("BinomialLogit", choose(dialog, TARGET, "f"));
		assertEquals("NominalLogit", choose(dialog, TARGET, "n"));
		assertEquals("NormalIdentity", choose(dialog, TARGET, "y"));
		assertEquals("NominalLogit", choose(dialog, TARGET, "o"));
		assertEquals("NormalIdentity", choose(dialog, TARGET, "y"));
		assertEquals("NominalLogit", choose(dialog, TARGET, "d"));
	}

	@Test
	public void trialsOnGivesBinomialLogitAndTrialsOffTheTargetsCombination() throws Exception {
		// The target is a saved setting here rather than a choice, so only the trials flag changes
		// the combination.
		SwingFeatureUI dialog = open("y:continuous", "glmm.TargetField=y");
		assertEquals("BinomialLogit", choose(dialog, TRIALS, true));
		assertEquals("NormalIdentity", choose(dialog, TRIALS, false));
	}

	@Test
	public void aRepeatedEventForTheSameTargetReplacesOnlyACombinationThatDoesNotFit() throws Exception {
		SwingFeatureUI dialog = open("f:flag", "y:continuous", "glmm.TargetField=f");
		// the field chooser's event when the dialog opens is the first one, and ignored
		assertEquals("NormalIdentity", value(dialog, COMBINATION));
		// dataModelUpdated refreshes the field chooser, which sends its value event again for the
		// same target f; this second event replaces NormalIdentity, which does not fit a flag.
		dialog.dataModelUpdated(dialog.getControlManager().getDataModel());
		assertEquals("BinomialLogit", value(dialog, COMBINATION));
		set(dialog, COMBINATION, "BinomialProbit");
		// A repeated event must keep BinomialProbit, a combination the user picked that still fits
		// the flag target.
		dialog.dataModelUpdated(dialog.getControlManager().getDataModel());
		assertEquals("BinomialProbit", value(dialog, COMBINATION));
		// a combination chosen after a change of target is kept too
		assertEquals("NormalIdentity", choose(dialog, TARGET, "y"));
		set(dialog, COMBINATION, "GammaLog");
		// After the target changed to y, a later pick of GammaLog must also survive a repeated
		// event.
		dialog.dataModelUpdated(dialog.getControlManager().getDataModel());
		assertEquals("GammaLog", value(dialog, COMBINATION));
	}

	@Test
	public void aTargetChosenAfterTrialsWasSwitchedOnWithNoTargetGivesBinomialLogit() throws Exception {
		// Trials is switched on while no target is chosen, and Custom is then picked; choosing y
		// afterwards is still expected to give BinomialLogit.
		SwingFeatureUI dialog = open("y:continuous");
		assertEquals("BinomialLogit", choose(dialog, TRIALS, true));
		assertEquals("Custom", choose(dialog, COMBINATION, "Custom"));
		assertEquals("BinomialLogit", choose(dialog, TARGET, "y"));
	}
}
