/*
 * Holds one advertisement entry as Gson maps it from JSON, extending ImageData so an ad can be
 * used where image data is expected. Each accessor returns or stores its field unchanged, except
 * getSkipTimeSec, which turns the stored string into an int.
 */
package kr.co.lorribex.myasiatv.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Advertise extends ImageData implements Serializable {

    @SerializedName("ad_type")
    private String adType;

    @SerializedName("link_url")
    private String linkUrl;

    /**
     * Parsed by Gson as a number, unlike skipTimeSec, which arrives as a string and is converted
     * on each read.
     */
    @SerializedName("time_sec")
    private long timeSec;

    @SerializedName("skip_button_yn")
    private String skipButtonYn;

    /**
     * Kept as raw text, so a non-numeric value parses without error here and only becomes 0 when
     * read through getSkipTimeSec.
     */
    @SerializedName("skip_time_sec")
    private String skipTimeSec;

    @SerializedName("vod_file_url")
    private String vodFileUrl;

    @SerializedName("ucn")
    private String ucn;

    @SerializedName("cust_id")
    private String custId;

    @SerializedName("transno")
    private String transNo;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public long getTimeSec() {
        return timeSec;
    }

    public void setTimeSec(long timeSec) {
        this.timeSec = timeSec;
    }

    public String getSkipButtonYn() {
        return skipButtonYn;
    }

    public void setSkipButtonYn(String skipButtonYn) {
        this.skipButtonYn = skipButtonYn;
    }

    /**
     * Parses skipTimeSec on every call. "12" yields 12, while "5s" or a null field yields 0,
     * because Integer.parseInt throws NumberFormatException for null as well. The catch swallows
     * that exception and leaves result at 0.
     */
    public int getSkipTimeSec() {
        int result = 0;

        try {
            result = Integer.parseInt(skipTimeSec);
        } catch (NumberFormatException nfe) {

        }

        return result;
    }

    public void setSkipTimeSec(String skipTimeSec) {
        this.skipTimeSec = skipTimeSec;
    }

    public String getVodFileUrl() {
        return vodFileUrl;
    }

    public void setVodFileUrl(String vodFileUrl) {
        this.vodFileUrl = vodFileUrl;
    }

    public String getUcn() {
        return ucn;
    }

    public void setUcn(String ucn) {
        this.ucn = ucn;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }
}
