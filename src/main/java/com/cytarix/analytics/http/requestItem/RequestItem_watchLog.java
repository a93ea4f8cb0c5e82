/*
 * Reply to a watch-log POST, carrying both the access session id and the watch session id.
 */
package com.cytarix.analytics.http.requestItem;

import com.google.gson.annotations.SerializedName;

public class RequestItem_watchLog extends RequestItem_base {

    @SerializedName("access_session")
    public String access_session;

    @SerializedName("watch_session")
    public String watch_session;
}
