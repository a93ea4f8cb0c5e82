/*
 * Sends watch-log events for the current playback to the URL in KCPA.KcpaData.urlWatchLog, one
 * asynchronous Retrofit call per event. start posts a START event and stores the watch session the
 * server returns, update posts the current action type, and error posts an ERROR event with a code
 * and text. All three build the same JSON body from the shared static KCPA.KcpaData and
 * KCPA.PlayData fields and from the watch and access sessions kept through Common. update and
 * error send nothing while Common.getWatchSession returns "error", so start must have stored a
 * session first. A rejected start or update is passed on to error, which repeats itself through
 * retry_error.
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
import com.cytarix.analytics.http.requestItem.RequestItem_watchLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Request_watchLog extends Request_base {

    /**
     * Posts the START event and, on success, makes sure a watch session is stored so that later
     * update and error calls can send. Nothing is sent when the watch-log URL is null or empty.
     */
    public void start(final Context context) {
        String url = KCPA.KcpaData.urlWatchLog;
        if (Common.isNullString(url)) {
            return;
        }
        // Appends a trailing slash when it is missing, so a URL ending in log becomes log/ before
        // it reaches APICommon.getHttpRequest. update and error repeat the same step.
        if (!url.endsWith("/")) {
            url += "/";
        }

        String watchSession = Common.getWatchSession(context);
        // The value "error" marks that no session is stored. It is sent as an empty watch_session,
        // and in that case the session is taken from the response. Any other stored value is sent
        // back unchanged.
        final String finalWatchSession = "error".equalsIgnoreCase(watchSession) ? "" : watchSession;
        HttpRequest httpRequest = APICommon.getHttpRequest(url);
        // The body is final because the asynchronous callbacks log it with body.toString() when
        // the event is rejected or fails.
        final JsonObject body = new JsonObject();
        body.addProperty("auth_token", KCPA.KcpaData.authToken);
        body.addProperty("access_session", Common.getAccessSession(context));
        body.addProperty("watch_session", finalWatchSession);
        body.addProperty("action_type", "START");
        body.addProperty("user_id", KCPA.KcpaData.userId);
        body.addProperty("user_type", KCPA.KcpaData.userType);
        body.addProperty("cp", KCPA.KcpaData.cp);
        body.addProperty("category", KCPA.KcpaData.category);
        body.addProperty("series_name", KCPA.KcpaData.seriesName);
        body.addProperty("season_name", KCPA.KcpaData.seasonName);
        body.addProperty("episode_name", KCPA.KcpaData.episodeName);
        body.addProperty("episode_num", KCPA.KcpaData.episodeNum);
        body.addProperty("asset_id", KCPA.KcpaData.assetId);
        body.addProperty("collection_name", KCPA.KcpaData.collectionName);
        body.addProperty("service_type", KCPA.KcpaData.serviceType);
        body.addProperty("playback_position", KCPA.PlayData.playbackPosition);
        body.addProperty("subtitle_lang", KCPA.PlayData.subtitle_lang);
        body.addProperty("audio_lang", KCPA.PlayData.audio_lang);
        // cast_type appears only in the START body and is always empty.
        body.addProperty("cast_type", "");
        body.addProperty("server_name", KCPA.KcpaData.serverName);
        body.addProperty("bitrate", KCPA.PlayData.bitrate);
        body.addProperty("error_code", "");
        body.addProperty("error_log", "");
        body.addProperty("timestamp", Common.getTimestamp(context));
        Call<RequestItem_watchLog> call = httpRequest.watchLog(body);
        // enqueue returns at once and the callback runs later. If no session was stored, an update
        // made before the response arrives still finds "error" and is not sent.
        call.enqueue(new Callback<RequestItem_watchLog>() {
            @Override
            public void onResponse(Call<RequestItem_watchLog> call, Response<RequestItem_watchLog> response) {
                // isSuccessful checks only the HTTP status; isSuccess is then applied to the
                // parsed body. A non-2xx status is only logged and produces no ERROR event.
                if (response.isSuccessful()) {
                    final RequestItem_watchLog result = response.body();
                    String message = getMessage(result);
                    if (isSuccess(result)) {
                        // No stored session yet: take the one issued by the server
                        if (Common.isNullString(finalWatchSession)) {
                            String watchSession = result.watch_session;
                            // A success without a watch_session stores nothing, so the server
                            // result and the missing session are logged as two separate lines.
                            // update and error stay blocked afterwards.
                            if (Common.isNullString(watchSession)) {
                                CLog.log_debug(Codes.CODE_REQUEST_WATCH_START, body.toString(), Codes.CODE_ERROR_SERVER, message);
                                CLog.log_debug(Codes.CODE_REQUEST_WATCH_START, "", Codes.CODE_ERROR_UNKNOWN, "watch_session is null.");
                                return;
                            }
                            Common.setWatchSession(context, watchSession);
                        } else {
                            // Writes back the session that was sent, which keeps the stored value
                            // as it was.
                            Common.setWatchSession(context, finalWatchSession);
                        }
                        CLog.log_debug("WatchLog_start success.");
                    } else {
                        CLog.log_debug(Codes.CODE_REQUEST_WATCH_START, body.toString(), Codes.CODE_ERROR_SERVER, message);
                        // A rejected START becomes an ERROR event with an empty code and the
                        // server message as its text. error itself sends nothing when no session
                        // is stored.
                        error(context, "", message);
                    }
                } else {
                    // raw().toString() is wrapped so that a failure while describing the response
                    // still leaves a log line, with the text Error.
                    try {
                        CLog.log_debug(Codes.CODE_REQUEST_WATCH_START, body.toString(), Codes.CODE_ERROR_SERVER, response.raw().toString());
                    } catch (Exception e) {
                        CLog.log_debug(Codes.CODE_REQUEST_WATCH_START, body.toString(), Codes.CODE_ERROR_SERVER, "Error");
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestItem_watchLog> call, Throwable t) {
                // Transport failures, such as no connection, a timeout or a body that cannot be
                // parsed, also become an ERROR event.
                CLog.log_debug(Codes.CODE_REQUEST_WATCH_START, body.toString(), Codes.CODE_ERROR_UNKNOWN, "Unknown error");
                error(context, "", "Unknown error");
            }
        });
    }

    /**
     * Posts the current KCPA.PlayData.actionType, such as PLAY or PLAYING from the status timer.
     * Unlike start, it needs a stored session and returns early without one.
     */
    public void update(final Context context) {
        String url = KCPA.KcpaData.urlWatchLog;
        if (Common.isNullString(url)) {
            return;
        }
        if (!url.endsWith("/")) {
            url += "/";
        }

        String watchSession = Common.getWatchSession(context);
        if ("error".equalsIgnoreCase(watchSession)) {
            CLog.log_debug("Access session is null.\nWatchLog.startWatch method was not called.");
            return;
        }
        HttpRequest httpRequest = APICommon.getHttpRequest(url);
        final JsonObject body = new JsonObject();
        body.addProperty("auth_token", KCPA.KcpaData.authToken);
        body.addProperty("access_session", Common.getAccessSession(context));
        body.addProperty("watch_session", watchSession);
        // The action type is read from shared state, so the value sent is the one at the moment
        // update runs, not at the moment the status changed.
        body.addProperty("action_type", KCPA.PlayData.actionType);
        body.addProperty("user_id", KCPA.KcpaData.userId);
        body.addProperty("user_type", KCPA.KcpaData.userType);
        body.addProperty("cp", KCPA.KcpaData.cp);
        body.addProperty("category", KCPA.KcpaData.category);
        body.addProperty("series_name", KCPA.KcpaData.seriesName);
        body.addProperty("season_name", KCPA.KcpaData.seasonName);
        body.addProperty("episode_name", KCPA.KcpaData.episodeName);
        body.addProperty("episode_num", KCPA.KcpaData.episodeNum);
        body.addProperty("asset_id", KCPA.KcpaData.assetId);
        body.addProperty("collection_name", KCPA.KcpaData.collectionName);
        body.addProperty("service_type", KCPA.KcpaData.serviceType);
        body.addProperty("playback_position", KCPA.PlayData.playbackPosition);
        body.addProperty("subtitle_lang", KCPA.PlayData.subtitle_lang);
        body.addProperty("audio_lang", KCPA.PlayData.audio_lang);
        body.addProperty("server_name", KCPA.KcpaData.serverName);
        body.addProperty("bitrate", KCPA.PlayData.bitrate);
        body.addProperty("error_code", "");
        body.addProperty("error_log", "");
        body.addProperty("timestamp", Common.getTimestamp(context));
        Call<RequestItem_watchLog> call = httpRequest.watchLog(body);
        call.enqueue(new Callback<RequestItem_watchLog>() {
            @Override
            public void onResponse(Call<RequestItem_watchLog> call, Response<RequestItem_watchLog> response) {
                if (response.isSuccessful()) {
                    final RequestItem_watchLog result = response.body();
                    String message = getMessage(result);
                    // A success is only logged. A rejected update is sent on as an ERROR event
                    // that carries the server message.
                    if (isSuccess(result)) {
                        CLog.log_debug("WatchLog_update success.");
                    } else {
                        CLog.log_debug(Codes.CODE_REQUEST_WATCH_UPDATE, body.toString(), Codes.CODE_ERROR_SERVER, message);
                        error(context, "", message);
                    }
                } else {
                    try {
                        CLog.log_debug(Codes.CODE_REQUEST_WATCH_UPDATE, body.toString(), Codes.CODE_ERROR_SERVER, response.raw().toString());
                    } catch (Exception e) {
                        CLog.log_debug(Codes.CODE_REQUEST_WATCH_UPDATE, body.toString(), Codes.CODE_ERROR_SERVER, "Error");
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestItem_watchLog> call, Throwable t) {
                CLog.log_debug(Codes.CODE_REQUEST_WATCH_UPDATE, body.toString(), Codes.CODE_ERROR_UNKNOWN, "Unknown error");
                error(context, "", "Unknown error");
            }
        });
    }

    /**
     * Posts an ERROR event with the given code and text. On rejection or transport failure it
     * hands retry_error a lambda that repeats this call with the same context, code and text. A
     * success sets the inherited mRetryCount_error back to zero.
     */
    public void error(final Context context, final String errorCode, final String errorLog) {
        String url = KCPA.KcpaData.urlWatchLog;
        if (Common.isNullString(url)) {
            return;
        }
        if (!url.endsWith("/")) {
            url += "/";
        }

        String watchSession = Common.getWatchSession(context);
        if ("error".equalsIgnoreCase(watchSession)) {
            CLog.log_debug("Access session is null.\nWatchLog.startWatch method was not called.");
            return;
        }
        HttpRequest httpRequest = APICommon.getHttpRequest(url);
        final JsonObject body = new JsonObject();
        body.addProperty("auth_token", KCPA.KcpaData.authToken);
        body.addProperty("access_session", Common.getAccessSession(context));
        body.addProperty("watch_session", watchSession);
        body.addProperty("action_type", "ERROR");
        body.addProperty("user_id", KCPA.KcpaData.userId);
        body.addProperty("user_type", KCPA.KcpaData.userType);
        body.addProperty("cp", KCPA.KcpaData.cp);
        body.addProperty("category", KCPA.KcpaData.category);
        body.addProperty("series_name", KCPA.KcpaData.seriesName);
        body.addProperty("season_name", KCPA.KcpaData.seasonName);
        body.addProperty("episode_name", KCPA.KcpaData.episodeName);
        body.addProperty("episode_num", KCPA.KcpaData.episodeNum);
        body.addProperty("asset_id", KCPA.KcpaData.assetId);
        body.addProperty("collection_name", KCPA.KcpaData.collectionName);
        body.addProperty("service_type", KCPA.KcpaData.serviceType);
        body.addProperty("playback_position", KCPA.PlayData.playbackPosition);
        body.addProperty("subtitle_lang", KCPA.PlayData.subtitle_lang);
        body.addProperty("audio_lang", KCPA.PlayData.audio_lang);
        body.addProperty("server_name", KCPA.KcpaData.serverName);
        body.addProperty("bitrate", KCPA.PlayData.bitrate);
        body.addProperty("error_code", errorCode);
        body.addProperty("error_log", errorLog);
        body.addProperty("timestamp", Common.getTimestamp(context));
        Call<RequestItem_watchLog> call = httpRequest.watchLog(body);
        call.enqueue(new Callback<RequestItem_watchLog>() {
            @Override
            public void onResponse(Call<RequestItem_watchLog> call, Response<RequestItem_watchLog> response) {
                if (response.isSuccessful()) {
                    final RequestItem_watchLog result = response.body();
                    String message = getMessage(result);
                    if (isSuccess(result)) {
                        // Resets the inherited retry counter after an accepted error event.
                        mRetryCount_error = 0;
                        CLog.log_debug("WatchLog_update success.");
                    } else {
                        // A rejected ERROR event is logged and retried as the session log retries
                        // its error reports.
                        CLog.log_debug(Codes.CODE_REQUEST_WATCH_ERROR, body.toString(), Codes.CODE_ERROR_SERVER, message);
                        retry_error(() -> error(context, errorCode, errorLog));
                    }
                } else {
                    // Unlike rejections and transport failures, a non-2xx status is logged here
                    // but not retried.
                    try {
                        CLog.log_debug(Codes.CODE_REQUEST_WATCH_ERROR, body.toString(), Codes.CODE_ERROR_SERVER, response.raw().toString());
                    } catch (Exception e) {
                        CLog.log_debug(Codes.CODE_REQUEST_WATCH_ERROR, body.toString(), Codes.CODE_ERROR_SERVER, "Error");
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestItem_watchLog> call, Throwable t) {
                CLog.log_debug(Codes.CODE_REQUEST_WATCH_ERROR, body.toString(), Codes.CODE_ERROR_UNKNOWN, "Unknown error");
                retry_error(() -> error(context, errorCode, errorLog));
            }
        });
    }
}
