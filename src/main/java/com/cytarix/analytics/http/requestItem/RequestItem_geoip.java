/*
 * Reply of the geo-IP GET, mapping address, country, state, city, ISP and a nested location. It
 * does not extend RequestItem_base, so it has no result or message fields.
 */
package com.cytarix.analytics.http.requestItem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestItem_geoip implements Serializable {

    /**
     * The JSON key contains a space, so only this annotation links it to resultCode.
     */
    @SerializedName("return code")
    public String resultCode;

    @SerializedName("request_ip")
    public String request_ip;

    @SerializedName("country")
    public String country;

    @SerializedName("country_code")
    public String country_code;

    @SerializedName("state")
    public String state;

    @SerializedName("city")
    public String city;

    @SerializedName("isp")
    public String isp;

    @SerializedName("location")
    public Location location;

    /**
     * Package-private, so code outside this package cannot name the type. All four values,
     * coordinates included, are decoded as strings.
     */
    class Location {
        @SerializedName("latitude")
        public String latitude;

        @SerializedName("longitude")
        public String longitude;

        @SerializedName("time_zone")
        public String time_zone;

        @SerializedName("accuracy_radius")
        public String accuracy_radius;
    }
}
