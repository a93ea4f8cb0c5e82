/*
 * Reply to a download-log POST, carrying both the access session id and the download session id.
 */
package com.cytarix.analytics.http.requestItem;

import com.google.gson.annotations.SerializedName;

public class RequestItem_downloadLog extends RequestItem_base {

    @SerializedName("access_session")
    public String access_session;

    @SerializedName("download_session")
    public String download_session;
}
