/* Stand-in for the host application's API: a control of a plug-in's own that the host creates by class name. */
package com.obvezo.framework.ui.swing.spi;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.ui.swing.PropertyControlContext;

import javax.swing.JComponent;

public interface PropertyControl {

	void initControl(String propertyName, Properties properties, PropertyControlContext propertyControlContext);

	JComponent getUIComponent();

	Object getControlValue();

	void setControlValue(Object value);

	void setControlEnabled(boolean enabled);

	boolean isControlEnabled();

	void dataModelUpdated(DataModel dataModel);

	void disposeControl();
}
