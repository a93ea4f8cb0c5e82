package kr.co.lorribex.myasiatv.model;

import com.google.gson.annotations.SerializedName;

/**
 * Common head of every app API answer: the result code, and the message the server sends when the
 * call failed.
 */
public class ResponseHeader {
	/**
	 * A missing result_code leaves resultCode null, and isSuccess then returns false.
	 */
	public static final String RESULT_SUCCESS = "200";

	@SerializedName("result_code")
	protected String resultCode;

	@SerializedName("message")
	protected String errorMessage;

	public boolean isSuccess() {
		return RESULT_SUCCESS.equals(resultCode);
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
