/*
 * Restores the link function type after the input data model changes, but only while the
 * distribution/link combination is Custom. The current distribution selects one of three stored
 * link values. That value is written to glmm.LinkFunctionType only when it is set and differs from
 * the current type. The init and dispose hooks do no work.
 */
package com.obvezo.extension.modeling.glmm;

import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.common.extension.ExtensionObjectContext;
import com.obvezo.framework.common.extension.ExtensionObjectEvent;
import com.obvezo.framework.common.extension.spi.ExtensionObjectPeer;

public class GLMMPeer implements ExtensionObjectPeer {
	
	@Override
	public void initExtensionObject(ExtensionObject extObject,
			Properties properties, ExtensionObjectContext context) {
		// do nothing
	}

	@Override
	public void disposeExtensionObject() {
		// do nothing
	}

	@Override
	public void onExtensionObjectEvent(ExtensionObjectEvent event) {
		// when data model changed, re-set link function type control
		if(event.getEventType() == ExtensionObjectEvent.EventType.inputDataModelChanged){
			
			//if DistLinkCombination is Custom, reset link function type
			if(event.getExtensionObject().getProperty(DistLinkController.DISTLINKCOMBINATION).toString().equals(LinkFuncComboBoxControl.CUSTOM)){			
				// The casts assume both properties hold CFEnum values; the three stored link
				// values are read as plain objects and checked for null below.
				CFEnum distType = (CFEnum)event.getExtensionObject().getProperty(GLMMUIPeer.DISTRIBUTIONOFTARGET);
				CFEnum linkType = (CFEnum)event.getExtensionObject().getProperty(GLMMUIPeer.LINKFUNCTIONTYPE);
				Object normalLinkValue = event.getExtensionObject().getProperty(LinkFuncComboBoxControl.NORMALLINKFUNCTION);
				Object allLinkValue = event.getExtensionObject().getProperty(LinkFuncComboBoxControl.ALLLINKFUNCTION);
				Object multiLinkValue = event.getExtensionObject().getProperty(LinkFuncComboBoxControl.MULTILINKFUNCTION);
					
				// The five continuous distributions share the normalLinkFunction slot, BINOMIAL
				// uses allLinkFunction and MULTINOMIAL uses multiLinkFunction; any other
				// distribution leaves the link type alone.
				if(distType.toString().equals(GLMMUIPeer.DistributionType.NORMAL.toString()) ||
   			    		distType.toString().equals(GLMMUIPeer.DistributionType.GAMMA.toString()) ||
   			    		distType.toString().equals(GLMMUIPeer.DistributionType.IGAUSS.toString()) ||
   			    		distType.toString().equals(GLMMUIPeer.DistributionType.NEGBIN.toString()) ||
   			    		distType.toString().equals(GLMMUIPeer.DistributionType.POISSON.toString())){
   			    	if(normalLinkValue != null){
   			    		String normalLinkVal = normalLinkValue.toString();
   			    		// A null object or a stored value whose text is the string "null" counts
   			    		// as empty and is skipped. The property is written only when its text
   			    		// differs from the current link type's text, for example a stored LOG
   			    		// against a current IDENTITY.
   			    		if(!normalLinkVal.equals("null")){
   	   			    		if(!linkType.toString().equals(normalLinkVal)){
   	   			    			event.getExtensionObject().setProperty(GLMMUIPeer.LINKFUNCTIONTYPE,normalLinkValue);
   	   			    		}
   	   			    	}
   			    	}
   			    }
   			    else if(distType.toString().equals(GLMMUIPeer.DistributionType.BINOMIAL.toString())){
   			    	if(allLinkValue != null){
   			    		String allLinkVal = allLinkValue.toString();
   			    		if(!allLinkVal.equals("null")){
   	   			    		if(!linkType.toString().equals(allLinkVal)){
   	   			    			event.getExtensionObject().setProperty(GLMMUIPeer.LINKFUNCTIONTYPE,allLinkValue);
   	   			    		}
   	   			    	}
   			    	}
   			    }
   			    else if(distType.toString().equals(GLMMUIPeer.DistributionType.MULTINOMIAL.toString())){
   			    	if(multiLinkValue != null){
   			    		String multiLinkVal = multiLinkValue.toString();
   			    		if(!multiLinkVal.equals("null")){
   	   			    		if(!linkType.toString().equals(multiLinkVal)){
   	   			    			event.getExtensionObject().setProperty(GLMMUIPeer.LINKFUNCTIONTYPE,multiLinkValue);
   	   			    		}
   	   			    	}
   			    	}
   			    }
			}
		}
	}
}
