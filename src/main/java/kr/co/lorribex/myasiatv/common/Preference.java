/*
 * Stores app settings, login identity, cached layout and menu data, deep link values and payment
 * records in one private SharedPreferences file. Static setter and getter pairs each reopen that
 * file by the name in SHARED_KEY_SETTING. Each setter writes its keys through one editor and one
 * commit, so a later getter in the same process sees the new value. setLogin, setDeepLink and
 * setPaymentInfo commit several keys together. Getters fall back to a per-key default when nothing
 * is stored: an empty string, null, a fixed boolean or "kor". Two model objects are kept as Gson
 * JSON strings and rebuilt on read.
 */
package kr.co.lorribex.myasiatv.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import kr.co.lorribex.myasiatv.model.AppInitializer;
import kr.co.lorribex.myasiatv.model.TopMenus;
import kr.co.lorribex.myasiatv.ui.payment.PaymentInfo;
import kr.co.lorribex.myasiatv.util.CommonUtil;

/**
 * Holds no instance state: every member is static and all data lives in the preferences file, so
 * callers only need a Context to read or write any value.
 */
public class Preference {

    /**
     * Name of the preferences file that every accessor opens. No method reads any other file, so
     * changing this string would make all previously saved values unreachable.
     */
    private static final String SHARED_KEY_SETTING = "SHARED_KEY_SETTING";

    /* FCM Token 값 */
    private static final String KEY_FCM_TOKEN = "KEY_FCM_TOKEN";

    /* 3G/LTE 데이터 수신 */
    private static final String KEY_LTE_DATA = "KEY_3G_LTE_DATA";

    /* Push 수신 설정 */
    private static final String KEY_PUSH_ALARM = "KEY_PUSH_ALARM";

    /* EPG 메뉴 언어 */
    private static final String KEY_LANGUAGE = "KEY_LANGUAGE";

    /* 레이아웃 정보 */
    private static final String KEY_INITIALIZER = "KEY_INITIALIZER";

    /* 로그인 유저 ID */
    private static final String KEY_USER_ID = "KEY_USER_ID";

    /* 로그인 유저 이름 */
    private static final String KEY_USER_NAME = "KEY_USER_NAME";

    /* SUSRID */
    private static final String KEY_SUSRID = "KEY_SUSRID";

    /* 최상위 메뉴 */
    private static final String KEY_TOPMENUS = "KEY_TOPMENUS";

    /* 앱 최초 실행 ( 현재 사용하지 않음 ) */
    private static final String KEY_FIRST_EXEC = "KEY_FIRST_EXEC";

    /* 전달받은 Deep Link */
    private static final String KEY_DEEP_LINK = "KEY_DEEP_LINK";

    /**
     * Written in the same commit as KEY_DEEP_LINK by setDeepLink, but read back by its own getter,
     * getDeepLinkHost.
     */
    private static final String KEY_DEEP_LINK_HOST = "KEY_DEEP_LINK_HOST";

    /* 결제 정보 */
    private static final String PAY_START_DATE = "PAY_START_DATE";
    /**
     * The PAY_ keys are written only by setPaymentInfo and read only by getPaymentInfo. They are
     * separate from the BILLING_ and BUY_ keys, so a start date stored here is not returned by
     * getBillingStartDate or getBuyBillingStartDate.
     */
    private static final String PAY_END_DATE = "PAY_END_DATE";
    private static final String PAY_UCN = "PAY_UCN";
    private static final String PAY_RECEIPT = "PAY_RECEIPT";

    /* KCP 결제 회원 정보 */
    private static final String KCP_USER_ID = "KCP_USER_ID";

    /**
     * Each KCP_ key has its own setter and commit, so id, email and type can be updated
     * independently. setLogin does not touch them.
     */
    private static final String KCP_USER_EMAIL = "KCP_USER_EMAIL";

    private static final String KCP_USER_TYPE = "KCP_USER_TYPE";

    /* KCP 결제 해지 정보 */
    private static final String BILLING_START_DATE = "BILLING_START_DATE";
    /**
     * Month and year end dates live under two separate keys. Each holds whatever string the caller
     * passes, with no format check.
     */
    private static final String BILLING_END_DATE_MONTH = "BILLING_END_DATE_MONTH";
    private static final String BILLING_END_DATE_YEAR = "BILLING_END_DATE_YEAR";

    /* Google 결제 회원 정보 */
    private static final String BILLING_PURCHASE_DATE = "BILLING_PURCHASE_DATE";
    /**
     * These keys hold caller-supplied strings as given; the class never parses or compares dates.
     */
    private static final String BILLING_EXPIRES_DATE = "BILLING_EXPIRES_DATE";
    private static final String TRANS_PLATFORM = "TRANS_PLATFORM";
    /**
     * Auto-renew, trial and one-time purchase flags are stored as strings rather than booleans, so
     * callers must compare the text themselves.
     */
    private static final String BILLING_AUTO_RENEW_STATUS = "BILLING_AUTO_RENEW_STATUS";
    private static final String BILLING_IS_TRIAL = "BILLING_IS_TRIAL";
    private static final String BILLING_IS_ONETIME_PURCHASE = "BILLING_IS_ONETIME_PURCHASE";
    /**
     * This plain UCN key is distinct from PAY_UCN and BUY_UCN; the three hold independent values
     * and no method copies between them.
     */
    private static final String UCN = "UCN";

    /* Google 결제 해지 정보 */
    private static final String BUY_BILLING_START_DATE = "BUY_BILLING_START_DATE";
    /**
     * Each BUY_ key below is written by its own setter with its own commit; no method writes the
     * group together.
     */
    private static final String BUY_BILLING_END_DATE = "BUY_BILLING_END_DATE";
    private static final String BUY_UCN = "BUY_UCN";
    private static final String BUY_SKU = "BUY_SKU";
    private static final String BUY_DEVELOPER_PAYLOAD = "BUY_DEVELOPER_PAYLOAD";
    private static final String BUY_ORDER_ID = "BUY_ORDER_ID";
    private static final String BUY_PACKAGE_NAME = "BUY_PACKAGE_NAME";
    private static final String BUY_PURCHASE_TOKEN = "BUY_PURCHASE_TOKEN";
    private static final String BUY_SIGNATURE = "BUY_SIGNATURE";
    /**
     * The purchase time is kept as a string, not a long, so any numeric conversion is left to the
     * caller.
     */
    private static final String BUY_PURCHASE_TIME = "BUY_PURCHASE_TIME";

    // Region /////////////////////////////////////////////////
    /*****************************************************
     *
     * Push Token
     *
     *****************************************************/

    public static void setPushToken(Context context, String token) {
        // Opening the file by name on every call keeps the class stateless. Within a process, the
        // platform returns the same SharedPreferences instance for the same name, so repeated
        // opens do not reload the file.
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Passing a null token removes the key, and getPushToken then falls back to its
        // empty-string default.
        editor.putString(KEY_FCM_TOKEN, token);
        // commit writes to disk before returning and reports success as a boolean, which is not
        // checked here. The same pattern ends every setter in this class.
        editor.commit();
    }

    /**
     * Returns an empty string, not null, when no token is stored. Because a null put removes the
     * key, this getter never returns null.
     */
    public static String getPushToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getString(KEY_FCM_TOKEN, "");
    }

    /*****************************************************
     *
     * 3G/LTE 데이터
     *
     *****************************************************/

    public static void setLteData(Context context, boolean lte) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(KEY_LTE_DATA, lte);
        editor.commit();
    }

    /**
     * An unset value reads as true, so a fresh install reports this setting as on until
     * setLteData(false) is called.
     */
    public static boolean getLteData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_LTE_DATA, true);
    }

    /*****************************************************
     *
     * Push 수신 설정
     *
     *****************************************************/

    public static void setPushAlarm(Context context, boolean pushAlarm) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(KEY_PUSH_ALARM, pushAlarm);
        editor.commit();
    }

    /**
     * An unset value reads as false, which is the opposite default to getLteData.
     */
    public static boolean getPushAlarm(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_PUSH_ALARM, false);
    }

    /*****************************************************
     *
     * EPG 메뉴 언어
     *
     *****************************************************/

    public static void setSiteLanguage(Context context, String language) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(KEY_LANGUAGE, language);
        editor.commit();
    }

    /**
     * Returns the stored language code, or "kor" when none has been saved.
     */
    public static String getSiteLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getString(KEY_LANGUAGE, "kor");
    }

    /**
     * Maps the code to a display name. "kor" gives "Korean", and any other stored value, for
     * example "eng", gives "English". With nothing stored, the default "kor" yields "Korean".
     */
    public static String getSiteHumanLanguage(Context context) {
        String language = getSiteLanguage(context);
        return "kor".equals(language) ? "Korean" : "English";
    }

    /*****************************************************
     *
     * Home Layout
     *
     *****************************************************/

    public static void setAppInitializer(Context context, AppInitializer appInitializer) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The whole object becomes one JSON string under one key. A change to part of it means
        // reading the object, changing it, and storing it again.
        Gson gson = new Gson();
        String json = gson.toJson(appInitializer);

        editor.putString(KEY_INITIALIZER, json);
        editor.commit();
    }

    /**
     * With nothing stored, the read below yields "", and Gson returns null for empty input, so
     * callers get null before the first setAppInitializer. A stored null object serializes to
     * "null", which also reads back as null.
     */
    public static AppInitializer getAppInitializer(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_INITIALIZER, "");

        return new Gson().fromJson(json, AppInitializer.class);
    }

    /*****************************************************
     *
     * Login 정보
     *
     *****************************************************/

    public static void setLogin(Context context, String userId, String userName, String susrid) {
        // All three values go through one editor and one commit, so they are applied together
        // rather than in three separate writes.
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // A null userId removes the key, so isLogin and getUserId then read the empty-string
        // default. Passing nulls here therefore clears the login.
        editor.putString(KEY_USER_ID, userId);
        editor.putString(KEY_USER_NAME, userName);
        editor.putString(KEY_SUSRID, susrid);
        editor.commit();
    }

    /**
     * Login state depends only on the stored user id; the name and the KEY_SUSRID value play no
     * part. A missing id reads as "" before CommonUtil.isEmpty is applied.
     */
    public static boolean isLogin(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        String userId = prefs.getString(KEY_USER_ID, "");

        return !CommonUtil.isEmpty(userId);
    }

    /**
     * 로그인 유저 ID를 가져와서 리턴한다.
     *
     * @param context Context
     * @return 로그인 유저 ID
     */
    public static String getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getString(KEY_USER_ID, "");
    }

    /**
     * Like getUserId, this returns "" rather than null when unset.
     */
    public static String getUserName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getString(KEY_USER_NAME, "");
    }

    /**
     * Also defaults to "", matching the other login getters.
     */
    public static String getSusRid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getString(KEY_SUSRID, "");
    }

    /*****************************************************
     *
     * TOP 메뉴
     *
     *****************************************************/

    public static void setTopMenus(Context context, TopMenus topMenus) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Uses the same whole-object JSON storage as setAppInitializer, under a separate key.
        Gson gson = new Gson();
        String json = gson.toJson(topMenus);

        editor.putString(KEY_TOPMENUS, json);
        editor.commit();
    }

    /**
     * As with getAppInitializer, this returns null when nothing has been stored, because Gson
     * yields null for the empty-string default.
     */
    public static TopMenus getTopMenus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_TOPMENUS, "");

        return new Gson().fromJson(json, TopMenus.class);
    }

    /*****************************************************
     *
     * 최초 실행 여부
     *
     *****************************************************/

    public static void setFirstExec(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Stores false under KEY_FIRST_EXEC. isFirstExec returns its own constant without reading
        // this key.
        editor.putBoolean(KEY_FIRST_EXEC, false);
        editor.commit();
    }

    public static boolean isFirstExec(Context context) {
        context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);

        /* 저장된 값과 관계없이 항상 false 를 리턴한다. */
        return false;
    }

    /*****************************************************
     *
     * Deep Link
     *
     *****************************************************/

    public static void setDeepLink(Context context, String host, String deepLink) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Host and link are committed together. A null for either argument removes only that key
        // and leaves the other as passed.
        editor.putString(KEY_DEEP_LINK_HOST, host);
        editor.putString(KEY_DEEP_LINK, deepLink);
        editor.commit();
    }

    /**
     * Deep Link 를 가져와서 리턴한다.
     *
     * @param context Context
     * @return Deep Link
     */
    public static String getDeepLink(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        // Defaults to null, unlike the login getters, so callers must handle null when no link has
        // been stored.
        return prefs.getString(KEY_DEEP_LINK, null);
    }

    public static String getDeepLinkHost(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        // Also null when unset. Because setDeepLink writes both keys in one commit, this host
        // comes from the same call as the stored link.
        return prefs.getString(KEY_DEEP_LINK_HOST, null);
    }

    /*****************************************************
     *
     * 결제 정보
     *
     *****************************************************/

    public static void setPaymentInfo(Context context, PaymentInfo paymentInfo) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // paymentInfo is dereferenced for each field, so a null argument throws
        // NullPointerException here, before anything is written. A null field removes its key
        // instead.
        editor.putString(PAY_START_DATE, paymentInfo.billingStartDate);
        editor.putString(PAY_END_DATE, paymentInfo.billingEndDate);
        editor.putString(PAY_UCN, paymentInfo.ucn);
        editor.putString(PAY_RECEIPT, paymentInfo.receipt);

        editor.commit();
    }

    /**
     * 결제 정보를 가져와서 리턴한다.
     *
     * @param context Context
     * @return 결제 정보
     */
    public static PaymentInfo getPaymentInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        // A new PaymentInfo is built on every call, so the result is never null. Each field is
        // null when its key is absent, and an object with all four fields null means nothing was
        // saved.
        PaymentInfo paymentInfo = new PaymentInfo();

        paymentInfo.billingStartDate = prefs.getString(PAY_START_DATE, null);
        paymentInfo.billingEndDate = prefs.getString(PAY_END_DATE, null);
        paymentInfo.ucn = prefs.getString(PAY_UCN, null);
        paymentInfo.receipt = prefs.getString(PAY_RECEIPT, null);

        return paymentInfo;
    }

    /*****************************************************
     *
     * KCP 결제 회원 정보
     *
     *****************************************************/

    public static void setKCPUserId(Context context, String userId) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Id, email and type each get their own commit. A caller setting all three makes three
        // separate writes, so a failure between them can leave the set partly updated.
        editor.putString(KCP_USER_ID, userId);
        editor.commit();
    }

    public static void setKCPUserEmail(Context context, String userEmail) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(KCP_USER_EMAIL, userEmail);
        editor.commit();
    }

    public static void setKCPUserType(Context context, String userType) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(KCP_USER_TYPE, userType);
        editor.commit();
    }

    public static String getKCPUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        // KCP getters default to null, unlike getUserId, which defaults to the empty string.
        return prefs.getString(KCP_USER_ID, null);
    }

    public static String getKCPUserEmail(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getString(KCP_USER_EMAIL, null);
    }

    public static String getKCPUserType(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getString(KCP_USER_TYPE, null);
    }


    /*****************************************************
     *
     * KCP 결제 해지 정보
     *
     *****************************************************/

    public static void setBillingStartDate(Context context, String startDate) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Stored as given. A null start date removes the key, and getBillingStartDate then returns
        // null.
        editor.putString(BILLING_START_DATE, startDate);
        editor.commit();
    }

    public static void setBillingEndDateMonth(Context context, String endDate) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Month and year end dates are set independently. Updating one leaves the other key at its
        // earlier value.
        editor.putString(BILLING_END_DATE_MONTH, endDate);
        editor.commit();
    }

    public static void setBillingEndDateYear(Context context, String endDate) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(BILLING_END_DATE_YEAR, endDate);
        editor.commit();
    }

    public static String getBillingStartDate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        // Each billing getter returns null when its key is absent.
        return prefs.getString(BILLING_START_DATE, null);
    }

    public static String getBillingEndDateMonth(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getString(BILLING_END_DATE_MONTH, null);
    }

    public static String getBillingEndDateYear(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getString(BILLING_END_DATE_YEAR, null);
    }

    /*****************************************************
     *
     * Google 결제 회원 정보
     *
     *****************************************************/
    public static void setPurchacseDate(Context context, String purchaseDate) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Writes BILLING_PURCHASE_DATE, the key that getPurchaseDate reads.
        editor.putString(BILLING_PURCHASE_DATE, purchaseDate);
        editor.commit();
    }

    public static String getPurchaseDate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getString(BILLING_PURCHASE_DATE, null);
    }

    public static void setExpiresDate(Context context, String expiresDate) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The expiry is stored as an opaque string; comparing it with the current time is left to
        // the caller.
        editor.putString(BILLING_EXPIRES_DATE, expiresDate);
        editor.commit();
    }

    public static String getExpiresDate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getString(BILLING_EXPIRES_DATE, null);
    }

    public static void setTransPlatform(Context context, String TransPlatform) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(TRANS_PLATFORM, TransPlatform);
        editor.commit();
    }

    public static String getTransPlatform(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        // Returns exactly the string last passed to setTransPlatform, or null.
        return prefs.getString(TRANS_PLATFORM, null);
    }

    public static void setAutoRenewStatus(Context context, String status) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The status is stored as an arbitrary string. getAutoRenewStatus hands back exactly that
        // text or null, with no mapping to a boolean.
        editor.putString(BILLING_AUTO_RENEW_STATUS, status);
        editor.commit();
    }

    public static String getAutoRenewStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getString(BILLING_AUTO_RENEW_STATUS, null);
    }

    public static void setIsTrial(Context context, String status) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The trial flag is a string, so a value such as "true" must be compared as text by
        // whoever reads it.
        editor.putString(BILLING_IS_TRIAL, status);
        editor.commit();
    }

    public static String getIsTrial(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getString(BILLING_IS_TRIAL, null);
    }

    public static void setIsOnetimePurchase(Context context, String status) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Same string storage as the trial flag, under its own key.
        editor.putString(BILLING_IS_ONETIME_PURCHASE, status);
        editor.commit();
    }

    public static String getIsOnetimePurchase(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getString(BILLING_IS_ONETIME_PURCHASE, null);
    }

    public static void setUCN(Context context, String ucn) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Writes only the plain UCN key. PAY_UCN and BUY_UCN are left unchanged.
        editor.putString(UCN, ucn);
        editor.commit();
    }

    public static String getUCN(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getString(UCN, null);
    }

    /*****************************************************
     *
     * Google 결제 해지 정보
     *
     *****************************************************/

    public static void setBuyBillingStartDate(Context context, String billingStartDate) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Each BUY_ setter commits on its own. Storing a whole purchase takes one commit per
        // field, in whatever order the caller chooses.
        editor.putString(BUY_BILLING_START_DATE, billingStartDate);
        editor.commit();
    }

    public static String getBuyBillingStartDate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getString(BUY_BILLING_START_DATE, null);
    }

    public static void setBuyBillingEndDate(Context context, String billingEndDate) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // A null end date removes the key, so getBuyBillingEndDate then returns null.
        editor.putString(BUY_BILLING_END_DATE, billingEndDate);
        editor.commit();
    }

    public static String getBuyBillingEndDate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getString(BUY_BILLING_END_DATE, null);
    }

    public static void setBuyUcn(Context context, String ucn) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(BUY_UCN, ucn);
        editor.commit();
    }

    public static String getBuyUcn(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        // Reads BUY_UCN, which setPaymentInfo and setUCN never write.
        return prefs.getString(BUY_UCN, null);
    }

    public static void setBuySku(Context context, String sku) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(BUY_SKU, sku);
        editor.commit();
    }

    public static String getBuySku(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        // Null until setBuySku has stored a value.
        return prefs.getString(BUY_SKU, null);
    }

    public static void setBuyDeveloperPayload(Context context, String developerPayload) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(BUY_DEVELOPER_PAYLOAD, developerPayload);
        editor.commit();
    }

    public static String getBuyDeveloperPayload(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        // Returns the payload text exactly as stored, or null.
        return prefs.getString(BUY_DEVELOPER_PAYLOAD, null);
    }

    public static void setBuyOrderId(Context context, String orderId) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(BUY_ORDER_ID, orderId);
        editor.commit();
    }

    public static String getBuyOrderId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        // Null until setBuyOrderId has stored a value.
        return prefs.getString(BUY_ORDER_ID, null);
    }

    public static void setBuyPackageName(Context context, String packageName) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(BUY_PACKAGE_NAME, packageName);
        editor.commit();
    }

    public static String getBuyPackageName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        // Returns the stored package name string, or null.
        return prefs.getString(BUY_PACKAGE_NAME, null);
    }

    public static void setBuyPurchaseToken(Context context, String purchaseToken) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(BUY_PURCHASE_TOKEN, purchaseToken);
        editor.commit();
    }

    public static String getBuyPurchaseToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        // Returns null until setBuyPurchaseToken has been called with a non-null token.
        return prefs.getString(BUY_PURCHASE_TOKEN, null);
    }

    public static void setBuySignature(Context context, String signature) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(BUY_SIGNATURE, signature);
        editor.commit();
    }

    public static String getBuySignature(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        // Returns the stored signature string, or null.
        return prefs.getString(BUY_SIGNATURE, null);
    }

    public static void setBuyPurchaseTime(Context context, String purchaseTime) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The time is kept as text. For example, a millisecond count is stored as its decimal
        // string.
        editor.putString(BUY_PURCHASE_TIME, purchaseTime);
        editor.commit();
    }

    public static String getBuyPurchaseTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_KEY_SETTING, Context.MODE_PRIVATE);
        // Returns null when unset. A caller converting the value to a number must check for null
        // first, because Long.parseLong(null) throws NumberFormatException.
        return prefs.getString(BUY_PURCHASE_TIME, null);
    }

    // EndRegion ////////////////////////////////////////////////

}
