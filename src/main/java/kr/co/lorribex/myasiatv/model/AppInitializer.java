/*
 * Models the start-up payload Gson builds from JSON: service and image URLs, yes/no flags held as
 * strings, the advertisement list, and intro image lists in a default and an English variant.
 * getAdvertiseImageList derives a fresh ImageData list from the ads' image URLs. Every other
 * accessor returns its field as stored, so an absent key reads as null.
 */
package kr.co.lorribex.myasiatv.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppInitializer implements Serializable {

    @SerializedName("deploy_status")
    private String deployStatus;

    @SerializedName("service_url")
    private String serviceUrl;

    @SerializedName("index_url")
    private String indexUrl;

    @SerializedName("pushalarm_yn")
    private String pushalarmYn;

    @SerializedName("backbutton_image_url")
    private String backbuttonImageUrl;

    @SerializedName("splash_image_url")
    private String splashImageUrl;

    @SerializedName("advertise")
    private List<Advertise> advertiseList;

    @SerializedName("introdata")
    private List<ImageData> introImageList;

    @SerializedName("introdata_en")
    private List<ImageData> introImageListEn;

    /**
     * Has no SerializedName, so Gson binds it to the JSON key payment by field name. It has a
     * getter but no setter.
     */
    private String payment;

    @SerializedName("geo_access_yn")
    private String geoAccessYn;

    public String getGeoAccessYn() {
        return geoAccessYn;
    }

    public void setGeoAccessYn(String geoAccessYn) {
        this.geoAccessYn = geoAccessYn;
    }

    public String getSplashImageUrl() {
        return splashImageUrl;
    }

    public void setSplashImageUrl(String splashImageUrl) {
        this.splashImageUrl = splashImageUrl;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
    }

    public String getPushalarmYn() {
        return pushalarmYn;
    }

    public void setPushalarmYn(String pushalarmYn) {
        this.pushalarmYn = pushalarmYn;
    }

    public List<Advertise> getAdvertiseList() {
        return advertiseList;
    }

    /**
     * Builds a new list on each call, so changes to it never touch advertiseList. A null or empty
     * advertiseList yields an empty list, never null. For example, two ads yield two ImageData
     * holding their image URLs in the same order.
     */
    public List<ImageData> getAdvertiseImageList() {
        List<ImageData> result = new ArrayList<>();

        if(advertiseList != null && advertiseList.isEmpty() == false) {
            for (Advertise advertise : advertiseList) {
                result.add(new ImageData(advertise.getImageUrl()));
            }
        }

        return result;
    }

    public void setAdvertiseList(List<Advertise> advertiseList) {
        this.advertiseList = advertiseList;
    }

    public String getBackbuttonImageUrl() {
        return backbuttonImageUrl;
    }

    public void setBackbuttonImageUrl(String backbuttonImageUrl) {
        this.backbuttonImageUrl = backbuttonImageUrl;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    /**
     * deployStatus has no setter here, so its value comes from deserialization.
     */
    public String getDeployStatus() {
        return deployStatus;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    /**
     * Returns the stored list itself, which is null when introdata is absent, unlike
     * getAdvertiseImageList.
     */
    public List<ImageData> getIntroImageList() {
        return introImageList;
    }

    public void setIntroImageList(List<ImageData> introImageList) {
        this.introImageList = introImageList;
    }

    public List<ImageData> getIntroImageListEn() {
        return introImageListEn;
    }

    public void setIntroImageListEn(List<ImageData> introImageListEn) {
        this.introImageListEn = introImageListEn;
    }

    public String getPayment() {
        return payment;
    }
}
