/*
 * Reply to the auth POST. Its data list carries the log endpoints, the request method, the token
 * and the check interval.
 */
package com.cytarix.analytics.http.requestItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestItem_auth extends RequestItem_base {

    /**
     * Gson leaves this list null when the reply has no "data" key, so readers must check for null.
     */
    @SerializedName("data")
    public List<Data> datas;

    public class Data {
        @SerializedName("access_log_url")
        public String access_log_url;

        @SerializedName("watch_log_url")
        public String watch_log_url;

        @SerializedName("download_log_url")
        public String download_log_url;

        @SerializedName("request_method")
        public String request_method;

        /**
         * Being a primitive, this stays 0 when the key is absent.
         */
        @SerializedName("check_interval_sec")
        public int check_interval_sec;

        @SerializedName("auth_token")
        public String auth_token;
    }
}
