/*
 * Stand-in for the host application's API: the node's dialog. From the spec it builds a control for
 * each property, creates the property controls and the UI peer, and joins them in the host's order.
 */
package com.obvezo.ui.swing.common;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUIContext;
import com.obvezo.framework.ui.swing.PropertyControlContext;
import com.obvezo.framework.ui.swing.SwingUIEvent;
import com.obvezo.framework.ui.swing.spi.ExtensionObjectSwingUIPeer;
import com.obvezo.framework.ui.swing.spi.PropertyControl;
import com.obvezo.ui.common.control.ControlEvent;
import com.obvezo.ui.common.control.ControlListener;
import com.obvezo.ui.swing.control.CheckBoxControl;
import com.obvezo.ui.swing.control.ComboBoxEnumControl;
import com.obvezo.ui.swing.control.RadioEnumControl;
import com.obvezo.ui.swing.control.SingleFieldChooserControl;
import com.obvezo.ui.swing.control.SwingControl;
import com.obvezo.ui.swing.control.TextControl;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SwingFeatureUI extends JPanel implements ExtensionObjectSwingUI, PropertyControlContext, ControlListener {

	private static final long serialVersionUID = 1L;

	private final ExtensionObject node;
	private final ControlManager controlManager;
	private final ResourceBundle resources;
	private final List<Element> properties = new ArrayList<Element>();
	private final Map<String, PropertyControl> propertyControls = new LinkedHashMap<String, PropertyControl>();
	private final ExtensionObjectSwingUIPeer uiPeer;

	public SwingFeatureUI(ExtensionObject node, Element spec) throws ReflectiveOperationException {
		super(new GridLayout(0, 2));
		this.node = node;
		this.controlManager = new ControlManager(node);
		this.resources = ResourceBundle.getBundle(spec.getAttribute("resources"));
		NodeList list = spec.getElementsByTagName("property");
		// the controls, built and set from the node, and the property controls, created and initialised
		for (int i = 0; i < list.getLength(); i++) {
			Element property = (Element) list.item(i);
			properties.add(property);
			String name = property.getAttribute("name");
			String kind = property.getAttribute("control");
			JComponent component;
			if (kind.contains(".")) {
				PropertyControl control = (PropertyControl) Class.forName(kind).getDeclaredConstructor().newInstance();
				control.initControl(name, new Properties(), this);
				propertyControls.put(name, control);
				component = control.getUIComponent();
			} else if (kind.length() > 0) {
				Object value = node.getProperty(name);
				SwingControl control = kind.equals("field") ? new SingleFieldChooserControl(name, node)
						: kind.equals("checkbox") ? new CheckBoxControl(name, node)
						: kind.equals("radio") ? new RadioEnumControl(name, node)
						: kind.equals("combo") ? new ComboBoxEnumControl(name, node)
						: new TextControl(name, node);
				control.setControlValue(name, value);
				controlManager.addControl(name, control);
				component = control.getComponent();
			} else {
				continue;
			}
			add(new JLabel(name));
			add(component);
		}
		uiPeer = (ExtensionObjectSwingUIPeer) Class.forName(spec.getAttribute("uiPeer")).getDeclaredConstructor().newInstance();
		uiPeer.initSwingUI(this, new Properties(), new ExtensionObjectSwingUIContext());
		for (Map.Entry<String, PropertyControl> entry : propertyControls.entrySet()) {
			entry.getValue().setControlValue(node.getProperty(entry.getKey()));
		}
		dataModelUpdated(node.getInputDataModel());
		// several rules may follow one property: its control is listened to once
		Set<String> ruleSources = new HashSet<String>();
		for (Element property : properties) {
			if (property.hasAttribute("enableWhen")) {
				ruleSources.add(property.getAttribute("enableWhen").split("=")[0]);
			}
		}
		for (String source : ruleSources) {
			controlManager.getControl(source).addControlListener(this);
		}
		applyEnableRules();
	}

	/** Hands the data model to the controls: the field choosers refresh and send their value event. */
	public void dataModelUpdated(DataModel dataModel) {
		for (Element property : properties) {
			if (property.getAttribute("control").equals("field")) {
				((SingleFieldChooserControl) controlManager.getControl(property.getAttribute("name"))).refresh(dataModel);
			}
		}
		for (PropertyControl control : propertyControls.values()) {
			control.dataModelUpdated(dataModel);
		}
	}

	/** enableWhen="property=label": the control is enabled only while that property has that label. */
	private void applyEnableRules() {
		for (Element property : properties) {
			if (property.hasAttribute("enableWhen")) {
				String[] rule = property.getAttribute("enableWhen").split("=");
				boolean enabled = rule[1].equals(String.valueOf(node.getProperty(rule[0])));
				String name = property.getAttribute("name");
				if (propertyControls.containsKey(name)) {
					propertyControls.get(name).setControlEnabled(enabled);
				} else {
					controlManager.getControl(name).setEnabled(enabled);
				}
			}
		}
	}

	@Override
	public void controlValueChanged(ControlEvent event) {
		applyEnableRules();
	}

	@Override
	public void controlSelectionChanged(ControlEvent event) {
	}

	/** Copies the property controls' values into the node and tells the UI peer. */
	public void apply() {
		for (Map.Entry<String, PropertyControl> entry : propertyControls.entrySet()) {
			node.setProperty(entry.getKey(), entry.getValue().getControlValue());
		}
		uiPeer.onSwingUIEvent(new SwingUIEvent());
	}

	public void close() {
		uiPeer.disposeSwingUI();
		for (PropertyControl control : propertyControls.values()) {
			control.disposeControl();
		}
	}

	public ControlManager getControlManager() {
		return controlManager;
	}

	/** The property control of that property, or null. */
	public PropertyControl getPropertyControl(String propertyName) {
		return propertyControls.get(propertyName);
	}

	public ResourceBundle getSwingResourceProvider() {
		return resources;
	}

	@Override
	public ExtensionObjectSwingUI getExtensionObjectUI() {
		return this;
	}

	@Override
	public ExtensionObject getExtensionObject() {
		return node;
	}
}
