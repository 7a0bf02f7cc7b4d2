/*
 * The host's part, and no more: reads the node's spec, creates the node with its defaults and the
 * saved settings, creates its peer, hands it the input data model and opens the dialog in a window.
 * Arguments: property=value for a saved setting, name:measurement[:role] for a field.
 */
package com.obvezo.host;

import com.obvezo.core.property.descriptor.EnumProperty;
import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.FieldRole;
import com.obvezo.framework.common.data.MeasurementType;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.common.extension.ExtensionObjectContext;
import com.obvezo.framework.common.extension.spi.ExtensionObjectPeer;
import com.obvezo.ui.swing.common.SwingFeatureUI;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Start {

	private static final String SPEC = "/com/obvezo/extension/modeling/glmm/spec.xml";

	private final Element spec;
	private final ExtensionObject node = new ExtensionObject();

	public Start(String... args) throws Exception {
		spec = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(Start.class.getResourceAsStream(SPEC)).getDocumentElement();
		Map<String, String> settings = new HashMap<String, String>();
		List<Field> fields = new ArrayList<Field>();
		for (String arg : args) {
			int equals = arg.indexOf('=');
			if (equals >= 0) {
				settings.put(arg.substring(0, equals), arg.substring(equals + 1));
			} else {
				String[] parts = arg.split(":");
				fields.add(new Field(parts[0], MeasurementType.valueOf(parts[1]),
						parts.length > 2 ? FieldRole.valueOf(parts[2]) : FieldRole.input));
			}
		}
		NodeList properties = spec.getElementsByTagName("property");
		for (int i = 0; i < properties.getLength(); i++) {
			Element property = (Element) properties.item(i);
			String name = property.getAttribute("name");
			String value = settings.containsKey(name) ? settings.get(name)
					: property.hasAttribute("default") ? property.getAttribute("default") : null;
			if (property.hasAttribute("values")) {
				List<CFEnum> values = new ArrayList<CFEnum>();
				for (String label : property.getAttribute("values").split(" ")) {
					values.add(new CFEnum(values.size(), label));
				}
				EnumProperty descriptor = new EnumProperty(values);
				node.setPropertyValueDescriptor(name, descriptor);
				// a label outside the values, such as the "null" of an empty stored link, is kept as it is
				if (value != null) {
					CFEnum item = descriptor.getEnumValue(value);
					node.setProperty(name, item != null ? item : new CFEnum(-1, value));
				}
			} else if (value != null) {
				node.setProperty(name, property.getAttribute("control").equals("checkbox") ? (Object) Boolean.valueOf(value) : value);
			}
		}
		ExtensionObjectPeer peer = (ExtensionObjectPeer) Class.forName(spec.getAttribute("peer")).getDeclaredConstructor().newInstance();
		node.setPeer(peer);
		peer.initExtensionObject(node, new Properties(), new ExtensionObjectContext());
		node.setInputDataModel(new DataModel(fields));
	}

	public ExtensionObject getNode() {
		return node;
	}

	/** The node's dialog, not yet in a window. */
	public SwingFeatureUI openDialog() throws ReflectiveOperationException {
		return new SwingFeatureUI(node, spec);
	}

	public static void main(String[] args) throws Exception {
		Start start = new Start(args);
		SwingFeatureUI dialog = start.openDialog();
		JFrame frame = new JFrame("GLMM");
		JButton apply = new JButton("Apply");
		apply.addActionListener(e -> {
			dialog.apply();
			for (Map.Entry<String, Object> property : start.getNode().getProperties().entrySet()) {
				System.out.println(property.getKey() + "=" + property.getValue());
			}
			System.out.println();
		});
		frame.add(dialog);
		frame.add(apply, BorderLayout.SOUTH);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				dialog.close();
			}
		});
		EventQueue.invokeLater(() -> {
			frame.pack();
			frame.setVisible(true);
		});
	}
}
