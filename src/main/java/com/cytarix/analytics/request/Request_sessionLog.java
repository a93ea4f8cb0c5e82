/*
 * Reports app session events to an access-log endpoint through Retrofit: START after a geo-IP
 * lookup, SIGNIN and other update types, and ERROR reports. requestGeo fills the shared location
 * fields in KCPA.KcpaData and calls GeoEndListener on each of its three outcomes, so start and
 * signin continue whether or not the lookup worked. Each report method builds the same JSON
 * payload from KcpaData, the stored access session and the device id, and posts it asynchronously;
 * only action_type and the error fields differ. Failed START and update requests are re-sent after
 * a delay, bounded by counters held in instance fields, and also produce an ERROR report.
 */
package com.cytarix.analytics.request;

import android.content.Context;
import android.os.Handler;

import com.google.gson.JsonObject;
import com.cytarix.analytics.Configure;
import com.cytarix.analytics.KCPA;
import com.cytarix.analytics.common.CLog;
import com.cytarix.analytics.common.Codes;
import com.cytarix.analytics.common.Common;
import com.cytarix.analytics.http.api.APICommon;
import com.cytarix.analytics.http.api.APIConstants;
import com.cytarix.analytics.http.api.HttpRequest;
import com.cytarix.analytics.http.requestItem.RequestItem_accessLog;
import com.cytarix.analytics.http.requestItem.RequestItem_geoip;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retry counters are instance fields, so retry limits are tracked per instance, with START and
 * update counted separately.
 */
public class Request_sessionLog extends Request_base {

    /**
     * Runs once the geo lookup has settled, whether it succeeded, got an HTTP error or failed in
     * transport; start and signin use it to move on to the access-log request.
     */
    public interface GeoEndListener {
        public void onEnd();
    }

    //==============================================================================================
    // GEO IP
    //==============================================================================================
    public void requestGeo(final Context context, final GeoEndListener geoEndListener) {
        // The geo lookup uses its own fixed endpoint, not the configurable access-log URL used by
        // every other request in this class.
        HttpRequest httpRequest = APICommon.getHttpRequest(APIConstants.URL_GEOIP);
        Call<RequestItem_geoip> call = httpRequest.getGeoip();

        call.enqueue(new Callback<RequestItem_geoip>() {
            @Override
            public void onResponse(Call<RequestItem_geoip> call, Response<RequestItem_geoip> response) {
                // On a 2xx reply the lookup's values overwrite the shared KcpaData location
                // fields, which every later payload in this class reads; region and state are both
                // filled from the reply's state field.
                if(response.isSuccessful()) {
                    RequestItem_geoip requestItem_geoip = response.body();

                    KCPA.KcpaData.ip = requestItem_geoip.request_ip;
                    KCPA.KcpaData.isp = requestItem_geoip.isp;
                    KCPA.KcpaData.country = requestItem_geoip.country;
                    KCPA.KcpaData.city = requestItem_geoip.city;
                    KCPA.KcpaData.state = requestItem_geoip.state;
                    KCPA.KcpaData.region = requestItem_geoip.state;

                    geoEndListener.onEnd();
                } else {
                    // Building the text with response.raw().toString() is wrapped in a try so that
                    // an exception while describing the response still logs a fixed message and
                    // the listener below still runs.
                    try {
                        CLog.log_debug(Codes.CODE_REQUEST_GET_GEOIP, "", Codes.CODE_ERROR_SERVER, response.raw().toString());
                    } catch(Exception e) {
                        CLog.log_debug(Codes.CODE_REQUEST_GET_GEOIP, "", Codes.CODE_ERROR_SERVER, "Error");
                    }

                    geoEndListener.onEnd();
                }
            }

            @Override
            public void onFailure(Call<RequestItem_geoip> call, Throwable t) {
                // A transport failure is logged and also sent to the server as an ERROR event with
                // an empty code; KcpaData keeps whatever location values it already held.
                CLog.log_debug(Codes.CODE_REQUEST_GET_GEOIP, "", Codes.CODE_ERROR_UNKNOWN, "Unknown error");
                error(context, "", "Unknown error");

                geoEndListener.onEnd();
            }
        });
    }

    //==============================================================================================
    // SESSION START
    //==============================================================================================
    public void start(final Context context) {
        // The stored session id is cleared and then read back before the geo call. startSession
        // reads it again later, and if that value is empty it adopts the id the server returns.
        Common.releaseAccessSession(context);
        Common.getAccessSession(context);

        // startSession runs only from the listener, so the START payload carries the new location
        // fields once the lookup has finished, or the earlier values if the lookup failed.
        requestGeo(context, new GeoEndListener() {
            @Override
            public void onEnd() {
                startSession(context);
            }
        });
    }

    /**
     * Sends the START event. It is also the re-entry point for retry_start, so each retry rebuilds
     * the payload with a fresh timestamp and the session id as it stands at that moment.
     */
    private void startSession(final Context context) {
        String access_session = Common.getAccessSession(context);

        String url = KCPA.KcpaData.urlAccessLog;
        // A missing access-log URL is handled like a failed request and counted toward the retry
        // limit, so a URL that is set before a retry runs can still be used.
        if (Common.isNullString(url)) {
            retry_start(context);
            return;
        }

        // Makes the base URL end in a slash, e.g. api/log becomes api/log/ while api/log/ is left
        // as it is; charAt(length - 1) throws on an empty string, so this step depends on the
        // check above rejecting it.
        char last = url.charAt(url.length() - 1);
        if (!"/".equals(Character.toString(last))) {
            url = url + "/";
        }

        HttpRequest httpRequest = APICommon.getHttpRequest(url);
        // The field set matches update() and error(). Only the source of access_session,
        // action_type and the two error fields differ, and the browser fields are always sent
        // empty.
        JsonObject data = new JsonObject();
        data.addProperty("auth_token", KCPA.KcpaData.authToken);
        data.addProperty("access_session", access_session);
        data.addProperty("action_type", "START");
        data.addProperty("household_id", KCPA.KcpaData.householdId);
        data.addProperty("user_id", KCPA.KcpaData.userId);
        data.addProperty("email", KCPA.KcpaData.email);
        data.addProperty("user_type", KCPA.KcpaData.userType);
        data.addProperty("app_ver", KCPA.KcpaData.appVer);
        data.addProperty("sdk_ver", Configure.VERSION_SDK);
        data.addProperty("os", KCPA.KcpaData.os);
        data.addProperty("os_ver", KCPA.KcpaData.osVer);
        data.addProperty("device_id", Common.getDeviceId(context));
        data.addProperty("device_vendor", KCPA.KcpaData.deviceVendor);
        data.addProperty("device_model", KCPA.KcpaData.deviceModel);
        data.addProperty("browser_name", "");
        data.addProperty("browser_ver", "");
        data.addProperty("country", KCPA.KcpaData.country);
        data.addProperty("region", KCPA.KcpaData.region);
        data.addProperty("city", KCPA.KcpaData.city);
        data.addProperty("state", KCPA.KcpaData.state);
        data.addProperty("gender", KCPA.KcpaData.gender);
        data.addProperty("birth_date", KCPA.KcpaData.birthDate);
        data.addProperty("ip", KCPA.KcpaData.ip);
        data.addProperty("isp", KCPA.KcpaData.isp);
        data.addProperty("error_code", "");
        data.addProperty("error_log", "");

        data.addProperty("timestamp", Common.getTimestamp(context));

        Call<RequestItem_accessLog> call = httpRequest.accessLog(data);

        call.enqueue(new Callback<RequestItem_accessLog>() {
            @Override
            public void onResponse(Call<RequestItem_accessLog> call, Response<RequestItem_accessLog> response) {
                if (response.isSuccessful()) {
                    RequestItem_accessLog requestItem_accessLog = response.body();

                    // The inherited isSuccess and getMessage judge the body's own result, so a 2xx
                    // HTTP status alone does not count as an accepted START.
                    String errorLog = getMessage(requestItem_accessLog);

                    if (isSuccess(requestItem_accessLog)) {
                        // Only an accepted reply resets the counter, so failures add up across
                        // retries until one succeeds or the limit is reached.
                        mRetryCount_start = 0;

                        // When START was sent without a session id, the id from the server is
                        // stored. If the server sends none either, the problem is logged and the
                        // method returns without a retry or an ERROR report.
                        if (Common.isNullString(access_session)) {
                            String new_access_session = requestItem_accessLog.access_session;
                            if (Common.isNullString(new_access_session)) {
                                CLog.log_debug(Codes.CODE_REQUEST_SESSION_START, data.toString(), Codes.CODE_ERROR_SERVER, errorLog);
                                CLog.log_debug(Codes.CODE_REQUEST_SESSION_START, "", Codes.CODE_ERROR_UNKNOWN, "access_session is null.");

                                return;
                            }

                            Common.setAccessSession(context, new_access_session);
                        } else {
                            // A non-empty id that was sent is written back unchanged.
                            Common.setAccessSession(context, access_session);
                        }

                        CLog.log_debug("Session_start success.");
                    } else {
                        // A rejected START is retried and is also reported as an ERROR event
                        // carrying the server's message.
                        retry_start(context);

                        CLog.log_debug(Codes.CODE_REQUEST_SESSION_START, data.toString(), Codes.CODE_ERROR_SERVER, errorLog);
                        error(context, "", errorLog);
                    }
                } else {
                    try {
                        CLog.log_debug(Codes.CODE_REQUEST_SESSION_START, data.toString(), Codes.CODE_ERROR_SERVER, response.raw().toString());
                    } catch(Exception e) {
                        CLog.log_debug(Codes.CODE_REQUEST_SESSION_START, data.toString(), Codes.CODE_ERROR_SERVER, "Error");
                    }

                    // An HTTP error status is retried but sends no ERROR report. That is unlike a
                    // rejected body or a transport failure, which do send one.
                    retry_start(context);
                }
            }

            @Override
            public void onFailure(Call<RequestItem_accessLog> call, Throwable t) {
                CLog.log_debug(Codes.CODE_REQUEST_SESSION_START, data.toString(), Codes.CODE_ERROR_UNKNOWN, "Unknown error");
                error(context, "", "Unknown error");

                retry_start(context);
            }
        });
    }

    /**
     * Counts failures since the last accepted START. Every START running on this instance shares
     * it.
     */
    private int mRetryCount_start = 0;
    /**
     * The failure is counted at once and the limit is checked in the delayed run. With the counter
     * at 1, 2 or 3, startSession runs again after TIME_REQUEST_RETRY. A fourth failure makes it 4,
     * which resets it to 0 and stops, so one start sends at most four requests.
     */
    private void retry_start(final Context context) {
        mRetryCount_start++;

        // new Handler() binds to the calling thread's Looper, so this has to be called on a thread
        // that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRetryCount_start > 3) {
                    mRetryCount_start = 0;
                    return;
                }

                startSession(context);
            }
        }, Configure.TIME_REQUEST_RETRY);
    }

    //==============================================================================================
    // SIGNIN
    //==============================================================================================
    public void signin(final Context context) {
        // Clears and re-reads the session id the same way start does, but no START is sent; SIGNIN
        // goes out through update with whatever id that read leaves stored.
        Common.releaseAccessSession(context);
        Common.getAccessSession(context);

        // The geo lookup is skipped when all four location fields are already filled, e.g. by an
        // earlier start. Any empty one triggers a fresh lookup before SIGNIN is sent.
        if (Common.isNullString(KCPA.KcpaData.country) ||
            Common.isNullString(KCPA.KcpaData.region) ||
            Common.isNullString(KCPA.KcpaData.city) ||
            Common.isNullString(KCPA.KcpaData.state)) {
            requestGeo(context, new GeoEndListener() {
                @Override
                public void onEnd() {
                    update(context, "SIGNIN");
                }
            });
        } else {
            update(context, "SIGNIN");
        }
    }

    //==============================================================================================
    // SESSION UPDATE
    //==============================================================================================
    public void update(final Context context, final String sessionType) {
        // Sends sessionType as action_type, e.g. SIGNIN, EXIT or SIGNOUT. The same method is the
        // retry entry point and is re-run with the same type and a rebuilt payload.
        String url = KCPA.KcpaData.urlAccessLog;
        // As in startSession, a missing URL counts as a failed attempt toward the retry limit.
        if (Common.isNullString(url)) {
            retry_update(context, sessionType);
            return;
        }

        char last = url.charAt(url.length() - 1);
        if (!"/".equals(Character.toString(last))) {
            url = url + "/";
        }

        HttpRequest httpRequest = APICommon.getHttpRequest(url);
        JsonObject data = new JsonObject();
        data.addProperty("auth_token", KCPA.KcpaData.authToken);
        // Unlike startSession, the session id is read at send time, and any access_session in the
        // reply is never stored.
        data.addProperty("access_session", Common.getAccessSession(context));
        data.addProperty("action_type", sessionType);
        data.addProperty("household_id", KCPA.KcpaData.householdId);
        data.addProperty("user_id", KCPA.KcpaData.userId);
        data.addProperty("email", KCPA.KcpaData.email);
        data.addProperty("user_type", KCPA.KcpaData.userType);
        data.addProperty("app_ver", KCPA.KcpaData.appVer);
        data.addProperty("sdk_ver", Configure.VERSION_SDK);
        data.addProperty("os", KCPA.KcpaData.os);
        data.addProperty("os_ver", KCPA.KcpaData.osVer);
        data.addProperty("device_id", Common.getDeviceId(context));
        data.addProperty("device_vendor", KCPA.KcpaData.deviceVendor);
        data.addProperty("device_model", KCPA.KcpaData.deviceModel);
        data.addProperty("browser_name", "");
        data.addProperty("browser_ver", "");
        data.addProperty("country", KCPA.KcpaData.country);
        data.addProperty("region", KCPA.KcpaData.region);
        data.addProperty("city", KCPA.KcpaData.city);
        data.addProperty("state", KCPA.KcpaData.state);
        data.addProperty("gender", KCPA.KcpaData.gender);
        data.addProperty("birth_date", KCPA.KcpaData.birthDate);
        data.addProperty("ip", KCPA.KcpaData.ip);
        data.addProperty("isp", KCPA.KcpaData.isp);
        data.addProperty("error_code", "");
        data.addProperty("error_log", "");

        data.addProperty("timestamp", Common.getTimestamp(context));

        Call<RequestItem_accessLog> call = httpRequest.accessLog(data);

        call.enqueue(new Callback<RequestItem_accessLog>() {
            @Override
            public void onResponse(Call<RequestItem_accessLog> call, Response<RequestItem_accessLog> response) {
                if(response.isSuccessful()) {
                    RequestItem_accessLog requestItem_accessLog = response.body();
                    String errorLog = getMessage(requestItem_accessLog);

                    if (isSuccess(requestItem_accessLog)) {
                        // As for START, only a successful reply clears the retry counter.
                        mRetryCount_update = 0;
                        CLog.log_debug("Session_update success.");
                    } else {
                        // A rejected update is retried and is also reported as an ERROR event.
                        retry_update(context, sessionType);

                        CLog.log_debug(Codes.CODE_REQUEST_SESSION_UPDATE, data.toString(), Codes.CODE_ERROR_SERVER, errorLog);
                        error(context, "", errorLog);
                    }

                    // EXIT drops the session id once the server reported success; on a rejection
                    // or a transport failure the id is kept for the retry.
                    if (isSuccess(requestItem_accessLog) && "EXIT".equalsIgnoreCase(sessionType)) {
                        Common.releaseAccessSession(context);
                    }

                    // On an accepted SIGNOUT the id is dropped and read again at once, the same
                    // release-then-get step that start and signin use.
                    if (isSuccess(requestItem_accessLog) && "SIGNOUT".equalsIgnoreCase(sessionType)) {
                        Common.releaseAccessSession(context);
                        Common.getAccessSession(context);
                    }
                } else {
                    try {
                        CLog.log_debug(Codes.CODE_REQUEST_SESSION_UPDATE, data.toString(), Codes.CODE_ERROR_SERVER, response.raw().toString());
                    } catch (Exception e) {
                        CLog.log_debug(Codes.CODE_REQUEST_SESSION_UPDATE, data.toString(), Codes.CODE_ERROR_SERVER, "Error");
                    }

                    // An HTTP error status is retried without sending an ERROR report.
                    retry_update(context, sessionType);
                }
            }

            @Override
            public void onFailure(Call<RequestItem_accessLog> call, Throwable t) {
                CLog.log_debug(Codes.CODE_REQUEST_SESSION_UPDATE, data.toString(), Codes.CODE_ERROR_UNKNOWN, "Unknown error");
                error(context, "", "Unknown error");

                retry_update(context, sessionType);
            }
        });
    }

    /**
     * One counter serves every update type, so a failed SIGNIN and a failed EXIT on the same
     * instance count toward the same limit.
     */
    private int mRetryCount_update = 0;
    /**
     * Uses the same scheme as retry_start: up to three delayed re-sends with the original
     * sessionType, after which the counter resets to 0 and the update is dropped.
     */
    private void retry_update(final Context context, final String sessionType) {
        mRetryCount_update++;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRetryCount_update > 3) {
                    mRetryCount_update = 0;
                    return;
                }

                update(context, sessionType);
            }
        }, Configure.TIME_REQUEST_RETRY);
    }

    //==============================================================================================
    // SESSION ERROR
    //==============================================================================================
    public void error(final Context context, final String error_code, final String error_log) {
        // Sends an ERROR event carrying the given code and log. start, update and requestGeo all
        // call it with an empty code.
        String url = KCPA.KcpaData.urlAccessLog;
        if (Common.isNullString(url)) {
            // The retry is passed as a lambda that calls error again with the same arguments. The
            // re-send therefore carries the same code and log but a fresh timestamp and session
            // id.
            retry_error(() -> error(context, error_code, error_log));
            return;
        }

        char last = url.charAt(url.length() - 1);
        if (!"/".equals(Character.toString(last))) {
            url = url + "/";
        }

        HttpRequest httpRequest = APICommon.getHttpRequest(url);
        JsonObject data = new JsonObject();
        data.addProperty("auth_token", KCPA.KcpaData.authToken);
        data.addProperty("access_session", Common.getAccessSession(context));
        data.addProperty("action_type", "ERROR");
        data.addProperty("household_id", KCPA.KcpaData.householdId);
        data.addProperty("user_id", KCPA.KcpaData.userId);
        data.addProperty("email", KCPA.KcpaData.email);
        data.addProperty("user_type", KCPA.KcpaData.userType);
        data.addProperty("app_ver", KCPA.KcpaData.appVer);
        data.addProperty("sdk_ver", Configure.VERSION_SDK);
        data.addProperty("os", KCPA.KcpaData.os);
        data.addProperty("os_ver", KCPA.KcpaData.osVer);
        data.addProperty("device_id", Common.getDeviceId(context));
        data.addProperty("device_vendor", KCPA.KcpaData.deviceVendor);
        data.addProperty("device_model", KCPA.KcpaData.deviceModel);
        data.addProperty("browser_name", "");
        data.addProperty("browser_ver", "");
        data.addProperty("country", KCPA.KcpaData.country);
        data.addProperty("region", KCPA.KcpaData.region);
        data.addProperty("city", KCPA.KcpaData.city);
        data.addProperty("state", KCPA.KcpaData.state);
        data.addProperty("gender", KCPA.KcpaData.gender);
        data.addProperty("birth_date", KCPA.KcpaData.birthDate);
        data.addProperty("ip", KCPA.KcpaData.ip);
        data.addProperty("isp", KCPA.KcpaData.isp);
        data.addProperty("error_code", error_code);
        data.addProperty("error_log", error_log);

        data.addProperty("timestamp", Common.getTimestamp(context));

        Call<RequestItem_accessLog> call = httpRequest.accessLog(data);

        call.enqueue(new Callback<RequestItem_accessLog>() {
            @Override
            public void onResponse(Call<RequestItem_accessLog> call, Response<RequestItem_accessLog> response) {

                if(response.isSuccessful()) {
                    RequestItem_accessLog requestItem_accessLog = response.body();
                    String errorLog = getMessage(requestItem_accessLog);

                    if (isSuccess(requestItem_accessLog)) {
                        // As in update(), only a successful reply clears the counter.
                        mRetryCount_error = 0;
                        CLog.log_debug("Session_error success.");
                    } else {
                        // No failure path here calls error(), so a failed ERROR report never sets
                        // off another ERROR report. It is only logged and handed to retry_error.
                        CLog.log_debug(Codes.CODE_REQUEST_SESSION_ERROR, data.toString(), Codes.CODE_ERROR_SERVER, errorLog);
                        retry_error(() -> error(context, error_code, error_log));
                    }
                } else {
                    try {
                        CLog.log_debug(Codes.CODE_REQUEST_SESSION_ERROR, data.toString(), Codes.CODE_ERROR_SERVER, response.raw().toString());
                    } catch(Exception e) {
                        CLog.log_debug(Codes.CODE_REQUEST_SESSION_ERROR, data.toString(), Codes.CODE_ERROR_SERVER, "Error");
                    }

                    retry_error(() -> error(context, error_code, error_log));
                }
            }

            @Override
            public void onFailure(Call<RequestItem_accessLog> call, Throwable t) {
                CLog.log_debug(Codes.CODE_REQUEST_SESSION_ERROR, data.toString(), Codes.CODE_ERROR_UNKNOWN, "Unknown error");
                retry_error(() -> error(context, error_code, error_log));
            }
        });
    }
}
