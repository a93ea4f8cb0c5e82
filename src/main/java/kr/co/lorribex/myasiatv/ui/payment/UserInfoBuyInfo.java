package kr.co.lorribex.myasiatv.ui.payment;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the user's buy status. user_status is "free" until a purchase is held; the dates
 * stay strings as received (yyyy-MM-dd).
 */
public class UserInfoBuyInfo {

    /**
     * Gson matches these JSON keys, not the field names, so fields can be renamed but the keys
     * must stay.
     */
    @SerializedName("user_status")
    private String userStatus;

    @SerializedName("prod_name_header")
    private String prodNameHeader;

    @SerializedName("expires_date")
    private String expiresDate;

    @SerializedName("end_dt")
    private String endDt;

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getProd_name_header() {
        return prodNameHeader;
    }

    /**
     * Returned as the server's string, unparsed. It is used as-is in the paid status text.
     */
    public String getExpires_date() {
        return expiresDate;
    }

    public String getEnd_dt() {
        return endDt;
    }
}
