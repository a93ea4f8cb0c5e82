/*
 * Declares the backend endpoints as Retrofit GET requests, each returning a Call of DataWrapper.
 * ServiceImpl calls methods of the same names on RestfulAdapter and enqueues the result. Every
 * argument travels as a query parameter named by its @Query annotation. The order of parameters
 * here, not the argument names at the call site, decides which key each value lands under. The
 * paths are relative, so Retrofit resolves them against the base URL of the instance that builds
 * this interface.
 */
package kr.co.lorribex.myasiatv.api;

import kr.co.lorribex.myasiatv.model.DataWrapper;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit URL-encodes each query value and leaves out any parameter whose value is null, so
 * callers pass raw strings.
 */
public interface ServiceInterface
{
    /**
     * Nine keys in this order. ServiceImpl sends the manufacturer under device_os_type, and the
     * screen width and height as decimal strings.
     */
    @GET("setappinitialize.asp")
    Call<DataWrapper> setAppInitialize(@Query("applicid") String applicId,
                                       @Query("device_id") String deviceId,
                                       @Query("push_token") String pushToken,
                                       @Query("phone_number") String phoneNumber,
                                       @Query("device_type") String deviceType,
                                       @Query("device_os_type") String deviceOsType,
                                       @Query("osversion") String osVersion,
                                       @Query("scn_width") String scnWidth,
                                       @Query("scn_height") String scnHeight
    );

    /**
     * ServiceImpl fills adv and terminalkey from its constants and passes the other four values
     * from its caller.
     */
    @GET("getplayvideo2.0.asp")
    Call<DataWrapper> getPlayVideo(@Query("adv") String adv,
                                   @Query("cust_id") String custId,
                                   @Query("vod_id") String vodId,
                                   @Query("sno") String sno,
                                   @Query("terminalkey") String terminalKey,
                                   @Query("ucn") String ucn
    );

    /**
     * cp_id is declared before member, which is why ServiceImpl.getAdvertise swaps those two
     * arguments. Ten keys in all, with terminalkey first and adv last.
     */
    @GET("getplayvideoadvertiselist.asp")
    Call<DataWrapper> getAdMiddle(@Query("terminalkey") String terminalKey,
                                   @Query("ad_time_sec") String adTimeSec,
                                   @Query("cp_id") String cpId,
                                   @Query("member") String member,
                                   @Query("service_type") String serviceType,
                                   @Query("genre_id") String genreId,
                                   @Query("prog_id") String progId,
                                   @Query("vod_id") String vodId,
                                   @Query("region_code") String regionCode,
                                   @Query("adv") String adv
    );


    /**
     * Thirteen keys. ServiceImpl sends "Y" for ismobile and the same VOD id for both vod_id and
     * pub_contents_id.
     */
    @GET("setPlayVideo.asp")
    Call<DataWrapper> setPlayVideo(@Query("ismobile") String isMobile,
                                   @Query("sitelanguage") String siteLanguage,
                                   @Query("vod_id") String vodId,
                                   @Query("ucn") String ucn,
                                   @Query("playtime") String playtime,
                                   @Query("device_id") String deviceId,
                                   @Query("transno") String transNo,
                                   @Query("pub_contents_id") String pubContentsId,
                                   @Query("cmd") String cmd,
                                   @Query("errorcode") String errorCode,
                                   @Query("errdesc") String errorDesc,
                                   @Query("adskiptime") String adSkipTime,
                                   @Query("adclicktime") String adClickTime
    );

    /**
     * Only two keys: the device id and the push setting value.
     */
    @GET("SetPushAlarm.asp")
    Call<DataWrapper> setPushAlarm(@Query("device_id") String deviceId,
                                   @Query("push_all") String pushAll
    );

    /**
     * ServiceImpl passes its ADV constant under the ucn key, and the stored site language under
     * sitelanguage.
     */
    @GET("GetTopMenuList2.0.asp")
    Call<DataWrapper> getTopMenus(@Query("ucn") String ucn,
                                  @Query("sitelanguage") String sitelanguage
    );

    /**
     * ServiceImpl always sends "json" as return_type.
     */
    @GET("getplaysession.asp")
    Call<DataWrapper> checkSessionVideo(@Query("ucn") String ucn,
                                  @Query("sno") String sno,
                                  @Query("return_type") String returnType
    );

    /**
     * Twelve keys, the only endpoint with billing start and end dates. The terminal key here comes
     * from the caller, not from the ServiceImpl constant.
     */
    @GET("SetBuyInApp.asp")
    Call<DataWrapper> setBuyInApp(@Query("billing_start_date") String billingStartDate,
                                        @Query("billing_end_date") String billingEndDate,
                                        @Query("ucn") String ucn,
                                        @Query("terminalkey") String terminalkey,
                                        @Query("sku") String sku,
                                        @Query("developerpayload") String developerpayload,
                                        @Query("orderid") String orderid,
                                        @Query("packagename") String packagename,
                                        @Query("signature") String signature,
                                        @Query("purchasetime") String purchasetime,
                                        @Query("purchasetoken") String purchasetoken,
                                        @Query("prod_id") String prodId
    );

    /**
     * Same purchase keys as setBuyInApp without the two billing dates, ten in all.
     */
    @GET("SetBuyInAppSubs.asp")
    Call<DataWrapper> setBuyInAppSubs(@Query("ucn") String ucn,
                                  @Query("terminalkey") String terminalkey,
                                  @Query("sku") String sku,
                                  @Query("developerpayload") String developerpayload,
                                  @Query("orderid") String orderid,
                                  @Query("packagename") String packagename,
                                  @Query("signature") String signature,
                                  @Query("purchasetime") String purchasetime,
                                  @Query("purchasetoken") String purchasetoken,
                                  @Query("prod_id") String prodId
    );

    /**
     * Two keys, in the same order as the subscription variant below.
     */
    @GET("GetUserInfo2.0.BuyAuth.asp")
    Call<DataWrapper> getUserInfoBuyAuth(@Query("sitelanguage") String sitelanguage,
                                      @Query("ucn") String ucn
    );
    /**
     * Same keys as the call above. Only the path differs.
     */
    @GET("GetUserInfo2.0.BuyAuthSubs.asp")
    Call<DataWrapper> getUserInfoBuyAuthSubs(@Query("sitelanguage") String sitelanguage,
                                      @Query("ucn") String ucn
    );
}
