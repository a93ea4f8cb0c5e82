/*
 * Adds the raw data element to the response header, left unparsed so subclasses can decode it per
 * call.
 */
package kr.co.lorribex.myasiatv.model;

import com.google.gson.JsonElement;

public class ResponseData extends ResponseHeader {
	protected JsonElement data;
}
