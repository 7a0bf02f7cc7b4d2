/* Stand-in for the host application's API: the measurement level of a field. */
package com.obvezo.framework.common.data;

public enum MeasurementType {
	continuous, flag, nominal, ordinal, discrete
}
