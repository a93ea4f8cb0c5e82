/*
 * Holds the details of one playable item as Gson parses them from JSON. Each annotated field takes
 * the value of the key named in its annotation and stays null when that key is absent. Almost
 * every value is kept as the raw string. Only the start time, play duration and subtitle time
 * getters turn their text into an int, and they treat an empty value as 0. The Analytics,
 * Advertise and VideoFile lists are returned by reference, so editing a returned list changes this
 * object. Because the class is Serializable, serializing it also requires every list element to be
 * serializable.
 */
package kr.co.lorribex.myasiatv.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kr.co.lorribex.myasiatv.util.CommonUtil;

public class VideoData implements Serializable {
    @SerializedName("sno")
    private String sno;

    @SerializedName("analytics")
    private List<Analytics> analytics;

    @SerializedName("next_epis_id")
    private String nextEpisId;

    @SerializedName("next_vod_id")
    private String nextVodId;

    @SerializedName("region_code")
    private String regionCode;

    private String lockin;

    @SerializedName("city")
    private String city;

    @SerializedName("cp_id")
    private String cpId;

    @SerializedName("prog_id")
    private String progId;

    @SerializedName("epis_id")
    private String episId;

    @SerializedName("genre_id")
    private String genreId;

    /**
     * freeYn, purchased and the other flag-like strings, such as drmYn, autoPlay and
     * fullScreenPlay, are stored exactly as received. No getter here turns them into booleans, so
     * callers compare the text themselves.
     */
    @SerializedName("free_yn")
    private String freeYn;

    @SerializedName("purchased")
    private String purchased;

    @SerializedName("prog_title")
    private String progTitle;

    @SerializedName("epis_seq_no")
    private String episSeqNo;

    /**
     * Filled from the JSON key video_file. A missing key leaves this null rather than an empty
     * list, so callers check for null before iterating or taking index 0.
     */
    @SerializedName("video_file")
    private List<VideoFile> videoFileList;

    /**
     * Like the other lists, this stays null when advertise is missing from the JSON.
     */
    @SerializedName("advertise")
    private List<Advertise> advertise;

    @SerializedName("vod_id")
    private String vodId;

    @SerializedName("member")
    private String member;

    @SerializedName("service_type")
    private String serviceType;

    @SerializedName("ad_time_sec")
    private String adTimeSec;

    @SerializedName("bumper_front_url")
    private String bumperFrontUrl;

    @SerializedName("bumper_end_url")
    private String bumperEndUrl;

    @SerializedName("drm_yn")
    private String drmYn;

    @SerializedName("drm_type")
    private String drmType;

    @SerializedName("drm_cid")
    private String drmCid;

    @SerializedName("drm_key")
    private String drmKey;

    @SerializedName("ucn_encrypt")
    private String ucnEncrypt;

    @SerializedName("player_type")
    private String playerType;

    @SerializedName("sch_id")
    private String schId;

    @SerializedName("cust_id")
    private String custId;

    /**
     * Declared as String, so Gson accepts either a JSON string or a JSON number here. The number
     * 30 is stored as the text "30", while 30.0 is stored as "30.0", which getStartTime cannot
     * parse.
     */
    @SerializedName("start_time")
    private String startTime;

    /**
     * Stored as text in the same way as startTime and converted only when getPlayDuration is
     * called.
     */
    @SerializedName("play_duration")
    private String playDuration;

    @SerializedName("sub_title")
    private String subTitle;

    @SerializedName("etc_id")
    private String etcId;

    @SerializedName("ucn")
    private String ucn;

    /**
     * Stored as text like the other time values and converted only when getSubTitleTimeSec is
     * called.
     */
    @SerializedName("sub_title_time_sec")
    private String subTitleTimeSec;

    @SerializedName("autoplay")
    private String autoPlay;

    @SerializedName("fullscreenplay")
    private String fullScreenPlay;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("watermark_image_url")
    private String watermarkImageUrl;

    /**
     * Gson matches this only under the exact key transNo, not under a snake_case key like the
     * fields above.
     */
    private String transNo;

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    /**
     * Returns the stored list itself, not a copy. The result is null when the JSON had no
     * analytics key.
     */
    public List<Analytics> getAnalytics() {
        return analytics;
    }

    public void setAnalytics(List<Analytics> analytics) {
        this.analytics = analytics;
    }

    public String getNextEpisId() {
        return nextEpisId;
    }

    public void setNextEpisId(String nextEpisId) {
        this.nextEpisId = nextEpisId;
    }

    public String getNextVodId() {
        return nextVodId;
    }

    public void setNextVodId(String nextVodId) {
        this.nextVodId = nextVodId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public String getProgId() {
        return progId;
    }

    public void setProgId(String progId) {
        this.progId = progId;
    }

    public String getEpisId() {
        return episId;
    }

    public void setEpisId(String episId) {
        this.episId = episId;
    }

    public String getGenreId() {
        return genreId;
    }

    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getAdTimeSec() {
        return adTimeSec;
    }

    public void setAdTimeSec(String adTimeSec) {
        this.adTimeSec = adTimeSec;
    }

    public String getBumperFrontUrl() {
        return bumperFrontUrl;
    }

    public void setBumperFrontUrl(String bumperFrontUrl) {
        this.bumperFrontUrl = bumperFrontUrl;
    }

    public String getBumperEndUrl() {
        return bumperEndUrl;
    }

    public void setBumperEndUrl(String bumperEndUrl) {
        this.bumperEndUrl = bumperEndUrl;
    }

    public String getDrmYn() {
        return drmYn;
    }

    public void setDrmYn(String drmYn) {
        this.drmYn = drmYn;
    }

    public String getDrmType() {
        return drmType;
    }

    public void setDrmType(String drmType) {
        this.drmType = drmType;
    }

    public String getDrmCid() {
        return drmCid;
    }

    public void setDrmCid(String drmCid) {
        this.drmCid = drmCid;
    }

    public String getDrmKey() {
        return drmKey;
    }

    public void setDrmKey(String drmKey) {
        this.drmKey = drmKey;
    }

    public String getUcnEncrypt() {
        return ucnEncrypt;
    }

    public void setUcnEncrypt(String ucnEncrypt) {
        this.ucnEncrypt = ucnEncrypt;
    }

    public String getPlayerType() {
        return playerType;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public String getSchId() {
        return schId;
    }

    public void setSchId(String schId) {
        this.schId = schId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    /**
     * Text that CommonUtil.isEmpty reports as empty gives 0. Any other text must be a plain
     * base-10 int: "90" gives 90, while "90.5", "1e2" or a value above 2147483647 makes
     * Integer.parseInt throw NumberFormatException to the caller.
     */
    public int getStartTime() {
        if(CommonUtil.isEmpty(startTime))
            return 0;
        return Integer.parseInt(startTime);
    }

    /**
     * The setter takes any text, so storing "abc" succeeds here and only fails later, in
     * getStartTime.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Uses the same conversion as getStartTime: empty text gives 0 and text that is not an integer
     * throws NumberFormatException.
     */
    public int getPlayDuration() {
        if(CommonUtil.isEmpty(playDuration))
            return 0;
        return Integer.parseInt(playDuration);
    }

    public void setPlayDuration(String playDuration) {
        this.playDuration = playDuration;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getEtcId() {
        return etcId;
    }

    public void setEtcId(String etcId) {
        this.etcId = etcId;
    }

    public String getUcn() {
        return ucn;
    }

    public void setUcn(String ucn) {
        this.ucn = ucn;
    }

    /**
     * Uses the same conversion as getStartTime. For example, "15" gives 15 and an empty value
     * gives 0.
     */
    public int getSubTitleTimeSec() {
        if(CommonUtil.isEmpty(subTitleTimeSec))
            return 0;
        return Integer.parseInt(subTitleTimeSec);
    }

    public void setSubTitleTimeSec(String subTitleTimeSec) {
        this.subTitleTimeSec = subTitleTimeSec;
    }

    public String getAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(String autoPlay) {
        this.autoPlay = autoPlay;
    }

    public String getFullScreenPlay() {
        return fullScreenPlay;
    }

    public void setFullScreenPlay(String fullScreenPlay) {
        this.fullScreenPlay = fullScreenPlay;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getWatermarkImageUrl() {
        return watermarkImageUrl;
    }

    public void setWatermarkImageUrl(String watermarkImageUrl) {
        this.watermarkImageUrl = watermarkImageUrl;
    }

    public String getFreeYn() {
        return freeYn;
    }

    public void setFreeYn(String freeYn) {
        this.freeYn = freeYn;
    }

    public String getPurchased() {
        return purchased;
    }

    public void setPurchased(String purchased) {
        this.purchased = purchased;
    }

    public String getProgTitle() {
        return progTitle;
    }

    public void setProgTitle(String progTitle) {
        this.progTitle = progTitle;
    }

    public String getEpisSeqNo() {
        return episSeqNo;
    }

    public void setEpisSeqNo(String episSeqNo) {
        this.episSeqNo = episSeqNo;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public String getLockin() {
        return lockin;
    }

    public void setLockin(String lockin) {
        this.lockin = lockin;
    }

    public List<Advertise> getAdvertise() {
        return advertise;
    }

    public void setAdvertise(List<Advertise> advertise) {
        this.advertise = advertise;
    }

    /**
     * The result is null when video_file was absent and may also be empty, so callers cannot
     * assume an entry at index 0.
     */
    public List<VideoFile> getVideoFileList() {
        return videoFileList;
    }

    public void setVideoFileList(List<VideoFile> videoFileList) {
        this.videoFileList = videoFileList;
    }
}
