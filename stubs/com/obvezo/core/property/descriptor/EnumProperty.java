/* Stand-in for the host application's API: the descriptor of an enumerated property. */
package com.obvezo.core.property.descriptor;

import com.obvezo.framework.common.core.CFEnum;

import java.util.List;

public class EnumProperty {

	private final List<CFEnum> enumValues;

	public EnumProperty(List<CFEnum> enumValues) {
		this.enumValues = enumValues;
	}

	public List<CFEnum> getEnumValues() {
		return enumValues;
	}

	/** The value with that label, or null. */
	public CFEnum getEnumValue(String label) {
		for (CFEnum value : enumValues) {
			if (value.getLabel().equals(label)) {
				return value;
			}
		}
		return null;
	}
}
