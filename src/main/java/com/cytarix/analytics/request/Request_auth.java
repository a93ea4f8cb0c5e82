/*
 * Requests an auth token by posting service, platform, admin credentials, device id and a
 * timestamp to the base API. On a successful reply it stores the returned log URLs, request
 * method, check interval and token in the static KCPA.KcpaData fields that the log requests read.
 * Each failed attempt is logged without the password and handed to retry, which calls getToken
 * again after a delay. A failed attempt is a transport error, a non-2xx status, a rejected result
 * or a reply without data.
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
import com.cytarix.analytics.http.requestItem.RequestItem_auth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Request_auth extends Request_base {
    /**
     * Counts failed attempts; retry raises it and only lets a delayed call through while it is 3
     * or less. Nothing in this class lowers it, so one instance makes at most three retries over
     * its lifetime.
     */
    private int mRetryCount = 0;
    /**
     * Set on the first call and reused, so every retry posts the same timestamp as the first
     * attempt.
     */
    private String mTimestamp = "";

    /**
     * Auth Token 발급 API를 호출한다.
     * @param context Context
     * @param service KCPA App Service
     * @param platform Device Platform
     * @param admin_id Admin Id
     * @param admin_password Admin Password
     */
    public void getToken(final Context context, final String service, final String platform, final String admin_id, final String admin_password){
        HttpRequest httpRequest = APICommon.getHttpRequest(APIConstants.URL_BASE);

        final JsonObject body = new JsonObject();
        body.addProperty("service", service);
        body.addProperty("platform", platform);
        body.addProperty("admin_id", admin_id);
        body.addProperty("admin_password", admin_password);
        body.addProperty("device_id", Common.getDeviceId(context));
        if(Common.isNullString(mTimestamp))
            mTimestamp = Common.getTimestamp(context);
        body.addProperty("timestamp", mTimestamp);
        // 로그에는 admin_password를 남기지 않는다.
        final JsonObject logBody = body.deepCopy();
        // The copy is deep so that removing the key here leaves the password in the body that is
        // actually sent.
        logBody.remove("admin_password");
        Call<RequestItem_auth> call = httpRequest.auth(body);
		call.enqueue(new Callback<RequestItem_auth>() {
			@Override
			public void onResponse(Call<RequestItem_auth> call, Response<RequestItem_auth> response) {
				if(response.isSuccessful()) {
                    RequestItem_auth requestItem = response.body();
					String message = getMessage(requestItem);
					if(isSuccess(requestItem)) {
					    try {
                            // Only the first entry of datas is read; a null or empty list throws
                            // here and lands in the catch, which reports it as missing data and
                            // retries.
                            KCPA.KcpaData.urlAccessLog = requestItem.datas.get(0).access_log_url;
                            KCPA.KcpaData.urlWatchLog = requestItem.datas.get(0).watch_log_url;
                            KCPA.KcpaData.urlDownload = requestItem.datas.get(0).download_log_url;
                            KCPA.KcpaData.requestMethod = requestItem.datas.get(0).request_method;
                            KCPA.KcpaData.checkIntervalSec = requestItem.datas.get(0).check_interval_sec;
                            KCPA.KcpaData.authToken = requestItem.datas.get(0).auth_token;
                            CLog.log_debug("Initialize success.");
                        }catch (Exception e){
					        CLog.log_debug(Codes.CODE_REQUEST_AUTH, logBody.toString(), Codes.CODE_ERROR_DATA_NULL, message);
					        retry(context, service, platform, admin_id, admin_password);
                        }
					}else{
						CLog.log_debug(Codes.CODE_REQUEST_AUTH, logBody.toString(), Codes.CODE_ERROR_SERVER, message);
						retry(context, service, platform, admin_id, admin_password);
					}
				} else {
					try {
						// raw() describes the HTTP status for the log; if building that text
						// throws, a fixed message is logged instead, and the attempt is retried
						// either way.
						CLog.log_debug(Codes.CODE_REQUEST_AUTH, logBody.toString(), Codes.CODE_ERROR_SERVER, response.raw().toString());
					} catch (Exception e) {
						CLog.log_debug(Codes.CODE_REQUEST_AUTH, logBody.toString(), Codes.CODE_ERROR_SERVER, "Error");
					}
					retry(context, service, platform, admin_id, admin_password);
				}
			}

			@Override
			public void onFailure(Call<RequestItem_auth> call, Throwable t) {
				CLog.log_debug(Codes.CODE_REQUEST_AUTH, logBody.toString(), Codes.CODE_ERROR_UNKNOWN, "Unknown error");
				retry(context, service, platform, admin_id, admin_password);
			}
		});

    }

    /**
     * API 호출 실패시 3초 후에 재호출 (3회)
     * @param context Context
     * @param service KCPA App Service
     * @param platform Device Platform
     * @param admin_id Admin Id
     * @param admin_password Admin Password
     */
    private void retry(final Context context, final String service, final String platform, final String admin_id, final String admin_password){
        mRetryCount++;
        // The delay is Configure.TIME_REQUEST_RETRY, and the Handler posts to the looper of the
        // thread calling retry. Example: after the fourth failure the count is 4, so the posted
        // run returns without calling getToken.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mRetryCount > 3)
                    return;
                getToken(context, service, platform, admin_id, admin_password);
            }
        }, Configure.TIME_REQUEST_RETRY);
    }
}
