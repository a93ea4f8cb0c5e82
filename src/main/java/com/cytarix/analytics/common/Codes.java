/*
 * Integer codes shared across the package: request identifiers in the 1000s, negative error codes,
 * and small positive result codes that ResultHashMap and CLog compare against.
 */
package com.cytarix.analytics.common;

public class Codes {

	public static final int CODE_REQUEST_AUTH = 1000;
	public static final int CODE_REQUEST_SESSION_START	= 1001;
	public static final int CODE_REQUEST_SESSION_UPDATE	= 1002;
	public static final int CODE_REQUEST_WATCH_START	= 1003;
	public static final int CODE_REQUEST_WATCH_UPDATE	= 1004;
	public static final int CODE_REQUEST_WATCH_ERROR	= 1005;
	public static final int CODE_REQUEST_DOWNLOAD_COMPLETE	= 1006;
	public static final int CODE_REQUEST_DOWNLOAD_ERROR	= 1007;
	public static final int CODE_REQUEST_GET_GEOIP	= 1008;

	public static final int CODE_REQUEST_SESSION_ERROR	= 1002;

	/**
	 * Negative values keep the error codes apart from the request identifiers and from the result
	 * codes 1 to 3.
	 */
	public static final int CODE_ERROR_SERVER		= -1;
	public static final int CODE_ERROR_DATA_NULL	= -2;
	public static final int CODE_ERROR_UNKNOWN		= -3;

	public static final int CODE_RESULT_SUCCESS		= 1;
	public static final int CODE_RESULT_FAIL		= 2;
	public static final int CODE_RESULT_ERROR		= 3;

}
