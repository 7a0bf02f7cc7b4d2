/* Stand-in for the host application's API: the fields that flow into a node. */
package com.obvezo.framework.common.data;

import java.util.List;

public class DataModel {

	private final List<Field> fields;

	public DataModel(List<Field> fields) {
		this.fields = fields;
	}

	public List<Field> getFields() {
		return fields;
	}

	/** The field of that name, or null. */
	public Field getField(String name) {
		for (Field field : fields) {
			if (field.getFieldName().equals(name)) {
				return field;
			}
		}
		return null;
	}
}
