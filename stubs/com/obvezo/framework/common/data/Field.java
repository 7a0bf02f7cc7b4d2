/* Stand-in for the host application's API: one field of a data model. */
package com.obvezo.framework.common.data;

public class Field {

	private final String name;
	private final MeasurementType measurement;
	private final FieldRole role;

	public Field(String name, MeasurementType measurement, FieldRole role) {
		this.name = name;
		this.measurement = measurement;
		this.role = role;
	}

	public String getFieldName() {
		return name;
	}

	public MeasurementType getFieldMeasurement() {
		return measurement;
	}

	public FieldRole getFieldRole() {
		return role;
	}
}
