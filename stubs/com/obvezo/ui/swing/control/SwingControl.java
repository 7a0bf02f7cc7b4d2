/*
 * Stand-in for the host application's API: a control bound to one property of the node. It writes
 * its value into the node and tells its listeners when the value changes, by the user or by
 * setControlValue.
 */
package com.obvezo.ui.swing.control;

import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.ui.common.control.Control;
import com.obvezo.ui.common.control.ControlEvent;
import com.obvezo.ui.common.control.ControlListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.swing.JComponent;

public abstract class SwingControl implements Control {

	private final String propertyName;
	private final ExtensionObject node;
	private final List<ControlListener> listeners = new ArrayList<ControlListener>();
	private Object value = null;

	protected SwingControl(String propertyName, ExtensionObject node) {
		this.propertyName = propertyName;
		this.node = node;
	}

	public abstract JComponent getComponent();

	/** The value that the component shows. */
	protected abstract Object read();

	/** Shows the value in the component. */
	protected abstract void show(Object value);

	@Override
	public List<String> getPropertyNames() {
		return Collections.singletonList(propertyName);
	}

	@Override
	public Object getControlValue(String propertyName) {
		return value;
	}

	@Override
	public void setControlValue(String propertyName, Object value) {
		show(value);
		changed();
	}

	@Override
	public void setEnabled(boolean enabled) {
		getComponent().setEnabled(enabled);
	}

	@Override
	public void addControlListener(ControlListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeControlListener(ControlListener listener) {
		listeners.remove(listener);
	}

	/** Takes the shown value when it differs from the last one. */
	protected void changed() {
		if (!Objects.equals(read(), value)) {
			commit();
		}
	}

	/** Writes the shown value into the node and tells the listeners. */
	protected void commit() {
		value = read();
		node.setProperty(propertyName, value);
		ControlEvent event = new ControlEvent(propertyName);
		for (ControlListener listener : new ArrayList<ControlListener>(listeners)) {
			listener.controlValueChanged(event);
		}
	}
}
