/*
 * Reply to an access-log POST; it adds the access session id to the common result fields.
 */
package com.cytarix.analytics.http.requestItem;

import com.google.gson.annotations.SerializedName;

public class RequestItem_accessLog extends RequestItem_base {

    @SerializedName("access_session")
    public String access_session;
}
