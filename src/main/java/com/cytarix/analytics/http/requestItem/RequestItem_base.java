/*
 * Common reply shape with result and message taken from the JSON keys of the same names.
 * Subclasses add their own fields on top.
 */
package com.cytarix.analytics.http.requestItem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestItem_base implements Serializable {

    @SerializedName("result")
    public String result;

    @SerializedName("message")
    public String message;
}
