/* Stand-in for the host application's API. */
package com.obvezo.ui.common.control;

public interface ControlListener {

	void controlValueChanged(ControlEvent event);

	void controlSelectionChanged(ControlEvent event);
}
