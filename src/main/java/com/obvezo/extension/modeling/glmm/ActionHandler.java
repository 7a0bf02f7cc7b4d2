package com.obvezo.extension.modeling.glmm;

import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.SwingUIEvent;

/**
 * Handles the events and actions of the GLMM dialog for GLMMUIPeer.
 */
class ActionHandler {

	// swing UI
	private ExtensionObjectSwingUI swingUI = null;

	public ActionHandler(ExtensionObjectSwingUI extObjectSwingUI) {
		this.swingUI = extObjectSwingUI;
	}

	/**
	 * When the settings are applied under a Custom combination, the link function type is stored
	 * under the link property of the distribution's family, where LinkFuncComboBoxControl and
	 * GLMMPeer read it.
	 */
	public void onSwingUIEvent(SwingUIEvent event) {
		ExtensionObject extObject = swingUI.getExtensionObject();
		if(!extObject.getProperty(DistLinkController.DISTLINKCOMBINATION).toString().equals(LinkFuncComboBoxControl.CUSTOM)) {
			return;
		}
		String linkProperty;
		switch(GLMMUIPeer.DistributionType.valueOf(((CFEnum)extObject.getProperty(GLMMUIPeer.DISTRIBUTIONOFTARGET)).getLabel())) {
		case BINOMIAL:
			linkProperty = LinkFuncComboBoxControl.ALLLINKFUNCTION;
			break;
		case MULTINOMIAL:
			linkProperty = LinkFuncComboBoxControl.MULTILINKFUNCTION;
			break;
		default:
			// normal, gamma, inverse Gaussian, negative binomial and Poisson
			linkProperty = LinkFuncComboBoxControl.NORMALLINKFUNCTION;
		}
		extObject.setProperty(linkProperty, extObject.getProperty(GLMMUIPeer.LINKFUNCTIONTYPE));
	}

	/**
	 * The node declares no actions, so there is none to run.
	 */
	public void handleAction(String commandName, String clientData) {
		// do nothing
	}
}
