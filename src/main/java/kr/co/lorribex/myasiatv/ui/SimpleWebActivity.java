/*
 * Hosts a single web page with the header hidden, wiring a web view controller and a bottom menu
 * to it. Most navigation requests from the page or the bottom menu are forwarded to the main
 * activity when one is available, and then this screen closes. Requests to go elsewhere travel
 * back to the caller as an EXTRA_CALLBACK_URL result. The screen requires a LOAD_URL extra and
 * treats itself as the search screen when that URL is the search page.
 */
package kr.co.lorribex.myasiatv.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.common.BaseActivity;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.ui.menus.BottomMenuView;
import kr.co.lorribex.myasiatv.ui.payment.PaymentActivity;
import kr.co.lorribex.myasiatv.ui.payment.UserInfoBuyInfo;
import kr.co.lorribex.myasiatv.util.CommonUtil;

/**
 * Simple webview
 */

public class SimpleWebActivity extends BaseActivity implements HKCallbackInterface {

    private static final String TAG = SimpleWebActivity.class.getSimpleName();

    /**
     * Intent extra key holding the URL to open; onCreate reads it without any fallback.
     */
    public static final String LOAD_URL = "LOAD_URL";
    /**
     * Used for both the player and payment screens opened by the page, so an OK result from either
     * one is handled in onActivityResult.
     */
    private static final int REQUEST_PLAYER_ACTIVITY = 101;

    /**
     * May be null; every delegating method checks it and still closes this screen when it is.
     */
    private MainActivity mainActivity;

    @BindView(R.id.main_header_layout)
    View mHeaderLayout;

    private String mUrl;
    @BindView(R.id.web_view)
    WebView mWebView;
    private WebViewController mWebViewController;

    @BindView(R.id.bottom_menu)
    View mBottomMenu;
    private BottomMenuView mBottomMenuView;

    /**
     * True only when the starting URL is the search page, and it stops loadSearchPage from
     * reloading that page.
     */
    private boolean isSearchScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_main);
        ButterKnife.bind(this);

        mainActivity = super.getMainActivity();
        mHeaderLayout.setVisibility(View.GONE);
        // Of the page's callbacks, only openPlayerActivity, openPageInMain, closeActivity and
        // openPaymentActivity act; the rest are empty in this screen.
        mWebViewController = new WebViewController(this, mWebView, new WebViewController.WebViewControllerInterface() {
            @Override
            public void hideTopMenu(String returnFunc, String returnId) {
            }

            @Override
            public void playVideo(String playerType, String schId, String custId, String startTime, String playDuration, String etcId, String ucn, String returnFunc, String returnId, String prodId, String purchased, String freeYn, String transno, String playerTitle, String fullscreen, String lockin, String vodId, String sno) {
            }

            @Override
            public void playShoppingLive(String returnFunc, String returnId, String cuid, String ucn, String streamId) {
            }

            @Override
            public void openPlayerActivity(String returnFunc, String returnId, String playUrl) {
                Bundle bundle = new Bundle();
                bundle.putString("PLAY_URL", playUrl);
                pushActivity(PlayerActivity.class, bundle, REQUEST_PLAYER_ACTIVITY, false, true);
            }

            @Override
            public void openSimpleWebViewActivity(String returnFunc, String returnId, String url) {
            }

            @Override
            public void openPageInMain(String returnFunc, String returnId, String url) {
                // Answers the page's return function before the result is set and the screen is
                // closed.
                mWebViewController.callJavaScriptFunction(returnFunc, returnId);
                Intent intent = new Intent();
                // A caller handling results the way onActivityResult below does treats "home" as a
                // request to go home and any other non-empty value as a URL to load.
                intent.putExtra("EXTRA_CALLBACK_URL", url);
                setResult(RESULT_OK, intent);
                onBackPressed();
            }

            @Override
            public void closeActivity() {
                onBackPressed();
            }

            @Override
            public void openSettingActivity(String returnFunc, String returnId) {
            }

            @Override
            public void logout(String returnFunc, String returnId) {
            }

            @Override
            public void setCurrentHome(String returnFunc, String returnId, String userId, String userName, String susrid) {
            }

            @Override
            public void openPaymentActivity(String userId) {
                Bundle bundle = new Bundle();
                bundle.putString("USER_ID", userId);
                // Reuses the player request code, so payment's OK result carrying
                // EXTRA_CALLBACK_URL is handled exactly like a player's.
                pushActivity(PaymentActivity.class, bundle, REQUEST_PLAYER_ACTIVITY, false, true);
            }

            @Override
            public void setBuyAuth(UserInfoBuyInfo info) {
            }

            @Override
            public void offVideo(String returnFunc, String returnId) {
            }
        });

        // Both the extras bundle and the LOAD_URL value must be present: missing extras fail here,
        // and a null URL fails at the startsWith check below at the latest.
        mUrl = getIntent().getExtras().getString(LOAD_URL);
        mWebViewController.loadUrl(mUrl);
        mBottomMenuView = new BottomMenuView(mBottomMenu, this);
        mBottomMenuView.updateBottomView();
        // Example: with service URL S, a LOAD_URL of S + "/search?susrid=42" selects bottom button
        // 1 and sets isSearchScreen, while S + "/search" alone does not match.
        if (mUrl.startsWith(Preference.getAppInitializer(getApplicationContext()).getServiceUrl() + "/search?susrid=")) {
            mBottomMenuView.selectBottomButton(1);
            isSearchScreen = true;
        }

    }


    @Override
    public void onBackPressed() {
        // Closes without setting a result here, so the caller only sees a result that
        // openPageInMain or loadHomePage set earlier.
        popActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, and so are OK results for request code 100,
        // which loadPayment uses.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PLAYER_ACTIVITY) {
                // On RESULT_OK for this request the returned intent is read directly, so the child
                // screen must supply one.
                String url = data.getStringExtra("EXTRA_CALLBACK_URL");
                if ("home".equals(url)) {
                    // "home" is passed on rather than handled here: loadHomePage sets the same
                    // result and closes this screen, so the request moves one screen further back.
                    loadHomePage();
                } else if (!CommonUtil.isEmpty(url)) {
                    // Any other URL that CommonUtil.isEmpty does not reject is shown in this
                    // screen's own web view.
                    mWebViewController.loadUrl(url);
                }
            }
        }
    }

    /**
     * The appear and disappear notifications need no handling on this screen.
     */
    @Override
    public void categoryViewDidAppear() {

    }

    @Override
    public void categoryViewDidDisappear() {

    }

    @Override
    public void loadBottomMenu(boolean clean, String url) {
        Log.d(TAG, "하단메뉴 클릭!!! " + url);
        if (clean) {
            if (mainActivity != null) {
                mainActivity.loadWebPage(url);
            }
            popActivity(false);
        } else {
            if (mainActivity != null) {
                mainActivity.loadWebPage2(url);
            }
            popActivity(false);
        }
    }

    @Override
    public void loadHomePage() {
        // The web view is resumed before this screen sets its "home" result and closes; the caller
        // carries out the actual navigation home.
        mWebView.onResume();
        Intent intent = new Intent();
        intent.putExtra("EXTRA_CALLBACK_URL", "home");
        setResult(RESULT_OK, intent);
        popActivity(false);
    }

    @Override
    public void loadSearchPage() {
        // Does nothing on the search screen. Otherwise it builds the search page from the service
        // URL and the stored susrid and loads it here without opening a new screen.
        if (!isSearchScreen) {
            mUrl = Preference.getAppInitializer(getApplicationContext()).getServiceUrl() + "/search?susrid=" + Preference.getSusRid(getApplicationContext());
            mWebViewController.loadUrl(mUrl);
        }
    }

    /**
     * This and the delegating methods below share one pattern: forward to the main activity when
     * it is present, then close this screen with popActivity(false).
     */
    @Override
    public void loadLoginPage() {
        if (mainActivity != null) {
            mainActivity.loadLoginPage();
        }
        popActivity(false);
    }

    @Override
    public void loadWebPage(String url) {
        if (mainActivity != null) {
            mainActivity.loadWebPage(url);
        }
        popActivity(false);
    }

    @Override
    public void selectTopMenu(int parent, int child) {
        if (mainActivity != null) {
            mainActivity.selectTopMenu(parent, child);
        }
        popActivity(false);
    }

    /**
     * Like the category notifications above, these need no handling on this screen.
     */
    @Override
    public void myViewDidAppear() {

    }

    @Override
    public void myViewDidDisappear() {

    }

    @Override
    public void loadMyQuestionPage() {
        if (mainActivity != null) {
            mainActivity.loadMyQuestionPage();
        }
        popActivity(false);
    }

    @Override
    public void loadEditPrivatePage() {
        if (mainActivity != null) {
            mainActivity.loadEditPrivatePage();
        }
        popActivity(false);
    }

    @Override
    public void openKakao() {
        if (mainActivity != null) {
            mainActivity.openKakao();
        }
        popActivity(false);
    }

    @Override
    public void openFacebook() {
        if (mainActivity != null) {
            mainActivity.openFacebook();
        }
        popActivity(false);
    }

    @Override
    public void loadMyViewListPage() {
        if (mainActivity != null) {
            mainActivity.loadMyViewListPage();
        }
        popActivity(false);
    }

    @Override
    public void loadMyZzimPage() {
        if (mainActivity != null) {
            mainActivity.loadMyZzimPage();
        }
        popActivity(false);
    }

    @Override
    public void loadMyPayListPage() {
        if (mainActivity != null) {
            mainActivity.loadMyPayListPage();
        }
        popActivity(false);
    }

    @Override
    public void loadMyReviewPage() {
        if (mainActivity != null) {
            mainActivity.loadMyReviewPage();
        }
        popActivity(false);
    }

    @Override
    public void changedSiteLanguage() {
        if (mainActivity != null) {
            mainActivity.changedSiteLanguage();
        }
        popActivity(false);
    }

    @Override
    public void performLogout() {
        if (mainActivity != null) {
            mainActivity.performLogout();
        }
        popActivity(false);
    }

    @Override
    public void loadPayment() {
        Bundle bundle = new Bundle();
        bundle.putString("USER_ID", Preference.getUserId(this));
        pushActivity(PaymentActivity.class, bundle, 100, false, true);
    }

}
