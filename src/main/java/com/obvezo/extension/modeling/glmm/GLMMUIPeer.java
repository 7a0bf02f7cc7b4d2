/*
 * Wires the GLMM Swing dialog: initSwingUI creates the action handler, a DistLinkController for
 * the target and trials controls, and a listener on the distribution control. The distribution
 * listener rebuilds the items of the link function combobox for the chosen distribution through
 * LinkFuncComboBoxControl.setComboBoxItems. lastDistName remembers the previous distribution, so
 * moving between two continuous distributions, whose link lists are identical, leaves the combobox
 * and its selection untouched. UI events and actions are forwarded to the action handler once it
 * exists.
 */
package com.obvezo.extension.modeling.glmm;

import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.extension.interaction.InteractorEvent;
import com.obvezo.framework.common.extension.spi.InteractorListener;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUIContext;
import com.obvezo.framework.ui.swing.SwingUIEvent;
import com.obvezo.framework.ui.swing.spi.ExtensionObjectSwingUIPeer;
import com.obvezo.ui.common.control.Control;
import com.obvezo.ui.common.control.ControlEvent;
import com.obvezo.ui.common.control.ControlListener;
import com.obvezo.ui.swing.common.SwingFeatureUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The UI peer of the GLMM extension.
 */
public class GLMMUIPeer implements ExtensionObjectSwingUIPeer, InteractorListener {


    // the property name in the extension object
    public static final String DISTRIBUTIONOFTARGET = "glmm.DistributionOfTarget";
    /**
     * Shared property names; LinkFuncComboBoxControl and GLMMPeer read and write these same keys.
     */
    public static final String LINKFUNCTIONTYPE = "glmm.LinkFunctionType";
    public static final String LINKFUNCTIONPARAM = "glmm.LinkFunctionParam";
    
    /**
     * The link function types of supported by GLMM.
     */
    enum LinkFunctionType {
        /**
         * Constant names must equal the labels of the link function enum values in the property
         * descriptor, because LinkFuncComboBoxControl matches them by name.
         */
        IDENTITY,
        LOGC,
        LOG,
        CLOGLOG,
        LOGIT,
        NLOGLOG,
        PROBIT,
        POWER,
        CAUCHIT
    }

    /**
     * The distribution type of the extension.
     */
    enum DistributionType {
        /**
         * Names are compared with the labels and text of distribution CFEnum values, so they must
         * match those labels exactly.
         */
        NORMAL,
        BINOMIAL,
        MULTINOMIAL,
        GAMMA,
        IGAUSS,
        NEGBIN,
        POISSON
    }
    
    // the listener for the distribution combobox
	private ControlListener distributionComboBoxListener = null;
	
	// the control of distribute comboBox
	private Control distributionControl = null;

	/**
	 * Null until initSwingUI, which is why both forwarding methods check it.
	 */
	private ActionHandler actionHandler = null;
	
    // swing UI
    private ExtensionObjectSwingUI swingUI = null;
    
    // the last selected distribution name
    private String lastDistName = null;
    // the distribution types of a continuous target
    private List<String> contDistType = null;

    /**
     * The five distributions that are offered the IDENTITY, LOG and POWER links.
     */
    public GLMMUIPeer() {
    	contDistType = new ArrayList<String>();
		contDistType.add(DistributionType.NORMAL.name());
		contDistType.add(DistributionType.GAMMA.name());
		contDistType.add(DistributionType.IGAUSS.name());
		contDistType.add(DistributionType.NEGBIN.name());
		contDistType.add(DistributionType.POISSON.name());
    }

    @Override
	public void initSwingUI(ExtensionObjectSwingUI extObjectSwingUI,
			Properties initArg, ExtensionObjectSwingUIContext extObjectSwingUIContext) {
		actionHandler = new ActionHandler(extObjectSwingUI);
		this.swingUI = extObjectSwingUI;	
		
		// Its constructor registers itself on the target and trials controls; no reference is kept
		// here.
		new DistLinkController((SwingFeatureUI)this.swingUI);
		
		initDistributionComboBoxListener();

	}

	@Override
	public void disposeSwingUI() {
		// Only the distribution listener is removed here.
		if(distributionControl != null) {
			distributionControl.removeControlListener(distributionComboBoxListener);
		}
	}

	@Override
	public void onSwingUIEvent(SwingUIEvent event) {
		if(actionHandler != null) {
			actionHandler.onSwingUIEvent(event);
		}

	}

	@Override
	public void onInteractorEvent(InteractorEvent interactorEvent) {
		// do nothing
	}

	/**
     * forward the action to the action handler
     */
	@Override
	public void handleAction(String commandName, String clientData, Properties commandProperties) {
		if(actionHandler != null){
			// commandProperties is not passed on.
			actionHandler.handleAction(commandName, clientData);
		}
    }

    /**
     * init the listener of the distribution combobox
     */
	private void initDistributionComboBoxListener() {		
		// get controls
		distributionComboBoxListener = new DistributionComboBoxControlListener();
		// lastDistName is seeded and the combobox filled before the listener is attached, so the
		// initial fill does not wait for a change event.
		distributionControl = ((SwingFeatureUI)swingUI).getControlManager().getControl(DISTRIBUTIONOFTARGET);
		// add listener to the distribution control
		if(distributionControl != null){
			lastDistName = ((CFEnum)distributionControl.getControlValue(DISTRIBUTIONOFTARGET)).getLabel();
			setComboBoxLinkFunctionControlValue();
			distributionControl.addControlListener(distributionComboBoxListener);
		}
	}
	
	/**
	 * fill the link function combobox with the link functions allowed for the selected distribution
	 */
	private void setComboBoxLinkFunctionControlValue(){
		List<LinkFunctionType> linkFunctionTypes = new ArrayList<LinkFunctionType>();
		LinkFunctionType defaultValue = null;
		// Any other distribution label leaves the list empty, so the combobox keeps its items
		// while lastDistName is still updated.
		String distName = ((CFEnum)distributionControl.getControlValue(DISTRIBUTIONOFTARGET)).getLabel();
		
		if(DistributionType.MULTINOMIAL.name().equals(distName)) {
			linkFunctionTypes.add(LinkFunctionType.CLOGLOG);
			linkFunctionTypes.add(LinkFunctionType.CAUCHIT);
			linkFunctionTypes.add(LinkFunctionType.LOGIT);
			linkFunctionTypes.add(LinkFunctionType.NLOGLOG);
			linkFunctionTypes.add(LinkFunctionType.PROBIT);
			// Only multinomial names a default; the other distributions pass null.
			defaultValue = LinkFunctionType.LOGIT;
		} else {
			if(contDistType.contains(distName)) {
				linkFunctionTypes.add(LinkFunctionType.IDENTITY);
				linkFunctionTypes.add(LinkFunctionType.LOG);
				linkFunctionTypes.add(LinkFunctionType.POWER);
			} else if(DistributionType.BINOMIAL.name().equals(distName)) {
				// All nine link types, in enum declaration order.
				Collections.addAll(linkFunctionTypes, LinkFunctionType.values());
			}
		}
		
		if(linkFunctionTypes.size() > 0) {
			LinkFuncComboBoxControl linkFuncComboBoxControl = (LinkFuncComboBoxControl)((SwingFeatureUI)swingUI).getPropertyControl(LINKFUNCTIONTYPE);
			if(linkFuncComboBoxControl != null) {
				linkFuncComboBoxControl.setComboBoxItems(linkFunctionTypes, defaultValue);
			}
		}
		lastDistName = distName;
	}
	
	/**
	 * listener of the distribution combobox
	 */
	private class DistributionComboBoxControlListener implements ControlListener {

		@Override
		public void controlValueChanged(ControlEvent controlEvent) {
			String distName = ((CFEnum) distributionControl.getControlValue(DISTRIBUTIONOFTARGET)).getLabel();
			// Example: NORMAL to GAMMA only updates lastDistName and keeps the user's link choice;
			// NORMAL to BINOMIAL refills the combobox with all nine types.
			if(contDistType.contains(distName) && contDistType.contains(lastDistName)) {
				lastDistName = distName;
			} else {
				setComboBoxLinkFunctionControlValue();
			}
		}
		

		@Override
		public void controlSelectionChanged(ControlEvent controlEvent) {
			// do nothing
		}
		
	}
}
