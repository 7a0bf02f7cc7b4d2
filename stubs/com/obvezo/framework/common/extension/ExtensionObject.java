/*
 * Stand-in for the host application's API: the node, with its property values, the descriptor of
 * each property, its peer and its input data model.
 */
package com.obvezo.framework.common.extension;

import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.extension.spi.ExtensionObjectPeer;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ExtensionObject {

	private final Map<String, Object> properties = new TreeMap<String, Object>();
	private final Map<String, Object> descriptors = new HashMap<String, Object>();
	private ExtensionObjectPeer peer = null;
	private DataModel inputDataModel = null;

	/** The property values, sorted by name. */
	public Map<String, Object> getProperties() {
		return properties;
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	public Object getPropertyValueDescriptor(String name) {
		return descriptors.get(name);
	}

	public void setPropertyValueDescriptor(String name, Object descriptor) {
		descriptors.put(name, descriptor);
	}

	public void setPeer(ExtensionObjectPeer peer) {
		this.peer = peer;
	}

	public DataModel getInputDataModel() {
		return inputDataModel;
	}

	/** Keeps the new data model and tells the peer. */
	public void setInputDataModel(DataModel dataModel) {
		this.inputDataModel = dataModel;
		if (peer != null) {
			peer.onExtensionObjectEvent(new ExtensionObjectEvent(this, ExtensionObjectEvent.EventType.inputDataModelChanged));
		}
	}
}
