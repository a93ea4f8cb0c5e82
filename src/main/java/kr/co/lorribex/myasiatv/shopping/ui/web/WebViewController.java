/*
 * Configures a WebView and routes its events back to the app. The constructors pass through
 * initController into setupWebView, which installs CWebView for navigation and CWebChromeClient
 * for dialogs and popups. It then applies the JavaScript, storage, zoom and cookie settings.
 * handleUri intercepts "toapp" links; for the "tolink" host it calls the page's return function
 * and hands the link's url parameter to the optional listener.
 */
package kr.co.lorribex.myasiatv.shopping.ui.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import kr.co.lorribex.myasiatv.common.CustomAlert;
import kr.co.lorribex.myasiatv.common.CustomProgress;

public class WebViewController {
    private static final String TAG = WebViewController.class.getSimpleName();

    private AppCompatActivity mActivity;
    private WebView mWebView;
    /**
     * Null when built with the two-argument constructor, so every use checks for null first.
     */
    private WebViewCallbackAdapter mListener;

    private boolean doNotDisplay = false;

    public WebViewController(AppCompatActivity activity, WebView webView) {
        initController(activity, webView, null);
    }
    public WebViewController(AppCompatActivity activity, WebView webView, WebViewCallbackAdapter listener) {
        initController(activity, webView, listener);
    }

    public void initController(AppCompatActivity activity, WebView webView, WebViewCallbackAdapter listener) {
        mActivity = activity;
        mWebView = webView;
        mListener = listener;

        setupWebView(webView);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setupWebView(WebView webView) {
        // Any exception is printed, and the settings after the failing call are skipped.
        try {
            // Child windows go through this same method, so they share the link interception and
            // dialog handling.
            webView.setWebViewClient(new CWebView());
            webView.setWebChromeClient(new CWebChromeClient());

            // Passing true also removes disk files. The cache is shared by all of the app's
            // WebViews, so each popup set up here empties it too.
            webView.clearCache(true);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);

            // Keeps page text at 100% regardless of the system font size setting.
            webSettings.setTextZoom(100);

            // The mixed content and third-party cookie settings exist only from API 21.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setAcceptThirdPartyCookies(webView, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean handleUri(Uri uri) {
        String scheme = uri.getScheme();

        // Every "toapp" link returns true, so the WebView never loads it, and hosts other than
        // "tolink" are swallowed with no action. Other schemes return false and load normally.
        if ("toapp".equals(scheme)) {
            if ("tolink".equals(uri.getHost())) {
                doNotDisplay = true;
                String returnFunc = uri.getQueryParameter("return_func");
                String returnId = uri.getQueryParameter("return_id");
                callJavaScriptFunction(returnFunc, returnId);
                if (mListener != null) {
                    mListener.onClickPurchaseURL(getUrlInParameter(uri.toString(), "url"));
                }
            }
            return true;
        }
        return false;
    }

    private String getUrlInParameter(String fullUrl, String name) {
        // Takes the text after the first "name=" up to any second occurrence, without stopping at
        // "&". For example, "a?url=x&k=1" with name "url" gives "x&k=1". With no match it returns
        // an empty string.
        String[] parts = fullUrl.split(name + "=");
        return (parts == null || parts.length <= 1) ? "" : parts[1];
    }

    /** The page's function name and id go into the script as quoted strings, never as script. */
    public void callJavaScriptFunction(String functionName, String id) {
        // For example, "done" and "3" produce window["done"]('true', "3"); the null callback
        // discards the script's return value.
        mWebView.evaluateJavascript("window[" + JSONObject.quote(functionName) + "]('true', " + JSONObject.quote(String.valueOf(id)) + ");", null);
    }

    private class CWebChromeClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The new WebView is configured like the parent and handed back through the transport;
            // sendToTarget completes the popup's creation.
            WebView childWebView = new WebView(mActivity);
            childWebView.getSettings().setJavaScriptEnabled(true);

            setupWebView(childWebView);

            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(childWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Returning true means the app owns this dialog, and the page's script stays blocked
            // until result.confirm runs.
            CustomAlert.showAlert(mActivity, message, new CustomAlert.OnConfirmListener() {
                @Override
                public void didPressConfirmButton() {
                    result.confirm();
                }
            });

            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // Cancel makes the page's confirm() return false; OK makes it return true.
            CustomAlert.showChoiceAlert(mActivity, message, new CustomAlert.OnChoiceListener() {
                @Override
                public void didPressCancelButton() {
                    result.cancel();
                }

                @Override
                public void didPressOkButton() {
                    result.confirm();
                }
            });

            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }
    }

    public class CWebView extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            // Saves cookies to storage (CookieSyncManager before API 21, flush afterwards) before
            // notifying the listener.
            CustomProgress.dismiss();

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                CookieSyncManager.getInstance().sync();
            else {
                CookieManager.getInstance().flush();
            }

            super.onPageFinished(view, url);

            if (mListener != null) {
                mListener.onPageFinished(url);
            }

            doNotDisplay = false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both overloads feed handleUri, so either callback path intercepts the same links.
            return handleUri(Uri.parse(url));
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUri(request.getUrl());
        }
    }
}
