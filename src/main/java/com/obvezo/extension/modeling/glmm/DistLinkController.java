/*
 * Keeps the glmm.DistLinkCombination radio choice in step with the selected target field and the
 * use-trials checkbox. The constructor registers this object on the target and trials controls and
 * seeds three remembered values from the property set. Each later value change compares the
 * current target and trials state against those remembered values. When either has changed, it
 * writes a default combination chosen from the target's measurement; when neither has, it only
 * replaces a current combination that is not in that measurement's allowed list. The remembered
 * values are updated at the end of most handled events, so each decision depends on the one before
 * it.
 */
package com.obvezo.extension.modeling.glmm;

import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.MeasurementType;
import com.obvezo.ui.common.control.Control;
import com.obvezo.ui.common.control.ControlEvent;
import com.obvezo.ui.common.control.ControlListener;
import com.obvezo.ui.swing.common.SwingFeatureUI;
import com.obvezo.ui.swing.control.CheckBoxControl;
import com.obvezo.ui.swing.control.RadioEnumControl;
import com.obvezo.ui.swing.control.SingleFieldChooserControl;

import java.util.ArrayList;
import java.util.Collections;

class DistLinkController implements ControlListener {
	
	private SwingFeatureUI swingFeatureUI = null;
	
	private Field lastTargetField =null;
	
	private CFEnum lastDistLinkValue =null;
	
	private Boolean lastTrialsValue =null;
	
	/**
	 * Labels of combinations accepted for a continuous target; the same-target branch of
	 * controlValueChanged resets to NormalIdentity when the current label is absent. Each of the
	 * three lists includes Custom, so a custom combination passes that check.
	 */
	private ArrayList<String> NormalList =new ArrayList<String>();
	
	/**
	 * Labels accepted for a flag target; a current label outside this list resets to
	 * BinomialLogit.
	 */
	private ArrayList<String> BinomialList =new ArrayList<String>();
	
	/**
	 * Labels accepted for nominal, ordinal and discrete targets; a current label outside this list
	 * resets to NominalLogit.
	 */
	private ArrayList<String> NominalList =new ArrayList<String>();
	
	private static final String TARGETFIELD ="glmm.TargetField";	
	private static final String USETRIALS ="glmm.UseTrials";	
	/**
	 * Public because GLMMPeer and LinkFuncComboBoxControl read the same property to detect the
	 * Custom combination.
	 */
	public static final String DISTLINKCOMBINATION ="glmm.DistLinkCombination";	
		
	private static final String NORMALIDENTITY ="NormalIdentity";	
	private static final String BINOMIALLOGIT ="BinomialLogit";	
	private static final String NOMINALLOGIT ="NominalLogit";	
	/**
	 * Set by the constructor and cleared by the first controlValueChanged call.
	 */
	private boolean bInit =false;
	
	/**
	 * Only the target and trials controls get this listener, so changing the combination by hand
	 * does not trigger this class. The remembered values come from the property set rather than
	 * from the controls.
	 */
	public DistLinkController(SwingFeatureUI dialog){
		bInit =true;
		this.swingFeatureUI =dialog;
		
		Collections.addAll(NormalList, NORMALIDENTITY,"GammaLog","PoissonLog", 
				"NegbinLog", "Custom");
		
		Collections.addAll(BinomialList, BINOMIALLOGIT,"BinomialLogC",
				"BinomialProbit", "Custom");
		
		Collections.addAll(NominalList, NOMINALLOGIT,"BinomialLogit",
				"BinomialLogC", "BinomialProbit", "Custom");
		
		Control targetFieldCtr =this.swingFeatureUI.getControlManager()
									.getControl(TARGETFIELD);
		
		Control useTrialsCtr =this.swingFeatureUI.getControlManager()
									.getControl(USETRIALS);		
		
		if (targetFieldCtr != null) {
			targetFieldCtr.addControlListener(this);
		}
		
		if(useTrialsCtr !=null){
			useTrialsCtr.addControlListener(this);
		}
		
		// The casts assume the property set holds a CFEnum and a Boolean under these names;
		// lastTargetField stays null when no target name is stored.
		this.lastDistLinkValue =(CFEnum)this.swingFeatureUI.getControlManager()
							.getPropertySetProvider().getProperty(DISTLINKCOMBINATION);
		
		Object targetFieldObj =this.swingFeatureUI.getControlManager()
							.getPropertySetProvider().getProperty(TARGETFIELD);
		
		if(targetFieldObj !=null){
			this.lastTargetField =this.swingFeatureUI.getControlManager().getDataModel().getField(targetFieldObj.toString());
		}
		
		this.lastTrialsValue =(Boolean)this.swingFeatureUI.getControlManager()
				.getPropertySetProvider().getProperty(USETRIALS);
	} 
	
	@Override
	public void controlValueChanged(ControlEvent event) {
		// the first event after construction is ignored
		if(bInit){
			bInit =false;
			return;
		}
		
		Control targetFieldCtrl =this.swingFeatureUI.getControlManager()
				.getControl(TARGETFIELD);		
		Control useTrialsCtrl =this.swingFeatureUI.getControlManager()
				.getControl(USETRIALS);		
		Control distLinkCtrl =this.swingFeatureUI.getControlManager()
				.getControl(DISTLINKCOMBINATION);		
		
		// Unless all three controls have the expected Swing types, nothing is changed and the
		// remembered values are not updated.
		if(targetFieldCtrl instanceof SingleFieldChooserControl && 
				useTrialsCtrl instanceof CheckBoxControl &&
						distLinkCtrl instanceof RadioEnumControl ){
			
				// Each control's value is read through its first property name, so a control with
				// no property names ends the handling here.
				if (targetFieldCtrl.getPropertyNames() ==null ||  
						targetFieldCtrl.getPropertyNames().size()==0) {
					return;
				}
				
				if (useTrialsCtrl.getPropertyNames() ==null ||  
						useTrialsCtrl.getPropertyNames().size()==0) {
					return;
				}
				
				Boolean useTrialsValue =(Boolean)useTrialsCtrl.getControlValue(useTrialsCtrl.getPropertyNames().get(0));
				
				String sTargetVal =(String)targetFieldCtrl.getControlValue(targetFieldCtrl.getPropertyNames().get(0));					
				// With no target, only a trials change matters: switching trials from false to
				// true selects BinomialLogit. lastTargetField is left as it was, and a null
				// remembered trials value returns before the new value is recorded.
				if(sTargetVal ==null || sTargetVal.length() ==0){
					// no target field selected		
					if( Boolean.TRUE.equals(useTrialsValue) ==true){
						if(this.lastTrialsValue ==null){
							return;
						}
						if(this.lastTrialsValue.equals(useTrialsValue) ==false){
							//default (Binomial,Logit)
							distLinkCtrl.setControlValue(DISTLINKCOMBINATION, 
									new CFEnum(0,BINOMIALLOGIT));	
						}						
					}
					
					this.lastTrialsValue =useTrialsValue;
	                return;
				}
				
				// A target name the data model cannot resolve, or a field without a measurement,
				// ends the handling without updating the remembered values.
				Field targetField =this.swingFeatureUI.getControlManager()
						.getDataModel().getField(sTargetVal);
				
				if(targetField ==null){
					return;
				}
				
				MeasurementType targetcolMeasurement = targetField.getFieldMeasurement();
                if (targetcolMeasurement == null){
                    return;
                }
				
				// With trials on, Binomial/Logit is forced when trials has just been switched on,
				// there is no previous target or the target field name differs from the last one.
				// Otherwise the user's choice is kept.
				if (Boolean.TRUE.equals(useTrialsValue)){
					
					if(this.lastTrialsValue ==null){
						return;
					}
					if(this.lastTrialsValue.equals(useTrialsValue) ==false){
					    //default (Binomial,Logit)
					    distLinkCtrl.setControlValue(DISTLINKCOMBINATION, 
						        new CFEnum(0,BINOMIALLOGIT));  
					    }
                    
                    else if(useTrialsValue !=null 
                            && (this.lastTargetField ==null 
                                    || !targetField.getFieldName().equals(this.lastTargetField.getFieldName())) ){
                        distLinkCtrl.setControlValue(DISTLINKCOMBINATION, 
                                new CFEnum(0,BINOMIALLOGIT));
                    }
                    
                }
                else {				
                    // A null trials value skips both branches and falls through to the update at
                    // the end.
                    if (useTrialsValue !=null) {	
                        // A default is written when the event came from the trials checkbox while
                        // trials is off, or when the target differs from the remembered one in
                        // name, measurement or role. Example: switching from a continuous target
                        // to a flag target writes BinomialLogit; a measurement outside the five
                        // listed leaves the combination as it is.
                        if(event.getPropertyName().equals(USETRIALS)|| this.lastTargetField ==null 
                                || !targetField.getFieldName().equals(this.lastTargetField.getFieldName())
                                || targetField.getFieldMeasurement() 
                                        !=this.lastTargetField.getFieldMeasurement()
                                || targetField.getFieldRole() !=this.lastTargetField.getFieldRole() ){
                            if (MeasurementType.continuous.equals(targetcolMeasurement)) {
                                distLinkCtrl.setControlValue(DISTLINKCOMBINATION, 
                                        new CFEnum(0,NORMALIDENTITY));
                            }
                            else if (MeasurementType.flag.equals(targetcolMeasurement)) {
                                distLinkCtrl.setControlValue(DISTLINKCOMBINATION, 
                                        new CFEnum(0,BINOMIALLOGIT));
                            }
                            else if (MeasurementType.nominal.equals(targetcolMeasurement) 
                                    || MeasurementType.ordinal.equals(targetcolMeasurement)
                                    || MeasurementType.discrete.equals(targetcolMeasurement)) {
                                distLinkCtrl.setControlValue(DISTLINKCOMBINATION, 
                                        new CFEnum(0,NOMINALLOGIT));
                            }
                        }else{
                            // same target field: keep the current combination if it fits the measurement
                            this.lastDistLinkValue =(CFEnum)distLinkCtrl.getControlValue(DISTLINKCOMBINATION);
                            // Measurements are compared by enum name; in this branch the
                            // remembered target has the same name, measurement and role as the
                            // current one.
                            if(this.lastTargetField.getFieldMeasurement().name().equals(MeasurementType.continuous.name())){
                                // For example, a continuous target while the current
                                // combination is BinomialLogit resets to NormalIdentity.
                                if(this.NormalList.contains(this.lastDistLinkValue.getLabel()) ==false){
                                    lastDistLinkValue =new CFEnum(0,NORMALIDENTITY);
                                    distLinkCtrl.setControlValue(DISTLINKCOMBINATION, 
                                            lastDistLinkValue);
                                }
                            }else if(this.lastTargetField.getFieldMeasurement().name().equals(MeasurementType.flag.name())){
                                if(this.BinomialList.contains(this.lastDistLinkValue.getLabel()) ==false){
                                    lastDistLinkValue =new CFEnum(0,BINOMIALLOGIT);
                                    distLinkCtrl.setControlValue(DISTLINKCOMBINATION, 
                                            lastDistLinkValue);
                                }
                            }else if(this.lastTargetField.getFieldMeasurement().name().equals(MeasurementType.nominal.name())
                                    ||this.lastTargetField.getFieldMeasurement().name().equals(MeasurementType.ordinal.name())
                                    ||this.lastTargetField.getFieldMeasurement().name().equals(MeasurementType.discrete.name())){
                                if(this.NominalList.contains(this.lastDistLinkValue.getLabel()) ==false){
                                    lastDistLinkValue =new CFEnum(0,NOMINALLOGIT);
                                    distLinkCtrl.setControlValue(DISTLINKCOMBINATION, 
                                            lastDistLinkValue);
                                }
                            }                        
                            // Returning here skips the update at the end, so the remembered target
                            // and trials values stay unchanged.
                            return;
                        }
        					
                    }
                   
                }
                
				// Recorded only after a handled change, so the next event compares against this
				// target and trials state.
				this.lastTargetField =targetField;
				this.lastTrialsValue =useTrialsValue;
		}		
	}

	@Override
	public void controlSelectionChanged(ControlEvent event) {
	}
}
