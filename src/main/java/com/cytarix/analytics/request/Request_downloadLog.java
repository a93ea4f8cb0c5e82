/*
 * Reports a finished download, or a download error, to the URL that the auth reply stored in
 * KCPA.KcpaData.urlDownload. complete posts the content fields of mContent with valid_until and
 * empty error fields; when the server rejects it or the call fails, it calls error, which posts
 * the same fields with an error code and log instead. error resends itself through retry_error
 * when rejected or when the call fails, while a non-2xx status from either request is only logged.
 * Until a download URL is stored, both methods return without sending anything.
 */
package com.cytarix.analytics.request;

import android.content.Context;

import com.google.gson.JsonObject;
import com.cytarix.analytics.KCPA;
import com.cytarix.analytics.common.CLog;
import com.cytarix.analytics.common.Codes;
import com.cytarix.analytics.common.Common;
import com.cytarix.analytics.http.api.APICommon;
import com.cytarix.analytics.http.api.HttpRequest;
import com.cytarix.analytics.http.requestItem.RequestItem_downloadLog;
import com.cytarix.analytics.http.requestItem.RequestItem_watchLog;
import com.cytarix.analytics.itemdata.KCPAData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Request_downloadLog extends Request_base {
    /** The download's content fields; KCPA.KcpaData keeps those of the content being watched. */
    private final KCPAData mContent;

    public Request_downloadLog(KCPAData content) {
        mContent = content;
    }

    /**
     * Download Log Complete API를 호출한다.
     * @param context Context
     * @param valid_until
     */
    public void complete(final Context context, String valid_until){
        // A session value of "error", in any letter case, is sent as an empty string.
        String access_session = Common.getAccessSession(context);
        if("error".equalsIgnoreCase(access_session)){
            access_session = "";
        }

        String strURL = KCPA.KcpaData.urlDownload;
        // If Common.isNullString flags the URL, the method returns without sending anything or
        // reporting an error.
        if(Common.isNullString(strURL))
            return;
        // Adds a trailing slash when missing, e.g. a URL ending in "/log" becomes one ending in
        // "/log/".
        if(strURL.charAt(strURL.length()-1) != '/'){
            strURL += "/";
        }

        HttpRequest httpRequest = APICommon.getHttpRequest(strURL);

        final JsonObject body = new JsonObject();
        // Token and user id come from the shared KCPA.KcpaData, while the content fields come from
        // mContent.
        body.addProperty("auth_token", KCPA.KcpaData.authToken);
        body.addProperty("access_session", access_session);
        body.addProperty("action_type", "DOWNLOAD");
        body.addProperty("user_id", KCPA.KcpaData.userId);
        body.addProperty("cp", mContent.cp);
        body.addProperty("category", mContent.category);
        body.addProperty("series_name", mContent.seriesName);
        body.addProperty("season_name", mContent.seasonName);
        body.addProperty("episode_name", mContent.episodeName);
        body.addProperty("episode_num", mContent.episodeNum);
        body.addProperty("asset_id", mContent.assetId);
        body.addProperty("collection_name", mContent.collectionName);
        body.addProperty("service_type", mContent.serviceType);
        body.addProperty("server_name", mContent.serverName);
        body.addProperty("valid_until", valid_until);
        body.addProperty("error_code", "");
        body.addProperty("error_log", "");
        // A fresh timestamp is taken for each request.
        body.addProperty("timestamp", Common.getTimestamp(context));
        Call<RequestItem_downloadLog> call = httpRequest.downloadLog(body);
        call.enqueue(new Callback<RequestItem_downloadLog>() {
            @Override
            public void onResponse(Call<RequestItem_downloadLog> call, Response<RequestItem_downloadLog> response) {
                if(response.isSuccessful()) {
                    RequestItem_downloadLog requestItem = response.body();
                    String message = getMessage(requestItem);
                    if(isSuccess(requestItem))
                        CLog.log_debug("DownloadhLog_complete success.");
                    else {
                        CLog.log_debug(Codes.CODE_REQUEST_DOWNLOAD_COMPLETE, body.toString(), Codes.CODE_ERROR_SERVER, message);
                        // A rejected completion is reported as a download error with an empty code
                        // and the server's message as the log.
                        error(context, "", message);
                    }
                } else {
                    // An unsuccessful HTTP status is logged only: no error report or resend
                    // follows.
                    try {
                        CLog.log_debug(Codes.CODE_REQUEST_DOWNLOAD_COMPLETE, body.toString(), Codes.CODE_ERROR_SERVER, response.raw().toString());
                    } catch (Exception e) {
                        CLog.log_debug(Codes.CODE_REQUEST_DOWNLOAD_COMPLETE, body.toString(), Codes.CODE_ERROR_SERVER, "Error");
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestItem_downloadLog> call, Throwable t) {
                CLog.log_debug(Codes.CODE_REQUEST_DOWNLOAD_COMPLETE, body.toString(), Codes.CODE_ERROR_UNKNOWN, "Unknown error");
                // Transport failure is reported with the fixed text "Unknown error" as the log.
                error(context, "", "Unknown error");
            }

        });
    }


    /**
     * Download Log Error API를 호출한다.
     * @param context Context
     * @param error_code Error Code
     * @param error_log Error Log
     */
    public void error(final Context context, String error_code, String error_log){
        String access_session = Common.getAccessSession(context);
        if("error".equalsIgnoreCase(access_session)){
            access_session = "";
        }

        // Same URL guard and slash handling as complete, so an error is dropped when no download
        // URL is stored.
        String strURL = KCPA.KcpaData.urlDownload;
        if(Common.isNullString(strURL))
            return;
        if(strURL.charAt(strURL.length()-1) != '/'){
            strURL += "/";
        }

        HttpRequest httpRequest = APICommon.getHttpRequest(strURL);

        final JsonObject body = new JsonObject();
        body.addProperty("auth_token", KCPA.KcpaData.authToken);
        body.addProperty("access_session", access_session);
        body.addProperty("action_type", "DOWNLOAD");
        body.addProperty("user_id", KCPA.KcpaData.userId);
        body.addProperty("cp", mContent.cp);
        body.addProperty("category", mContent.category);
        body.addProperty("series_name", mContent.seriesName);
        body.addProperty("season_name", mContent.seasonName);
        body.addProperty("episode_name", mContent.episodeName);
        body.addProperty("episode_num", mContent.episodeNum);
        body.addProperty("asset_id", mContent.assetId);
        body.addProperty("collection_name", mContent.collectionName);
        body.addProperty("service_type", mContent.serviceType);
        body.addProperty("server_name", mContent.serverName);
        // Empty here, while complete sends the caller's value; the error fields are the reverse.
        body.addProperty("valid_until", "");
        body.addProperty("error_code", error_code);
        body.addProperty("error_log", error_log);
        body.addProperty("timestamp", Common.getTimestamp(context));
        // The report goes through the watchLog call of the client built on the download URL, so
        // its reply is read as a RequestItem_watchLog.
        Call<RequestItem_watchLog> call = httpRequest.watchLog(body);
        call.enqueue(new Callback<RequestItem_watchLog>() {
            @Override
            public void onResponse(Call<RequestItem_watchLog> call, Response<RequestItem_watchLog> response) {
                if(response.isSuccessful()){
                    // API 호출 성공
                    RequestItem_watchLog requestItem = response.body();
                    String message = getMessage(requestItem);
                    if(isSuccess(requestItem)) {
                        // A success clears the shared resend count, so the next failing report
                        // again gets three resends.
                        mRetryCount_error = 0;
                        CLog.log_debug("WatchLog_update success.");
                    } else {
                        // A rejected error report is logged and retried, as the session log
                        // retries its error reports.
                        CLog.log_debug(Codes.CODE_REQUEST_DOWNLOAD_ERROR, body.toString(), Codes.CODE_ERROR_SERVER, message);
                        // The lambda captures the same code and log, so each resend rebuilds the
                        // body with a new timestamp and the current token and session.
                        retry_error(() -> error(context, error_code, error_log));
                    }
                } else {
                    try {
                        CLog.log_debug(Codes.CODE_REQUEST_DOWNLOAD_ERROR, body.toString(), Codes.CODE_ERROR_SERVER, response.raw().toString());
                    } catch (Exception e) {
                        CLog.log_debug(Codes.CODE_REQUEST_DOWNLOAD_ERROR, body.toString(), Codes.CODE_ERROR_SERVER, "Error");
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestItem_watchLog> call, Throwable t) {
                CLog.log_debug(Codes.CODE_REQUEST_DOWNLOAD_ERROR, body.toString(), Codes.CODE_ERROR_UNKNOWN, "Unknown error");
                // Transport failure is resent the same way; the count lives in Request_base and is
                // shared by every error report of this instance.
                retry_error(() -> error(context, error_code, error_log));
            }

        });
    }

    public void delete(){

    }
}
