/* Stand-in for the host application's API: the role of a field in modeling. */
package com.obvezo.framework.common.data;

public enum FieldRole {
	input, target, both, none
}
