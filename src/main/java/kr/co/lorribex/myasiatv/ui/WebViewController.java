/*
 * Binds one WebView to its hosting activity: the constructor stores the activity, view and
 * optional listener, then sets the view's settings and installs a WebViewClient and a
 * WebChromeClient. Page loads usually show a progress dialog, which is dismissed when the page
 * finishes, fails or asks for it. Navigations with the tel scheme go to a dialer, and those with
 * the toapp scheme are decoded by handleUri into preference writes, KCPA.Session calls, listener
 * callbacks or JavaScript sent back into the page, with the query string carrying the arguments.
 * Session and sign-in state is shared with MainActivity through its static flags, and its splash
 * and header are reached through its static context. The chrome client also hosts HTML5 fullscreen
 * video and shows page alerts and confirms as app dialogs.
 */
package kr.co.lorribex.myasiatv.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.cytarix.analytics.KCPA;

import org.json.JSONObject;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.api.ServiceImpl;
import kr.co.lorribex.myasiatv.common.CustomAlert;
import kr.co.lorribex.myasiatv.common.CustomProgress;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.model.AppInitializer;
import kr.co.lorribex.myasiatv.ui.payment.UserInfoBuyInfo;
import kr.co.lorribex.myasiatv.util.CommonUtil;

/**
 * Holds no state beyond the three references below, so one instance serves exactly one WebView for
 * the lifetime of its activity.
 */
public class WebViewController {

    private static final String TAG = "WebViewController";

    // 액티비티, 웹뷰, 리스너
    private AppCompatActivity mActivity;
    private WebView mWebView;
    /**
     * May be null when the two-argument constructor is used; every call on it in handleUri is
     * guarded, so toapp commands that need it are then consumed but do nothing.
     */
    private WebViewControllerInterface mListener;

    /**
     * Both constructors funnel into initController, so the fields are always set before the
     * clients are installed.
     */
    public WebViewController(AppCompatActivity activity, WebView webView, WebViewControllerInterface listener) {
        initController(activity, webView, listener);
    }

    /**
     * Without a listener, only the toapp hosts that work on their own (links, preferences, session
     * calls, JavaScript replies) have an effect.
     */
    public WebViewController(AppCompatActivity activity, WebView webView) {
        initController(activity, webView, null);
    }

    // 컨트롤러 초기화
    public void initController(AppCompatActivity activity, WebView webView, WebViewControllerInterface listener) {

        // The fields must be assigned before setupWebView runs, because the clients it installs
        // read mActivity and mListener when callbacks fire.
        mActivity = activity;
        mWebView = webView;
        mListener = listener;

        setupWebView();
    }

    // 웹페이지에 javascript함수 호출
    public void callJavaScriptFunction(String functionName) {
        // evaluateJavascript exists from KitKat on; older versions run the same code through a
        // javascript: URL. For example, functionName "refresh" runs refresh(); with no arguments
        // and no result returned to Java.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript( functionName + "();", null);
        } else {
            mWebView.loadUrl("javascript:"+ functionName + "();");
        }
    }

    // 웹페이지에 javascript함수 호출
    public void callJavaScript(String script) {
        // Logs every script at debug level under the tag "test" before running it, whatever the
        // Android version.
        android.util.Log.d("test", "js - " + script);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(script, null);
        } else {
            mWebView.loadUrl("javascript:" + script);
        }
    }

    // 웹페이지에 javascript함수 호출: the name and the parameter go in as quoted strings, never as script
    public void callJavaScriptFunction(String functionName, String param) {
        // JSONObject.quote wraps each value in double quotes and escapes it, so the page sees them
        // only as string data. For example, functionName "cb" and param "7" give
        // window["cb"]('true', "7"); a null param becomes the text "null" through String.valueOf.
        String script = "window[" + JSONObject.quote(functionName) + "]('true', " + JSONObject.quote(String.valueOf(param)) + ");";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(script, null);
        } else {
            mWebView.loadUrl("javascript:" + script);
        }
    }

    /**
     * Reports whether the WebView has back history; callers use this to decide between going back
     * and leaving the screen.
     */
    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    // URL 생성
    private String makeUrl(String url) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(url);

        String siteLanguage = Preference.getSiteLanguage(mActivity.getApplicationContext());
        if (url.contains("?")) {
            buffer.append("&lang=").append(siteLanguage);
        } else {
            buffer.append("?lang=").append(siteLanguage);
        }

        // 디바이스 ID
        buffer.append("&device_id=").append(CommonUtil.getDeviceId(mActivity));

        return buffer.toString();
    }

    // 웹페이지 호출
    public void loadUrl(String url) {
        mWebView.onResume();
        mWebView.loadUrl(url);
        CustomProgress.show(mActivity);
    }

    // 홈페이지로 이동
    public void gotoHomePage() {
        // Loads the service URL stored in the AppInitializer preference exactly as stored, without
        // the parameters makeUrl would add.
        loadUrl(Preference.getAppInitializer(mActivity).getServiceUrl());
    }

    // 인텐트로 외부 페이지 호출
    public void openWebPage(String url) {
        // Any exception, including the case where no app can view the URI, is caught and dropped,
        // so the caller gets no signal that nothing opened.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mActivity.startActivity(intent);
        } catch (Exception e) {

        }
    }

    //*****************************************************************************************************************
    // 웹뷰 세팅
    //*****************************************************************************************************************
    private void setupWebView() {

        // All settings are applied inside one try block; an exception part way stops the rest from
        // being applied, and it is only printed.
        try {
            mWebView.setWebViewClient(new CWebView());
            mWebView.setWebChromeClient(new CWebChromeClient());

            // An initial scale of 0 leaves the zoom level to the WebView's default behaviour,
            // which together with the wide viewport lets the page's viewport settings decide.
            mWebView.setInitialScale(0);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // window.open is allowed without a user gesture, but with multiple-window support off
            // the WebView loads such targets into this same view instead of creating a new one.
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setSupportMultipleWindows(false);

            webSettings.setUseWideViewPort(true);
            // Fixing text zoom at 100 percent stops the system font-size setting from rescaling
            // the page layout.
            webSettings.setTextZoom(100);

            // Mixed-content mode and the third-party cookie switch only exist from Lollipop on;
            // older versions keep their defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setAcceptThirdPartyCookies(mWebView, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //*****************************************************************************************************************
    // 웹뷰 클라언트
    //*****************************************************************************************************************
    public class CWebView extends WebViewClient {

        /**
         * Runs for every navigation that actually loads, including ones that are not overridden by
         * handleUri.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // On the first run, when intro images exist for the current language, the intro is
            // already on screen, so the progress dialog is not shown. For example, language "kor"
            // with an empty Korean list, or any language other than "kor" or "eng", falls through
            // to the else branch and shows it.
            if(Preference.isFirstExec(mActivity)){
                AppInitializer appInitializer = Preference.getAppInitializer(mActivity);
                // 인트로 이미지가 있으면 프로그레스를 띄우지 않음
                if(Preference.getSiteLanguage(mActivity).equals("kor") && appInitializer.getIntroImageList() != null && appInitializer.getIntroImageList().size() > 0){

                } else if(Preference.getSiteLanguage(mActivity).equals("eng") && appInitializer.getIntroImageListEn() != null && appInitializer.getIntroImageListEn().size() > 0){

                } else {
                    Log.d(TAG,"onPageStarted ----------------- " + url);
                    CustomProgress.show(mActivity);
                }
            } else {
                Log.d(TAG,"onPageStarted ----------------- " + url);
                CustomProgress.show(mActivity);
            }

        }

        /**
         * Closes the progress dialog and persists cookies so login state survives a process
         * restart.
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            Log.d(TAG,"chk!! onPageFinished ----------------- " + url);
            try {
                CustomProgress.dismiss();
            } catch (Exception e) {/* ignore */}

            // CookieSyncManager is the pre-Lollipop way to write cookies out; from Lollipop on,
            // CookieManager.flush does the same.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
        }

        /**
         * Closing the dialog on errors keeps a failed load from leaving the spinner on screen; no
         * error page or retry is shown.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            Log.d(TAG,"chk!! onReceivedError ----------------- ");

            try {
                CustomProgress.dismiss();
            } catch (Exception e) {/* ignore */}
        }

        /**
         * HTTP error statuses are treated the same as network errors: only the progress dialog is
         * closed, and the response is still rendered.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            Log.d(TAG,"chk!! onReceivedHttpError ----------------- ");
            try {
                CustomProgress.dismiss();
            } catch (Exception e) {/* ignore */}
        }

        /**
         * The String overload serves older Android versions and the request overload newer ones;
         * both route through handleUri, whose true result stops the WebView from loading the
         * address itself.
         */
        @SuppressWarnings("all")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUri(this, Uri.parse(url));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
            return handleUri(this, req.getUrl());
        }

        /**
         * Maps D-pad left and right to history back and forward for remote-control use. When there
         * is no history in that direction, or for any other key, it returns false so the WebView
         * handles the key normally.
         */
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {

            int keyCode = event.getKeyCode();

            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

                if (view.canGoBack()) {

                    view.goBack();
                    return true;
                }

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

                if (view.canGoForward()) {

                    view.goForward();
                    return true;
                }
            }
            return false;
        }
    }

    //*****************************************************************************************************************
    // 웹뷰 크롬 클라이언트
    //*****************************************************************************************************************
    private class CWebChromeClient extends WebChromeClient {

        /**
         * The four fields hold the state of one fullscreen session; mCustomView being non-null is
         * what marks fullscreen as active.
         */
        private FullscreenHolder mFullscreenContainer;
        private CustomViewCallback mCustomViewCallback;
        private View mCustomView;
        private int mOriginalOrientation;

        /**
         * Leaves fullscreen before the window closes so the fullscreen holder is not left attached
         * to the decor view.
         */
        @Override
        public void onCloseWindow(WebView window) {

            this.onHideCustomView();
            super.onCloseWindow(window);
        }

        /**
         * Turns on storage, script, file and content access for the view, shares this client with
         * it, then hands that same view back through the transport message so the requested
         * window's content loads into it.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

            WebSettings webviewset = view.getSettings();
            webviewset.setDomStorageEnabled(true);
            webviewset.setJavaScriptEnabled(true);
            webviewset.setAllowFileAccess(true);
            webviewset.setAllowContentAccess(true);
            view.setWebChromeClient(this);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();

            return false;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            // Only one fullscreen view at a time: a second request is refused at once by telling
            // its callback the view is already hidden.
            if (this.mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The orientation is saved so onHideCustomView can restore it. Index -1 appends, so
            // the black holder ends up above all other content in the decor view.
            mOriginalOrientation = mActivity.getRequestedOrientation();
            FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
            mFullscreenContainer = new FullscreenHolder(mActivity);
            mFullscreenContainer.addView(view, -1);
            decor.addView(mFullscreenContainer, -1);
            this.mCustomView = view;
            this.mCustomViewCallback = callback;
            // Sensor orientation lets the user rotate fullscreen video to landscape, whatever the
            // activity normally requests.
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        @Override
        public void onHideCustomView() {

            // The null check makes repeated hide calls, such as the one from onCloseWindow, do
            // nothing when fullscreen is not active.
            super.onHideCustomView();
            if (this.mCustomView == null) {
                return;
            }

            FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
            decor.removeView(this.mFullscreenContainer);
            mFullscreenContainer = null;
            mCustomView = null;
            // The page's callback is told about the hide only after the holder is removed, and the
            // saved orientation is restored last.
            mCustomViewCallback.onCustomViewHidden();
            mActivity.setRequestedOrientation(mOriginalOrientation);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // Fires for every progress report above 90, so hideSplash can run several times per
            // load; it relies on MainActivity.mContext being a MainActivity.
            if(newProgress > 90){
                MainActivity activity = (MainActivity) MainActivity.mContext;
                activity.hideSplash();
            }
        }

        /**
         * Returning true means the page's alert() waits until result.confirm is called from the
         * dialog's confirm button.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            CustomAlert.showAlert(mActivity, message, new CustomAlert.OnConfirmListener() {
                @Override
                public void didPressConfirmButton() {
                    result.confirm();
                }
            });

            return true;
        }

        /**
         * The page's confirm() receives true from the OK button and false from the cancel button;
         * it stays blocked until one of them is pressed.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

            CustomAlert.showChoiceAlert(mActivity, message, new CustomAlert.OnChoiceListener() {
                @Override
                public void didPressOkButton() {
                    result.confirm();
                }

                @Override
                public void didPressCancelButton() {
                    result.cancel();
                }
            });

            return true;
        }

        /**
         * 풀스크린 홀더
         */
        private class FullscreenHolder extends FrameLayout {

            /**
             * A black backdrop fills the screen around the video where it does not cover the
             * holder.
             */
            public FullscreenHolder(Context ctx) {

                super(ctx);
                setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
            }

            /**
             * Consumes every touch so taps in fullscreen never reach the WebView underneath.
             */
            @Override
            public boolean onTouchEvent(MotionEvent evt) {

                return true;
            }
        }
    }

    // url in 파라메터 처리
    private String getUrlInParameter(String data, String param) {
        String [] arr = data.split(param + "=");

        if (arr != null && arr.length > 1) {
            return arr[1];
        } else {
            return "";
        }
    }

    // 웹뷰 인터페이스 리스너
    public interface WebViewControllerInterface {

        /**
         * Each string argument is taken straight from a query parameter and is null when that
         * parameter is absent; returnFunc and returnId name the page's JavaScript callback and the
         * token to send back to it.
         */
        void offVideo(String returnFunc, String returnId);
        void hideTopMenu(String returnFunc, String returnId);
        void openPageInMain(String returnFunc, String returnId, String url);
        void logout(String returnFunc, String returnId);
        void openPlayerActivity(String returnFunc, String returnId, String url);
        void closeActivity();
        void openSettingActivity(String returnFunc, String returnId);
        void playShoppingLive(String returnFunc, String returnId, String cuid, String ucn, String streamId);
        void setBuyAuth(UserInfoBuyInfo userInfoBuyInfo);
        void openPaymentActivity(String userId);
        void openSimpleWebViewActivity(String returnFunc, String returnId, String url);
        void setCurrentHome(String returnFunc, String returnId, String userId, String userName, String susrid);
        void playVideo(String playerType, String schId, String custId, String startTime, String playDuration
                , String etcId, String ucn, String returnFunc, String returnId, String prodId, String
                               purchased, String freeYn, String transno, String playerTitle, String fullscreen
                , String lockin, String vodId, String sno);
    }

    // URL 처리
    private boolean handleUri(CWebView wvc, Uri uri) {

        // Every intercepted address is logged under the app name and under "test".
        android.util.Log.d(mActivity.getString(R.string.app_name), "uri = " + uri);
        android.util.Log.d("test", "uri = " + uri);

        // Only checks that "schedule.asp" appears somewhere after the first character; the header
        // is hidden and handling then carries on with the scheme checks below.
        if(uri.toString().indexOf("schedule.asp") > 0){
            Log.d(TAG,"편성표 클릭!!");
            MainActivity activity = (MainActivity)MainActivity.mContext;
            activity.headerLayoutHide();
        }

        Log.d(TAG,"uri.getHost() = " + uri.getHost());
        Log.d(TAG,"uri.getPath() = " + uri.getPath());
        Log.d(TAG,"uri.getScheme() = " + uri.getScheme());
        Log.d(TAG,"uri.toString() = " + uri.toString());

        // tel links are always consumed; if no activity can dial, the exception is dropped and
        // nothing happens.
        if("tel".equals(uri.getScheme())){

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {/* no dialer, as on a TV box */}
            return true;
        } else if("toapp".equals(uri.getScheme())){

            // Passes the 18 query parameters positionally in the order of playVideo's parameter
            // list; reordering either side silently swaps values.
            if ("playvideo".equals(uri.getHost())) {

                if (mListener != null) {

                    mListener.playVideo(uri.getQueryParameter("player_type")
                            , uri.getQueryParameter("sch_id")
                            , uri.getQueryParameter("cust_id")
                            , uri.getQueryParameter("start_time")
                            , uri.getQueryParameter("play_duration")
                            , uri.getQueryParameter("etc_id")
                            , uri.getQueryParameter("ucn")
                            , uri.getQueryParameter("return_func")
                            , uri.getQueryParameter("return_id")
                            , uri.getQueryParameter("prod_id")
                            , uri.getQueryParameter("purchased")
                            , uri.getQueryParameter("free_yn")
                            , uri.getQueryParameter("transno")
                            , uri.getQueryParameter("player_title")
                            , uri.getQueryParameter("fullscreen")
                            , uri.getQueryParameter("lockin")
                            , uri.getQueryParameter("vod_id")
                            , uri.getQueryParameter("sno")
                    );
                }
            } else if ("weblink".equals(uri.getHost())) {

                String okString;
                String cancelString;

                // Only "kor" gets Korean button labels; every other language, including unset
                // values, gets English.
                if (!Preference.getSiteLanguage(mActivity)
                        .equals("kor")) {

                    okString = "Okay";
                    cancelString = "Cancel";
                } else {

                    okString = "확인";
                    cancelString = "닫기";
                }
                CustomAlert.showChoiceAlert(mActivity, uri.getQueryParameter("title")
                        , uri.getQueryParameter("message")
                        , okString
                        , cancelString
                        , new CustomAlert.OnChoiceListener() {

                    @Override
                    public void didPressOkButton() {

                        // The link is cut from the raw address with getUrlInParameter rather than
                        // getQueryParameter, so its own query string stays attached.
                        openWebPage(getUrlInParameter(uri.toString(), "url"));
                    }

                    @Override
                    public void didPressCancelButton() {
                        // Nothing
                    }
                });
            } else if ("setting".equals(uri.getHost())) {

                // 셋팅 페이지
                if (mListener != null) {

                    // Opens settings through the listener, passing the callback name and token for
                    // the page's reply.
                    mListener.openSettingActivity(uri.getQueryParameter("return_func"), uri.getQueryParameter("return_id"));
                }
            } else if ("tolink".equals(uri.getHost())) {

                // 외부 링크 페이지
                openWebPage(getUrlInParameter(uri.toString(), "url"));
                // Right after the external open attempt, the page's return_func is called with
                // 'true' and the return_id, whether or not anything opened. For example,
                // return_func "done" and return_id "9" run window["done"]('true', "9").
                callJavaScriptFunction(uri.getQueryParameter("return_func"), uri.getQueryParameter("return_id"));
            } else if ("current_home".equals(uri.getHost())) {

                // Each subscription field is written only when its parameter is present, so an
                // absent key keeps the previously stored value.
                if(uri.getQueryParameter("auto_renew_status") != null){
                    Preference.setAutoRenewStatus(mActivity, uri.getQueryParameter("auto_renew_status"));
                }

                if(uri.getQueryParameter("purchase_date") != null){
                    Preference.setPurchacseDate(mActivity, uri.getQueryParameter("purchase_date"));
                }

                if(uri.getQueryParameter("expires_date") != null){
                    Preference.setExpiresDate(mActivity, uri.getQueryParameter("expires_date"));
                }

                if(uri.getQueryParameter("ucn") != null){
                    Preference.setUCN(mActivity, uri.getQueryParameter("ucn"));
                }

                if(uri.getQueryParameter("trans_platform") != null){
                    Preference.setTransPlatform(mActivity, uri.getQueryParameter("trans_platform"));
                }

                if(uri.getQueryParameter("is_trial") != null){
                    Preference.setIsTrial(mActivity, uri.getQueryParameter("is_trial"));
                }

                if(uri.getQueryParameter("is_onetime_purchase") != null){
                    Preference.setIsOnetimePurchase(mActivity, uri.getQueryParameter("is_onetime_purchase"));
                }

                // parseBoolean is true only for "true" in any letter case; "TRUE" passes, while
                // "1" or "yes" skip the whole KCPA block.
                if(uri.getQueryParameter("pay_member") != null && Boolean.parseBoolean(uri.getQueryParameter("pay_member")) == true){
                    Preference.setKCPUserId(mActivity, uri.getQueryParameter("kcp_user_id"));
                    Preference.setKCPUserEmail(mActivity, uri.getQueryParameter("user_email"));
                    Preference.setKCPUserType(mActivity, uri.getQueryParameter("user_type"));
                    // An empty id is passed to KCPA.Session if the secure setting cannot be read.
                    String androidId = "";
                    try{
                        androidId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
                    } catch (Exception e) {

                    }

                    // The static MainActivity flags make startSession and the SIGNIN update happen
                    // once per process; only logout_yes clears them, so repeated current_home
                    // calls do not repeat them.
                    if(!MainActivity.isKCPSession){
                        android.util.Log.d("test", "user id : " + uri.getQueryParameter("kcp_user_id"));
                        android.util.Log.d("test", "KCP Start seesion");
                        KCPA.Session.startSession(mActivity, uri.getQueryParameter("kcp_user_id"), uri.getQueryParameter("user_email"), uri.getQueryParameter("user_type"), uri.getQueryParameter("app_version"), "", "", androidId);
                        MainActivity.isKCPSession = true;
                    }

                    if(!MainActivity.isKCPLogin){
                        android.util.Log.d("test", "KCP signin seesion");
                        KCPA.Session.updateSession(mActivity, KCPA.SESSION_TYPE.SIGNIN, uri.getQueryParameter("kcp_user_id"), uri.getQueryParameter("user_email"), uri.getQueryParameter("user_type"), "", "", androidId);
                        MainActivity.isKCPLogin = true;
                    }
                }

                // Starts an asynchronous lookup with the language and the just-stored UCN;
                // setBuyAuth runs only when the response has no error and a result. setCurrentHome
                // below does not wait for it, so the two callbacks may arrive in either order.
                ServiceImpl.getUserInfoBuyAuthSubs(mActivity,
                        Preference.getSiteLanguage(mActivity), Preference.getUCN(mActivity), new ServiceImpl.OnResultListener() {
                    @Override
                    public void response(Object object, String errMessage) {

                        if (errMessage == null && object != null) {

                            UserInfoBuyInfo userInfoBuyInfo = (UserInfoBuyInfo) object;
                            if (mListener != null) {

                                mListener.setBuyAuth(userInfoBuyInfo);
                            }
                        }
                    }
                });

                if (mListener != null) {

                    // The return id gets "|3.1" appended; "abc" becomes "abc|3.1", and an absent
                    // value becomes "null|3.1" by string concatenation.
                    mListener.setCurrentHome(uri.getQueryParameter("return_func")
                            , uri.getQueryParameter("return_id") + "|3.1"
                            , uri.getQueryParameter("userid")
                            , uri.getQueryParameter("username")
                            , uri.getQueryParameter("susrid")
                    );
                }
            } else if ("open_play_url".equals(uri.getHost())) {

                if (mListener != null) {

                    // The player URL is cut from the raw address, so it must be the last parameter
                    // or it will carry the rest of the query with it.
                    mListener.openPlayerActivity(uri.getQueryParameter("return_func"), uri.getQueryParameter("return_id"), getUrlInParameter(uri.toString(), "url"));
                }
            } else if ("offtopmenu".equals(uri.getHost())) {

                if (mListener != null) {

                    mListener.hideTopMenu(uri.getQueryParameter("return_func"), uri.getQueryParameter("return_id"));
                }
            } else if ("offvideo".equals(uri.getHost())) {

                if (mListener != null) {

                    mListener.offVideo(uri.getQueryParameter("return_func"), uri.getQueryParameter("return_id"));
                }
            } else if ("kcpsignin".equals(uri.getHost())) {

                // Same sign-in sequence as current_home, except that the id is read from user_id
                // instead of kcp_user_id and no subscription fields or listener calls follow.
                if(uri.getQueryParameter("pay_member") != null && Boolean.parseBoolean(uri.getQueryParameter("pay_member")) == true){

                    Preference.setKCPUserId(mActivity, uri.getQueryParameter("user_id"));
                    Preference.setKCPUserEmail(mActivity, uri.getQueryParameter("user_email"));
                    Preference.setKCPUserType(mActivity, uri.getQueryParameter("user_type"));

                    String androidId = "";

                    try{
                        androidId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
                    } catch (Exception e) {

                    }


                    if(!MainActivity.isKCPSession){
                        android.util.Log.d("test", "user id : " + uri.getQueryParameter("user_id"));
                        android.util.Log.d("test", "KCP Start seesion");
                        KCPA.Session.startSession(mActivity, uri.getQueryParameter("user_id"), uri.getQueryParameter("user_email"), uri.getQueryParameter("user_type"), uri.getQueryParameter("app_version"), "", "", androidId);
                        MainActivity.isKCPSession = true;
                    }

                    if(!MainActivity.isKCPLogin){
                        android.util.Log.d("test", "KCP signin seesion");
                        KCPA.Session.updateSession(mActivity, KCPA.SESSION_TYPE.SIGNIN, uri.getQueryParameter("user_id"), uri.getQueryParameter("user_email"), uri.getQueryParameter("user_type"), "", "", androidId);
                        MainActivity.isKCPLogin = true;
                    }
                }
            } else if ("logout_yes".equals(uri.getHost())) {


                // Cookies are cleared only on Lollipop and later, because removeAllCookies with a
                // callback exists only there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager cookieMgr = CookieManager.getInstance();
                    cookieMgr.removeAllCookies(null);
                }

                // SIGNOUT is sent before EXIT, and both use the identity stored at sign-in rather
                // than the URI, since a logout address carries none. Clearing the flags lets the
                // next sign-in start a new session.
                if(MainActivity.isKCPLogin){
                    String androidId = "";

                    try{
                        androidId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
                    } catch (Exception e) {

                    }

                    android.util.Log.d("test", "KCP signout");
                    KCPA.Session.updateSession(mActivity, KCPA.SESSION_TYPE.SIGNOUT, Preference.getKCPUserId(mActivity), Preference.getKCPUserEmail(mActivity), Preference.getKCPUserType(mActivity), "", "", androidId);
                    MainActivity.isKCPLogin = false;
                }

                if(MainActivity.isKCPSession){
                    String androidId = "";
                    try{
                        androidId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
                    } catch (Exception e) {
                        androidId = "";
                    }
                    KCPA.Session.updateSession(mActivity, KCPA.SESSION_TYPE.EXIT, Preference.getKCPUserId(mActivity), Preference.getKCPUserEmail(mActivity), Preference.getKCPUserType(mActivity), "", "", androidId);
                    MainActivity.isKCPSession = false;
                }

                // The listener is told about the logout only after cookies and session state are
                // cleared.
                if (mListener != null) {

                    mListener.logout(uri.getQueryParameter("return_func"), uri.getQueryParameter("return_id"));
                }
            } else if ("tolinkapp".equals(uri.getHost())) {
                // Asks the host to open the given URL in the main screen; the URL is taken from
                // the raw address as with the other link commands.
                if (mListener != null) {

                    mListener.openPageInMain(uri.getQueryParameter("return_func"), uri.getQueryParameter("return_id"), getUrlInParameter(uri.toString(), "url"));
                }
            } else if ("closelayer".equals(uri.getHost())) {

                // Closes whatever activity the listener represents; no parameters are read.
                if (mListener != null) {

                    mListener.closeActivity();
                }
            } else if ("tolayeropen".equals(uri.getHost())) {

                // Opens the URL in a separate simple web view screen through the listener.
                if (mListener != null) {
                    mListener.openSimpleWebViewActivity(uri.getQueryParameter("return_func")
                            , uri.getQueryParameter("return_id")
                            , getUrlInParameter(uri.toString(), "url"));
                }
            } else if ("closeloading".equals(uri.getHost())) {

                // Lets the page close the progress dialog itself, for example when it loads
                // content after onPageFinished.
                try {
                    Log.d(TAG,"chk!! toapp closeloading ----------------- ");
                    CustomProgress.dismiss();
                } catch (Exception e) {
                    /* ignore */
                }
            } else if ("getbuyinapp".equals(uri.getHost())) {
                // Replies to the page with the stored in-app purchase record as 12 single-quoted
                // arguments in a fixed order; the fourth is empty and the fifth is a fixed string
                // literal.
                callJavaScript("_getbuyinapp('" + Preference.getBuyBillingStartDate(mActivity) + "'"
                        + ",'" + Preference.getBuyBillingEndDate(mActivity) + "'"
                        + ",'" + Preference.getBuyUcn(mActivity) + "'"
                        + ",'" + ""  + "'"
                        + ",'" + "MjAxOS0wMi0wNV9hbmRyb2lkXzEzNDIg"  + "'"
                        + ",'" + Preference.getBuySku(mActivity) + "'"
                        + ",'" + Preference.getBuyDeveloperPayload(mActivity) + "'"
                        + ",'" + Preference.getBuyOrderId(mActivity) + "'"
                        + ",'" + Preference.getBuyPackageName(mActivity) + "'"
                        + ",'" + Preference.getBuyPurchaseToken(mActivity) + "'"
                        + ",'" + Preference.getBuySignature(mActivity) + "'"
                        + ",'" + Preference.getBuyPurchaseTime(mActivity) + "'"
                        + ")");
            } else if ("getbuyinappsubs".equals(uri.getHost())) {
                // Same reply for subscriptions with 10 arguments: the two billing dates are left
                // out and the rest keep the same order.
                callJavaScript("_getbuyinappsubs('" + Preference.getBuyUcn(mActivity) + "'"
                        + ",'" + ""  + "'"
                        + ",'" + "MjAxOS0wMi0wNV9hbmRyb2lkXzEzNDIg"  + "'"
                        + ",'" + Preference.getBuySku(mActivity) + "'"
                        + ",'" + Preference.getBuyDeveloperPayload(mActivity) + "'"
                        + ",'" + Preference.getBuyOrderId(mActivity) + "'"
                        + ",'" + Preference.getBuyPackageName(mActivity) + "'"
                        + ",'" + Preference.getBuyPurchaseToken(mActivity) + "'"
                        + ",'" + Preference.getBuySignature(mActivity) + "'"
                        + ",'" + Preference.getBuyPurchaseTime(mActivity) + "'"
                        + ")");
            } else if ("tolinkpayment".equals(uri.getHost())) {
                if (mListener != null) {
                    // The payment screen gets the user id from preferences, not from the address.
                    mListener.openPaymentActivity(Preference.getUserId(mActivity));
                }
            } else if ("appVersion".equals(uri.getHost())) {
                // Reports the app version as a fixed value, the same one appended to the return id
                // in current_home.
                callJavaScript("_return_app_version('3.1')");
            } else if ("tolinksubs".equals(uri.getHost())) {

                // Opens the store's account subscriptions page in whatever app handles that
                // address.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
                mActivity.startActivity(intent);
            } else if ("toshoplive".equals(uri.getHost())) {

                // Logs the listener and the three stream parameters before handing them to
                // playShoppingLive.
                Log.d(TAG, "uri.toshoplive1!!" + mListener);
                if (mListener != null) {
                    Log.d(TAG, "uri.toshoplive2() = " + uri.getQueryParameter("cuid") + " | " + uri.getQueryParameter("ucn") + " | " + uri.getQueryParameter("stream_id"));
                    mListener.playShoppingLive(uri.getQueryParameter("return_func")
                            , uri.getQueryParameter("return_id")
                            , uri.getQueryParameter("cuid")
                            , uri.getQueryParameter("ucn")
                            , uri.getQueryParameter("stream_id"));
                }


            } else if("openurl".equals(uri.getHost())){
                Intent intent = new Intent(Intent.ACTION_VIEW);
                android.util.Log.d("MAIN", "toApp openurl >>> " + uri.toString().substring(uri.toString().indexOf("?") + 1));
                intent.setData(Uri.parse(uri.toString().substring(uri.toString().indexOf("?") + 1)));
                try {
                    mActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {/* no app for that address */}
            }
            // Every toapp address is consumed, including unknown hosts, so the WebView never tries
            // to load one.
            return true;
        }
        // Any other scheme, such as http or https, returns false so the WebView loads it itself.
        return false;
    }
}
