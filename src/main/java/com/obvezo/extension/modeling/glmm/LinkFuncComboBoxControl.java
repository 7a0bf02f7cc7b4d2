/*
 * Property control for glmm.LinkFunctionType that shows a JComboBox of link function CFEnum
 * values, whose item list is set from outside through setComboBoxItems. Items are drawn with
 * localized labels and greyed out while the control is disabled. setControlValue selects the item
 * whose text matches the requested value, or, while the combination is Custom, the value stored
 * for the current distribution family, and clears all three family slots to a placeholder. Each
 * selection change and enable change recomputes whether the link function parameter control is
 * enabled, which happens only for POWER. initControl must run before the methods that use the
 * stored context.
 */
package com.obvezo.extension.modeling.glmm;

import com.obvezo.core.property.descriptor.EnumProperty;
import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.ui.swing.PropertyControlContext;
import com.obvezo.framework.ui.swing.spi.PropertyControl;
import com.obvezo.ui.common.control.Control;
import com.obvezo.ui.common.control.ControlEvent;
import com.obvezo.ui.common.control.ControlListener;
import com.obvezo.ui.swing.common.SwingFeatureUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * link function combobox with undetermined list of link function types
 *
 */
public class LinkFuncComboBoxControl implements PropertyControl, ControlListener, ItemListener {
	
    // the PropertyControlContext
	private PropertyControlContext propertyControlContext = null;
	
	private JComboBox comboBox = null;
	
	
	/**
	 * Read by the renderer: false draws every item in grey.
	 */
	private boolean itemsEnabled = true;
	/**
	 * Property names of the three per-family stored link values; GLMMPeer reads the same keys.
	 */
	public static final String NORMALLINKFUNCTION = "normalLinkFunction";
	public static final String ALLLINKFUNCTION = "allLinkFunction";
	public static final String MULTILINKFUNCTION = "multiLinkFunction";
	/**
	 * Compared against the text of the DistLinkCombination property to detect the Custom
	 * combination.
	 */
	public static final String CUSTOM = "Custom";
	/**
	 * Placeholder written into the three family slots; it is created in initControl, so it is null
	 * before that.
	 */
	private CFEnum nullLinkFunctionType =null;
	
	public LinkFuncComboBoxControl() {
		comboBox = new JComboBox();
		comboBox.addItemListener(this);
	}

	@Override
	public void initControl(String propertyName, Properties properties,
			PropertyControlContext propertyControlContext) {
		this.comboBox.setEnabled(true);
		this.propertyControlContext = propertyControlContext;
		nullLinkFunctionType = new CFEnum(0,"null");
		
		this.comboBox.setRenderer(
				new DefaultListCellRenderer() {
					private static final long serialVersionUID = 1L;
					
					@Override
					public Component getListCellRendererComponent(
				            JList list, Object value, int index, boolean isSelected,
				            boolean cellHasFocus) {
						Component renderer = super.getListCellRendererComponent(
								list, value, index, isSelected, cellHasFocus);
						if(value instanceof CFEnum) {
							// Looks up the resource key "LinkFunctionType_enum.<label>.LABEL", for
							// example LinkFunctionType_enum.LOGIT.LABEL; values that are not
							// CFEnum keep the default text.
							setText(((SwingFeatureUI)propertyControlContext).getSwingResourceProvider().getString("LinkFunctionType_enum." + ((CFEnum)value).getLabel() + ".LABEL"));
						}
						renderer.setForeground(itemsEnabled? Color.black: Color.gray);
						return renderer;
					}
				}
		);

	}

	@Override
	public JComponent getUIComponent() {
		return this.comboBox;
	}

	@Override
	public Object getControlValue() {
		return this.comboBox.getSelectedItem();
	}

	@Override
	public void setControlValue(Object value) {
		// The argument must be a CFEnum. It is matched against the items by its text. If no item
		// matches, the selection and LINKFUNCTIONTYPE stay unchanged.
		String valueToSelect = ((CFEnum)value).toString();
		
		// get the local stored value
		if(((SwingFeatureUI)propertyControlContext).getControlManager().getPropertySetProvider().getProperty(DistLinkController.DISTLINKCOMBINATION).toString().equals(LinkFuncComboBoxControl.CUSTOM)){
			// In Custom mode, a stored value for the current distribution family replaces the
			// requested one; a null result from the lookup keeps the requested text.
			String linkValue = getLinkValFromLocal();
			if(linkValue != null){
				valueToSelect = linkValue;
			}
		}
		((SwingFeatureUI)propertyControlContext).getControlManager().getPropertySetProvider().setProperty(NORMALLINKFUNCTION, nullLinkFunctionType);
		((SwingFeatureUI)propertyControlContext).getControlManager().getPropertySetProvider().setProperty(MULTILINKFUNCTION, nullLinkFunctionType);
		((SwingFeatureUI)propertyControlContext).getControlManager().getPropertySetProvider().setProperty(ALLLINKFUNCTION, nullLinkFunctionType);
		
		// The three slots have already been reset to the placeholder, whether or not an item
		// matches below. The scan compares item text, selects the first match and also writes that
		// item to LINKFUNCTIONTYPE.
		for(int index=0; index<this.comboBox.getItemCount(); index++) {
			if(this.comboBox.getItemAt(index).toString().equals(valueToSelect)) {
				this.comboBox.setSelectedIndex(index);
				((SwingFeatureUI)propertyControlContext).getControlManager().getPropertySetProvider().setProperty(GLMMUIPeer.LINKFUNCTIONTYPE, this.comboBox.getItemAt(index));
				break;
			}
		}
		
	}

	@Override
	public void setControlEnabled(boolean enabled) {
		this.itemsEnabled = enabled;
		this.comboBox.setEnabled(enabled);
		// Recomputed after the enabled flag changes, because the parameter control depends on
		// both.
		setPowerControlEnable();
	}

	@Override
	public boolean isControlEnabled() {
		return this.comboBox.isEnabled();
	}

	@Override
	public void controlValueChanged(ControlEvent event) {	
		return;
	}

	@Override
	public void controlSelectionChanged(ControlEvent event) {
		return;
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		setPowerControlEnable();
	}

	@Override
	public void dataModelUpdated(DataModel dataModel) {
		return;
	}

	@Override
	public void disposeControl() {
		return;
	}
	
	/**
	 * Set the content of the combo box. Selects the linkFunctionType item.
	 * @param linkFunctionTypes List of LinkFunctionType to be shown
	 * @param selectedLinkFunction the linkFunctionType to be set selected
	 */
	public void setComboBoxItems(List<GLMMUIPeer.LinkFunctionType> linkFunctionTypes, GLMMUIPeer.LinkFunctionType selectedLinkFunction) {
		// Items are rebuilt from scratch in the order of the list given. Each requested type is
		// added only if the descriptor's enum values contain a label equal to its name.
		this.comboBox.removeAllItems();
		CFEnum itemToBeSelected = null;
		for(GLMMUIPeer.LinkFunctionType linkFunctionType : linkFunctionTypes) {
			Iterator<CFEnum> iter = ((EnumProperty)propertyControlContext.getExtensionObjectUI().getExtensionObject().getPropertyValueDescriptor(GLMMUIPeer.LINKFUNCTIONTYPE)).getEnumValues().iterator();
			while(iter.hasNext()) {
				CFEnum element = iter.next();
				if(element.getLabel().equals(linkFunctionType.name())) {
					this.comboBox.addItem(element);
					// The first added element for selectedLinkFunction is chosen. With a null
					// default nothing is selected explicitly, and the combobox keeps whatever
					// selection JComboBox made while the items were added.
					if(itemToBeSelected == null && selectedLinkFunction == linkFunctionType) {
						itemToBeSelected = element;
					}
					break;
				}
			}
		}
		if(itemToBeSelected != null) {
			this.comboBox.setSelectedItem(itemToBeSelected);
		}
	}
	
	private void setPowerControlEnable() {
		Object item = this.comboBox.getSelectedItem();
		if(item instanceof CFEnum) {
			CFEnum cfValue = (CFEnum) item;
			Control control = ((SwingFeatureUI)propertyControlContext).getControlManager().getControl(GLMMUIPeer.LINKFUNCTIONPARAM);
			if(control != null) {
				// The parameter control is enabled only for POWER on an enabled combobox; for
				// example, selecting LOG or disabling the combobox turns it off. A selection that
				// is not a CFEnum leaves it unchanged.
				control.setEnabled(GLMMUIPeer.LinkFunctionType.POWER.name().equals(cfValue.getLabel()) && this.isControlEnabled());
			}
		}
	}
	
	/**
	 * Returns the text of the stored link value for the current distribution's family. It returns
	 * null when the distribution is none of the seven, the slot is empty, or the slot equals the
	 * placeholder.
	 */
	private String getLinkValFromLocal(){
		String linkVal= null;
		//get the local value of link function
		CFEnum distTypeOfTarget = (CFEnum)((SwingFeatureUI)propertyControlContext).getControlManager().getPropertySetProvider().getProperty(GLMMUIPeer.DISTRIBUTIONOFTARGET);
		// get the local link value
		if (distTypeOfTarget.toString().equals(GLMMUIPeer.DistributionType.NORMAL.toString()) ||
			    distTypeOfTarget.toString().equals(GLMMUIPeer.DistributionType.GAMMA.toString()) ||
			    distTypeOfTarget.toString().equals(GLMMUIPeer.DistributionType.IGAUSS.toString()) ||
			    distTypeOfTarget.toString().equals(GLMMUIPeer.DistributionType.NEGBIN.toString()) ||
			    distTypeOfTarget.toString().equals(GLMMUIPeer.DistributionType.POISSON.toString())){
			CFEnum normalLinkValue = (CFEnum)((SwingFeatureUI)propertyControlContext).getControlManager().getPropertySetProvider().getProperty(LinkFuncComboBoxControl.NORMALLINKFUNCTION);
		    if(normalLinkValue!= null && (!normalLinkValue.equals(nullLinkFunctionType))){
		    	linkVal = normalLinkValue.toString();
		    }
		}
		else if(distTypeOfTarget.toString().equals(GLMMUIPeer.DistributionType.BINOMIAL.toString())){
			CFEnum allLinkValue = (CFEnum)((SwingFeatureUI)propertyControlContext).getControlManager().getPropertySetProvider().getProperty(LinkFuncComboBoxControl.ALLLINKFUNCTION);
		    if(allLinkValue!= null && (!allLinkValue.equals(nullLinkFunctionType))){
				linkVal = allLinkValue.toString();
		    }
		}
		else if(distTypeOfTarget.toString().equals(GLMMUIPeer.DistributionType.MULTINOMIAL.toString())){
			CFEnum multiLinkValue = (CFEnum)((SwingFeatureUI)propertyControlContext).getControlManager().getPropertySetProvider().getProperty(LinkFuncComboBoxControl.MULTILINKFUNCTION);
		    if(multiLinkValue!= null && (!multiLinkValue.equals(nullLinkFunctionType))){
				linkVal = multiLinkValue.toString();
		    }
		}

		return linkVal;
	}
}
