/*
 * Hosts a web page and a native video player in one screen, and turns requests from the page into
 * playback. The page calls back through WebViewController; playVideo then either fetches VOD data
 * from ServiceImpl or builds live stream data locally. It chains pre-roll ads, a front bumper, the
 * main content, mid-roll ads and an end bumper, with each stage's end-state callback starting the
 * next. The single VideoPlayer is created in onResume and nulled in disposePlayer, so every stage
 * and callback checks it for null first. Orientation, full screen and the collapsing player height
 * follow the sensor, the player buttons and web view drags, while bottom-menu actions are
 * forwarded to MainActivity.
 */
package kr.co.lorribex.myasiatv.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytarix.analytics.KCPA;
import com.cytarix.analytics.VideoPlayerHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.api.ServiceImpl;
import kr.co.lorribex.myasiatv.common.BaseActivity;
import kr.co.lorribex.myasiatv.common.CustomAlert;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.model.Advertise;
import kr.co.lorribex.myasiatv.model.Analytics;
import kr.co.lorribex.myasiatv.model.VideoData;
import kr.co.lorribex.myasiatv.model.VideoFile;
import kr.co.lorribex.myasiatv.ui.menus.BottomMenuView;
import kr.co.lorribex.myasiatv.ui.payment.PaymentActivity;
import kr.co.lorribex.myasiatv.ui.payment.UserInfoBuyInfo;
import kr.co.lorribex.myasiatv.util.NetworkUtil;
import kr.co.lorribex.myasiatv.util.PhoneCallReceiver;

public class PlayerActivity extends BaseActivity implements HKCallbackInterface {

    /**
     * Intent extra key for the URL that onCreate loads into the web view; the extras must carry
     * it, since onCreate reads it without a null check.
     */
    public static final String PLAY_URL = "PLAY_URL";

    private static final String TAG = PlayerActivity.class.getSimpleName();

    @BindView(R.id.player_layout)
    View mPlayerLayout;

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.web_view_frame)
    View mWebViewFrame;

    @BindView(R.id.bottom_menu)
    View mBottomMenu;

    @BindView(R.id.container_layout)
    View mContainerLayout;

    /**
     * Created on the first onResume and set back to null by disposePlayer, so it is null before
     * the first resume and after back or destroy; every use outside onResume has to expect that.
     */
    private VideoPlayer mVideoPlayer;
    /**
     * Filled from the player only at the moment disposePlayer tears it down, so it holds the
     * duration of the last disposed player.
     */
    private long videoDuration;
    private BottomMenuView mBottomMenuView;
    private WebViewController mWebViewController;

    private OrientationEventListener mOrientationEventListener;
    /**
     * Set on the first playVideo call, so the mobile-data check and its alert or toast run at most
     * once per activity instance.
     */
    private boolean isShowLteAlert;
    /**
     * Non-null once registered; registerPhoneCallReceiver uses it to avoid a second registration
     * and unregisterPhoneCallReceiver to decide whether to unregister.
     */
    private PhoneCallReceiver mReceiver = null;
    /**
     * Raw screen Y of the last touch event, used to turn each move event into a vertical delta for
     * resizing the player.
     */
    private float mLastPointY;
    /**
     * Web view scroll offset captured when the finger lifts, compared 100 ms later to see whether
     * the page was flung back to its top.
     */
    private float mLastOffset;
    /**
     * Millisecond position, as a string, where main content restarts after mid-roll ads finish;
     * starts at "0" and is rewritten by each mid-roll state.
     */
    private String midrollTime;
    /**
     * May be null; every menu action below checks it before forwarding.
     */
    private MainActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Keeps the display awake for as long as this window is shown, so playback is not cut by
        // the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Binding has to run after setContentView, because the bound views come from that layout
        // and the bottom menu and web view setup just below use them.
        ButterKnife.bind(this);

        mainActivity = super.getMainActivity();

        midrollTime = "0";
        mBottomMenuView = new BottomMenuView(mBottomMenu, this);
        mBottomMenuView.updateBottomView();

        // Only the callbacks with bodies react to the page; the empty ones silently ignore those
        // requests on this screen.
        mWebViewController = new WebViewController(this, mWebView, new WebViewController.WebViewControllerInterface() {
            @Override
            public void closeActivity() {

            }

            @Override
            public void playVideo(String playerType, String schId, String custId, String startTime, String playDuration, String etcId, String ucn, String returnFunc, String returnId, String prodId, String purchased, String freeYn, String transNo, String playerTitle, String fullscreen, String lockin, String vodId, String sno) {
                PlayerActivity.this.playVideo(playerType, schId, custId, startTime, playDuration, etcId, ucn, returnFunc, returnId, prodId, purchased, freeYn, transNo, playerTitle, fullscreen, lockin, vodId, sno);
            }

            @Override
            public void openSimpleWebViewActivity(String returnFunc, String returnId, String url) {

            }

            @Override
            public void logout(String returnFunc, String returnId) {

            }

            @Override
            public void setCurrentHome(String returnFunc, String returnId, String userId, String userName, String susrid) {
                // Stores the login, answers the page's callback, then refreshes the bottom menu so
                // it reflects the new login state.
                Preference.setLogin(getApplicationContext(), userId, userName, susrid);
                mWebViewController.callJavaScriptFunction(returnFunc, returnId);
                mBottomMenuView.updateBottomView();
            }

            @Override
            public void openPlayerActivity(String returnFunc, String returnId, String playUrl) {
                // Loads the new URL into this same web view instead of starting another player
                // activity.
                mWebViewController.loadUrl(playUrl);
            }

            @Override
            public void hideTopMenu(String returnFunc, String returnId) {

            }

            @Override
            public void offVideo(String returnFunc, String returnId) {
                // Assumes a player exists; it is created in onResume, before the page can normally
                // call in.
                mVideoPlayer.offVideo();
                mWebViewController.callJavaScriptFunction(returnFunc, returnId);
            }

            @Override
            public void openPaymentActivity(String id) {

            }

            @Override
            public void openSettingActivity(String returnFunc, String returnId) {
                pushActivity(SettingActivity.class, null, 0, false, true);
                mWebViewController.callJavaScriptFunction(returnFunc, returnId);
            }

            @Override
            public void setBuyAuth(UserInfoBuyInfo userInfoBuyInfo) {

            }

            @Override
            public void openPageInMain(String returnFunc, String returnId, String url) {
                // Answers the page, hands the URL back to the caller as the activity result under
                // EXTRA_CALLBACK_URL, then closes through onBackPressed so the player is disposed
                // first.
                mWebViewController.callJavaScriptFunction(returnFunc, returnId);
                Intent intent = new Intent();
                intent.putExtra("EXTRA_CALLBACK_URL", url);
                setResult(RESULT_OK, intent);
                onBackPressed();
            }

            @Override
            public void playShoppingLive(String returnFunc, String returnId, String cuid, String ucn, String streamId) {

            }
        });

        Bundle extras = getIntent().getExtras();
        // Everything the page does starts from this URL; playback only begins once the page calls
        // playVideo.
        mWebViewController.loadUrl(extras.getString(PLAY_URL));
        enableOrientationListener();
        addWebViewTouchListener();
        registerPhoneCallReceiver();
    }

    /**
     * Watches device rotation and hands orientation back to the sensor once the device reaches
     * either landscape angle.
     */
    private void enableOrientationListener() {
        mOrientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // With a margin of 1 and integer angles, the strict checks below match only
                // exactly 90 or 270; 89 or 91 do not match.
                int epsilon = 1;

                if(epsilonCheck(orientation, 90, epsilon)
                        || epsilonCheck(orientation, 270, epsilon)) {
                    // Releases an orientation fixed by the full-screen or small-screen buttons, so
                    // the screen rotates freely again once the device itself is turned sideways.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }

            private boolean epsilonCheck(int a, int b, int epsilon)
            {
                // Strict bounds on both sides: for b = 90 and epsilon = 1 only a = 90 passes.
                return a > b - epsilon && a < b + epsilon;
            }
        };
        mOrientationEventListener.enable();
    }

    /**
     * Closes an open bottom-menu sub view first; only when none is open does back dispose the
     * player and leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (mBottomMenuView.isVisibleSubView()) {
            mBottomMenuView.removeSubView();
        } else {
            disposePlayer();
            popActivity();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Without a player there is no layout to adapt, so the layout work below is skipped.
        if (mVideoPlayer == null) return;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPlayerLayout.getLayoutParams();
        LinearLayout.LayoutParams webViewFrameParams = (LinearLayout.LayoutParams)mWebViewFrame.getLayoutParams();
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
            {
                // Portrait leaves full screen and restores the status bar, coloured with the
                // primary dark colour on Lollipop and later where that call exists.
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
                }

                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                // Returns the player to its starting height, undoing both landscape full size and
                // any collapse from scrolling.
                params.height = mVideoPlayer.getPlayerInitialHeight();

                mBottomMenu.setVisibility(View.VISIBLE);

                // When the player is hidden, the web view frame gets a bottom margin equal to the
                // bottom menu height so the page does not run under the visible menu.
                if(mPlayerLayout.getVisibility() == View.GONE){
                    webViewFrameParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.bottom_view_height);
                    mWebViewFrame.setLayoutParams(webViewFrameParams);
                }
                break;
            }
            case Configuration.ORIENTATION_LANDSCAPE:
            {
                Window window = getWindow();
                // Landscape goes full screen and lets the window draw outside the usual bounds,
                // then stretches the player to fill it.
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                mVideoPlayer.setViewFullSize();

                // The bottom menu is hidden in landscape, so a hidden player's web view frame
                // drops its margin and uses the whole height.
                mBottomMenu.setVisibility(View.GONE);
                if(mPlayerLayout.getVisibility() == View.GONE){
                    webViewFrameParams.bottomMargin = 0;
                    mWebViewFrame.setLayoutParams(webViewFrameParams);
                }

                break;
            }
        }
        // Layout params are applied once after the switch, then a redraw and a layout pass are
        // requested so the new size shows at once.
        mPlayerLayout.setLayoutParams(params);
        mPlayerLayout.postInvalidate();
        mPlayerLayout.requestLayout();
        // Tells the player the new orientation; playVideo and the touch handler read it back to
        // avoid resizing in landscape.
        mVideoPlayer.setOrientation(newConfig.orientation);
    }

    @Override
    public void onPause() {
        // Playback is paused before the base class pauses the activity; the phone-call receiver
        // also calls this method directly.
        if(mVideoPlayer != null) {
            mVideoPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mVideoPlayer != null) {
            mVideoPlayer.resume();
        } else {
            // The first resume creates the player; later resumes only continue it, unless
            // disposePlayer has nulled it, in which case a fresh one is built.
            mVideoPlayer = new VideoPlayer(mPlayerLayout, mBottomMenuView);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown errors are swallowed so super.onDestroy is still reached.
        try {
            mOrientationEventListener.disable();

            disposePlayer();
            unregisterPhoneCallReceiver();
        } catch (Exception e) {}
        super.onDestroy();
    }

    /**
     * Tears down the player, resets its orientation to portrait, reports an exit watch status to
     * the analytics library if the player flagged that, and keeps its duration before dropping the
     * reference.
     */
    private void disposePlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.disposeVideoPlayer();
            mVideoPlayer.setOrientation(Configuration.ORIENTATION_PORTRAIT);

            if(mVideoPlayer.isKCPExit){
                Log.d("test", "action_type                                                    EXIT dispose");
                KCPA.WatchLog.updateWatchPlayerStatus(mPlayerLayout.getContext(), KCPA.ACTION_TYPE.EXIT);
            }

            videoDuration = mVideoPlayer.getCurrentVideoDuration();
            // After this, pending callbacks see null and return, and the next onResume creates a
            // new player.
            mVideoPlayer = null;
        }
    }

    /**
     * Starts playback for a page request: restores a collapsed player, runs the one-time
     * mobile-data check, then plays VOD from server data or live from the given stream; function
     * and parameter name the page callback told whether playback began.
     */
    private void playVideo(String playerType, String schId, String custId, String startTime, String playDuration, String etcId, String ucn, String function, String parameter, String prodId, String purchased, String freeYn, String transNo, String playerTitle, String fullscreen, String lockin, String vodId, String sno) {

        // If the portrait player has been collapsed by scrolling so its measured height differs
        // from the initial height, it is grown back before new content starts.
        if(mVideoPlayer != null && mVideoPlayer.getPlayerInitialHeight() != 0 && mPlayerLayout.getMeasuredHeight() != mVideoPlayer.getPlayerInitialHeight() && mVideoPlayer.getCurrentOrientation() != Configuration.ORIENTATION_LANDSCAPE){
            mVideoPlayer.transformPlayerView(mVideoPlayer.getPlayerInitialHeight());
        }

        if(!isShowLteAlert) {
            isShowLteAlert = true;
            // Mobile data not allowed in preferences and any network status other than Wi-Fi
            // blocks playback behind a choice alert; the player shows only its back button
            // meanwhile.
            if(!Preference.getLteData(getApplicationContext()) && NetworkUtil.getConnectivityStatus(getApplicationContext()) != NetworkUtil.TYPE_WIFI ) {
                mVideoPlayer.showOnlyBackButton(new VideoPlayer.OnPlayerListener() {
                    @Override
                    public void onClickFullScreen() {

                    }

                    @Override
                    public void onClickBackButton() {
                        onBackPressed();
                    }

                    @Override
                    public void onClickSmallScreen() {

                    }

                    @Override
                    public void onClickRotateLockButton(boolean isRotateLock, int orientation) {

                    }

                    @Override
                    public void setOnPlayStateListener(int state) {

                    }

                    @Override
                    public void didExpandPlayerView() {

                    }
                });

                String positiveText = "";
                String negativeText = "";
                // Button labels follow the site language: English for any value other than "kor",
                // Korean otherwise.
                if(!Preference.getSiteLanguage(this).equals("kor")){
                    positiveText = "Setting";
                    negativeText = "Close";
                }else{
                    positiveText = "설정";
                    negativeText = "닫기";
                }

                CustomAlert.showChoiceAlert(this, getString(R.string.alert_title), getString(R.string.not_lte_allowed_text), positiveText, negativeText, new CustomAlert.OnChoiceListener() {
                    @Override
                    public void didPressOkButton() {
                        //설정
                        pushActivity(SettingActivity.class, null, 0, false, true);
                        // The user is sent to settings and this player closes; nothing plays.
                        finish();
                    }

                    @Override
                    public void didPressCancelButton() {
                        //취소
                        playVideo(playerType, schId, custId, startTime, playDuration, etcId, ucn, function, parameter, prodId, purchased, freeYn, transNo, playerTitle, fullscreen, lockin, vodId, sno);
                    }
                });
                // The page is told playback did not start; the method returns before any VOD or
                // live request.
                mWebView.loadUrl("javascript:" + function + "(" + "'false', '" + parameter + "'"+ ")");
                return;
            } else if(Preference.getLteData(getApplicationContext()) && NetworkUtil.getConnectivityStatus(getApplicationContext()) != NetworkUtil.TYPE_WIFI){
                // Mobile data is allowed but Wi-Fi is off, so playback goes ahead with a warning
                // toast.
                Toast.makeText(this, R.string.lte_toast, Toast.LENGTH_LONG).show();
            }
        }



        // Only "vod" and "live" are handled, compared case-insensitively; any other type does
        // nothing and the page callback is never answered.
        if("vod".equals(playerType.toLowerCase())) {
            ServiceImpl.getPlayVideo(this, custId, vodId, sno, ucn, new ServiceImpl.OnResultListener() {
                @Override
                public void response(Object data, String error) {
                    if(error == null) {
                        VideoData videoData = (VideoData) data;
                        // Success with no video files counts as unplayable: the page gets 'false'
                        // and confirming the alert leaves the screen.
                        if (videoData.getVideoFileList() == null || videoData.getVideoFileList().isEmpty()) {
                            mWebView.loadUrl("javascript:" + function + "(" + "'false', '" + parameter + "'" + ")");
                            CustomAlert.showAlert(PlayerActivity.this, "해당 영상을 재생할 수 없습니다.", new CustomAlert.OnConfirmListener() {
                                @Override
                                public void didPressConfirmButton() {
                                    onBackPressed();
                                }
                            });
                            return;
                        }

                        // Analytics set-up needs an entry in the list, a "vod" player type and a
                        // use status equal to "02"; the user details are then saved to
                        // preferences.
                        Analytics analytics = videoData.getAnalytics().isEmpty() ? null : videoData.getAnalytics().get(0);
                        if (analytics != null && videoData.getPlayerType().toLowerCase().equals("vod") && videoData.getAnalytics().get(0).getAnalyticsUseStatus().equals("02")) {
                            Preference.setKCPUserId(PlayerActivity.this, analytics.getUserId());
                            Preference.setKCPUserEmail(PlayerActivity.this, analytics.getUserEmail());
                            Preference.setKCPUserType(PlayerActivity.this, analytics.getUserType());

                            String adid = "";
                            // The device ANDROID_ID goes to the session; if the lookup throws, an
                            // empty string is sent instead.
                            try {
                                adid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                            } catch (Exception e) {
                            }
                            // The static flag on MainActivity keeps a second analytics session
                            // from starting while it is set.
                            if(!MainActivity.isKCPSession) {
                                Log.d("test", "user id : " + analytics.getUserId());
                                KCPA.Session.startSession(PlayerActivity.this, analytics.getUserId(), analytics.getUserEmail(), analytics.getUserType(), analytics.getAppVersion(), "", "", adid);
                                MainActivity.isKCPSession = true;
                            }
                        }
                        // The caller's ucn, customer id, full-screen and lock-in values are copied
                        // into the server data so later stages and ads can read them.
                        videoData.setUcn(ucn);
                        videoData.setCustId(custId);
                        videoData.setFullScreenPlay(fullscreen);
                        videoData.setLockin(lockin);
                        // Order of play: pre-roll ads first if any; otherwise a saved start time
                        // resumes content directly; otherwise the front bumper if its URL is
                        // non-empty, else content from zero.
                        if(videoData.getAdvertise() != null && videoData.getAdvertise().size() > 0 ) {
                            playAdvertiseContent(playerType, videoData, 0);
                        }else{
                            if(videoData.getStartTime() != 0) {
                                // The start time is multiplied by 1000 to give milliseconds, so 90
                                // becomes "90000".
                                playVodContent(playerType, videoData, (videoData.getStartTime() * 1000) + "");
                            }else{
                                if(videoData.getBumperFrontUrl() == null || videoData.getBumperFrontUrl().equals("")) {
                                    playVodContent(playerType, videoData, "0");
                                } else {
                                    playBumperFront(videoData);
                                }
                            }
                        }

                        // The page is told 'true' as soon as the chain is started, not when the
                        // video actually begins.
                        mWebView.loadUrl("javascript:" + function + "(" + "'true', '" + parameter + "'" + ")");
                    }else{
                        // On error the data object is still read: a live result with files is
                        // played anyway, a live result without files shows the fixed message, and
                        // any other type shows the server's error text.
                        VideoData videoData = (VideoData) data;
                        String message = "해당 영상을 재생할 수 없습니다.";
                        if(videoData.getPlayerType().toLowerCase().equals("live")){
                            if (videoData.getVideoFileList() != null && !videoData.getVideoFileList().isEmpty()) {
                                videoData.setUcn(ucn);
                                videoData.setCustId(custId);
                                videoData.setFullScreenPlay(fullscreen);
                                videoData.setLockin(lockin);
                                playVodContent(playerType, videoData, "0");
                                return;
                            }
                        } else {
                            message = error;
                        }

                        // Failure tells the page 'false'; confirming the alert closes the screen
                        // through onBackPressed.
                        mWebView.loadUrl("javascript:" + function + "(" + "'false', '" + parameter + "'"+ ")");
                        CustomAlert.showAlert(PlayerActivity.this, message, new CustomAlert.OnConfirmListener() {
                            @Override
                            public void didPressConfirmButton() {
                                onBackPressed();
                            }
                        });
                    }
                }
            });
            return;
        } else if("live".equals(playerType.toLowerCase())) {
            // Live data is built locally with no server call; the custId argument is used as the
            // single stream URL and autoplay is forced on.
            VideoFile videoFile = new VideoFile();
            videoFile.setVodFileUrl(custId);
            List<VideoFile> videoFileList = new ArrayList<>();
            videoFileList.add(videoFile);

            VideoData videoData = new VideoData();
            videoData.setPlayerType("live");
            videoData.setSchId(schId);
            videoData.setFreeYn(freeYn);
            videoData.setPurchased(purchased);
            videoData.setTransNo(transNo);
            videoData.setAutoPlay("Y");
            videoData.setProgTitle(playerTitle);
            videoData.setFullScreenPlay(fullscreen);
            videoData.setLockin(lockin);
            videoData.setVideoFileList(videoFileList);

            // Live always starts at position "0" and never gets pre-roll ads or bumpers on this
            // path.
            playVodContent(playerType, videoData, "0");
            mWebView.loadUrl("javascript:" + function + "(" + "'true', '" + parameter + "'"+ ")");
            return;
        }
    }

    /**
     * Plays the pre-roll ad at the given index of videoData's ad list, copying ucn and customer id
     * onto it; its end callback moves to the next ad or into the content chain.
     */
    private void playAdvertiseContent(String playerType, VideoData videoData, int advertisePosition) {
        Advertise  advertise = videoData.getAdvertise().get(advertisePosition);
        advertise.setUcn(videoData.getUcn());
        advertise.setCustId(videoData.getCustId());


        if(mVideoPlayer != null) {
            mVideoPlayer.setupAdvertisePlayer(videoData, advertisePosition, new VideoPlayer.OnPlayerListener() {
                @Override
                public void setOnPlayStateListener(int state) {
                    if(state == PLAYER_STATE_END) {
                        // The next index comes from the player rather than the argument; with
                        // three ads, ends at positions 0 and 1 play ads 1 and 2, and the end at 2
                        // falls through to content.
                        if(videoData.getAdvertise() != null && videoData.getAdvertise().size() >  mVideoPlayer.getAdvertisePosition() + 1) {

                            playAdvertiseContent(playerType, videoData, mVideoPlayer.getAdvertisePosition() + 1);
                        }else{
                            // After the last ad the same start rule as playVideo applies: saved
                            // start time, else front bumper, else content from zero.
                            if(videoData.getStartTime() != 0) {
                                playVodContent(playerType, videoData, (videoData.getStartTime() * 1000) + "");
                            }else{
                                if (videoData.getBumperFrontUrl() == null || videoData.getBumperFrontUrl().equals("")) {
                                    playVodContent(playerType, videoData, "0");
                                } else {
                                    playBumperFront(videoData);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onClickFullScreen() {
                    // Full screen asks for reverse landscape; the orientation listener later
                    // returns control to the sensor at 90 or 270 degrees.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }

                @Override
                public void onClickSmallScreen() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                @Override
                public void onClickBackButton() {
                    onBackPressed();
                }



                @Override
                public void onClickRotateLockButton(boolean isRotateLock, int orientation) {
                    if(isRotateLock){
                        // Rotate lock here fixes the orientation value the player passes in;
                        // unlike the content and bumper listeners, the orientation listener is
                        // left running.
                        setRequestedOrientation(orientation);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }

                @Override
                public void didExpandPlayerView() {
                    // When the player expands, the page is scrolled to the top so it lines up
                    // under the full-height player.
                    mWebView.scrollTo( 0, 0 );
                }
            });
        }
    }

    /**
     * Plays mid-roll ads from an array fetched during content; after the last one, content resumes
     * at midrollTime.
     */
    private void playAdvertiseMiddleContent(String playerType, VideoData videoData, Advertise[] advertises, int advertisePosition) {
        Advertise  advertise = advertises[advertisePosition];
        advertise.setUcn(videoData.getUcn());
        advertise.setCustId(videoData.getCustId());

        if(mVideoPlayer != null) {
            mVideoPlayer.setupAdvertiseMiddlePlayer(videoData, advertises, advertisePosition, new VideoPlayer.OnPlayerListener() {
                @Override
                public void setOnPlayStateListener(int state) {
                    if(state == PLAYER_STATE_END) {
                        // Same stepping as pre-roll: the player's current index plus one, until
                        // the array length is reached.
                        if(advertises.length >  mVideoPlayer.getAdvertisePosition() + 1) {
                            playAdvertiseMiddleContent(playerType, videoData, advertises, mVideoPlayer.getAdvertisePosition() + 1);
                        }else{
                            // midrollTime was set when the mid-roll began, so content resumes
                            // where it was interrupted.
                            playVodContent(playerType, videoData, midrollTime);
                        }
                    }
                }

                @Override
                public void onClickFullScreen() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }

                @Override
                public void onClickSmallScreen() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                @Override
                public void onClickBackButton() {
                    onBackPressed();
                }



                @Override
                public void onClickRotateLockButton(boolean isRotateLock, int orientation) {
                    if(isRotateLock){
                        setRequestedOrientation(orientation);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }

                @Override
                public void didExpandPlayerView() {
                    mWebView.scrollTo( 0, 0 );
                }
            });
        }
    }

    /**
     * Plays the main content from the first video file at startMillisec, registers analytics watch
     * details when enabled, and routes every player state to the page, the ad and bumper stages or
     * a restart.
     */
    private void playVodContent(String playerType, final VideoData videoData, String startMillisec) {
        // The file list must be non-empty; callers check this for server data and build a one-item
        // list for live.
        VideoFile videoFile = videoData.getVideoFileList().get(0);


        if(mVideoPlayer != null) {
            if (videoData.getAnalytics() != null && videoData.getAnalytics().size() > 0) {
                Analytics analytics = videoData.getAnalytics().get(0);
                // Watch logging needs the same "vod" type and "02" status as session start; a
                // non-numeric episode number is sent as 0.
                if (videoData.getPlayerType().toLowerCase().equals("vod") && videoData.getAnalytics().get(0).getAnalyticsUseStatus().equals("02")) {
                    int contentEpisodeNum = 0;
                    try {
                        contentEpisodeNum = Integer.parseInt(analytics.getContentEpisodeNum());
                    } catch (Exception e) {
                    }
                    KCPA.WatchLog.setWatchContent(PlayerActivity.this
                            , analytics.getUserType()
                            , analytics.getContentServerName()
                            , analytics.getContentCp()
                            , analytics.getContentCategory()
                            , analytics.getContentSeriesName()
                            , analytics.getContentSeasonName()
                            , analytics.getContentEpisodeName()
                            , contentEpisodeNum
                            , analytics.getContentAssetId()
                            , analytics.getContentCollectionName()
                            , analytics.getContentServiceType()
                            , new VideoPlayerHandler() {
                                @Override
                                public String getBitrate() {
                                    VideoFile videoFile = null;
                                    if (videoData != null && videoData.getVideoFileList() != null && videoData.getVideoFileList().size() > 0 && videoData.getVideoFileList().get(0) != null) {
                                        videoFile = videoData.getVideoFileList().get(0);
                                        String bitrate = videoFile.getBitRate();
                                        // Bitrate strings use a k suffix for thousands, so "800k"
                                        // or "800K" becomes "800000" before it is reported.
                                        if (bitrate.contains("k")) {
                                            bitrate = bitrate.replace("k", "000");
                                        }
                                        if(bitrate.contains("K")){
                                            bitrate = bitrate.replace("K", "000");
                                        }
                                        return bitrate;
                                    } else {
                                        return "";
                                    }
                                }

                                @Override
                                public int getPlaybackPosition() {
                                    int position = 0;
                                    if (mVideoPlayer != null) {
                                        // Read at each request, so the analytics library sees the
                                        // player's latest position; 0 once the player is gone.
                                        position = mVideoPlayer.positionForKCP;
                                    }
                                    Log.d("test", "action_type           position : " + position);
                                    return position;
                                }
                            });
                }
            }
            mVideoPlayer.setupVideoPlayer(videoData, startMillisec, new VideoPlayer.OnPlayerListener() {
                @Override
                public void setOnPlayStateListener(int state) {
                    // A session answer can arrive after the player has been closed.
                    if (mVideoPlayer == null) return;

                    // Session answers are mirrored to the page with the encrypted ucn, sno, vod id
                    // and current position in milliseconds.
                    if (state == PLAYER_STATE_KEEP_SESSION) {
                        mWebViewController.callJavaScript("_playsession('true', '" + videoData.getUcnEncrypt() + "', '" + videoData.getSno() + "', '" + videoData.getVodId() + "', '" + mVideoPlayer.getCurrentPositionInMillisec() + "')");
                    } else if(state == PLAYER_STATE_CUT_SESSION) {
                        mWebViewController.callJavaScript("_playsession('false', '" + videoData.getUcnEncrypt() + "', '" + videoData.getSno() + "', '" + videoData.getVodId() + "', '" + mVideoPlayer.getCurrentPositionInMillisec() + "')");
                        String siteLang = Preference.getSiteLanguage(PlayerActivity.this);
                        // A cut session means the account is playing elsewhere; the alert text
                        // follows the site language and confirming it closes the screen.
                        String outputText = siteLang.equals("kor") ? "고객님의 계정으로 다른 디바이스에서 사용중입니다." : "Your account is being used on another device.";
                        CustomAlert.showAlert(PlayerActivity.this, outputText, new CustomAlert.OnConfirmListener() {
                            @Override
                            public void didPressConfirmButton() {
                                onBackPressed();
                            }
                        });
                    } else if(state == PLAYER_STATE_END){
                        // At the end of content an end bumper plays only when its URL is
                        // non-empty; otherwise nothing further starts here.
                        if(videoData.getBumperEndUrl() == null || videoData.getBumperEndUrl().equals("")) {

                        }else{
                            playBumperEnd(videoData);
                        }
                    }
                    // Reset replays from the top: the saved start time is cleared so the chain
                    // starts at zero, with pre-roll ads, then the front bumper, then content.
                    if (state == PLAYER_STATE_RESET) {
                        videoData.setStartTime("0");
                        if (videoData.getAdvertise() != null && videoData.getAdvertise().size() > 0) {
                            playAdvertiseContent("vod", videoData, 0);
                        } else {
                            if (videoData.getBumperFrontUrl() == null || videoData.getBumperFrontUrl().equals("")) {
                                playVodContent("vod", videoData, "0");
                            } else {
                                playBumperFront(videoData);
                            }
                        }
                    } else if (state == PLAYER_STATE_LOAD) {
                        // Load state is passed to the page with the player type and content ids so
                        // it can update.
                        mWebView.loadUrl("javascript:_playStateChange('" + playerType + "', '" + videoData.getSchId() + "', '" + videoData.getCustId() + "', '" + videoData.getEtcId() + "', '" + videoData.getUcn() + "', '" + state + "')");
                    } else if (state == PLAYER_STATE_MIDROLL) {
                        // Mid-roll rewinds the resume point by ten seconds: at 125000 ms
                        // midrollTime becomes "115000".
                        midrollTime = (mVideoPlayer.getCurrentTime() - 10 * 1000L) + "";
                        ServiceImpl.getAdvertise(PlayerActivity.this, mVideoPlayer.getAdSec(), videoData.getMember(), videoData.getServiceType(), videoData.getCpId(), videoData.getGenreId(), videoData.getProgId(), videoData.getVodId(), videoData.getRegionCode(), new ServiceImpl.OnResultListener() {
                            @Override
                            public void response(Object data, String error) {

                                // An empty list or an error resumes content through resumeAdError,
                                // provided the player still exists.
                                if (error == null) {
                                    Advertise advertises[] = ((Advertise[]) data);
                                    if (advertises.length > 0) {
                                        playAdvertiseMiddleContent(playerType, videoData, advertises, 0);
                                    } else if (mVideoPlayer != null) {
                                        mVideoPlayer.resumeAdError();
                                    }
                                } else if (mVideoPlayer != null) {
                                    mVideoPlayer.resumeAdError();
                                }
                            }
                        });
                    } else if (state == PLAYER_STATE_MIDROLL_SEEK) {
                        // A mid-roll reached by seeking resumes at the exact current time, with no
                        // rewind.
                        midrollTime = mVideoPlayer.getCurrentTime() + "";
                        ServiceImpl.getAdvertise(PlayerActivity.this, mVideoPlayer.getAdSec(), videoData.getMember(), videoData.getServiceType(), videoData.getCpId(), videoData.getGenreId(), videoData.getProgId(), videoData.getVodId(), videoData.getRegionCode(), new ServiceImpl.OnResultListener() {
                            @Override
                            public void response(Object data, String error) {

                                if (error == null) {
                                    Advertise advertises[] = ((Advertise[]) data);
                                    if (advertises.length > 0) {
                                        playAdvertiseMiddleContent(playerType, videoData, advertises, 0);
                                    } else if (mVideoPlayer != null) {
                                        mVideoPlayer.resumeAdError();
                                    }
                                } else if (mVideoPlayer != null) {
                                    mVideoPlayer.resumeAdError();
                                }
                            }
                        });
                    } else if (state == PLAYER_STATE_NEXT) {

                        // Next asks the page to load the next episode id; the page then calls
                        // playVideo again.
                        mWebViewController.callJavaScript("_nextVideo('" + videoData.getNextEpisId() + "')");
                    }
                }

                @Override
                public void onClickFullScreen() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }

                @Override
                public void onClickSmallScreen() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                @Override
                public void onClickBackButton() {
                    onBackPressed();
                }

                @Override
                public void onClickRotateLockButton(boolean isRotateLock, int orientation) {
                    if (isRotateLock) {
                        // Content and bumper locks use SCREEN_ORIENTATION_LOCKED and stop the
                        // orientation listener, so reaching 90 or 270 degrees cannot undo the
                        // lock.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                        mOrientationEventListener.disable();
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        mOrientationEventListener.enable();
                    }
                }

                @Override
                public void didExpandPlayerView() {
                    mWebView.scrollTo(0, 0);
                }

            });
        }
    }

    /**
     * Plays the front bumper; when it ends, content starts from zero with the type string "VOD",
     * which playVodContent passes unchanged to the page.
     */
    private void playBumperFront(VideoData videoData) {
        if(mVideoPlayer != null) {
            mVideoPlayer.setupBumperFront(videoData, new VideoPlayer.OnPlayerListener() {
                @Override
                public void setOnPlayStateListener(int state) {
                    if(state == PLAYER_STATE_END) {
                        playVodContent("VOD", videoData, "0");
                    }
                }

                @Override
                public void onClickFullScreen() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }

                @Override
                public void onClickSmallScreen() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                @Override
                public void onClickBackButton() {
                    onBackPressed();
                }



                @Override
                public void onClickRotateLockButton(boolean isRotateLock, int orientation) {
                    if(isRotateLock){
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                        mOrientationEventListener.disable();
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        mOrientationEventListener.enable();
                    }

                }

                @Override
                public void didExpandPlayerView() {
                    mWebView.scrollTo( 0, 0 );
                }
            });
        }
    }
    /**
     * Plays the end bumper; reset from here restarts the whole chain as content reset does, and
     * next asks the page for the next episode.
     */
    private void playBumperEnd(VideoData videoData) {
        if(mVideoPlayer != null) {
            mVideoPlayer.setupBumperEnd(videoData, new VideoPlayer.OnPlayerListener() {
                @Override
                public void setOnPlayStateListener(int state) {
                    if (state == PLAYER_STATE_RESET) {
                        videoData.setStartTime("0");
                        if (videoData.getAdvertise() != null && videoData.getAdvertise().size() > 0) {
                            playAdvertiseContent("vod", videoData, 0);
                        } else {
                            if (videoData.getBumperFrontUrl() == null || videoData.getBumperFrontUrl().equals("")) {
                                playVodContent("vod", videoData, "0");
                            } else {
                                playBumperFront(videoData);
                            }
                        }
                    } else if (state == PLAYER_STATE_NEXT) {
                        mWebViewController.callJavaScript("_nextVideo('" + videoData.getNextEpisId() + "')");
                    }
                }

                @Override
                public void onClickFullScreen() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }

                @Override
                public void onClickSmallScreen() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                @Override
                public void onClickBackButton() {
                    onBackPressed();
                }



                @Override
                public void onClickRotateLockButton(boolean isRotateLock, int orientation) {
                    if(isRotateLock){
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                        mOrientationEventListener.disable();
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        mOrientationEventListener.enable();
                    }

                }

                @Override
                public void didExpandPlayerView() {
                    mWebView.scrollTo( 0, 0 );
                }
            });
        }
    }

    /**
     * Lets vertical drags on the web view shrink or grow the portrait player, then snaps it to
     * full or collapsed height on release; the touch is never consumed, so the page still scrolls.
     */
    private void addWebViewTouchListener() {
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only active with a visible player whose initial height is known; a 0 height
                // means nothing to resize against.
                if (mVideoPlayer != null && mPlayerLayout.getVisibility() == View.VISIBLE && mVideoPlayer.getPlayerInitialHeight() != 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mLastPointY = event.getRawY();
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Each move reports the delta from the previous event, not from the first
                        // touch: moving from 400 to 380 passes -20.
                        float diff = event.getRawY() - mLastPointY;
                        mLastPointY = event.getRawY();
                        webViewDidScroll(diff);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Snap rule: with an initial height of 600, release at 390 or more returns
                        // to 600; below that the player settles at 270, which is 45 percent.
                        if (mPlayerLayout.getMeasuredHeight() >= mVideoPlayer.getPlayerInitialHeight() * 0.65) {
                            mVideoPlayer.transformPlayerView(mVideoPlayer.getPlayerInitialHeight());
                        } else {
                            int collapsedHeight = (int) (mVideoPlayer.getPlayerInitialHeight() * 0.45f);
                            mVideoPlayer.transformPlayerView( collapsedHeight );
                        }
                        mLastOffset = mWebView.getScrollY();
                        // 100 ms after release the scroll offset is checked again; if the page has
                        // reached the top from further down, the player is grown back to full
                        // height.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                float dy = mWebView.getScrollY();

                                if (dy < mLastOffset && dy == 0) {
                                    mVideoPlayer.transformPlayerView(mVideoPlayer.getPlayerInitialHeight());
                                }

                            }
                        }, 100);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Resizes the player by a drag delta, clamped between 45 percent of the initial height and the
     * initial height itself.
     */
    private void webViewDidScroll(final float diff) {

        int collapsedHeight = (int) (mVideoPlayer.getPlayerInitialHeight() * 0.45f);
        // An upward drag shrinks the player while it is above collapsed height, holding the page
        // at the top so the drag goes to the player.
        if (diff <= 0) {
            if( mPlayerLayout.getMeasuredHeight() - 1 > collapsedHeight ) {
                mWebView.scrollTo( 0, 0 );

                float dy = diff;
                // Clamp: initial 600 gives collapsed 270; at height 300 a -50 drag would reach
                // 250, so dy becomes -30 and the player stops at 270.
                if( mPlayerLayout.getMeasuredHeight() + diff < collapsedHeight ) {
                    dy = collapsedHeight - mPlayerLayout.getMeasuredHeight();
                }
                mVideoPlayer.resizeView(dy);
            }
        } else if (mWebView.getScrollY() <= 0 && mPlayerLayout.getMeasuredHeight() <= mVideoPlayer.getPlayerInitialHeight()) {
            float dy = diff;
            // Clamp at the top: at height 580 with initial 600, a +50 drag becomes +20.
            if (mPlayerLayout.getMeasuredHeight() + diff > mVideoPlayer.getPlayerInitialHeight()) {
                dy = mVideoPlayer.getPlayerInitialHeight() - mPlayerLayout.getMeasuredHeight();
            }
            mVideoPlayer.resizeView(dy);
        }
    }


    /**
     * Registers a receiver for outgoing calls and phone state changes that pauses playback; the
     * null check avoids registering twice.
     */
    private void registerPhoneCallReceiver() {
        if (mReceiver != null) { return; }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        mReceiver = new PhoneCallReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Pauses through this activity's onPause so the player stops, then hands the
                // broadcast to the base receiver's own handling.
                PlayerActivity.this.onPause();
                super.onReceive( context, intent );
            }

            @Override
            protected void onIncomingCallStarted(Context ctx, String number, Date start) {
                super.onIncomingCallStarted(ctx, number, start);
            }

            @Override
            protected void onOutgoingCallStarted(Context ctx, String number, Date start) {
                super.onOutgoingCallStarted(ctx, number, start);
            }

            @Override
            protected void onIncomingCallEnded(Context ctx, String number, Date start, Date end) {
                super.onIncomingCallEnded(ctx, number, start, end);
            }

            @Override
            protected void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) {
                super.onOutgoingCallEnded(ctx, number, start, end);
            }

            @Override
            protected void onMissedCall(Context ctx, String number, Date start) {
                super.onMissedCall(ctx, number, start);
            }

            @Override
            public void onCallStateChanged(Context ctx, int state, String number) {
                super.onCallStateChanged(ctx, state, number);
            }
        };

        registerReceiver( mReceiver, intentFilter );
    }

    /**
     * Unregisters only if registration happened; onDestroy swallows anything it throws.
     */
    private void unregisterPhoneCallReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }



    /**
     * The bottom-menu actions below forward to MainActivity when it is known, then leave this
     * screen so the result is visible there.
     */
    @Override
    public void loadBottomMenu(boolean isSubMenu, String url) {
        Log.d(TAG, "하단메뉴 클릭! " + url);
        if(mainActivity != null)
            mainActivity.loadWebPage(url);
        popActivity(false);
    }

    @Override
    public void loadHomePage() {
        // Home is returned as the activity result under EXTRA_CALLBACK_URL for the caller to act
        // on, rather than forwarded to MainActivity.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_CALLBACK_URL", "home");
        setResult(RESULT_OK, intent);
        popActivity(false);

    }

    @Override
    public void loadSearchPage() {
        if(mainActivity != null)
            mainActivity.loadSearchPage();

        popActivity(false);
    }

    @Override
    public void loadLoginPage() {
        if(mainActivity != null)
            mainActivity.loadLoginPage();

        // Unlike the other actions, login pushes MainActivity rather than popping this screen.
        pushActivity(MainActivity.class,null, 0,false,false);
    }

    @Override
    public void loadWebPage(String fileName) {
        if(mainActivity != null)
            mainActivity.loadWebPage(fileName);

        popActivity(false);
    }

    @Override
    public void selectTopMenu(int parentMenuIndex, int childMenuIndex) {
        if(mainActivity != null)
            mainActivity.selectTopMenu(parentMenuIndex, childMenuIndex);

        popActivity(false);
    }

    @Override
    public void loadMyQuestionPage() {
        if(mainActivity != null)
            mainActivity.loadMyQuestionPage();

        popActivity(false);
    }

    @Override
    public void loadEditPrivatePage() {
        if(mainActivity != null)
            mainActivity.loadEditPrivatePage();

        popActivity(false);
    }

    @Override
    public void openKakao() {
        if(mainActivity != null)
            mainActivity.openKakao();
        popActivity(false);
    }

    @Override
    public void openFacebook() {
        if(mainActivity != null)
            mainActivity.openFacebook();
        popActivity(false);
    }

    @Override
    public void loadMyViewListPage() {
        if(mainActivity != null)
            mainActivity.loadMyViewListPage();
        popActivity(false);
    }

    @Override
    public void loadMyZzimPage() {
        if(mainActivity != null)
            mainActivity.loadMyZzimPage();
        popActivity(false);
    }

    @Override
    public void loadMyPayListPage() {
        if(mainActivity != null)
            mainActivity.loadMyPayListPage();
        popActivity(false);
    }

    @Override
    public void loadMyReviewPage() {
        if(mainActivity != null)
            mainActivity.loadMyReviewPage();
        popActivity(false);
    }

    @Override
    public void changedSiteLanguage() {
        if(mainActivity != null)
            mainActivity.changedSiteLanguage();
        popActivity(false);
    }

    @Override
    public void performLogout() {
        if(mainActivity != null)
            mainActivity.performLogout();
        popActivity(false);
    }

    /**
     * A menu view covering the player pauses playback and pins orientation with the sensor
     * listener off, so the device cannot rotate the player behind the menu.
     */
    @Override
    public void myViewDidAppear() {
        if(mVideoPlayer != null)
            mVideoPlayer.pause();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        mOrientationEventListener.disable();
    }

    @Override
    public void categoryViewDidAppear() {
        if(mVideoPlayer != null)
            mVideoPlayer.pause();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        mOrientationEventListener.disable();
    }

    /**
     * Closing the view resumes through resumeAdvertise; rotation is freed only if the user has not
     * locked it in the player.
     */
    @Override
    public void myViewDidDisappear() {
        if(mVideoPlayer != null) {
            mVideoPlayer.resumeAdvertise();

            if(!mVideoPlayer.isRotateLock()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                mOrientationEventListener.enable();
            }
        }
    }

    @Override
    public void categoryViewDidDisappear() {
        if(mVideoPlayer != null) {
            mVideoPlayer.resumeAdvertise();

            if(!mVideoPlayer.isRotateLock()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                mOrientationEventListener.enable();
            }
        }
    }

    /**
     * Opens payment for the stored user id, using request code 100.
     */
    @Override
    public void loadPayment() {
        Bundle bundle = new Bundle();
        bundle.putString("USER_ID", Preference.getUserId(this));
        pushActivity(PaymentActivity.class, bundle, 100, false, true);
    }
}
