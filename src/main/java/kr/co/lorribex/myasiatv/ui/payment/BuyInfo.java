/*
 * Holds one purchase record for Gson, where each SerializedName ties a snake_case JSON key to a
 * field. The redirect URL, renewal status and both dates all stay raw strings, so callers parse
 * them themselves.
 */
package kr.co.lorribex.myasiatv.ui.payment;

import com.google.gson.annotations.SerializedName;

public class BuyInfo {
    /**
     * 자동결제 리턴 URL
     */
    @SerializedName("redirect_url")
    private String redirectUrl;

    @SerializedName("auto_renew_status")
    private String autoRenewStatus;

    @SerializedName("purchase_date")
    private String purchaseDate;

    @SerializedName("expires_date")
    private String expiresDate;

    /**
     * The public no-argument constructor lets Gson create the object before it fills the fields.
     */
    public BuyInfo() {
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getAutoRenewStatus() {
        return autoRenewStatus;
    }

    public void setAutoRenewStatus(String autoRenewStatus) {
        this.autoRenewStatus = autoRenewStatus;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getExpiresDate() {
        return expiresDate;
    }

    public void setExpiresDate(String expiresDate) {
        this.expiresDate = expiresDate;
    }
}
