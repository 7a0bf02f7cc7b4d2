/* Stand-in for the host application's API: what the node tells its peer. */
package com.obvezo.framework.common.extension;

public class ExtensionObjectEvent {

	public enum EventType {
		inputDataModelChanged
	}

	private final ExtensionObject extObject;
	private final EventType eventType;

	public ExtensionObjectEvent(ExtensionObject extObject, EventType eventType) {
		this.extObject = extObject;
		this.eventType = eventType;
	}

	public ExtensionObject getExtensionObject() {
		return extObject;
	}

	public EventType getEventType() {
		return eventType;
	}
}
