/*
 * Wraps each backend request in a static method that fills in device and app details, sends the
 * request asynchronously through RestfulAdapter and reports the outcome to one OnResultListener
 * callback. Every method takes the same path. An HTTP 200 whose body reports success yields the
 * payload and a null message. A 200 whose body reports failure yields a result code, a fixed value
 * or partial data, together with the server's error message. Any other status yields null data
 * with "code - message", and a transport failure yields a network error text or the throwable's
 * own message. Data alone does not mark success, since several failure paths pass non-null data.
 */
package kr.co.lorribex.myasiatv.api;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;

import java.io.IOException;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.model.DataWrapper;
import kr.co.lorribex.myasiatv.model.TopMenus;
import kr.co.lorribex.myasiatv.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no instance state and every member is static. Each method returns as soon as the request
 * is queued, and the result arrives later through the listener.
 */
public class ServiceImpl
{
    private static final String TAG = ServiceImpl.class.getSimpleName();

    /**
     * Sent as the applicid query value by setAppInitialize only.
     */
    private static final String APP_ID = "hktv";

    /**
     * Sent as the adv value by getPlayVideo and getAdvertise, and as the first argument of the top
     * menu request. It is public so other classes can pass the same value.
     */
    public static final String ADV = "";
    /**
     * Fixed value sent as terminalkey by getPlayVideo and getAdvertise. The purchase methods take
     * their terminal key from the caller instead.
     */
    public static final String TERMINALKEY = "MjAxOS0wMi0wNV9hbmRyb2lkXzEzNDIg";

    /**
     * Only an exact 200 counts as success. Any other status, including another 2xx such as 204,
     * goes to the error branch and is reported as, for example, "204 - No Content".
     */
    private static final int HTTP_OK = 200;

    /**
     * The type of data depends on the method and the outcome, so a caller must cast it to what
     * that method delivers on each path. On every success path the message is null.
     */
    public interface OnResultListener
    {
        void response(Object data, String strMessage);
    }


    /**
     * Collects the device id, the stored push token and the display size from CommonUtil, then
     * registers them with the server. The phone number is sent empty, the device type is always
     * "android", and Build.MANUFACTURER is sent in the device_os_type slot. Display values are
     * turned into strings by concatenation, so a width of 1080 is sent as "1080". On success the
     * listener gets the app initializer data, and on a server-side failure it gets the result
     * code.
     */
    public static void setAppInitialize(Context context, final OnResultListener onResultListener)
    {
        Point dp = CommonUtil.getDisplaySize(context);

        RestfulAdapter.getInstance().setAppInitialize(APP_ID, CommonUtil.getDeviceId(context), Preference.getPushToken(context),
                "",
                "android", Build.MANUFACTURER, Build.VERSION.RELEASE, "" + dp.x, "" + dp.y).enqueue(new Callback<DataWrapper>()
        {
            @Override
            public void onResponse(Call<DataWrapper> call, Response<DataWrapper> response)
            {
                // Three checks in order: the HTTP status, then whether a body was parsed, then the
                // body's own success flag. The same order is used in every method below.
                if (response.code() == HTTP_OK)
                {
                    if (response.body() != null)
                    {
                        if (response.body().isSuccess())
                        {
                            onResultListener.response(response.body().getAppInitializer(), null);

                        } else
                        {
                            onResultListener.response(response.body().getResultCode(), response.body().getErrorMessage());
                        }
                    }
                } else
                {
                    // The status and the reason phrase are joined, so a 404 with message "Not
                    // Found" is reported as "404 - Not Found" with null data.
                    onResultListener.response(null, response.code() + " - " + response.message());
                }
            }


            @Override
            public void onFailure(Call<DataWrapper> call, Throwable t)
            {
                // Network-level failures surface as IOException and are reported with the
                // localized resource text. Any other throwable passes its own localized message,
                // which can be null.
                if (t instanceof IOException)
                    onResultListener.response(null, context.getString(R.string.network_error_message));
                else
                    onResultListener.response(null, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Requests the playback info of a VOD.
     * On a server-side failure the (possibly empty) play video data is still passed with the error message.
     */
    public static void getPlayVideo(Context context, String custId, String vodId, String sno, String ucn, final OnResultListener onResultListener)
    {
        // Combines the ADV and TERMINALKEY constants with the caller's customer, VOD, sequence and
        // ucn values. A non-200 status or a transport failure yields null data, unlike the
        // body-failure path covered above.
        RestfulAdapter.getInstance().getPlayVideo(ADV, custId, vodId, sno, TERMINALKEY, ucn).enqueue(new Callback<DataWrapper>()
        {
            @Override
            public void onResponse(Call<DataWrapper> call, Response<DataWrapper> response)
            {
                if (response.code() == HTTP_OK)
                {
                    if (response.body() != null)
                    {
                        if (response.body().isSuccess())
                        {
                            // Logs the start time from the play video data before that same object
                            // is handed to the listener.
                            Log.d("test", "t getPlayVideo starttime : " + response.body().getPlayVideo().getStartTime());
                            onResultListener.response(response.body().getPlayVideo(), null);
                        } else
                        {
                            onResultListener.response(response.body().getPlayVideo(), response.body().getErrorMessage());
                        }
                    }
                } else
                {
                    onResultListener.response(null, response.code() + " - " + response.message());
                }
            }


            @Override
            public void onFailure(Call<DataWrapper> call, Throwable t)
            {
                if (t instanceof IOException)
                    onResultListener.response(null, context.getString(R.string.network_error_message));
                else
                    onResultListener.response(null, t.getLocalizedMessage());
            }
        });
    }

    /**
     * get Advertise list
     */
    public static void getAdvertise(Context context, String adTimeSec, String member, String serviceType, String cpId, String genreId, String progId, String vodId, String regionCode, final OnResultListener onResultListener)
    {
        // The adapter takes cpId before member, the reverse of this method's parameter order, so
        // the arguments are reordered here to land under the right query keys. TERMINALKEY goes
        // first and ADV goes last.
        RestfulAdapter.getInstance().getAdMiddle(TERMINALKEY, adTimeSec, cpId, member, serviceType, genreId, progId, vodId, regionCode, ADV).enqueue(new Callback<DataWrapper>()
        {
            @Override
            public void onResponse(Call<DataWrapper> call, Response<DataWrapper> response)
            {
                if (response.code() == HTTP_OK)
                {
                    if (response.body() != null)
                    {
                        if (response.body().isSuccess())
                        {
                            onResultListener.response(response.body().getAdvertise(), null);

                        } else
                        {
                            // A body that reports failure hands over the result code rather than
                            // the advertise data.
                            onResultListener.response(response.body().getResultCode(), response.body().getErrorMessage());
                        }
                    }
                } else
                {
                    onResultListener.response(null, response.code() + " - " + response.message());
                }
            }


            @Override
            public void onFailure(Call<DataWrapper> call, Throwable t)
            {
                if (t instanceof IOException)
                    onResultListener.response(null, context.getString(R.string.network_error_message));
                else
                    onResultListener.response(null, t.getLocalizedMessage());
            }
        });
    }

    /**
     * setPlayVideo
     */
    public static void setPlayVideo(Context context, String vodId, String playTime, String transNo, String cmd, String errorCode, String errorDesc,
                                    String adSkipTime, String adClickTime, String ucn, final OnResultListener onResultListener)
    {
        // Logs the play time as received, before any request is made.
        Log.d("test", "t setplayvideo playtime : " + playTime);

        // Sends "Y" as the ismobile value, reads the site language from Preference and the device
        // id from CommonUtil, and sends vodId twice, as vod_id and as pub_contents_id. The play
        // time, transaction number, command, error fields and ad skip and click times are
        // forwarded unchanged.
        RestfulAdapter.getInstance().setPlayVideo("Y", Preference.getSiteLanguage(context), vodId, ucn, playTime, CommonUtil.getDeviceId(context), transNo, vodId,
                cmd, errorCode, errorDesc, adSkipTime, adClickTime).enqueue(new Callback<DataWrapper>()
        {
            @Override
            public void onResponse(Call<DataWrapper> call, Response<DataWrapper> response)
            {
                if (response.code() == HTTP_OK)
                {
                    if (response.body() != null)
                    {
                        if (response.body().isSuccess())
                        {
                            onResultListener.response(response.body().getAppInitializer(), null);

                        } else
                        {
                            onResultListener.response(response.body().getResultCode(), response.body().getErrorMessage());
                        }
                    }
                } else
                {
                    onResultListener.response(null, response.code() + " - " + response.message());
                }
            }


            @Override
            public void onFailure(Call<DataWrapper> call, Throwable t)
            {
                if (t instanceof IOException)
                    onResultListener.response(null, context.getString(R.string.network_error_message));
                else
                    onResultListener.response(null, t.getLocalizedMessage());
            }
        });
    }

    public static void setPushAlarm(Context context, String pushAll, final OnResultListener onResultListener)
    {

        // The only request keyed by device id alone. The pushAll value is forwarded as given.
        RestfulAdapter.getInstance().setPushAlarm(CommonUtil.getDeviceId(context), pushAll).enqueue(new Callback<DataWrapper>()
        {
            @Override
            public void onResponse(Call<DataWrapper> call, Response<DataWrapper> response)
            {
                if (response.code() == HTTP_OK)
                {
                    if (response.body() != null)
                    {
                        if (response.body().isSuccess())
                        {
                            // Success carries no payload here, so both arguments are null. A
                            // caller can tell this case apart only because the message is null.
                            onResultListener.response(null, null);
                        } else
                        {
                            onResultListener.response(response.body().getResultCode(), response.body().getErrorMessage());
                        }
                    }
                } else
                {
                    onResultListener.response(null, response.code() + " - " + response.message());
                }
            }


            @Override
            public void onFailure(Call<DataWrapper> call, Throwable t)
            {
                if (t instanceof IOException)
                    onResultListener.response(null, context.getString(R.string.network_error_message));
                else
                    onResultListener.response(null, t.getLocalizedMessage());
            }
        });
    }

    public static void getTopMenus(Context context, final OnResultListener onResultListener)
    {
        // The site language comes from Preference, so changing that stored language changes which
        // menus are returned.
        RestfulAdapter.getInstance().getTopMenus(ADV, Preference.getSiteLanguage(context)).enqueue(new Callback<DataWrapper>()
        {
            @Override
            public void onResponse(Call<DataWrapper> call, Response<DataWrapper> response)
            {
                if (response.code() == HTTP_OK)
                {
                    if (response.body() != null)
                    {
                        if (response.body().isSuccess())
                        {
                            // Before delivery, each top menu's scnSeq is copied onto every sub
                            // menu in its module list. A sub menu handed on alone then still
                            // carries its parent's sequence. An empty menu or module list simply
                            // skips the copy.
                            TopMenus topMenus = response.body().getTopMenus();

                            for (TopMenus.TopMenu topMenu : topMenus.getMenuList())
                            {
                                for (TopMenus.SubMenu subMenu : topMenu.getModule())
                                    subMenu.setScnSeq(topMenu.getScnSeq());
                            }

                            onResultListener.response(topMenus, null);
                        } else
                        {
                            onResultListener.response(response.body().getResultCode(), response.body().getErrorMessage());
                        }
                    }
                } else
                {
                    onResultListener.response(null, response.code() + " - " + response.message());
                }
            }


            @Override
            public void onFailure(Call<DataWrapper> call, Throwable t)
            {
                if (t instanceof IOException)
                    onResultListener.response(null, context.getString(R.string.network_error_message));
                else
                    onResultListener.response(null, t.getLocalizedMessage());
            }
        });
    }

    /*
     * Checks the play session of the user.
     * On a server-side error or a request failure the result is "True".
     * */
    public static void checkSessionVideo(Context context, String ucn, String sno, final OnResultListener onResultListener)
    {
        // Always asks for the "json" return type.
        RestfulAdapter.getInstance().checkSessionVideo(ucn, sno, "json").enqueue(new Callback<DataWrapper>()
        {
            @Override
            public void onResponse(Call<DataWrapper> call, Response<DataWrapper> response)
            {
                if (response.code() == HTTP_OK)
                {
                    if (response.body() != null)
                    {
                        if (response.body().isSuccess())
                        {
                            Log.d("test","sesseion : " + response.body().getStringData());
                            // On success the listener gets the raw string data from the body. That
                            // string is also logged first.
                            onResultListener.response(response.body().getStringData(), null);
                        } else
                        {
                            onResultListener.response("True", response.body().getErrorMessage());
                        }
                    }
                } else
                {
                    // A non-200 status still passes null data here, unlike the body-failure and
                    // request-failure paths, which pass "True".
                    onResultListener.response(null, response.code() + " - " + response.message());
                }
            }


            @Override
            public void onFailure(Call<DataWrapper> call, Throwable t)
            {
                if (t instanceof IOException)
                    onResultListener.response("True", context.getString(R.string.network_error_message));
                else
                    onResultListener.response("True", t.getLocalizedMessage());
            }
        });
    }
    
    /*
     * buy
     *  */
    public static void setBuyInApp(Context context, String billingStartDate, String billingEndDate, String ucn, String terminalKey, String sku,
                                   String developerpayload, String orderid, String packagename, String signature, String purchasetime, String purchasetoken, String prodId, final OnResultListener onResultListener)
    {
        // Forwards the billing dates, the user and terminal key and the purchase fields exactly as
        // the caller gives them; nothing is read from Preference or the constants. On success the
        // listener gets the buy info data, whose redirect URL is logged first.
        RestfulAdapter.getInstance().setBuyInApp(billingStartDate, billingEndDate, ucn, terminalKey, sku, developerpayload, orderid, packagename, signature, purchasetime, purchasetoken, prodId).enqueue(new Callback<DataWrapper>()
        {
            @Override
            public void onResponse(Call<DataWrapper> call, Response<DataWrapper> response)
            {
                if (response.code() == HTTP_OK)
                {
                    if (response.body() != null)
                    {
                        if (response.body().isSuccess())
                        {
                            Log.d("test","sesseion : " + response.body().getBuyInfoData().getRedirectUrl());
                            onResultListener.response(response.body().getBuyInfoData(), null);
                        } else
                        {
                            // Body failure and request failure both pass the string "True" as
                            // data, as in checkSessionVideo. A non-200 status passes null.
                            onResultListener.response("True", response.body().getErrorMessage());
                        }
                    }
                } else
                {
                    onResultListener.response(null, response.code() + " - " + response.message());
                }
            }


            @Override
            public void onFailure(Call<DataWrapper> call, Throwable t)
            {
                if (t instanceof IOException)
                    onResultListener.response("True", context.getString(R.string.network_error_message));
                else
                    onResultListener.response("True", t.getLocalizedMessage());
            }
        });
    }
    /*
     * setBuyInAppSubs
     *  */
    public static void setBuyInAppSubs(Context context,String ucn, String terminalKey, String sku,
                                   String developerpayload, String orderid, String packagename, String signature, String purchasetime, String purchasetoken, String prodId, final OnResultListener onResultListener)
    {
        // Works like setBuyInApp but sends no billing start or end date. The success and failure
        // values delivered are the same as there.
        RestfulAdapter.getInstance().setBuyInAppSubs(ucn, terminalKey, sku, developerpayload, orderid, packagename, signature, purchasetime, purchasetoken, prodId).enqueue(new Callback<DataWrapper>()
        {
            @Override
            public void onResponse(Call<DataWrapper> call, Response<DataWrapper> response)
            {
                if (response.code() == HTTP_OK)
                {
                    if (response.body() != null)
                    {
                        if (response.body().isSuccess())
                        {
                            Log.d("test","sesseion : " + response.body().getBuyInfoData().getRedirectUrl());
                            onResultListener.response(response.body().getBuyInfoData(), null);
                        } else
                        {
                            onResultListener.response("True", response.body().getErrorMessage());
                        }
                    }
                } else
                {
                    onResultListener.response(null, response.code() + " - " + response.message());
                }
            }


            @Override
            public void onFailure(Call<DataWrapper> call, Throwable t)
            {
                if (t instanceof IOException)
                    onResultListener.response("True", context.getString(R.string.network_error_message));
                else
                    onResultListener.response("True", t.getLocalizedMessage());
            }
        });
    }
    /*
     * GetUserInfo buyAuth
     *  */
    public static void getUserInfoBuyAuth(Context context, String siteLanguage, String ucn, final OnResultListener onResultListener)
    {
        // The site language is a parameter here rather than read from Preference, as setPlayVideo
        // and getTopMenus do. On success the listener gets the user buy info data, and on failure
        // "True" or null as in the purchase methods.
        RestfulAdapter.getInstance().getUserInfoBuyAuth(siteLanguage, ucn).enqueue(new Callback<DataWrapper>()
        {
            @Override
            public void onResponse(Call<DataWrapper> call, Response<DataWrapper> response)
            {
                if (response.code() == HTTP_OK)
                {
                    if (response.body() != null)
                    {
                        if (response.body().isSuccess())
                        {
                            onResultListener.response(response.body().getUserInfoBuyInfoData(), null);
                        } else
                        {
                            onResultListener.response("True", response.body().getErrorMessage());
                        }
                    }
                } else
                {
                    onResultListener.response(null, response.code() + " - " + response.message());
                }
            }


            @Override
            public void onFailure(Call<DataWrapper> call, Throwable t)
            {
                if (t instanceof IOException)
                    onResultListener.response("True", context.getString(R.string.network_error_message));
                else
                    onResultListener.response("True", t.getLocalizedMessage());
            }
        });
    }
    /*
     * GetUserInfo buyAuthSubs
     *  */
    public static void getUserInfoBuyAuthSubs(Context context, String siteLanguage, String ucn, final OnResultListener onResultListener)
    {
        // Same flow and delivered values as getUserInfoBuyAuth, against the subscription variant
        // of the endpoint.
        RestfulAdapter.getInstance().getUserInfoBuyAuthSubs(siteLanguage, ucn).enqueue(new Callback<DataWrapper>()
        {
            @Override
            public void onResponse(Call<DataWrapper> call, Response<DataWrapper> response)
            {
                if (response.code() == HTTP_OK)
                {
                    if (response.body() != null)
                    {
                        if (response.body().isSuccess())
                        {
                            onResultListener.response(response.body().getUserInfoBuyInfoData(), null);
                        } else
                        {
                            onResultListener.response("True", response.body().getErrorMessage());
                        }
                    }
                } else
                {
                    onResultListener.response(null, response.code() + " - " + response.message());
                }
            }


            @Override
            public void onFailure(Call<DataWrapper> call, Throwable t)
            {
                if (t instanceof IOException)
                    onResultListener.response("True", context.getString(R.string.network_error_message));
                else
                    onResultListener.response("True", t.getLocalizedMessage());
            }
        });
    }

}
