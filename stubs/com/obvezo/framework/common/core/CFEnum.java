/* Stand-in for the host application's API: one value of an enumerated property. */
package com.obvezo.framework.common.core;

public class CFEnum {

	private final String label;

	public CFEnum(int value, String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		return label;
	}
}
