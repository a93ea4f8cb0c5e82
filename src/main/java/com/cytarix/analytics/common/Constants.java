/*
 * Shared string constants: an error marker and an empty initial value.
 */
package com.cytarix.analytics.common;

public class Constants {

	public static final String ERROR = "error";

	public static final String INIT_STRING = "";

}
