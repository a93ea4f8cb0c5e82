/*
 * Mutable holder of the API endpoints and token, plus user, content and device fields.
 * initContentInfo resets only the content group, leaving the user, device and API fields
 * untouched, and then hands the context to Common.releaseWatchSession.
 */
package com.cytarix.analytics.itemdata;

import android.content.Context;
import android.os.Build;

import com.cytarix.analytics.common.Common;

import java.io.Serializable;

public class KCPAData implements Serializable {

    /** api通信 */
    // ログ送信 URL
    public String urlAccessLog = "";
    public String urlWatchLog = "";
    public String urlDownload = "";
    // httpメソッド
    public String requestMethod = "";
    // 認証トークン
    public String authToken = "";
    // 認証時間
    public int checkIntervalSec = 30;
/**
 *  user info
 * **/
    public  String userId = "";
    public  String email = "";
    public  String userType = "";
    public  String appVer = "";
    public  String gender = "";
    public  String birthDate = "";
    public  String householdId = "";
    public  String country = "";
    public  String region = "";
    public  String city = "";
    public  String ip = "";
    public  String isp = "";
    public  String state = "";
/**
 *  user info
 * **/
/**
 *  content info
 * **/
    public String serverName = "";
    public String cp = "";
    public String category = "";
    public String seriesName = "";
    public String seasonName = "";
    /**
     * -1 means no episode is set, and initContentInfo restores that value.
     */
    public int episodeNum = -1;
    public String episodeName = "";
    public String assetId = "";
    public String collectionName = "";
    public String serviceType = "";
/**
 *  content info
 * **/
/**
 *  device info
 * **/
    public String os = "";
    /**
     * Read from Build when the object is created, so these values are fixed per instance, while os
     * starts empty.
     */
    public String osVer = Build.VERSION.RELEASE;
    public String deviceVendor = Build.BRAND;
    public String deviceModel = Build.MODEL;
/**
 *  device info
 * **/

/**
 *  Clears the content info and releases the watch session
 * **/

    public void initContentInfo(Context context) {
        serverName = "";
        cp = "";
        category = "";
        seriesName = "";
        seasonName = "";
        episodeName = "";
        episodeNum = -1;
        assetId = "";
        collectionName = "";
        serviceType = "";

        // The fields are cleared before this call, so even if it throws, the content info is
        // already reset.
        Common.releaseWatchSession(context);
    }
}
