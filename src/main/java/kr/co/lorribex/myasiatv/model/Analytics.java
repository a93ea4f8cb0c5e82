/*
 * Carries an analytics switch plus user and content attributes that Gson fills from the JSON keys
 * named in each SerializedName. Every accessor stores or returns its String field unchanged, with
 * no validation or defaults. A key missing from the JSON therefore reads as null, and each caller
 * decides how to treat it.
 */
package kr.co.lorribex.myasiatv.model;

import com.google.gson.annotations.SerializedName;

/**
 * Plain holder that does not implement Serializable, unlike Advertise and AppInitializer, so it
 * cannot be put into an Intent or Bundle as a Serializable extra.
 */
public class Analytics {
    /**
     * Raw string from analytics_use_status. Nothing in this class interprets it, so callers decide
     * which values turn analytics on.
     */
    @SerializedName("analytics_use_status")
    private String analyticsUseStatus;

    /**
     * The user_ keys and app_version describe the user of the app. The content_ keys that follow
     * describe one content item, and all of them stay strings.
     */
    @SerializedName("user_id")
    private String userId;

    @SerializedName("user_email")
    private String userEmail;

    @SerializedName("user_type")
    private String userType;

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("content_user_type")
    private String contentUserType;

    @SerializedName("content_server_name")
    private String contentServerName;

    @SerializedName("content_cp")
    private String contentCp;

    /**
     * Unlike every other key here, this one is camelCase, so the JSON must spell contentCategory
     * exactly. A content_category key would be ignored and leave the field null.
     */
    @SerializedName("contentCategory")
    private String contentCategory;

    @SerializedName("content_series_name")
    private String contentSeriesName;

    @SerializedName("content_season_name")
    private String contentSeasonName;

    @SerializedName("content_episode_name")
    private String contentEpisodeName;

    /**
     * Episode number kept as a String, so "3" and "03" stay distinct, and any numeric comparison
     * or parsing is left to the caller.
     */
    @SerializedName("content_episode_num")
    private String contentEpisodeNum;

    @SerializedName("content_asset_id")
    private String contentAssetId;

    @SerializedName("content_collection_name")
    private String contentCollectionName;

    @SerializedName("content_service_type")
    private String contentServiceType;

    /**
     * Returns the stored string without trimming or case folding, so callers that compare against
     * a flag value see it exactly as sent.
     */
    public String getAnalyticsUseStatus() {
        return analyticsUseStatus;
    }

    public void setAnalyticsUseStatus(String analyticsUseStatus) {
        this.analyticsUseStatus = analyticsUseStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getContentUserType() {
        return contentUserType;
    }

    public void setContentUserType(String contentUserType) {
        this.contentUserType = contentUserType;
    }

    public String getContentServerName() {
        return contentServerName;
    }

    public void setContentServerName(String contentServerName) {
        this.contentServerName = contentServerName;
    }

    public String getContentCp() {
        return contentCp;
    }

    public void setContentCp(String contentCp) {
        this.contentCp = contentCp;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public void setContentCategory(String contentCategory) {
        this.contentCategory = contentCategory;
    }

    public String getContentSeriesName() {
        return contentSeriesName;
    }

    public void setContentSeriesName(String contentSeriesName) {
        this.contentSeriesName = contentSeriesName;
    }

    public String getContentSeasonName() {
        return contentSeasonName;
    }

    public void setContentSeasonName(String contentSeasonName) {
        this.contentSeasonName = contentSeasonName;
    }

    public String getContentEpisodeName() {
        return contentEpisodeName;
    }

    public void setContentEpisodeName(String contentEpisodeName) {
        this.contentEpisodeName = contentEpisodeName;
    }

    public String getContentEpisodeNum() {
        return contentEpisodeNum;
    }

    public void setContentEpisodeNum(String contentEpisodeNum) {
        this.contentEpisodeNum = contentEpisodeNum;
    }

    public String getContentAssetId() {
        return contentAssetId;
    }

    public void setContentAssetId(String contentAssetId) {
        this.contentAssetId = contentAssetId;
    }

    public String getContentCollectionName() {
        return contentCollectionName;
    }

    public void setContentCollectionName(String contentCollectionName) {
        this.contentCollectionName = contentCollectionName;
    }

    public String getContentServiceType() {
        return contentServiceType;
    }

    public void setContentServiceType(String contentServiceType) {
        this.contentServiceType = contentServiceType;
    }
}
