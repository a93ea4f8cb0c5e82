package kr.co.lorribex.myasiatv.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytarix.analytics.KCPA;

import java.util.ArrayList;
import java.util.List;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.api.ServiceImpl;
import kr.co.lorribex.myasiatv.common.BaseActivity;
import kr.co.lorribex.myasiatv.common.CustomAlert;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.model.AppInitializer;
import kr.co.lorribex.myasiatv.model.TopMenus;
import kr.co.lorribex.myasiatv.shopping.ui.ShoppingLiveMain;
import kr.co.lorribex.myasiatv.shopping.ui.popup.PurchaseUrlCallback;
import kr.co.lorribex.myasiatv.ui.adapter.LeftMenuListAdapter;
import kr.co.lorribex.myasiatv.ui.adapter.ViewPagerAdapter;
import kr.co.lorribex.myasiatv.ui.menus.BottomMenuView;
import kr.co.lorribex.myasiatv.ui.menus.LeftMenu;
import kr.co.lorribex.myasiatv.ui.menus.TopMenuScrollView;
import kr.co.lorribex.myasiatv.ui.payment.PaymentActivity;
import kr.co.lorribex.myasiatv.ui.payment.UserInfoBuyInfo;
import kr.co.lorribex.myasiatv.util.CommonUtil;
import kr.co.lorribex.myasiatv.widget.DashboardButton;

/**
 * Acts as the callback target for the web page bridge and for the menu views, and forwards
 * lifecycle and volume keys to the shopping player while one exists.
 */
public class MainActivity extends BaseActivity implements HKCallbackInterface {

    private static final String TAG = "MainActivity";

    /**
     * ButterKnife fills these view fields in onCreate, so none of them may be touched before
     * ButterKnife.bind runs.
     */
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.container) View mContainerLayout;
    /**
     * Its height sets how far the header can slide up: the header's Y runs from minus this height
     * (fully hidden) to 0 (fully shown).
     */
    @BindView(R.id.header_layout) View mTitleLayout;
    /**
     * The sliding header; onCreate hides it, and setCurrentHome or hideTopMenu show or hide it
     * again when the page asks.
     */
    @BindView(R.id.main_header_layout) View mHeaderLayout;
    @BindView(R.id.logo_view) View mLogoView;
    @BindView(R.id.menu_button) View mMenuButton;
    @BindView(R.id.search_button) View mSearchButton;
    @BindView(R.id.main_menu) LinearLayout mMainMenuView;
    @BindView(R.id.sub_menu) LinearLayout mSubMenuView;
    @BindView(R.id.bottom_menu) View mBottomMenu;
    @BindView(R.id.drawer_layout) DrawerLayout mDrawer;
    @BindView(R.id.list_slidermenu) ExpandableListView mSlideMenuListView;
    @BindView(R.id.intro_view) View mIntroView;
    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.left_button) View mLeftButton;
    @BindView(R.id.right_button) View mRightButton;
    @BindView(R.id.splash_image2) ImageView mSplashImageView2;
    @BindView(R.id.top_menu_view) View mTopMenuLayout;


    private WebViewController mWebViewController;
    private BottomMenuView mBottomMenuView;
    private TopMenuScrollView mMainMenuScrollView;
    private TopMenuScrollView mSubMenuScrollView;
    private LeftMenuListAdapter mAdapter;
    /**
     * Purchase state shown in the drawer header; it starts as a "free" status in onCreate and is
     * replaced whenever the page calls setBuyAuth.
     */
    private UserInfoBuyInfo buyInfo;
    /**
     * Null whenever no live shopping stream is on screen; playShoppingLive creates it, and a back
     * press stops it and sets it back to null.
     */
    private ShoppingLiveMain mShoppingPlayer;
    /**
     * Static handle to the running activity, assigned in onCreate.
     */
    public static Context mContext;
    public static boolean isKCPLogin;
    /**
     * onDestroy sends an exit session update only while this is true and then clears it.
     */
    public static boolean isKCPSession;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind, because binding looks the views up
        // in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        // KCP SDK 초기화
        KCPA.initSDK(this, getString(R.string.kcp_service_name), KCPA.PLATFORM.ANDROID_MOBILE,
                getString(R.string.kcp_user_id), getString(R.string.kcp_user_pw));


        // Sets the analytics SDK to log at DEBUG level.
        KCPA.Log.setLevel(KCPA.Log.LEVEL.DEBUG);

        // 구매권한 초기화
        buyInfo = new UserInfoBuyInfo();
        // The drawer shows the free-membership panel until the page reports purchase rights
        // through setBuyAuth.
        buyInfo.setUserStatus("free");




        // 컨텍스트 저장
        mContext = MainActivity.this;

        // 슬라이드 메뉴의 스와이프 비활성화
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // 하단 메뉴 뷰 설정
        mBottomMenuView = new BottomMenuView(mBottomMenu, this);

        // WebView 설정
        mWebViewController = new WebViewController(this, mWebView, new WebViewController.WebViewControllerInterface() {
            // Called once the web home page reports the signed-in user: shows the header, stores
            // id, name and susrid, replies to the page by calling its return function with
            // returnId, then redraws the drawer header and marks the first bottom button.
            @Override
            public void setCurrentHome(String returnFunc, String returnId, String userId, String userName, String susrid) {
                setVisibilityTopMenu(View.VISIBLE);     // 홈
                Preference.setLogin(getApplicationContext(), userId, userName, susrid);
                mWebViewController.callJavaScriptFunction(returnFunc, returnId);

                updateMenuHeaderView();
                mBottomMenuView.updateBottomView();
                mBottomMenuView.selectBottomButton(0);
            }

            @Override
            public void openPlayerActivity(String returnFunc, String returnId, String playUrl) {

                Bundle args = new Bundle();
                args.putString("PLAY_URL", playUrl);
                // Uses REQUEST_PLAYER_ACTIVITY so a callback URL returned by the player is loaded
                // by onActivityResult.
                pushActivity(PlayerActivity.class, args, REQUEST_PLAYER_ACTIVITY, false, true);
            }


            @Override
            public void hideTopMenu(String returnFunc, String returnId) {
                // Hides the whole sliding header, not only the title part.
                setVisibilityTopMenu(View.GONE);
                mWebViewController.callJavaScriptFunction(returnFunc, returnId);


            }

            @Override
            public void offVideo(String returnFunc, String returnId) {
                mWebViewController.callJavaScriptFunction(returnFunc, returnId);

            }

            @Override
            public void closeActivity() {

            }

            @Override
            public void playVideo(String playerType, String schId, String custId, String startTime, String playDuration, String etcId, String ucn, String returnFunc, String returnId, String prodId, String purchased, String freeYn, String transno, String playerTitle, String fullscreen, String lockin, String vodId, String sno) {
            }

            // Stores empty id, name and susrid, then reloads the main WebView with returnId, which
            // here serves as a URL as well as the reply id.
            @Override
            public void logout(String returnFunc, String returnId) {
                Preference.setLogin(getApplicationContext(), "", "", "");   // 로그아웃
                mWebViewController.loadUrl(returnId);
                mWebViewController.callJavaScriptFunction(returnFunc, returnId);

                mBottomMenuView.updateBottomView();
                mBottomMenuView.selectBottomButton(0);

                // Returns the top menu to index 0; after changedSiteLanguage has run, that slot
                // holds the Home entry it inserts.
                mMainMenuScrollView.selectMainMenu(0);
            }

            @Override
            public void openPageInMain(String returnFunc, String returnId, String toUrl) {
                mWebViewController.loadUrl(toUrl);
                mWebViewController.callJavaScriptFunction(returnFunc, returnId);
            }

            @Override
            public void openSimpleWebViewActivity(String returnFunc, String returnId, String url) {
                launchSimpleWebActivity(url);
                mWebViewController.callJavaScriptFunction(returnFunc, returnId);
            }

            @Override
            public void openPaymentActivity(String userId) {
                launchPaymentActivity(userId);
            }


            @Override
            public void setBuyAuth(UserInfoBuyInfo userInfoBuyData) {

                // Swaps in the new purchase data so the next header redraw picks the free or paid
                // panel from its status.
                buyInfo = userInfoBuyData;
                updateMenuHeaderView();
            }


            @Override
            public void playShoppingLive(String returnFunc, String returnId, String cuid, String ucn, String streamId)
            {

                    Log.d(TAG, "쇼핑 playShoppingLive 호출 ");

                     // Keeps a single player: a running stream is stopped before the new one
                     // starts, and the instance is fetched only when none exists yet.
                     if (mShoppingPlayer != null) {
                         mShoppingPlayer.stop();

                     } else {
                         mShoppingPlayer = ShoppingLiveMain.getInstance(MainActivity.this);
                     }


                     // The player draws into this frame from the activity layout, above the
                     // WebView.
                     ViewGroup liveShoppingFrame = (ViewGroup) findViewById(R.id.live_shopping_frame);
                     mShoppingPlayer.start(liveShoppingFrame, ucn, cuid,streamId
                             , new PurchaseUrlCallback() {
                                 @Override
                                 public void onClickPurchaseURL(String url) {

                                     Log.d(TAG, "쇼핑 주소 "+url);
                                     // A purchase link stops the stream and opens the product page
                                     // in the main WebView rather than in a new activity.
                                     mShoppingPlayer.stop();
                                     mWebViewController.loadUrl(url); // 상품정보 URL을 웹에서 바로 띄운다.
                                 }
                             });

                mWebViewController.callJavaScriptFunction(returnFunc, returnId);
            }

            @Override
            public void openSettingActivity(String returnFunc, String returnId)
            {
                // Request code 0 matches neither request constant, so onActivityResult ignores
                // whatever settings returns.
                pushActivity(SettingActivity.class, null, 0, false, true);
                mWebViewController.callJavaScriptFunction(returnFunc, returnId);
            }

        });

        // Order matters: setupTopMenuView ends with loadHomePage, which needs mBottomMenuView and
        // both menu scroll views, and setupLeftMenuView redraws the header through
        // mBottomMenuView.
        setupHeaderView();
        setupTopMenuView();
        setupLeftMenuView();
        addWebViewTouchListener();
        showIntroImageIfExists();

        // The header stays hidden until the page calls setCurrentHome.
        mHeaderLayout.setVisibility(View.GONE);
    }

    /**
     * Each back press undoes one layer, in this order: shopping player, open drawer, bottom sub
     * view, WebView history, and only then the default finish.
     */
    @Override
    public void onBackPressed() {

        // Closing the shopping player uses up the back press by itself; nothing else is undone
        // that time.
        if(mShoppingPlayer != null) {
            mShoppingPlayer.stop();
            mShoppingPlayer = null;
            return;
        }

        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        } else if (mBottomMenuView.isVisibleSubView()) {
            mBottomMenuView.removeSubView();
        } else if (mWebView.canGoBack()) {
            // The bottom selection is cleared because the previous history page may not belong to
            // the selected bottom tab.
            mBottomMenuView.clearSelectedButton();
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shopping stream is paused with the activity and resumed in onResume.
        if(mShoppingPlayer != null) {
            mShoppingPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mShoppingPlayer != null) {
            mShoppingPlayer.resume();
        }

        // 웹뷰 호출 DeepLink 체크
        String deepLink = Preference.getDeepLink(this);
        Log.d(TAG, "onResume DeepLink >> " + deepLink);
        // A saved deep link is routed by its stored host: "inappopenplay" opens the player with
        // the link as PLAY_URL, "inappopenpage" opens a page, and any other host is dropped.
        if(!CommonUtil.isEmpty(deepLink)){

            if("inappopenplay".equals(Preference.getDeepLinkHost(getApplicationContext()))) {
                Log.d(TAG, "inappopenplay DeepLink >> " + deepLink);
                Bundle args = new Bundle();
                args.putString("PLAY_URL", deepLink);
                pushActivity(PlayerActivity.class, args, REQUEST_PLAYER_ACTIVITY, false, true);
            }
            else if("inappopenpage".equals(Preference.getDeepLinkHost(getApplicationContext()))) {

                Log.d(TAG, "inappopenpage DeepLink >> " + deepLink);
                // indexOf greater than 0 means the path occurs after the first character, so a
                // link that begins with one of these paths, at index 0, falls through to the main
                // WebView; matches open in SimpleWebActivity instead.
                if(deepLink.indexOf("partner/center/")>0||deepLink.indexOf("util/joinfree/")>0||deepLink.indexOf("center/faq/")>0||deepLink.indexOf("event/progress/")>0||deepLink.indexOf("search/result.asp")>0) {
                    launchSimpleWebActivity(deepLink);

                } else {
                    // Other pages load in the main WebView, and the chain below then moves the top
                    // menu highlight to match the scn_seq value found in the link.
                    mWebViewController.loadUrl(deepLink);

                    // Matching is by substring and the first match wins; the first ten values
                    // select main menu 2 and sub menus 0 to 9 in list order, while the last three
                    // select main menus 3, 4 and 5 with no sub menu.
                    if(deepLink.indexOf("scn_seq=91")>0) {
                        mMainMenuScrollView.selectMainMenu(2);
                        mSubMenuScrollView.selectSubMenu(0);
                    }   else if(deepLink.indexOf("scn_seq=105")>0) {
                        mMainMenuScrollView.selectMainMenu(2);
                        mSubMenuScrollView.selectSubMenu(1);
                    }   else if(deepLink.indexOf("scn_seq=77")>0) {
                        mMainMenuScrollView.selectMainMenu(2);
                        mSubMenuScrollView.selectSubMenu(2);
                    }    else if(deepLink.indexOf("scn_seq=76")>0) {
                        mMainMenuScrollView.selectMainMenu(2);
                        mSubMenuScrollView.selectSubMenu(3);
                    }    else if(deepLink.indexOf("scn_seq=99")>0) {
                        mMainMenuScrollView.selectMainMenu(2);
                        mSubMenuScrollView.selectSubMenu(4);
                    }   else if(deepLink.indexOf("scn_seq=79")>0) {
                        mMainMenuScrollView.selectMainMenu(2);
                        mSubMenuScrollView.selectSubMenu(5);
                    }   else if(deepLink.indexOf("scn_seq=92")>0) {
                        mMainMenuScrollView.selectMainMenu(2);
                        mSubMenuScrollView.selectSubMenu(6);
                    }   else if(deepLink.indexOf("scn_seq=88")>0) {
                        mMainMenuScrollView.selectMainMenu(2);
                        mSubMenuScrollView.selectSubMenu(7);
                    }   else if(deepLink.indexOf("scn_seq=112")>0) {
                        mMainMenuScrollView.selectMainMenu(2);
                        mSubMenuScrollView.selectSubMenu(8);
                    }   else if(deepLink.indexOf("scn_seq=113")>0) {
                        mMainMenuScrollView.selectMainMenu(2);
                        mSubMenuScrollView.selectSubMenu(9);
                    }   else if(deepLink.indexOf("scn_seq=107")>0) {
                        mMainMenuScrollView.selectMainMenu(3);
                    }   else if(deepLink.indexOf("scn_seq=72")>0) {
                        mMainMenuScrollView.selectMainMenu(4);
                    }   else if(deepLink.indexOf("scn_seq=75")>0) {
                        mMainMenuScrollView.selectMainMenu(5);
                    }






                }
            }
        }

        // Cleared on every resume, whether or not a link was handled, so the same link cannot fire
        // again on a later resume.
        Preference.setDeepLink(this, null, null);


    }

    /**
     * Returning false for the volume keys leaves the key unhandled, so the system still changes
     * the volume; up or down unmutes the shopping player and the mute key mutes it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 기기의 '볼륨' 버튼에 대한 처리 (예 : 뮤트 버튼)
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if(mShoppingPlayer != null) {
                    mShoppingPlayer.setSoundMode(true); // 뮤트해제
                }
                return false;
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                if(mShoppingPlayer != null) {
                    mShoppingPlayer.setSoundMode(false); // 뮤트
                }
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    // 종료될 때는 KCP로 종료되었다는 애플리케이션을 종료하는 부분
    @Override
    public void onDestroy() {
        // If the Android ID lookup throws, the exit update still goes out with an empty ID.
        if (isKCPSession) // 현재 세션이 열려있는 경우
        {
            String androidID = "";
            try {
                androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {  }

            KCPA.Session.updateSession(this, KCPA.SESSION_TYPE.EXIT, Preference.getKCPUserId(this),Preference.getKCPUserEmail(this),Preference.getKCPUserType(this), "", "",androidID);

            isKCPSession = false;
        }
        super.onDestroy();
    }

    /**
     * The logo goes home, the menu button opens the drawer (swiping it open is locked off in
     * onCreate), and the search button opens the search page.
     */
    private void setupHeaderView() {
        mLogoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHomePage();
            }
        });

        mMenuButton.setVisibility(View.VISIBLE);
        mMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawer.openDrawer(GravityCompat.START);
            }
        });


        mSearchButton.setVisibility(View.VISIBLE);
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSearchPage();
            }
        });
    }

    /**
     * Builds both top menu rows from the TopMenus stored in Preference, with six main menus per
     * screen, and ends by going home; changedSiteLanguage calls it again after clearing both rows,
     * which makes new scroll view objects and listeners.
     */
    private void setupTopMenuView() {

        Preference.getSiteLanguage(getApplicationContext()).equals("kor");

        mMainMenuScrollView = new TopMenuScrollView(mMainMenuView, new TopMenuScrollView.OnTopMenuListener() {
            @Override
            public void onSelectedMainMenu(TopMenus.TopMenu menu) {
                HorizontalScrollView parent = (HorizontalScrollView) mSubMenuView.getParent();

                // A main menu with a single module has no sub menu row: the row is hidden and that
                // module's link loads straight away.
                if(menu.getModule().size() == 1) {
                    parent.setVisibility(View.GONE);
                    mWebViewController.loadUrl(menu.getModule().get(0).getMenuLinkUrl());
                    mBottomMenuView.clearSelectedButton();

                } else {
                    parent.setVisibility(View.VISIBLE);
                    mSubMenuScrollView.clearMenus();
                    // Picks how many sub menus fit on one screen: Korean menus get 7 unless the
                    // title equals the Korean live label, which keeps 5; English menus titled
                    // "Live" get 4 and all other English menus keep 5.
                    int subMenusPerScreen = 5;
                    if( Preference.getSiteLanguage(getApplicationContext()).equals("kor") ) {
                        if(!"실시간".equals(menu.getTitle())){
                            subMenusPerScreen = 7;
                        }
                    } else {
                        if("Live".equals(menu.getTitle())){
                            subMenusPerScreen = 4;
                        }
                    }
                    mSubMenuScrollView.addSubMenus(menu.getModule(), subMenusPerScreen);
                    // Scrolls the sub menu row back to its start so the first new item is visible.
                    parent.scrollTo(0, 0);
                }
            }

            @Override
            public void onSelectedSubMenu(TopMenus.SubMenu menu) {

            }
        });
        mMainMenuScrollView.addMainMenus(Preference.getTopMenus(getApplicationContext()).getMenuList(), 6);

        mSubMenuScrollView = new TopMenuScrollView(mSubMenuView, new TopMenuScrollView.OnTopMenuListener() {
            @Override
            public void onSelectedMainMenu(TopMenus.TopMenu menu) {

            }

            @Override
            public void onSelectedSubMenu(TopMenus.SubMenu menu) {

                mBottomMenuView.clearSelectedButton();
                // Sub menus of type "B" open the player instead of a page; the link has a query
                // appended, e.g. link "/x", modSeq 3, scnSeq 9, schid "a" gives
                // "/x?m_seq=3&s_seq=9&schid=a&s_type=B".
                if("B".equals(menu.getSecSType())) {
                    StringBuffer url = new StringBuffer();
                    url.append(menu.getMenuLinkUrl());
                    url.append("?");
                    url.append("m_seq=");
                    url.append(menu.getModSeq());
                    url.append("&");
                    url.append("s_seq=");
                    url.append(menu.getScnSeq());
                    url.append("&");
                    url.append("schid=");
                    url.append(menu.getSchid());
                    url.append("&");
                    url.append("s_type=B");
                    Bundle args = new Bundle();
                    args.putString("PLAY_URL", url.toString());
                    pushActivity(PlayerActivity.class, args, REQUEST_PLAYER_ACTIVITY, false, true);
                } else {
                    mWebViewController.loadUrl(menu.getMenuLinkUrl());
                }
            }
        });

        // Runs only after mMainMenuScrollView and mSubMenuScrollView have been assigned above,
        // since loadHomePage selects a main menu.
        loadHomePage();
    }

    /**
     * Fills the drawer list; the payment value from AppInitializer goes to the adapter, and the
     * adapter callbacks close the drawer before acting.
     */
    private void setupLeftMenuView() {
        mAdapter = new LeftMenuListAdapter(this, new LeftMenuListAdapter.OnMenuClickListener() {
            @Override
            public void onClickKakaoButton() {
                mDrawer.closeDrawer(GravityCompat.START);
                openKakao();
            }

            @Override
            public void onClickFbButton() {
                mDrawer.closeDrawer(GravityCompat.START);
                openFacebook();
            }

            @Override
            public void onChangeLanguage() {
                mDrawer.closeDrawer(GravityCompat.START);
                updateMenuHeaderView();
                // The drawer header and list redraw in the new language before the top menus are
                // fetched again in changedSiteLanguage.
                mAdapter.notifyDataSetChanged();

                changedSiteLanguage();
            }


            @Override
            public void onClickLogout() {

                mDrawer.closeDrawer(GravityCompat.START);
                performLogout();
            }

        }, Preference.getAppInitializer(getApplicationContext()).getPayment()); //결제수단에 따른 분기



        mSlideMenuListView.setAdapter(mAdapter);
        mSlideMenuListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView listView, View view, int groupPosition, long id) {
                // The footer row (language, logout) is a group without a LeftMenu; its own views handle taps.
                if (groupPosition == mAdapter.getGroupCount() - 1) return true;
                // A group with a null URL only expands or collapses; a non-empty URL closes the
                // drawer and opens it with susrid appended; an empty URL does neither.
                LeftMenu selectedLeftMenu = mAdapter.getGroup(groupPosition);
                if (selectedLeftMenu.getMenuUrl() == null) {
                    if (mSlideMenuListView.isGroupExpanded(groupPosition)) {
                        mSlideMenuListView.collapseGroup(groupPosition);
                    } else {
                        mSlideMenuListView.expandGroup(groupPosition, true);
                    }
                } else {
                    if(!selectedLeftMenu.getMenuUrl().equals("")){
                        mDrawer.closeDrawer(GravityCompat.START);
                        launchSimpleWebActivity(selectedLeftMenu.getMenuUrl() + "?susrid=" + Preference.getSusRid(getApplicationContext()));
                    }
                }
                mAdapter.notifyDataSetChanged();

                // Returning true uses up the click, so the list's own expand and collapse never
                // runs and the toggle above is the only one.
                return true;
            }
        });
        // "/plan/" opens the native payment screen for a signed-in user and offers login
        // otherwise; any other child opens its URL as it stands when signed in, offers login when
        // isNeedLogin is set, and otherwise opens with susrid appended.
        mSlideMenuListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView listView, View view, int groupPosition, int childPosition, long id) {
                mDrawer.closeDrawer(GravityCompat.START);
                // Clears earlier highlights before the tapped child is read, so at most the
                // current tap is marked after notifyDataSetChanged.
                mAdapter.clearSelectedMenus();
                LeftMenu selectedLeftMenu = mAdapter.getChild(groupPosition, childPosition);

                // 결제페이지는 웹처리가 되지 않고 native 처리가 되도록 하는 루틴
                 if ( selectedLeftMenu.getMenuUrl().equals("/plan/") )
                {
                    if (Preference.isLogin(MainActivity.this)) {

                        launchPaymentActivity(Preference.getUserId(MainActivity.this));
                    } else {
                        String message = Preference.getSiteLanguage(MainActivity.this).equals("kor")
                            ? "로그인이 필요한 메뉴입니다.\n지금 로그인 하시겠습니까?"
                            : "This menu requires login.\nWould you like to log in?";
                        CustomAlert.showChoiceAlert(MainActivity.this, message, new CustomAlert.OnChoiceListener() {
                            @Override
                            public void didPressOkButton() {
                                // Login runs as a script function in the main WebView rather than
                                // as a separate screen.
                                loadLoginPage();
                            }

                            @Override
                            public void didPressCancelButton() {

                            }
                        });
                    }

                }
                else {
                    if (Preference.isLogin(getApplicationContext())) {
                        launchSimpleWebActivity(selectedLeftMenu.getMenuUrl());
                    } else if (selectedLeftMenu.isNeedLogin()) {
                        String message = Preference.getSiteLanguage(MainActivity.this).equals("kor")
                                ? "로그인이 필요한 메뉴입니다.\n지금 로그인 하시겠습니까?"
                                : "This menu requires login.\nWould you like to log in?";
                        CustomAlert.showChoiceAlert(MainActivity.this, message, new CustomAlert.OnChoiceListener() {
                            @Override
                            public void didPressOkButton() {
                                loadLoginPage();
                            }

                            @Override
                            public void didPressCancelButton() {

                            }
                        });
                    } else {

                        launchSimpleWebActivity(selectedLeftMenu.getMenuUrl() + "?susrid=" + Preference.getSusRid(getApplicationContext()));
                    }
                }



                mAdapter.notifyDataSetChanged();

                return true;
            }
        });

        updateMenuHeaderView();
    }

    /**
     * Redraws the drawer header from login state, site language and buyInfo, and binds its click
     * listeners again on every call; setCurrentHome, setBuyAuth, setupLeftMenuView and
     * onChangeLanguage all call it.
     */
    private void updateMenuHeaderView() {
        View menuSettingButton = findViewById(R.id.menu_setting_button);
        CommonUtil.addSelectorInTouch(menuSettingButton);
        menuSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

                pushActivity(SettingActivity.class, null, 0, false, true);

                // new Handler() here is bound to the main thread's looper, so the drawer closes on
                // the UI thread 300 ms after the settings activity has been started.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDrawer.closeDrawer(GravityCompat.START);
                    }
                }, 300);
            }
        });

        View menuCloseButton = findViewById(R.id.menu_close_button);
        CommonUtil.addSelectorInTouch(menuCloseButton);
        menuCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawer.closeDrawer(GravityCompat.START);
            }
        });

        View logoutView = findViewById(R.id.logout_view);
        View loginView = findViewById(R.id.login_view);
        View buyAuhFreeView = findViewById(R.id.view_buy_auth_free);    // 무료권한
        View buyAuthView = findViewById(R.id.view_buy_auth);
        String initServiceCode = Preference.getAppInitializer(getApplicationContext()).getDeployStatus();

        // deployStatus is compared as the string "true"; a match switches the bottom menu to its
        // deploy button.
        if(initServiceCode.equals("true")){
            mBottomMenuView.setDeployButton();
        }

        if (Preference.isLogin(getApplicationContext())) {

            loginView.setVisibility(View.VISIBLE);
            logoutView.setVisibility(View.GONE);



            TextView welcomeTextView = (TextView) findViewById(R.id.welcome_text);
            TextView myQuestionTextView = (TextView) findViewById(R.id.my_question_text);
            TextView myInfoEditTextView = (TextView) findViewById(R.id.my_info_edit_text);

            DashboardButton myViewButton = (DashboardButton) findViewById(R.id.my_view_button);
            DashboardButton myZzimButton = (DashboardButton) findViewById(R.id.my_zzim_button);
            DashboardButton myPayButton = (DashboardButton) findViewById(R.id.my_pay_button);
            DashboardButton myReplyButton = (DashboardButton) findViewById(R.id.my_reply_button);

            TextView tvTitle = (TextView) findViewById(R.id.text_buy_auth_free_title);
            TextView tvDescription = (TextView) findViewById(R.id.text_buy_auth_free_description);
            TextView tvButton = (TextView) findViewById(R.id.btn_buy_auth_payment); // 결제하기

            TextView tvTitle2 = (TextView) findViewById(R.id.text_buy_auth_title);
            TextView tvDescription2 = (TextView) findViewById(R.id.text_buy_auth_description);
            TextView tvBadge = (TextView) findViewById(R.id.icon_buy_auth_use); // 사용중

            // 결제수단에 따른 분기
            if ( Preference.getAppInitializer(getApplicationContext()).getPayment().equals("0")  )
            {
                Log.d(TAG, "initializer >@@>> " + Preference.getAppInitializer(getApplicationContext()).getPayment());

                // A payment value of "0" hides the payment history button.
                myPayButton.setVisibility(View.GONE);
            }

            // 로그인 시 언어 처리
            if("kor".equals(Preference.getSiteLanguage(getApplicationContext())) ) {

                welcomeTextView.setText(String.format(getString(R.string.drawer_menu_greeting), Preference.getUserName(getApplicationContext())));
                myQuestionTextView.setText(R.string.drawer_menu_top_my_qna);
                myInfoEditTextView.setText(R.string.drawer_menu_top_my_info_edit);

                myViewButton.setText(R.string.drawer_menu_icon_my_view);
                myZzimButton.setText(R.string.drawer_menu_icon_my_favorite);
                myPayButton.setText(R.string.drawer_menu_icon_my_pay);
                myReplyButton.setText(R.string.drawer_menu_icon_my_comment);

                // The status string "free" picks the free panel with a pay button; any other
                // status shows the product header and an expiry date.
                if(buyInfo.getUserStatus().equals("free")) {
                    buyAuhFreeView.setVisibility(View.VISIBLE);
                    buyAuthView.setVisibility(View.GONE);
                    tvTitle.setText("무료 이용중");
                    tvDescription.setText("프리미엄으로 더 많은 콘텐츠를 즐겨보세요.");
                    tvButton.setText("결제하기");
                    tvButton.setTextSize(9);
                }
                else {
                    buyAuhFreeView.setVisibility(View.GONE);
                    buyAuthView.setVisibility(View.VISIBLE);
                    tvTitle2.setText(buyInfo.getProd_name_header());

                    // The date must be three dash-separated parts with numeric month and day, or
                    // the split and parseInt throw; parseInt drops leading zeros, so "YYYY-03-07"
                    // shows month 3, day 7.
                    String [] orderDate = buyInfo.getExpires_date().split("-");
                    tvDescription2.setText(orderDate[0] + "년 " + Integer.parseInt(orderDate[1]) + "월 " + Integer.parseInt(orderDate[2]) + "일까지 유효");
                    tvBadge.setText("이용중");
                }

            } else {

                welcomeTextView.setText(String.format(getString(R.string.drawer_menu_greeting_eng), Preference.getUserName(getApplicationContext())));
                myQuestionTextView.setText(R.string.drawer_menu_top_my_qna_eng);
                myInfoEditTextView.setText(R.string.drawer_menu_top_my_info_edit_eng);

                myViewButton.setText(R.string.drawer_menu_icon_my_view_eng);
                myZzimButton.setText(R.string.drawer_menu_icon_my_favorite_eng);
                myPayButton.setText(R.string.drawer_menu_icon_my_pay_eng);
                myReplyButton.setText(R.string.drawer_menu_icon_my_comment_eng);

                if(buyInfo.getUserStatus().equals("free")) {
                    buyAuhFreeView.setVisibility(View.VISIBLE);
                    buyAuthView.setVisibility(View.GONE);
                    tvTitle.setText("Free Membership");
                    tvDescription.setText("Enjoy more content with premium.");
                    tvButton.setText("Pay");
                    tvButton.setTextSize(11);
                }
                else {
                    buyAuhFreeView.setVisibility(View.GONE);
                    buyAuthView.setVisibility(View.VISIBLE);
                    tvTitle2.setText(buyInfo.getProd_name_header());

                    String [] eEndDt =  buyInfo.getEnd_dt().split("-");
                    // This branch reads getEnd_dt, whereas the Korean branch reads
                    // getExpires_date; months 1 to 11 map to names and every other value becomes
                    // "December", so "YYYY-03-07" reads "Until March 7, YYYY.".
                    String eEndDtMonthStr = Integer.parseInt(eEndDt[1])==1?"January": Integer.parseInt(eEndDt[1])==2?"February":Integer.parseInt(eEndDt[1])==3?"March":Integer.parseInt(eEndDt[1])==4?"April":Integer.parseInt(eEndDt[1])==5?"May":Integer.parseInt(eEndDt[1])==6?"June":Integer.parseInt(eEndDt[1])==7?"July":Integer.parseInt(eEndDt[1])==8?"August":Integer.parseInt(eEndDt[1])==9?"September":Integer.parseInt(eEndDt[1])==10?"October":Integer.parseInt(eEndDt[1])==11?"November":"December";
                    tvDescription2.setText("Until " + eEndDtMonthStr + " " +Integer.parseInt(eEndDt[2]) + ", "+ eEndDt[0] +".");
                    tvBadge.setText("In use");
                }
            }

            myQuestionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrawer.closeDrawer(GravityCompat.START);
                    loadMyQuestionPage();
                }
            });
            myInfoEditTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrawer.closeDrawer(GravityCompat.START);
                    loadEditPrivatePage();
                }
            });
            myViewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrawer.closeDrawer(GravityCompat.START);
                    loadMyViewListPage();
                }
            });
            myZzimButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrawer.closeDrawer(GravityCompat.START);
                    loadMyZzimPage();
                }
            });
            myPayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrawer.closeDrawer(GravityCompat.START);
                    loadMyPayListPage();
                }
            });
            myReplyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrawer.closeDrawer(GravityCompat.START);
                    loadMyReviewPage();
                }
            });

            // The pay button opens PaymentActivity for the stored user id, by way of loadPayment.
            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPayment();
                }
            });
        } else {
            // Signed out: both purchase panels are hidden and only the login, join and find-id row
            // is shown.
            buyAuhFreeView.setVisibility(View.GONE);
            buyAuthView.setVisibility(View.GONE);
            loginView.setVisibility(View.GONE);
            logoutView.setVisibility(View.VISIBLE);

            TextView loginButton = (TextView) findViewById(R.id.login_button);
            TextView joinButton = (TextView) findViewById(R.id.join_button);
            TextView findIdButton = (TextView) findViewById(R.id.find_id_button);

            // 로그아웃 시 언어 처리
            if("kor".equals(Preference.getSiteLanguage(getApplicationContext()))) {

                loginButton.setText(R.string.login_text);
                joinButton.setText(R.string.drawer_menu_reg);
                findIdButton.setText(R.string.drawer_menu_foggot);

            } else {

                loginButton.setText(R.string.login_text_eng);
                joinButton.setText(R.string.drawer_menu_reg_eng);
                findIdButton.setText(R.string.drawer_menu_foggot_eng);
            }

            CommonUtil.addSelectorInTouch(loginButton);
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrawer.closeDrawer(GravityCompat.START);
                    loadLoginPage();
                }
            });
            joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrawer.closeDrawer(GravityCompat.START);
                    // Join and find-id are script functions run inside the main page, not separate
                    // screens.
                    mWebViewController.callJavaScriptFunction("fnMember_Join");
                }
            });

            findIdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrawer.closeDrawer(GravityCompat.START);
                    mWebViewController.callJavaScriptFunction("fnIdPasswd_Search");
                }
            });
        }
    }

    /**
     * Passes the URL under LOAD_URL with REQUEST_ACTIVITY, so a callback URL the child returns is
     * loaded by onActivityResult; relative paths are passed as they are.
     */
    private void launchSimpleWebActivity(String url) {
        Bundle args = new Bundle();
        args.putString("LOAD_URL", url);
        pushActivity(SimpleWebActivity.class, args, REQUEST_ACTIVITY, false, true);
    }

    private void launchPaymentActivity(String userId) {
        Bundle args = new Bundle();
        args.putString("USER_ID", userId);
        pushActivity(PaymentActivity.class, args, REQUEST_ACTIVITY, false, true);
    }

    /**
     * Records the raw Y on finger down and hands each move's vertical change to webViewDidScroll;
     * returning false lets the WebView still get and scroll on the same events.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addWebViewTouchListener() {
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLastPointY = event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float diffY = event.getRawY() - mLastPointY;
                    mLastPointY = event.getRawY();
                    webViewDidScroll(diffY);
                }
                return false;
            }
        });
    }

    public void hideSplash() {
        mSplashImageView2.setVisibility(View.GONE);
    }

    /**
     * Slides the header up by one title height and moves and resizes the WebView by the same
     * amount.
     */
    public void headerLayoutHide() {
        mHeaderLayout.setY(mHeaderLayout.getY() - mTitleLayout.getHeight());
        resizeWebView(-mTitleLayout.getHeight());
    }

    /**
     * Raw screen Y of the last touch point, updated on every down and move event.
     */
    float mLastPointY;
    /**
     * Negative diff means the finger moved up, which collapses the header, and positive diff
     * expands it only once the page is scrolled to its top; e.g. with a title height of 120 and
     * header Y -100, a diff of -50 is cut to -20, leaving Y at -120.
     */
    private void webViewDidScroll(float diff) {

        if (diff < 0) {
            // The 1 px margin stops further collapsing once the header is within a pixel of fully
            // hidden.
            if (mHeaderLayout.getY() - 1 <= -mTitleLayout.getMeasuredHeight()) {
                return;
            }

            // Keeps the page at its top while the header collapses, so the finger movement goes to
            // the header instead of the content.
            mWebView.scrollTo(0,0);

            if(mHeaderLayout.getY()+diff < -mTitleLayout.getMeasuredHeight()) {
                diff = -(int)(mTitleLayout.getMeasuredHeight()+mHeaderLayout.getY());
            }

            mHeaderLayout.setY(mHeaderLayout.getY() + diff);
            resizeWebView(diff);

        } else {
            if (mWebView.getScrollY() != 0 || mHeaderLayout.getY() >= 0) {
                return;
            }

            // Expanding is capped at Y 0; e.g. Y -30 with diff 50 would give 20, so diff becomes
            // 30 and the header lands at exactly 0.
            if(mHeaderLayout.getY()+diff > 0) {
                diff = -(int)(mHeaderLayout.getY());
            }

            mHeaderLayout.setY(mHeaderLayout.getY() + diff);
            resizeWebView(diff);
        }
    }

    /**
     * Moves the WebView by diff and sets its height to the container height minus its new Y minus
     * the header height; e.g. container 1000, header 200, Y from 200 to 180 gives 620.
     */
    private void resizeWebView(float diff) {
        mWebView.setY(mWebView.getY() + diff);
        FrameLayout.LayoutParams webViewLayoutParam = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
        webViewLayoutParam.height = (int)(mContainerLayout.getMeasuredHeight() - mWebView.getY() - mHeaderLayout.getMeasuredHeight());
        mWebView.setLayoutParams(webViewLayoutParam);
    }

    /**
     * Request codes for child activities; results are acted on only for these two.
     */
    private static final int REQUEST_ACTIVITY = 100;
    private static final int REQUEST_PLAYER_ACTIVITY = 101;
    /**
     * Key under which a child activity returns a URL for the main WebView to load.
     */
    public static final String EXTRA_CALLBACK_URL = "EXTRA_CALLBACK_URL";

    // OnActivityResult.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the two request codes counts: "home" goes home through the menus,
        // any other non-empty URL loads in the main WebView, and an empty one is ignored.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_ACTIVITY || requestCode == REQUEST_PLAYER_ACTIVITY)) {
            String returnUrl = data.getStringExtra(EXTRA_CALLBACK_URL);
            if ("home".equals(returnUrl)) {
                loadHomePage();
            } else if (!CommonUtil.isEmpty(returnUrl)) {
                mWebViewController.loadUrl(returnUrl);
            }
        }
    }

    /**
     * Shown only on first run, with the Korean or English image list chosen by site language;
     * another language or an empty list shows nothing, and finishing marks first run done, reloads
     * the WebView and hides the intro.
     */
    private void showIntroImageIfExists() {
        if (Preference.isFirstExec(getApplicationContext())) {
            final AppInitializer initializer = Preference.getAppInitializer(getApplicationContext());

            if (Preference.getSiteLanguage(this).equals("kor") && initializer.getIntroImageList() != null && initializer.getIntroImageList().size() > 0) {
                mIntroView.setVisibility(View.VISIBLE);
                mViewPager.setAdapter(new ViewPagerAdapter(this, initializer.getIntroImageList()));
                mLeftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The left button acts as skip: it finishes the intro on any page except
                        // the last one.
                        if (mViewPager.getCurrentItem() != initializer.getIntroImageList().size() - 1) {
                            Preference.setFirstExec(getApplicationContext());
                            mWebView.reload();
                            mIntroView.setVisibility(View.GONE);
                        }
                    }
                });
                mRightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On the last page the right button finishes the intro; on earlier pages
                        // it moves one page ahead.
                        if (mViewPager.getCurrentItem() == initializer.getIntroImageList().size() - 1) {
                            Preference.setFirstExec(getApplicationContext());
                            mWebView.reload();
                            mIntroView.setVisibility(View.GONE);
                        } else {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        }
                    }
                });
            } else if (Preference.getSiteLanguage(this).equals("eng") && initializer.getIntroImageListEn() != null && initializer.getIntroImageListEn().size() > 0) {
                mIntroView.setVisibility(View.VISIBLE);
                mViewPager.setAdapter(new ViewPagerAdapter(this, initializer.getIntroImageListEn()));
                mLeftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager.getCurrentItem() != initializer.getIntroImageListEn().size() - 1) {
                            Preference.setFirstExec(getApplicationContext());
                            mWebView.reload();
                            mIntroView.setVisibility(View.GONE);
                        }
                    }
                });
                mRightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager.getCurrentItem() == initializer.getIntroImageListEn().size() - 1) {
                            Preference.setFirstExec(getApplicationContext());
                            mWebView.reload();
                            mIntroView.setVisibility(View.GONE);
                        } else {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        }
                    }
                });
            }
        }
    }



    @Override
    public void loadBottomMenu(boolean openInSimpleWeb, String url) {

        Log.d(TAG, "하단메뉴 클릭@$$ "+url);


        // The main WebView is paused while a separate activity shows the page and is resumed
        // before loading a URL itself.
        if (openInSimpleWeb) {
            mWebView.onPause();
            mBottomMenuView.clearSelectedButton();
            launchSimpleWebActivity(url);
        } else {
            mWebView.onResume();
            mWebView.loadUrl(url);
        }
    }

    /**
     * Loads no URL itself: it resumes the WebView and selects the first bottom button and the
     * first main menu.
     */
    @Override
    public void loadHomePage() {

        mWebView.onResume();
        mBottomMenuView.selectBottomButton(0);
        mMainMenuScrollView.selectMainMenu(0);
    }

    private void setVisibilityTopMenu(int visibility) {
        mHeaderLayout.setVisibility(visibility);
    }

    @Override
    public void categoryViewDidAppear() {
    }

    @Override
    public void categoryViewDidDisappear() {
    }

    @Override
    public void myViewDidAppear() {
    }

    @Override
    public void myViewDidDisappear() {
    }

    @Override
    public void loadPayment() {
        launchPaymentActivity(Preference.getUserId(this));
    }

    @Override
    public void loadSearchPage() {
        mBottomMenuView.clearSelectedButton();
        // Builds an absolute search URL from the AppInitializer service URL, unlike the relative
        // my-page paths below.
        launchSimpleWebActivity(Preference.getAppInitializer(getApplicationContext()).getServiceUrl() + "/search?susrid=" + Preference.getSusRid(getApplicationContext()));
    }

    @Override
    public void loadLoginPage() {
        mWebViewController.callJavaScriptFunction("fnLogin");
    }

    /**
     * Opens the URL in SimpleWebActivity with susrid appended, whereas loadWebPage2 loads it
     * unchanged in the main WebView.
     */
    @Override
    public void loadWebPage(String url) {
        launchSimpleWebActivity(url + "?susrid=" + Preference.getSusRid(getApplicationContext()));
    }

    public void loadWebPage2(String url) {
        mWebView.onResume();
        mWebView.loadUrl(url);
    }

    @Override
    public void selectTopMenu(int mainMenu, int subMenu) {
        mMainMenuScrollView.selectMainMenu(mainMenu);
        mBottomMenuView.clearSelectedButton();
        // A subMenu of -1 leaves the sub menu selection unchanged.
        if (subMenu != -1) {
            mSubMenuScrollView.selectSubMenu(subMenu);
        }
    }

    @Override
    public void loadMyQuestionPage() {
        launchSimpleWebActivity("/mypage/qna.list.asp?susrid=" + Preference.getSusRid(getApplicationContext()));
    }

    @Override
    public void loadEditPrivatePage() {
        // Runs a page script by loading a javascript: URL into the main WebView.
        mWebView.loadUrl("javascript:_member_edit();");
    }

    @Override
    public void openKakao() {
        mWebView.loadUrl("javascript:fnsnsshare_header('kakao');");
    }

    @Override
    public void openFacebook() {
        mWebView.loadUrl("javascript:fnsnsshare_header('facebook');");
    }

    @Override
    public void loadMyViewListPage() {
        launchSimpleWebActivity("/mypage/watching.list.asp?susrid=" + Preference.getSusRid(getApplicationContext()));
    }

    @Override
    public void loadMyZzimPage() {
        launchSimpleWebActivity("/mypage/wish.list.asp?susrid=" + Preference.getSusRid(getApplicationContext()));
    }

    @Override
    public void loadMyPayListPage() {
        launchSimpleWebActivity("/mypage/pay.list.asp?susrid=" + Preference.getSusRid(getApplicationContext()));
    }

    @Override
    public void loadMyReviewPage() {
        launchSimpleWebActivity("/mypage/comment.list.asp?susrid=" + Preference.getSusRid(getApplicationContext()));
    }

    /**
     * Fetches the top menus again; on error nothing changes, and on success it tells the server
     * the new language, adds a Home menu at position 0, saves the menus and rebuilds both rows.
     */
    @Override
    public void changedSiteLanguage() {
        ServiceImpl.getTopMenus(getApplicationContext(), new ServiceImpl.OnResultListener() {
            @Override
            public void response(Object data, String errorMessage) {
                if (errorMessage == null) {

                    // 언어 초기화를 해주는 부분
                    mWebViewController.loadUrl("/comn/proc/proc.language.change.asp?lang=" + Preference.getSiteLanguage(getApplicationContext()));



                    TopMenus topMenus = (TopMenus) data;
                    // Home gets one sub menu pointing at the service URL, so onSelectedMainMenu
                    // takes its single-module branch, hides the sub row and loads that URL.
                    TopMenus.TopMenu homeMenu = new TopMenus.TopMenu();

                    homeMenu.setTitle(Preference.getSiteLanguage(getApplicationContext()).equals("kor") ? "홈" : "Home");

                    TopMenus.SubMenu homeSubMenu = new TopMenus.SubMenu();
                    homeSubMenu.setMenuLinkUrl(Preference.getAppInitializer(getApplicationContext()).getServiceUrl());

                    List<TopMenus.SubMenu> moduleList = new ArrayList<>();
                    moduleList.add(homeSubMenu);
                    homeMenu.setModule(moduleList);

                    topMenus.insertMenuAtPosition(homeMenu, 0);
                    Preference.setTopMenus(getApplicationContext(), topMenus);

                    mMainMenuScrollView.clearMenus();
                    mSubMenuScrollView.clearMenus();

                    // setupTopMenuView reads the menus just saved to Preference and ends by going
                    // home.
                    setupTopMenuView();

                }
            }
        });
    }

    @Override
    public void performLogout() {
        // Logout is requested from the page script.
        mWebViewController.callJavaScriptFunction("logout");

    }
}
