/*
 * Declares the Retrofit endpoints: one GET for the geo-IP lookup, and POSTs for auth and for
 * access, watch and download logs. Each POST sends a Gson JsonObject body, and each call maps the
 * JSON reply onto a RequestItem type.
 */
package com.cytarix.analytics.http.api;

import com.google.gson.JsonObject;
import com.cytarix.analytics.http.requestItem.RequestItem_accessLog;
import com.cytarix.analytics.http.requestItem.RequestItem_auth;
import com.cytarix.analytics.http.requestItem.RequestItem_base;
import com.cytarix.analytics.http.requestItem.RequestItem_downloadLog;
import com.cytarix.analytics.http.requestItem.RequestItem_geoip;
import com.cytarix.analytics.http.requestItem.RequestItem_watchLog;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface HttpRequest {

    /**
     * "." resolves to the base URL itself, so which service a call reaches depends entirely on the
     * URL given to APICommon.
     */
    @GET(".")
    @Headers({
        "Content-Type: application/json"
    })
    Call<RequestItem_geoip> getGeoip();

    /**
     * Only auth appends a path segment, and it resolves relative to the base URL.
     */
    @POST(APIConstants.URL_PATH_AUTH)
    @Headers({
        "Content-Type: application/json"
    })
    Call<RequestItem_auth> auth(@Body JsonObject data);

    @POST(".")
    @Headers({
        "Content-Type: application/json"
    })
    Call<RequestItem_base> base(@Body JsonObject data);

    @POST(".")
    @Headers({
        "Content-Type: application/json"
    })
    Call<RequestItem_accessLog> accessLog(@Body JsonObject data);

    @POST(".")
    @Headers({
        "Content-Type: application/json"
    })
    Call<RequestItem_watchLog> watchLog(@Body JsonObject data);

    @POST(".")
    @Headers({
        "Content-Type: application/json"
    })
    Call<RequestItem_downloadLog> downloadLog(@Body JsonObject data);
}
