/*
 * Plays a sequence of clips in one ExoPlayer behind a custom control overlay: pre-roll and
 * mid-roll ads, front and end bumpers, and the main video. Each setup method first resets through
 * setupPlayer, which disposes the previous player. It then builds a fresh player, attaches
 * listeners with setupListeners and prepares a source built by buildMediaSource or by the IMA
 * loader. The first STATE_READY calls readyToStart, and a 500 ms tick in showSeekProgress detects
 * mid-roll ad times, session checks and the end of playback. Results reach the host only through
 * OnPlayerListener, and for tracked VOD they also go to the KCPA watch log. playType, isAdvertise,
 * the handler pairs and doneMidroll are shared across these paths, while isPrepared, mPosition and
 * currentOrientation are static and so shared by every instance.
 */
package kr.co.lorribex.myasiatv.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.cytarix.analytics.KCPA;
import com.welmelix.widevinelibrary.WelmelixEventListener;
import com.welmelix.widevinelibrary.WelmelixWVMSDK;
import com.welmelix.widevinelibrary.WelmelixWVMSDKFactory;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.api.ServiceImpl;
import kr.co.lorribex.myasiatv.bookmark.BookmarkHandler;
import kr.co.lorribex.myasiatv.common.CustomAlert;
import kr.co.lorribex.myasiatv.common.CustomProgress;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.model.Advertise;
import kr.co.lorribex.myasiatv.model.VideoData;
import kr.co.lorribex.myasiatv.ui.menus.BottomMenuView;
import kr.co.lorribex.myasiatv.util.CommonUtil;
import kr.co.lorribex.myasiatv.widget.PlayerSeekBar;

/**
 * Its Handlers are created with new Handler(), which binds them to the calling thread's Looper, so
 * setup, tick and click code all expect to run on the main thread.
 */
public class VideoPlayer {
    private static final String TAG = VideoPlayer.class.getSimpleName();

    /**
     * Static, so it is shared by all instances. setupPlayer clears it and the first STATE_READY of
     * a new player sets it, which makes readyToStart run once per prepared player. seekTo and the
     * KCPA READY and BUFFERING reports stay inactive until it is true.
     */
    private static boolean isPrepared;
    /**
     * mHandler with mRunnable hides the controls 3000 ms after showController. Each pair is
     * cleared and nulled together in disposeHandler.
     */
    private Runnable mRunnable;
    private Handler mHandler;
    /**
     * mTimeHandler with mTimeRunnable drives the progress tick. showSeekProgress re-posts itself
     * every 500 ms only while mTimeHandler is non-null, so nulling the handler ends the loop.
     */
    private Runnable mTimeRunnable;
    private Handler mTimeHandler;
    /**
     * mAdHandler with mAdRunnable polls checkAd until the skip time of a non-VAST ad is reached.
     */
    private Runnable mAdRunnable;
    private Handler mAdHandler;
    private SimpleExoPlayer mExoPlayer;
    /*
     * [KCP] 동영상 재생 시작부터 Play, Pause, Seek, Stop의 시작과 종료 시점을 전송
     * START - 미디어 재생중임을 의미, 서비스 시작시(동영상 재생시)
     * PLAY - 미디어가 재생 상태로 변경, 전송시 Player 상태를 재생으로 설정
     * PAUSE - 미디어가 정지(Pause) 상태로 변경, 전송시 Player 상태를 일시정지로 설정
     * BUFFER - 재생하면서 발생되는 미디어 버퍼링, 전송시 Player 상태를 일시정지로 설정
     * SEEK - 사용자가 미디어 구간 Seek Down/Rewind시, 전송시 Player 상태를 일시정지로 설정
     * STOP - STOP 이벤트 발생시, 전송시 Player 상태를 정지로 설정
     * */
    private boolean isKCPPlay;
    /**
     * Set true when a STOP is sent from disposeVideoPlayer and false when startWatch runs in
     * readyToStart. It is public so the host can read whether the watch session has been closed.
     */
    public boolean isKCPExit;
    /**
     * Set when a mid-roll is triggered. It stops disposeVideoPlayer from sending STOP and
     * readyToStart from sending a second startWatch, so one watch session spans the ad break.
     * readyToStart clears it again.
     */
    private boolean isMidrollForKCP;

    private View mPlayerLayout;
    private BottomMenuView mBottomMenuView;
    private OnPlayerListener mPlayerListener;
    private SimpleExoPlayerView mExoView;
    private View mPlayerControl;
    private View mVideoProgress;
    private TextView mSubtitleText;
    private View mSubtitleLayout;
    private ImageView mSubBackButton;
    private TextView mPreviewText;
    private TextView mSkipText;
    private TextView mLinkText;
    private TextView mLinkBtn;
    private View btnReset, btnNext, btnNextBottom;
    private PlayerSeekBar mSeekBar;
    private ImageView mPlayPauseButton;
    private View mMinusButton;
    private View mPlusButton;
    private View mRotateLockButton;
    private ImageView mBackButton;
    private ImageView mScreenButton;
    private TextView mLandscapeSubtitle;
    private TextView mStartTimeView;
    private TextView mEndTimeView;
    private TextView textAdCount;
    private TextView textAdTime;
    private TextView textAdDisplay;
    private View viewBtnEnd;
    /**
     * The ad time, as a string of seconds, that was last matched by seekTo or showSeekProgress.
     * "0" means none. It keeps the same second from triggering twice, and getAdSec exposes it.
     */
    private String sec_midroll;

    /**
     * The UI's intended play state, written only by togglePlayPauseButton. The isPlaying() method
     * instead asks the player whether it is actually rendering.
     */
    private boolean isPlaying = false;
    /**
     * Becomes true on the first togglePlayPauseButton(true). The play button uses it so that
     * switching to full screen for getFullScreenPlay "Y" happens only before the first play. The
     * ad setup methods reset it.
     */
    private boolean isPlayed;
    /**
     * Index of the ad currently shown, set by the ad setup methods. showSeekProgress resets it to
     * 0 when a mid-roll is triggered, and getAdvertisePosition returns it to the host.
     */
    private int advertise_position;
    /**
     * Starts as the parsed startTime in setupVideoPlayer. Every tick overwrites it with the
     * current position in whole seconds.
     */
    public int positionForKCP;
    private boolean isAdvertise;
    private long mLiveStartTime;
    private long mLiveEndTime;
    private long mVideoDuration;
    private VideoData mVodData;
    private Advertise mAdvertise;
    private View mLiveText;
    private View mBottomView;
    private View mCenterView;
    private BookmarkHandler mBookmarkHandler;
    /**
     * The last code passed to setPlayerState. togglePlayPauseButton reads it to refuse playing
     * after the preview has ended.
     */
    private int mPlayerCurrentState;
    /**
     * Stays 0 until the first onVideoSizeChanged, which pins it to the video_view_height
     * dimension. Many visibility checks compare the layout height against this value to decide
     * whether the player is at full size.
     */
    private int mPlayerHeight;
    /**
     * Width-to-height ratio of the player layout, captured on the first resizeView call and reused
     * by transformPlayerView. For example, a 1080 x 608 layout gives about 1.776. At a video
     * height of 300 px the video is then 532 px wide and placed at x = 1080 - 532 = 548, which
     * right-aligns it.
     */
    private float mScreenRatio;
    /**
     * Counts progress ticks of the main video. When it reaches 20 it is reset and the session is
     * checked, so after the first check one runs every 20 ticks, about every 10 s at the 500 ms
     * interval. It is not reset between videos.
     */
    private int countForSession;
    /**
     * Set by pause() and cleared by resume() or by the next STATE_READY. That READY uses it to
     * restore mPosition and to decide whether to resume.
     */
    private boolean isBackground;
    /**
     * Static position in milliseconds, saved by pause(). The next STATE_READY after a return from
     * the background seeks back to it for the main VOD.
     */
    static long mPosition;
    /**
     * Static, so every instance sees the orientation last passed to setOrientation.
     */
    static private int currentOrientation = Configuration.ORIENTATION_PORTRAIT;

    private static final String DRM_SITE_ID = "YOUR_SITE_ID";
    private static final String DRM_SITE_KEY = "YOUR_SITE_KEY";
    /**
     * Created only for VAST ads. disposeVideoPlayer pauses, stops and releases it.
     */
    private ImaAdsLoader adsLoader;
    /**
     * Clip kind: 0 is a pre-roll ad, 1 a front bumper, 2 a mid-roll ad, 3 an end bumper and 4 the
     * main video. Most branches in the tick, the end handling and KCPA reporting test it, and the
     * next and reset buttons set it to 0.
     */
    private int playType;
    /**
     * The mid-roll ads given to setupAdvertiseMiddlePlayer. Only this method reads the array.
     */
    private Advertise[] advertises;
    /**
     * Ad times, as strings of seconds, that have already triggered a mid-roll for the current
     * video, so that each fires once. Only the next and reset buttons clear it.
     */
    private ArrayList<String> doneMidroll = new ArrayList<>();
    private WelmelixWVMSDK welmelixWVMSDK;
    /**
     * Of its callbacks, only the session-manager error does anything, and it prints the stack
     * trace. Key load, restore and removal are ignored.
     */
    private WelmelixEventListener welmelixEventListener = new WelmelixEventListener() {
        @Override
        public void onDrmKeysLoaded(Map<String, String> map) {

        }

        @Override
        public void onDrmKeysRestored() {

        }

        @Override
        public void onDrmKeysRemoved() {

        }

        @Override
        public void onDrmSessionManagerError(Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Host callbacks. Every state change, including ad triggers, session results and next or reset
     * requests, arrives as one of these PLAYER_STATE_* codes through setOnPlayStateListener.
     */
    public interface OnPlayerListener {
        int PLAYER_STATE_STOP = 1;
        int PLAYER_STATE_PAUSE = 2;
        int PLAYER_STATE_PLAYING = 3;
        int PLAYER_STATE_END = 4;
        int PLAYER_STATE_LOAD = 5;
        int PLAYER_STATE_WAITING = 6;
        int PLAYER_STATE_MIDROLL = 7;
        int PLAYER_STATE_RESET = 8;
        int PLAYER_STATE_ERROR = 9;
        int PLAYER_STATE_NEXT = 10;
        int PLAYER_STATE_MIDROLL_SEEK = 11;
        int PLAYER_STATE_KEEP_SESSION = 12;
        int PLAYER_STATE_CUT_SESSION = 13;

        /**
         * Receives the lock button's new selected state together with the orientation at the
         * moment of the click.
         */
        void onClickRotateLockButton(boolean isSelected, int orientation);

        /**
         * Called by the screen button when it is not selected and the rotate lock is off. A
         * getFullScreenPlay "Y" video in portrait triggers it through performClick.
         */
        void onClickFullScreen();

        void onClickSmallScreen();

        void onClickBackButton();

        /**
         * Called when transformPlayerView finishes animating back to the initial height in
         * portrait.
         */
        void didExpandPlayerView();

        /**
         * Receives each code from setPlayerState, plus MIDROLL, MIDROLL_SEEK, KEEP_SESSION,
         * CUT_SESSION, NEXT and RESET sent directly by the tick and button code.
         */
        void setOnPlayStateListener(int playerState);
    }

    /**
     * Looks up every view once. The layout must contain all of these ids, or later calls fail with
     * a NullPointerException. A DRM init failure is swallowed, which leaves welmelixWVMSDK null or
     * uninitialised.
     */
    public VideoPlayer(View playerLayout, BottomMenuView bottomMenuView) {
        // A shared bookmark handler for the context. The player stops and starts it on every play
        // or pause and disposes of it on each reset.
        mBookmarkHandler = BookmarkHandler.getInstance(playerLayout.getContext());
        mPlayerLayout = playerLayout;
        mBottomMenuView = bottomMenuView;

        mSubtitleLayout = mPlayerLayout.findViewById(R.id.subtitle_layout);
        mSubtitleText = (TextView) mPlayerLayout.findViewById(R.id.subtitle_text);
        mSubBackButton = (ImageView) mPlayerLayout.findViewById(R.id.sub_back_button);
        mExoView = (SimpleExoPlayerView) mPlayerLayout.findViewById(R.id.video_view);
        // A player exists from construction on, so mExoPlayer is never null. Each setup method
        // replaces it after setupPlayer has released the previous one.
        mExoPlayer = ExoPlayerFactory.newSimpleInstance(playerLayout.getContext(), new DefaultTrackSelector());
        mExoView.setPlayer(mExoPlayer);
        // The built-in ExoPlayer controls are off. The overlay found in player_control and driven
        // by showController and togglePlayPauseButton takes their place.
        mExoView.setUseController(false);
        mPlayerControl = mPlayerLayout.findViewById(R.id.player_control);
        mVideoProgress = mPlayerLayout.findViewById(R.id.video_progress);
        mSkipText = (TextView) mPlayerLayout.findViewById(R.id.skip_text);
        mLinkText = (TextView) mPlayerLayout.findViewById(R.id.link_text);
        mLinkBtn = (TextView) mPlayerLayout.findViewById(R.id.link_btn);
        mPreviewText = (TextView) mPlayerLayout.findViewById(R.id.preview_text);
        mLandscapeSubtitle = (TextView) mPlayerLayout.findViewById(R.id.landscape_subtitle);
        // The landscape title starts hidden. Only showSubTitle shows it, and only for a non-ad
        // clip in landscape.
        mLandscapeSubtitle.setVisibility(View.GONE);

        mBackButton = (ImageView) mPlayerControl.findViewById(R.id.back_button);
        mCenterView = mPlayerControl.findViewById(R.id.center_view);
        mPlayPauseButton = (ImageView) mPlayerControl.findViewById(R.id.play_pause_button);
        mMinusButton = mPlayerControl.findViewById(R.id.minus_10_button);
        mPlusButton = mPlayerControl.findViewById(R.id.plus_10_button);
        mRotateLockButton = mPlayerControl.findViewById(R.id.lock_button);
        mBottomView = mPlayerControl.findViewById(R.id.bottom_view);
        mScreenButton = (ImageView) mPlayerControl.findViewById(R.id.screen_button);
        mLiveText = mPlayerControl.findViewById(R.id.live_text);
        mStartTimeView = (TextView) mPlayerControl.findViewById(R.id.start_time);
        mEndTimeView = (TextView) mPlayerControl.findViewById(R.id.end_time);
        mSeekBar = (PlayerSeekBar) mPlayerControl.findViewById(R.id.seek_bar);
        textAdCount = (TextView) mPlayerLayout.findViewById(R.id.text_ad_count);
        textAdTime = (TextView) mPlayerLayout.findViewById(R.id.text_ad_time);
        textAdDisplay = (TextView) mPlayerLayout.findViewById(R.id.text_ad_display);
        viewBtnEnd = mPlayerLayout.findViewById(R.id.view_btn_end);
        btnReset = mPlayerLayout.findViewById(R.id.btn_reset);
        btnNext = mPlayerLayout.findViewById(R.id.btn_next);
        btnNextBottom = mPlayerLayout.findViewById(R.id.btn_next_bottom);

        // "0" counts as "no ad matched yet" in every mid-roll check.
        sec_midroll = "0";
        // The DRM SDK is prepared once here. If init fails, the exception is only printed, and
        // setupVideoPlayer's DRM branch then fails in turn and falls back to the plain player.
        try {
            welmelixWVMSDK = WelmelixWVMSDKFactory.getInstance(playerLayout.getContext());
            welmelixWVMSDK.init(playerLayout.getContext(), null, DRM_SITE_ID, DRM_SITE_KEY);
            welmelixWVMSDK.setWelmelixEventListener(welmelixEventListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared reset run at the start of every setup method. The lock follows mVodData's getLockin
     * when a video is set.
     */
    private void setupPlayer() {
        // Cleared before disposal so that the first STATE_READY of the next player is treated as a
        // fresh start and calls readyToStart.
        isPrepared = false;
        // Releases the current mExoPlayer. Every caller must therefore build a new player before
        // preparing media.
        disposeVideoPlayer();
        // The screen button is only ever selected here. setOrientation deselects it in portrait.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mScreenButton.setSelected(true);
        }
        // Lock state comes from the video currently held, which the setup methods assign before
        // calling this method.
        if (mVodData != null && "Y".equals(mVodData.getLockin())) {
            mRotateLockButton.setSelected(true);
        }
    }

    /**
     * Resets and shows the overlay with only the back button visible. No media is prepared, and
     * the progress, preview, centre, bottom, screen and lock views are hidden.
     */
    public void showOnlyBackButton(OnPlayerListener listener) {
        setupPlayer();

        mPlayerListener = listener;
        mPlayerLayout.setVisibility(View.VISIBLE);
        mPlayerControl.setVisibility(View.VISIBLE);
        mVideoProgress.setVisibility(View.GONE);
        mPreviewText.setVisibility(View.GONE);

        mCenterView.setVisibility(View.GONE);
        mBottomView.setVisibility(View.GONE);
        mScreenButton.setVisibility(View.GONE);
        mRotateLockButton.setVisibility(View.GONE);
        mBackButton.setVisibility(View.VISIBLE);

        setupListeners();
    }

    /**
     * Plays the pre-roll ad at position in the video's ad list, with playType 0. A VAST ad is run
     * by the IMA loader over the main video as content and waits paused until readyToStart starts
     * it. Any other ad is a plain clip that starts at once. On completion, endPlayback reports END
     * to the host.
     */
    public void setupAdvertisePlayer(VideoData video, int position, OnPlayerListener listener) {
        advertise_position = position;
        // The ad and the video are stored before setupPlayer, so the disposal inside it evaluates
        // its KCPA condition against this new video with playType still set by the previous clip.
        mAdvertise = video.getAdvertise().get(advertise_position);
        mVodData = video;

        setupPlayer();

        isAdvertise = true;
        isPlayed = false;
        playType = 0; //광고

        // disposeVideoPlayer has stopped and released the player this one replaces.
        mExoPlayer = ExoPlayerFactory.newSimpleInstance(mPlayerLayout.getContext(), new DefaultTrackSelector());
        mExoView.setPlayer(mExoPlayer);

        mPlayerListener = listener;
        mPlayerLayout.setVisibility(View.VISIBLE);
        mPlayerControl.setVisibility(View.GONE);
        mVideoProgress.setVisibility(View.VISIBLE);
        mPreviewText.setVisibility(View.GONE);

        // The counter is 1-based. Position 0 of three ads shows "1 / 3".
        textAdCount.setText((advertise_position + 1) + " / " + mVodData.getAdvertise().size());
        textAdCount.setVisibility(View.VISIBLE);
        textAdTime.setText("");
        textAdTime.setVisibility(View.VISIBLE);
        // Listeners go onto the new player before prepare, so its first STATE_READY is observed.
        setupListeners();

        try {
            // The comparison is case-sensitive, and a null ad type throws into the catch below,
            // which shows an error alert.
            if (mAdvertise.getAdType().equals("vast")) {
                adsLoader = new ImaAdsLoader(mPlayerLayout.getContext(), Uri.parse(mAdvertise.getVodFileUrl()));

                // The loader gets the player before the AdsMediaSource is prepared, which the IMA
                // extension requires.
                adsLoader.setPlayer(mExoPlayer);
                adsLoader.addCallback(new VideoAdPlayer.VideoAdPlayerCallback() {
                    @Override
                    public void onPlay() {
                        Log.d("test", "onPlay");
                    }

                    @Override
                    public void onVolumeChanged(int percentage) {
                        Log.d("test", "onVolumeChanged : " + percentage);
                    }

                    @Override
                    public void onPause() {
                        Log.d("test", "onPause");
                    }

                    @Override
                    public void onLoaded() {
                        Log.d("test", "onLoaded");
                    }

                    @Override
                    public void onResume() {
                        Log.d("test", "onResume");
                    }

                    // Ending the ad reports END through endPlayback. An ad error is handled the
                    // same way below, so a failed ad also lets the host move on.
                    @Override
                    public void onEnded() {
                        Log.d("test", "onEnded");
                        endPlayback();
                    }

                    @Override
                    public void onError() {
                        Log.d("test", "onError");
                        endPlayback();
                    }

                    @Override
                    public void onBuffering() {
                        Log.d("test", "onBuffering");
                    }
                });

                DataSource.Factory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(mPlayerLayout.getContext(), "HKTV"));
                // The content under the ads is the main video's first file, always loaded as a
                // progressive stream rather than through buildMediaSource.
                MediaSource contentMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(mVodData.getVideoFileList().get(0).getVodFileUrl()));
                AdsMediaSource mediaSource = new AdsMediaSource(contentMediaSource, dataSourceFactory, adsLoader, mExoView);
                mExoPlayer.prepare(mediaSource);
                // Held paused. readyToStart calls togglePlayPauseButton(true) on the first READY.
                mExoPlayer.setPlayWhenReady(false);

            } else {
                Log.d("test", "url : " + mAdvertise.getVodFileUrl());
                MediaSource mediaSource = buildMediaSource(Uri.parse(mAdvertise.getVodFileUrl()));
                mExoPlayer.prepare(mediaSource, false, false);
                mExoPlayer.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            showError(e.getLocalizedMessage());
        }
    }

    /**
     * The mid-roll version of setupAdvertisePlayer, with playType 2. It takes the ad from adv,
     * sizes the counter by adv.length, and its VAST callbacks only end playback.
     */
    public void setupAdvertiseMiddlePlayer(VideoData video, Advertise[] adv, int position, OnPlayerListener listener) {
        advertise_position = position;
        advertises = adv;
        mAdvertise = adv[advertise_position];
        mVodData = video;

        setupPlayer();

        isAdvertise = true;
        isPlayed = false;
        playType = 2; //midroll
        mExoPlayer = ExoPlayerFactory.newSimpleInstance(mPlayerLayout.getContext(), new DefaultTrackSelector());
        mExoView.setPlayer(mExoPlayer);

        mPlayerListener = listener;
        mPlayerLayout.setVisibility(View.VISIBLE);
        mPlayerControl.setVisibility(View.GONE);
        mVideoProgress.setVisibility(View.VISIBLE);
        mPreviewText.setVisibility(View.GONE);

        // Example: position 1 of an array of 2 shows "2 / 2".
        textAdCount.setText((advertise_position + 1) + " / " + adv.length);
        textAdCount.setVisibility(View.VISIBLE);
        textAdTime.setText("");
        textAdTime.setVisibility(View.VISIBLE);
        setupListeners();
        try {
            if (mAdvertise.getAdType().equals("vast")) {
                adsLoader = new ImaAdsLoader(mPlayerLayout.getContext(), Uri.parse(mAdvertise.getVodFileUrl()));

                adsLoader.setPlayer(mExoPlayer);
                adsLoader.addCallback(new VideoAdPlayer.VideoAdPlayerCallback() {
                    @Override
                    public void onPlay() {

                    }

                    @Override
                    public void onVolumeChanged(int percentage) {

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onLoaded() {

                    }

                    @Override
                    public void onResume() {

                    }

                    @Override
                    public void onEnded() {
                        endPlayback();
                    }

                    @Override
                    public void onError() {
                        endPlayback();
                    }

                    @Override
                    public void onBuffering() {

                    }
                });

                DataSource.Factory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(mPlayerLayout.getContext(), "HKTV"));
                MediaSource contentMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(mVodData.getVideoFileList().get(0).getVodFileUrl()));
                AdsMediaSource mediaSource = new AdsMediaSource(contentMediaSource, dataSourceFactory, adsLoader, mExoView);
                mExoPlayer.prepare(mediaSource);
                mExoPlayer.setPlayWhenReady(false);

            } else {
                MediaSource mediaSource = buildMediaSource(Uri.parse(mAdvertise.getVodFileUrl()));
                mExoPlayer.prepare(mediaSource, false, false);
                mExoPlayer.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            showError(e.getLocalizedMessage());
        }
    }

    /**
     * Plays the front bumper with playType 1. isAdvertise stays false, so
     * getCurrentPositionInMillisec and the main-video checks do not treat it as an ad. Bumpers
     * autoplay in readyToStart and get no progress tick.
     */
    public void setupBumperFront(VideoData video, OnPlayerListener listener) {
        mVodData = video;

        setupPlayer();

        isAdvertise = false;
        playType = 1; //Bumper Front
        mExoPlayer = ExoPlayerFactory.newSimpleInstance(mPlayerLayout.getContext(), new DefaultTrackSelector());
        mExoView.setPlayer(mExoPlayer);
        Uri uri = Uri.parse(mVodData.getBumperFrontUrl());


        mPlayerListener = listener;
        mPlayerLayout.setVisibility(View.VISIBLE);
        mPlayerControl.setVisibility(View.GONE);
        mVideoProgress.setVisibility(View.VISIBLE);

        setupListeners();

        // Playback goes ahead only when the main video's first file has a URL, while the URI
        // actually played is the bumper's.
        if (CommonUtil.isEmpty(mVodData.getVideoFileList().get(0).getVodFileUrl())) {
            showError(mPlayerLayout.getContext().getString(R.string.not_found_vod_url));
        } else {
            try {
                Log.d("test", "url : " + mVodData.getBumperFrontUrl());
                MediaSource mediaSource = buildMediaSource(uri);
                mExoPlayer.prepare(mediaSource, false, false);
                mExoPlayer.setPlayWhenReady(true);
            } catch (Exception e) {
                e.printStackTrace();
                showError(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Plays the end bumper with playType 3. Its STATE_ENDED shows the replay and next overlay
     * instead of the main video's.
     */
    public void setupBumperEnd(VideoData video, OnPlayerListener listener) {
        mVodData = video;

        setupPlayer();

        isAdvertise = false;
        playType = 3; //Bumper End
        mExoPlayer = ExoPlayerFactory.newSimpleInstance(mPlayerLayout.getContext(), new DefaultTrackSelector());
        mExoView.setPlayer(mExoPlayer);
        Uri uri = Uri.parse(mVodData.getBumperEndUrl());
        mPlayerListener = listener;
        mPlayerLayout.setVisibility(View.VISIBLE);
        mPlayerControl.setVisibility(View.GONE);
        mVideoProgress.setVisibility(View.VISIBLE);
        // The bottom next-episode button appears only when a non-empty next episode id exists and
        // the player is at its initial height or in landscape. A reduced portrait player keeps it
        // hidden.
        if (mVodData != null && mVodData.getNextEpisId() != null &&!mVodData.getNextEpisId().equals("") && (mPlayerLayout.getLayoutParams().height == getPlayerInitialHeight() || currentOrientation == Configuration.ORIENTATION_LANDSCAPE)) {
            btnNextBottom.setVisibility(View.VISIBLE);
        } else {
            btnNextBottom.setVisibility(View.GONE);
        }
        setupListeners();

        if (CommonUtil.isEmpty(mVodData.getVideoFileList().get(0).getVodFileUrl())) {
            showError(mPlayerLayout.getContext().getString(R.string.not_found_vod_url));
        } else {
            try {
                Log.d("test", "url : " + mVodData.getBumperEndUrl());
                MediaSource mediaSource = buildMediaSource(uri);

                mExoPlayer.prepare(mediaSource, false, false);
                mExoPlayer.setPlayWhenReady(true);
                showPreviewTextIfPreviewMode();
            } catch (Exception e) {
                e.printStackTrace();
                showError(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Plays the main video, playType 4, starting at startTime. A non-numeric startTime throws
     * NumberFormatException out of this method after the previous player has already been
     * disposed. When getDrmYn is "Y" the player is rebuilt with a Widevine session manager from
     * the DRM SDK, keyed by getDrmCid.
     */
    public void setupVideoPlayer(VideoData video, String startTime, OnPlayerListener listener) {
        mVodData = video;

        setupPlayer();

        isKCPPlay = false;
        isAdvertise = false;
        Log.d("test", "startTime : " + startTime);
        mVodData.setStartTime(startTime);
        if (startTime != null) {
            positionForKCP = Integer.parseInt(startTime);
        } else {
            positionForKCP = 0;
        }
        playType = 4; //vod
        // This player is released and replaced just below. It is kept so the field is never left
        // holding the disposed player.
        mExoPlayer = ExoPlayerFactory.newSimpleInstance(mPlayerLayout.getContext(), new DefaultTrackSelector());
        mExoView.setPlayer(mExoPlayer);

        Uri url = Uri.parse(mVodData.getVideoFileList().get(0).getVodFileUrl());
        // The playType test always passes here because playType was just set to 4.
        if (playType == 4 && "Y".equals(mVodData.getDrmYn())) {
            UUID widevineUuid = UUID.fromString(C.WIDEVINE_UUID.toString());
            String streamID = mVodData.getDrmCid();
            try {
                // If the SDK call throws, the exception is printed and the plain player created
                // above is kept, so the stream is prepared without DRM support.
                DrmSessionManager<FrameworkMediaCrypto> drmSessionManager = welmelixWVMSDK.createDrmSessionManager
                        (widevineUuid, "http://license.welmelix.com/ri/licenseManager.do", url,
                                "user", streamID, "", false);
                DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(mPlayerLayout.getContext(), drmSessionManager);
                // The previous instance is released before the field is overwritten, because
                // nothing else holds a reference to it.
                mExoPlayer.release();
                mExoPlayer = ExoPlayerFactory.newSimpleInstance(mPlayerLayout.getContext(), renderersFactory, new DefaultTrackSelector());
                mExoView.setPlayer(mExoPlayer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mExoPlayer.release();
            mExoPlayer = ExoPlayerFactory.newSimpleInstance(mPlayerLayout.getContext(), new DefaultTrackSelector());
            mExoView.setPlayer(mExoPlayer);
        }


        mPlayerListener = listener;
        mPlayerLayout.setVisibility(View.VISIBLE);
        mPlayerControl.setVisibility(View.GONE);
        mVideoProgress.setVisibility(View.VISIBLE);

        setupListeners();

        if (CommonUtil.isEmpty(mVodData.getVideoFileList().get(0).getVodFileUrl())) {
            showError(mPlayerLayout.getContext().getString(R.string.not_found_vod_url));
        } else {
            try {
                Uri uri = Uri.parse(mVodData.getVideoFileList().get(0).getVodFileUrl());
                Log.d("test", "url : " + mVodData.getVideoFileList().get(0).getVodFileUrl());
                MediaSource mediaSource = buildMediaSource(uri);
                mExoPlayer.prepare(mediaSource, false, false);
                // A URL containing "?dvr" starts at position 1 ms. Any other URL starts at the
                // video's stored start time.
                if (mVodData.getVideoFileList().get(0).getVodFileUrl().contains("?dvr")) {
                    mExoPlayer.seekTo(1);
                } else {
                    mExoPlayer.seekTo(mVodData.getStartTime());
                }
                mExoPlayer.setPlayWhenReady(true);
                showPreviewTextIfPreviewMode();
            } catch (Exception e) {
                e.printStackTrace();
                showError(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Picks the source type by substring of the URI's last path segment, tested in this order.
     * "mp3" or "mp4" uses the extractor over HTTP, "m3u8" uses HLS and "mpd" uses DASH. Anything
     * else uses the extractor over DefaultDataSourceFactory, which also reads file, asset and
     * content URIs. For example, "index.m3u8" goes to HLS but "clip.mp4.m3u8" goes to the
     * extractor. A URI without a path segment throws NullPointerException, which every caller
     * catches.
     */
    private MediaSource buildMediaSource(Uri uri) {
        String userAgent = Util.getUserAgent(mPlayerLayout.getContext(), "HKTV");
        if (uri.getLastPathSegment().contains("mp3") ||
                uri.getLastPathSegment().contains("mp4")) {

            return new ExtractorMediaSource.Factory(
                    new DefaultHttpDataSourceFactory(userAgent))
                    .createMediaSource(uri);
        } else if (uri.getLastPathSegment().contains("m3u8")) {
            return new HlsMediaSource.Factory(
                    new DefaultHttpDataSourceFactory(userAgent))
                    .createMediaSource(uri);
        } else if (uri.getLastPathSegment().contains("mpd")) {
            return new DashMediaSource.Factory(
                    new DefaultHttpDataSourceFactory(userAgent))
                    .createMediaSource(uri);
        } else {
            return new ExtractorMediaSource.Factory(
                    new DefaultDataSourceFactory(mPlayerLayout.getContext(), userAgent))
                    .createMediaSource(uri);
        }
    }

    /**
     * Sets the preview limit for non-VOD playback. A guest, or a logged-in user with getFreeYn "N"
     * and getPurchased "0", gets 60 s. -1 means no limit. Example: a start of 1,000,000 ms gives
     * an end of 1,060,000 ms, and the tick ends playback once the clock passes it.
     */
    private void setupLiveEndTime() {
        mLiveStartTime = System.currentTimeMillis();
        mLiveEndTime = -1;

        if (!Preference.isLogin(mPlayerLayout.getContext())) {
            mLiveEndTime = mLiveStartTime + (60 * 1000);
        } else {
            if ("N".equals(mVodData.getFreeYn()) && "0".equals(mVodData.getPurchased())) {
                mLiveEndTime = mLiveStartTime + (60 * 1000);
            }
        }
    }

    /**
     * Always hides the banner first, then shows it for guests, or for logged-in users of an
     * unpurchased paid video. Site language "kor" picks the Korean string and any other value the
     * English one. It does nothing more for ads or when no video is set.
     */
    public void showPreviewTextIfPreviewMode() {
        mPreviewText.setVisibility(View.GONE);
        if (isAdvertise || mVodData == null) {
            return;
        }
        if (!Preference.isLogin(mPlayerLayout.getContext())) {
            mPreviewText.setVisibility(View.VISIBLE);

            if ("kor".equals(Preference.getSiteLanguage(mPlayerLayout.getContext()))) {
                mPreviewText.setText(R.string.preview_text_not_login);
            } else {
                mPreviewText.setText(R.string.preview_text_not_login_eng);
            }
        } else {
            if ("N".equals(mVodData.getFreeYn()) && "0".equals(mVodData.getPurchased())) {
                mPreviewText.setVisibility(View.VISIBLE);

                if ("kor".equals(Preference.getSiteLanguage(mPlayerLayout.getContext()))) {
                    mPreviewText.setText(R.string.preview_text_not_purchased);
                } else {
                    mPreviewText.setText(R.string.preview_text_not_purchased_eng);
                }
            }
        }
    }

    /**
     * Shows the overlay with only its top row, because the bottom and centre views are hidden, and
     * raises an alert with the message. The player itself is left as it is.
     */
    private void showError(String message) {
        mVideoProgress.setVisibility(View.GONE);
        mPlayerControl.setVisibility(View.VISIBLE);
        mBottomView.setVisibility(View.GONE);
        mCenterView.setVisibility(View.GONE);

        CustomAlert.showAlert(mPlayerControl.getContext(), message, null);
    }

    /**
     * Stops and releases the player and removes it from view. The main video first sends KCPA
     * PAUSE, if it was playing, then STOP, unless a midroll is in progress. Any exception inside is
     * swallowed, so a partial reset is silent.
     */
    public void disposeVideoPlayer() {
        // Handlers are cancelled first so that no tick or auto-hide runs against the player
        // released below.
        disposeHandler();
        mBookmarkHandler.dispose();

        try {
            // The host hears PAUSE before every reset, even when nothing was playing.
            setPlayerState(OnPlayerListener.PLAYER_STATE_PAUSE);
            // The tracking test: the main video, player type "vod" in any case, a non-empty
            // analytics list, and a first entry with status "02". The same test appears in seekTo,
            // the READY and BUFFERING handling and readyToStart, so a change here must be copied
            // there.
            if (playType == 4 && mVodData.getPlayerType().toLowerCase().equals("vod") && !mVodData.getAnalytics().isEmpty() && mVodData.getAnalytics().get(0).getAnalyticsUseStatus().equals("02") && !isMidrollForKCP) {
                if (isKCPPlay) {
                    isKCPPlay = false;
                    Log.d("test", "action_type                                                    PAUSE dispose");
                    KCPA.WatchLog.updateWatchPlayerStatus(mPlayerLayout.getContext(), KCPA.ACTION_TYPE.PAUSE);
                }
                isKCPExit = true;
                Log.d("test", "action_type                                                    STOP dispose");
                KCPA.WatchLog.updateWatchPlayerStatus(mPlayerLayout.getContext(), KCPA.ACTION_TYPE.STOP);
            }
            if (adsLoader != null) {
                adsLoader.pauseAd();
                adsLoader.stopAd();
                adsLoader.release();
            }
            // After stop and release, the instance cannot play again, and setup methods create a
            // new one.
            mExoPlayer.stop();
            mExoPlayer.release();
            mExoView.setVisibility(View.GONE);
            mExoView.setVisibility(View.VISIBLE);
            // The whole player layout is hidden. Every setup method except the constructor makes
            // it visible again.
            mPlayerLayout.setVisibility(View.GONE);
            textAdTime.setVisibility(View.GONE);
            textAdDisplay.setVisibility(View.GONE);
            textAdCount.setVisibility(View.GONE);
            viewBtnEnd.setVisibility(View.GONE);
            btnNextBottom.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * Stores the orientation for all instances and sets margins. In portrait both margins are 0.
     * In landscape the lock button and the bottom bar get an end margin equal to the screen button
     * size, and tablets also get the bottom margin dimension.
     */
    public void setOrientation(int orientation) {
        currentOrientation = orientation;

        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mScreenButton.setSelected(false);
            setOrientationMargin(0, 0);
        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mScreenButton.setSelected(true);
            if (mPlayerLayout.getResources().getBoolean(R.bool.isTablet)) {
                setOrientationMargin(
                        mRotateLockButton.getContext().getResources().getDimensionPixelSize(R.dimen.video_screen_button_size),
                        mRotateLockButton.getContext().getResources().getDimensionPixelSize(R.dimen.video_margi_bottom));
            } else {
                setOrientationMargin(
                        mRotateLockButton.getContext().getResources().getDimensionPixelSize(R.dimen.video_screen_button_size),
                        0);
            }
        }
        showSubTitle();
    }

    /**
     * The landscape title shows only for a non-ad clip with a video set, in landscape, and only
     * while the preview banner is hidden, so the two never overlap.
     */
    private void showSubTitle() {
        if (isAdvertise || mVodData == null || currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mLandscapeSubtitle.setVisibility(View.GONE);
        } else {
            mLandscapeSubtitle.setVisibility(mPreviewText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mLandscapeSubtitle.setText(mVodData.getSubTitle());
        }
    }

    /**
     * lockButtonEndPadding is used for both the lock button's end margin and the bottom bar's
     * right margin. Both views must have RelativeLayout parameters or the casts fail.
     */
    private void setOrientationMargin(int lockButtonEndPadding, int bottomEndPadding) {
        RelativeLayout.LayoutParams lockButtonLayoutParams = (RelativeLayout.LayoutParams) mRotateLockButton.getLayoutParams();
        lockButtonLayoutParams.setMarginEnd(lockButtonEndPadding);
        mRotateLockButton.setLayoutParams(lockButtonLayoutParams);

        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) mBottomView.getLayoutParams();
        bottomLayoutParams.setMargins(0, 0, lockButtonEndPadding, bottomEndPadding);
        mBottomView.setLayoutParams(bottomLayoutParams);
    }

    /**
     * Records the position for the static mPosition. Ads and bumpers are simply paused. The main
     * video goes through togglePlayPauseButton(false), which also stops the handlers and the
     * bookmark and may show the controls. isBackground makes the next STATE_READY restore state.
     */
    public void pause() {
        if (mExoPlayer != null) {
            mPosition = mExoPlayer.getCurrentPosition();
            if (isAdvertise || playType != 4) {
                mExoPlayer.setPlayWhenReady(false);
                mExoPlayer.getPlaybackState();
            } else {
                togglePlayPauseButton(false);
            }
            isBackground = true;
        }
    }

    /**
     * For the main video not yet on its last second it only shows the controls, which does not
     * restart playback. Otherwise, and for every other clip, togglePlayPauseButton(true) resumes.
     * The comparison is in whole seconds: 59,400 ms of a 59,900 ms video counts as the end.
     */
    public void resume() {
        if (mExoPlayer != null) {
            isBackground = false;
            if(playType ==4 && (int) (mExoPlayer.getCurrentPosition() / 1000) != (int) (mExoPlayer.getDuration() / 1000)){
                showController();
            }else{
                togglePlayPauseButton(true);
            }
        }
    }

    /**
     * It does no null or type checks. The player is never null after construction.
     */
    public void resumeAdError() {
        mExoPlayer.setPlayWhenReady(true);
    }

    /**
     * It acts only while an ad is loaded, and the player is not null.
     */
    public void resumeAdvertise() {
        if (isAdvertise && mExoPlayer != null) {
            mExoPlayer.setPlayWhenReady(true);
            mExoPlayer.getPlaybackState();
        }
    }

    /**
     * Applies a user seek to the main video and reports it. The seek is ignored until prepared,
     * during ads, and for player type "live" or "LIVE" (other casings still pass). With isFirst
     * true the method only shows the progress indicator, because the start position was already
     * applied before prepare.
     */
    private void seekTo(long position, boolean isFirst) {
        Log.d("test", "seekTo : " + position);
        if (!isPrepared || isAdvertise || "live".equals(mVodData.getPlayerType()) || "LIVE".equals(mVodData.getPlayerType())) {
            return;
        }
        mVideoProgress.setVisibility(View.VISIBLE);
        if (!isFirst) {
            /*
             * [KCP] 사용자가 미디어 구간 Seek Down/Rewind시, 전송시 Player 상태를 일시정지로 설정
             * SEEK - 사용자가 미디어 구간 Seek Down/Rewind시, 전송시 Player 상태를 일시정지로 설정
             * */

            boolean tracked = playType == 4 && mVodData.getPlayerType().toLowerCase().equals("vod") && !mVodData.getAnalytics().isEmpty() && mVodData.getAnalytics().get(0).getAnalyticsUseStatus().equals("02");
            // A tracked seek reports PAUSE (only if PLAY was last sent), then SEEK, seeks, and
            // then reports PLAY. The watch log therefore always sees a complete pause, seek and
            // play cycle.
            if (tracked) {
                if (isKCPPlay) {
                    isKCPPlay = false;
                    Log.d("test", "action_type                                                    PAUSE seek");
                    KCPA.WatchLog.updateWatchPlayerStatus(mPlayerLayout.getContext(), KCPA.ACTION_TYPE.PAUSE);
                }
                Log.d("test", "action_type                                                    SEEK seek");
                KCPA.WatchLog.updateWatchPlayerStatus(mPlayerLayout.getContext(), KCPA.ACTION_TYPE.SEEK);
            }
            mExoPlayer.seekTo(position);

            if(!isKCPPlay && tracked){
                isKCPPlay = true;
                Log.d("test", "action_type                                                    PLAY seek");
                KCPA.WatchLog.updateWatchPlayerStatus(mPlayerLayout.getContext(), KCPA.ACTION_TYPE.PLAY);
            }

            // Refreshes the labels and runs the tick's own mid-roll check right away instead of
            // waiting up to 500 ms.
            showSeekProgress();
            // Finds the latest ad time at or before the new position, expecting the times in
            // ascending order. Example: "300,600,900" with a seek to 650 s sets 300, then 600,
            // then stops at 900, giving "600". A single value such as "600" is taken only when sec
            // is at least 600. A parse error leaves "0", which means no ad.
            String advertise_time_temp = "0";
            int sec = (int) mExoPlayer.getCurrentPosition() / 1000;

            try {
                String[] adv_time = mVodData.getAdTimeSec().split(",");
                if (adv_time.length > 1 || (!mVodData.getAdTimeSec().equals("") && !mVodData.getAdTimeSec().equals("0"))) {
                    if (adv_time.length > 1) {
                        for (String time : adv_time) {
                            if (Integer.parseInt(time) > sec) {
                                break;
                            } else {
                                advertise_time_temp = time;
                            }
                        }
                    } else {
                        if (Integer.parseInt(mVodData.getAdTimeSec()) <= sec) {
                            advertise_time_temp = mVodData.getAdTimeSec();
                        }
                    }
                }
            } catch (Exception e) {

            }

            int advertise_done = 0;
            for (String time : doneMidroll) {
                if (time.equals(advertise_time_temp)) {
                    advertise_done = 1;
                }
            }
            // Triggers a mid-roll only for an ad time not yet played, not "0", different from the
            // last matched time, and only when the position is on neither the first nor the last
            // whole second.
            if (advertise_done == 0 && !advertise_time_temp.equals("0") && !advertise_time_temp.equals(sec_midroll) && (int) (mVideoDuration / 1000) != (int) (mExoPlayer.getCurrentPosition() / 1000) && (int) (mExoPlayer.getCurrentPosition() / 1000) != 0) {
                sec_midroll = advertise_time_temp;

                mExoPlayer.setPlayWhenReady(false);

                // Marking the break before notifying the host keeps the KCPA session open when the
                // ad player's setup disposes this video.
                isMidrollForKCP = true;

                doneMidroll.add(advertise_time_temp);

                // The host is expected to start the mid-roll ads. Playback has already been paused
                // above.
                mPlayerListener.setOnPlayStateListener(OnPlayerListener.PLAYER_STATE_MIDROLL_SEEK);
            } else {
                // Recording the time even when nothing triggers stops the tick from firing for a
                // time the seek passed over.
                sec_midroll = advertise_time_temp;
            }
        }
    }

    /**
     * Falls back to the video_view_height dimension until mPlayerHeight is set. The two values are
     * the same once onVideoSizeChanged has run.
     */
    public int getPlayerInitialHeight() {
        Log.d("test", "getPlayerInitialHeight : " + mPlayerHeight);
        return mPlayerHeight == 0 ? mPlayerLayout.getResources().getDimensionPixelSize(R.dimen.video_view_height) : mPlayerHeight;
    }

    /**
     * Registers player and button listeners for the current player. Each setup call
     * adds new listeners to the new instance.
     */
    private void setupListeners() {
        mSkipText.setVisibility(View.GONE);
        // On the first size report the initial height is pinned. A getFullScreenPlay "Y" video in
        // portrait then clicks the screen button, which requests full screen unless the rotate
        // lock is on.
        mExoPlayer.addVideoListener(new SimpleExoPlayer.VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                // mPlayerHeight is still 0 here, so getPlayerInitialHeight returns the dimension
                // and that value is stored. The layout parameters are set back unchanged.
                if (mPlayerHeight == 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPlayerLayout.getLayoutParams();
                    mPlayerHeight = getPlayerInitialHeight();
                    mPlayerLayout.setLayoutParams(layoutParams);
                }
                if ("Y".equals(mVodData.getFullScreenPlay()) && currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    mScreenButton.performClick();
                }
            }

            @Override
            public void onRenderedFirstFrame() {

            }
        });
        mExoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    /*
                     * [KCP] 동영상 재생 시작부터 Play, Pause, Seek, Stop의 시작과 종료 시점을 전송
                     * START - 미디어 재생중임을 의미, 서비스 시작시(동영상 재생시)
                     * PLAY - 미디어가 재생 상태로 변경, 전송시 Player 상태를 재생으로 설정
                     * PAUSE - 미디어가 정지(Pause) 상태로 변경, 전송시 Player 상태를 일시정지로 설정
                     * BUFFER - 재생하면서 발생되는 미디어 버퍼링, 전송시 Player 상태를 일시정지로 설정
                     * SEEK - 사용자가 미디어 구간 Seek Down/Rewind시, 전송시 Player 상태를 일시정지로 설정
                     * STOP - STOP 이벤트 발생시, 전송시 Player 상태를 정지로 설정
                     * */
                    case Player.STATE_READY:
                        // For tracked playback that is already prepared, PLAY is reported once. If
                        // the UI's isPlaying is false, the player is pushed back to paused, and
                        // that change arrives here as READY with playWhenReady false, which sends
                        // PAUSE.
                        if(playType == 4 && mVodData.getPlayerType().toLowerCase().equals("vod") && !mVodData.getAnalytics().isEmpty() && mVodData.getAnalytics().get(0).getAnalyticsUseStatus().equals("02") && isPrepared){
                            if(playWhenReady){
                                if(!isKCPPlay){
                                    isKCPPlay = true;
                                    Log.d("test", "action_type                                                    PLAY STATE_READY");
                                    KCPA.WatchLog.updateWatchPlayerStatus(mPlayerLayout.getContext(), KCPA.ACTION_TYPE.PLAY);
                                }
                                if(!isPlaying){
                                    mExoPlayer.setPlayWhenReady(false);
                                }
                            }else{
                                if(isKCPPlay){
                                    isKCPPlay = false;
                                    Log.d("test", "action_type                                                    PAUSE STATE_READY");
                                    KCPA.WatchLog.updateWatchPlayerStatus(mPlayerLayout.getContext(), KCPA.ACTION_TYPE.PAUSE);
                                }
                            }
                        }

                        // Any READY ends the loading indicator.
                        mVideoProgress.setVisibility(View.GONE);
                        // Only the first READY per prepared player reaches readyToStart, the LOAD
                        // state and the title.
                        if (!isPrepared) {
                            isPrepared = true;

                            if (mExoPlayer == null) {
                                return;
                            }
                            readyToStart();
                            setPlayerState(OnPlayerListener.PLAYER_STATE_LOAD);
                            setSubTitleText();
                        }
                        // Only the first READY after pause() reaches this branch. The main VOD
                        // seeks back to mPosition. Ads resume unless the bottom menu shows a sub
                        // view. Any other clip is set to play and then immediately to paused.
                        if (isBackground) {
                            isBackground = false;
                            if (!"vod".equals(mVodData.getPlayerType()) && !"VOD".equals(mVodData.getPlayerType()) || playType != 4) {
                                mVideoProgress.setVisibility(View.GONE);
                            } else {
                                mExoPlayer.seekTo(mPosition);
                            }
                            if (isAdvertise) {
                                if (!mBottomMenuView.isVisibleSubView()) {
                                    mExoPlayer.setPlayWhenReady(true);
                                    mExoPlayer.getPlaybackState();
                                }
                            }else{
                                mExoPlayer.setPlayWhenReady(true);
                                mExoPlayer.getPlaybackState();
                                mExoPlayer.setPlayWhenReady(false);
                                mExoPlayer.getPlaybackState();
                            }
                        }

                        break;
                    // Tracked playback that stalls while playing reports PAUSE (if PLAY was last
                    // sent) and then BUFFER. Every clip shows the spinner and sends WAITING.
                    case Player.STATE_BUFFERING:
                        if(isPrepared){
                            if(mVodData.getPlayerType().toLowerCase().equals("vod") && playWhenReady && playType == 4) {
                                if(!mVodData.getAnalytics().isEmpty() && mVodData.getAnalytics().get(0).getAnalyticsUseStatus().equals("02")){
                                    if(isKCPPlay){
                                        isKCPPlay = false;
                                        Log.d("test", "action_type                                                    PAUSE STATE_BUFFERING");
                                        KCPA.WatchLog.updateWatchPlayerStatus(mPlayerLayout.getContext(), KCPA.ACTION_TYPE.PAUSE);
                                    }
                                    Log.d("test", "action_type                                                    BUFFER STATE_BUFFERING");
                                    KCPA.WatchLog.updateWatchPlayerStatus(mPlayerLayout.getContext(), KCPA.ACTION_TYPE.BUFFER);
                                }
                            }
                        }
                        mVideoProgress.setVisibility(View.VISIBLE);
                        setPlayerState(OnPlayerListener.PLAYER_STATE_WAITING);
                        break;
                    // Shows the replay and next overlay when the main video ends with no end
                    // bumper, or when the end bumper ends. It does so only at the initial height
                    // or in landscape, and shows the next button only with a next episode id.
                    // endPlayback then reports END.
                    case Player.STATE_ENDED:
                        if (playType == 4 && mVodData != null && (mVodData.getBumperEndUrl() == null || mVodData.getBumperEndUrl().equals("")) && (mPlayerLayout.getLayoutParams().height == getPlayerInitialHeight() || currentOrientation == Configuration.ORIENTATION_LANDSCAPE)) {
                            viewBtnEnd.setVisibility(View.VISIBLE);
                            if(mVodData.getNextEpisId() != null && !mVodData.getNextEpisId().equals("")){
                                btnNext.setVisibility(View.VISIBLE);
                            } else {
                                btnNext.setVisibility(View.GONE);
                            }
                        } else if (playType == 3 && (mPlayerLayout.getLayoutParams().height == getPlayerInitialHeight() || currentOrientation == Configuration.ORIENTATION_LANDSCAPE)) {
                            viewBtnEnd.setVisibility(View.VISIBLE);
                            if(mVodData.getNextEpisId() != null && !mVodData.getNextEpisId().equals("")) {
                                btnNext.setVisibility(View.VISIBLE);
                            } else {
                                btnNext.setVisibility(View.GONE);
                            }
                        }
                        endPlayback();
                        break;
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            // Reports ERROR and marks the UI paused. Non-ad clips also send an "err" log with the
            // ExoPlaybackException type.
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                setPlayerState(OnPlayerListener.PLAYER_STATE_ERROR);
                togglePlayPauseButton(false);
                if (!isAdvertise) {
                    mBookmarkHandler.sendLogToServer(mVodData, "err", 0, "" + error.type, "");
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }
        });

        // Seek bar
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the tick and the auto-hide while dragging, so the progress update does not
                // move the thumb under the finger.
                disposeHandler();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("test", "onStopTrackingTouch");
                // Progress runs from 0 to 100 percent of mVideoDuration. Example: at 25 of a
                // 1,200,000 ms video the seek target is 300,000 ms. The bookmark is then restarted
                // from that position.
                int value = (int) (mVideoDuration * (seekBar.getProgress() / 100f));
                showController();
                seekTo(value, false);
                mBookmarkHandler.stop();
                mBookmarkHandler.start(mVodData, value);
            }
        });

        // Button events
        mPlayPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press on a getFullScreenPlay "Y" video in portrait also requests full
                // screen, through the screen button.
                if (!isAdvertise && !isPlaying && !isPlayed && "Y".equals(mVodData.getFullScreenPlay()) && currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    mScreenButton.performClick();
                }
                togglePlayPauseButton(!isPlaying);
            }
        });
        mMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps back 10 s, clamped to 0. From 7,000 ms it goes to 0, and from 45,000 ms to
                // 35,000 ms.
                int second = 10;
                if (mExoPlayer.getCurrentPosition() <= second * 1000) {
                    seekTo(0, false);
                } else {
                    seekTo(mExoPlayer.getCurrentPosition() - second * 1000, false);
                }
            }
        });
        mPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int second = 10;
                // Jumps forward 10 s, clamped to the duration. At 55,000 ms of a 60,000 ms video
                // the target is 60,000 ms.
                if (mExoPlayer.getCurrentPosition() + second * 1000 >= mExoPlayer.getDuration()) {
                    seekTo(mExoPlayer.getDuration(), false);
                } else {
                    seekTo(mExoPlayer.getCurrentPosition() + second * 1000, false);
                }

            }
        });
        mRotateLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the lock and tells the host the new state. While it is selected, the
                // screen button is ignored.
                mRotateLockButton.setSelected(!mRotateLockButton.isSelected());
                mPlayerListener.onClickRotateLockButton(mRotateLockButton.isSelected(), currentOrientation);
            }
        });

        mScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected screen button means full screen, so a click asks for the small
                // screen. Otherwise it asks for full screen.
                if (mRotateLockButton.isSelected()) {
                    return;
                }
                if (mScreenButton.isSelected()) {
                    mPlayerListener.onClickSmallScreen();
                } else {
                    mPlayerListener.onClickFullScreen();
                }
            }
        });
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayerListener.onClickBackButton();
            }
        });
        mSubBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayerListener.onClickBackButton();
            }
        });
        // Pauses and hides the end views, and sets playType to 0. This player then no longer meets
        // the main-video conditions, so disposeVideoPlayer sends no KCPA STOP for it. Clearing
        // doneMidroll lets the next video's ad times trigger again.
        btnNextBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExoPlayer.setPlayWhenReady(false);
                mPlayerControl.setVisibility(View.GONE);
                viewBtnEnd.setVisibility(View.GONE);
                btnNextBottom.setVisibility(View.GONE);
                playType = 0;
                doneMidroll.clear();
                if (mPlayerListener != null) {
                    mPlayerListener.setOnPlayStateListener(OnPlayerListener.PLAYER_STATE_NEXT);
                }
            }
        });
        // Behaves like the bottom next button but is shown in the end overlay. It also reports
        // NEXT.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExoPlayer.setPlayWhenReady(false);
                mPlayerControl.setVisibility(View.GONE);
                viewBtnEnd.setVisibility(View.GONE);
                btnNextBottom.setVisibility(View.GONE);
                playType = 0;
                doneMidroll.clear();
                if (mPlayerListener != null) {
                    mPlayerListener.setOnPlayStateListener(OnPlayerListener.PLAYER_STATE_NEXT);
                }
            }
        });
        // Same reset of the end views, playType and doneMidroll, but it reports RESET so the host
        // can replay.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExoPlayer.setPlayWhenReady(false);
                mPlayerControl.setVisibility(View.GONE);
                viewBtnEnd.setVisibility(View.GONE);
                btnNextBottom.setVisibility(View.GONE);
                playType = 0;
                doneMidroll.clear();
                Log.d("test", "btnReset.setOnClickListener");
                if (mPlayerListener != null) {
                    mPlayerListener.setOnPlayStateListener(OnPlayerListener.PLAYER_STATE_RESET);
                }
            }
        });
    }



    /**
     * Cancels all three pending runnables and nulls each pair. A pair is cleared only when both
     * its handler and its runnable are non-null.
     */
    private void disposeHandler() {
        disposeHideHandler();

        if (mAdHandler != null && mAdRunnable != null) {
            mAdHandler.removeCallbacks(mAdRunnable);
            mAdRunnable = null;
            mAdHandler = null;
        }

        if (mTimeHandler != null && mTimeRunnable != null) {
            mTimeHandler.removeCallbacks(mTimeRunnable);
            mTimeRunnable = null;
            mTimeHandler = null;
        }
    }

    /** Cancels only the controls' pending auto-hide; the progress tick runs on. */
    private void disposeHideHandler() {
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
            mHandler = null;
        }
    }

    /**
     * Prefers the server's play duration and falls back to the player's duration only when that is
     * 0. The tick ends playback at this value, so a shorter server duration cuts the video short.
     */
    private void setCurrentVideoDuration() {
        mVideoDuration = mVodData.getPlayDuration();
        if (mVideoDuration == 0) {
            mVideoDuration = mExoPlayer.getDuration();
        }
    }

    /**
     * Returns the value set in readyToStart. It is 0 before the first main-video READY.
     */
    public long getCurrentVideoDuration() {
        return mVideoDuration;
    }

    /**
     * Runs once per prepared player, on its first READY. It returns early if the layout is hidden.
     * Otherwise ads show their counters or skip and link controls, bumpers simply play, and the
     * main video sets up controls, ad markers, KCPA start and autoplay.
     */
    private void readyToStart() {
        Log.d("test", "readyToStart!!!!!!!!!!!!!!!!!!!!!!!");
        mVideoProgress.setVisibility(View.GONE);
        CustomProgress.dismiss();
        mLinkText.setVisibility(View.GONE);
        mLinkBtn.setVisibility(View.GONE);

        if (mPlayerLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        if (isAdvertise) {
            // IMA draws its own ad UI, so the countdown and the custom bottom and centre controls
            // stay hidden.
            if (mAdvertise.getAdType().equals("vast")) {
                textAdTime.setVisibility(View.GONE);
                mBottomView.setVisibility(View.GONE);
                mCenterView.setVisibility(View.GONE);
            } else {
                mBottomView.setVisibility(View.GONE);
                mCenterView.setVisibility(View.GONE);

                // With a link URL the link button opens it through ACTION_VIEW and sends an
                // "adclick" log. The log carries the video id, the ad's customer id, ucn and
                // transaction number, and the position.
                if (!CommonUtil.isEmpty(mAdvertise.getLinkUrl())) {
                    mLinkText.setVisibility(View.VISIBLE);
                    mLinkBtn.setVisibility(View.VISIBLE);

                    mLinkBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAdvertise.getLinkUrl()));
                            mPlayerLayout.getContext().startActivity(intent);
                            VideoData video = new VideoData();
                            video.setVodId(mVodData.getVodId());
                            video.setCustId(mAdvertise.getCustId());
                            video.setUcn(mAdvertise.getUcn());
                            video.setTransNo(mAdvertise.getTransNo());
                            mBookmarkHandler.sendLogToServer(video, "adclick", mExoPlayer.getCurrentPosition(), "", "");
                        }
                    });
                }

                // The first skip check runs after 500 ms. checkAd then re-posts itself every 600
                // ms until the skip time is reached.
                mAdHandler = new Handler();
                mAdRunnable = new Runnable() {
                    @Override
                    public void run() {
                        checkAd();
                    }
                };
                if (mAdHandler != null) {
                    mAdHandler.postDelayed(mAdRunnable, 500);
                }

                // Skipping sends an "adskip" log and ends the ad through endPlayback after 350 ms.
                mSkipText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSkipText.setVisibility(View.GONE);
                        mLinkText.setVisibility(View.GONE);
                        mLinkBtn.setVisibility(View.GONE);
                        VideoData video = new VideoData();
                        video.setVodId(mVodData.getVodId());
                        video.setCustId(mAdvertise.getCustId());
                        video.setUcn(mAdvertise.getUcn());
                        video.setTransNo(mAdvertise.getTransNo());
                        mBookmarkHandler.sendLogToServer(video, "adskip", mExoPlayer.getCurrentPosition(), "", "");

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                endPlayback();
                            }
                        }, 350);
                    }
                });

            }
            togglePlayPauseButton(true);
        } else if (playType == 1 || playType == 3) {
            //Bumper
            togglePlayPauseButton(true);
        } else {
            // VOD shows times, seek bar and the 10 s buttons. Any other player type shows the live
            // label and starts the preview limit clock.
            if ("vod".equals(mVodData.getPlayerType()) || "VOD".equals(mVodData.getPlayerType())) {
                mStartTimeView.setVisibility(View.VISIBLE);
                mEndTimeView.setVisibility(View.VISIBLE);
                mSeekBar.setVisibility(View.VISIBLE);
                mMinusButton.setVisibility(View.VISIBLE);
                mPlusButton.setVisibility(View.VISIBLE);
                mLiveText.setVisibility(View.GONE);
            } else {
                mStartTimeView.setVisibility(View.INVISIBLE);
                mEndTimeView.setVisibility(View.INVISIBLE);
                mSeekBar.setVisibility(View.INVISIBLE);
                mMinusButton.setVisibility(View.GONE);
                mPlusButton.setVisibility(View.GONE);
                mLiveText.setVisibility(View.VISIBLE);

                setupLiveEndTime();
            }
            // The duration must be known before the markers below are computed.
            setCurrentVideoDuration();
            // Each ad time in seconds becomes a marker at its percentage of the duration. Example:
            // "300" in a 1,200,000 ms video gives 300 * 100 / 1200 = 25. Markers are appended to
            // the seek bar's list.
            if ((("vod".equals(mVodData.getPlayerType()) || "VOD".equals(mVodData.getPlayerType())) && mVodData.getAdTimeSec() != null && !mVodData.getAdTimeSec().equals(""))) {
                String[] adv_time = mVodData.getAdTimeSec().split(",");

                for (String time : adv_time) {
                    mSeekBar.positions.add((int) (Float.parseFloat(time) * 100 / ((float) getCurrentVideoDuration()/1000)));
                }
            }

            seekTo(mVodData.getStartTime(), true);

            // startWatch is sent only for a fresh video. After a mid-roll the session continues,
            // isMidrollForKCP is cleared, and PLAY is sent if it is not already the last event.
            if (playType == 4 && mVodData.getPlayerType().toLowerCase().equals("vod") && !mVodData.getAnalytics().isEmpty() && mVodData.getAnalytics().get(0).getAnalyticsUseStatus().equals("02")) {
                if(!isMidrollForKCP){
                    isKCPExit = false;
                    Log.d("test", "action_type                                                    START readyToStart");
                    KCPA.WatchLog.startWatch(mPlayerLayout.getContext(), mVodData.getStartTime(), "none", "ko");
                }
                isMidrollForKCP = false;
                if(!isKCPPlay){
                    isKCPPlay = true;
                    Log.d("test", "action_type                                                    PLAY readyToStart");
                    KCPA.WatchLog.updateWatchPlayerStatus(mPlayerLayout.getContext(), KCPA.ACTION_TYPE.PLAY);
                }
            }

            mStartTimeView.setText(CommonUtil.convertPlayerTimeFormat(mVodData.getStartTime()));
            mEndTimeView.setText(CommonUtil.convertPlayerTimeFormat(mVideoDuration));
            mBottomView.setVisibility(View.VISIBLE);
            mCenterView.setVisibility(View.VISIBLE);
            mSkipText.setVisibility(View.GONE);

            // getAutoPlay "Y" starts at once with controls hidden. Otherwise the video stays
            // paused with controls visible.
            if ("Y".equals(mVodData.getAutoPlay())) {
                togglePlayPauseButton(true);
                mPlayerControl.setVisibility(View.GONE);
            } else {
                togglePlayPauseButton(false);
            }
        }
        // setOnTouchListener replaces the previous listener, unlike the addListener calls above. A
        // release on a reduced player expands it when the tap's raw x is at or right of the
        // video's x. On a full-size player it hides visible controls while playing, or otherwise
        // shows them for the main video not at its end. Returning false leaves the event to other
        // handlers.
        mPlayerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (isReducedMode()) {
                        if (event.getRawX() >= mExoView.getX()) {
                            transformPlayerView(getPlayerInitialHeight());
                        }
                    } else {
                        if (isPlaying && mPlayerControl.getVisibility() == View.VISIBLE) {
                            mPlayerControl.setVisibility(View.GONE);
                            disposeHideHandler();
                        } else {
                            if(playType==4 && (int) (mExoPlayer.getCurrentPosition() / 1000) != (int) (mExoPlayer.getDuration() / 1000)){
                                showController();
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * True only when the player is READY and set to play. This differs from the isPlaying field,
     * which records what the UI asked for.
     */
    private boolean isPlaying() {
        return mExoPlayer.getPlaybackState() == Player.STATE_READY && mExoPlayer.getPlayWhenReady();
    }

    /**
     * Example: a skip time of 5 s shows the skip text once the position reaches 5,000 ms. Polling
     * then stops because nothing re-posts.
     */
    private void checkAd() {
        Log.d(TAG, "checkAD!!!!" + mAdvertise.getSkipTimeSec() + " |" + mExoPlayer.getCurrentPosition() + " | " + isPlaying());
        // getSkipTimeSec is in seconds, the position in milliseconds.
        if (mExoPlayer.getCurrentPosition() >= mAdvertise.getSkipTimeSec() * 1000L) {
            mSkipText.setVisibility(View.VISIBLE);
        } else {
            if (mAdHandler != null) {
                mAdHandler.postDelayed(mAdRunnable, 600);
            }
        }
    }

    /**
     * Central play and pause. Play is refused with an alert when the main video ended in preview
     * mode. Play starts the player, reports PLAYING, and starts either the controller cycle (main
     * video) or the ad countdown tick. Pause stops the handlers and pauses only if actually
     * playing. The bookmark stops in both cases and restarts only for non-ad play.
     */
    private void togglePlayPauseButton(boolean isPlay) {
        if (mExoPlayer == null) {
            return;
        }
        if (isPlay && mPreviewText.getVisibility() == View.VISIBLE && mPlayerCurrentState == OnPlayerListener.PLAYER_STATE_END && playType == 4) {
            // Any site language other than "kor" gets the fixed English text.
            String message = Preference.getSiteLanguage(mPlayerLayout.getContext()).equals("kor") ? mPlayerLayout.getContext().getString(R.string.preview_text_finish) : "60 second preview is available.";
            CustomAlert.showAlert(mPlayerLayout.getContext(), message, null);
            return;
        }
        isPlaying = isPlay;
        mPlayPauseButton.setSelected(isPlaying);
        mBookmarkHandler.stop();
        if (isPlaying) {
            isPlayed = true;
            mExoPlayer.setPlayWhenReady(true);
            mExoPlayer.getPlaybackState();
            setPlayerState(OnPlayerListener.PLAYER_STATE_PLAYING);
            mSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // The main video not at its last second gets showController, which starts the tick and
            // auto-hide. Ads get only the countdown tick. Bumpers get neither.
            if (playType == 4 && (int) (mExoPlayer.getCurrentPosition() / 1000) != (int) (mExoPlayer.getDuration() / 1000)) {
                showController();
            } else if (playType == 0 || playType == 2) {
                mTimeHandler = new Handler();
                mTimeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        showSeekProgress();
                    }
                };

                if (mTimeHandler != null) {
                    mTimeHandler.postDelayed(mTimeRunnable, 0);
                }
            }
            if (!isAdvertise) {
                mBookmarkHandler.start(mVodData, mExoPlayer.getCurrentPosition());
            }
        } else {
            // Paused controls stay visible only for a full-size main video not at its end, so a
            // finished or reduced player stays uncluttered.
            if (!isReducedMode() && playType == 4 && (int) (mExoPlayer.getCurrentPosition() / 1000) != (int) (mExoPlayer.getDuration() / 1000)) {
                mPlayerControl.setVisibility(View.VISIBLE);
            } else {
                mPlayerControl.setVisibility(View.GONE);
            }
            mVideoProgress.setVisibility(View.GONE);
            disposeHandler();
            if (isPlaying()) {
                mExoPlayer.setPlayWhenReady(false);
                mExoPlayer.getPlaybackState();
                setPlayerState(OnPlayerListener.PLAYER_STATE_PAUSE);
            }
        }
    }

    /**
     * The controller is never shown for ads. For other clips it sets the overlay, and then, only
     * if the UI is playing, schedules the hide after 3000 ms and an immediate progress tick.
     */
    private void showController() {
        if (isAdvertise) return;

        if (!isReducedMode() && playType == 4 && (int) (mExoPlayer.getCurrentPosition() / 1000) != (int) (mExoPlayer.getDuration() / 1000)) {
            mPlayerControl.setVisibility(View.VISIBLE);
        } else {
            mPlayerControl.setVisibility(View.GONE);
        }
        mVideoProgress.setVisibility(View.GONE);
        // Cancelling first means repeated calls restart the timers instead of stacking extra tick
        // loops.
        disposeHandler();

        if (!isPlaying) return;

        mHandler = new Handler();
        mTimeHandler = new Handler();
        mRunnable = new Runnable() {

            @Override
            public void run() {
                mPlayerControl.setVisibility(View.GONE);
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mRunnable, 3000);
        }
        mTimeRunnable = new Runnable() {
            @Override
            public void run() {
                showSeekProgress();
            }
        };
        if (mTimeHandler != null) {
            mTimeHandler.postDelayed(mTimeRunnable, 0);
        }
    }

    /**
     * One progress tick, re-posted every 500 ms while mTimeHandler is set. Live checks only the
     * preview limit. Ads update the remaining time, so 12,500 ms into a 30,000 ms ad shows 17,500
     * ms. Bumpers stop the loop. The main video checks its end, the session, mid-roll times, the
     * next button and the seek bar.
     */
    private void showSeekProgress() {
        if (mVodData == null) {
            return;
        }
        if ("live".equals(mVodData.getPlayerType()) || "LIVE".equals(mVodData.getPlayerType())) {
            if (mLiveEndTime != -1 && System.currentTimeMillis() >= mLiveEndTime) {

                endPlayback();
            } else if (mTimeHandler != null) {
                mTimeHandler.postDelayed(mTimeRunnable, 500);
            }
            return;
        }

        if (playType == 0 || playType == 2) {
            textAdTime.setText(CommonUtil.convertPlayerTimeFormat(mExoPlayer.getDuration() - mExoPlayer.getCurrentPosition()));
            if (mTimeHandler != null) {
                mTimeHandler.postDelayed(mTimeRunnable, 500);
            }
            return;
        }

        if (playType != 4) {
            return;
        }

        // Reaching the duration from setCurrentVideoDuration ends playback, unless that duration
        // is 0.
        if (mExoPlayer.getCurrentPosition() >= mVideoDuration && mVideoDuration != 0) {
            endPlayback();
            return;
        }

        // The session check treats a null message with the value "true" (in any case) as valid and
        // sends KEEP_SESSION. Any other answer pauses playback and sends CUT_SESSION.
        if (countForSession >= 20) {
            countForSession = 0;
            ServiceImpl.checkSessionVideo(mPlayerLayout.getContext(), mVodData.getUcnEncrypt(), mVodData.getSno(), new ServiceImpl.OnResultListener() {
                @Override
                public void response(Object value, String message) {
                    boolean possibleSession = false;
                    if (message == null && value != null) {
                        String strValue = (String) value;
                        if (strValue.toLowerCase().equals("true")) {
                            possibleSession = true;
                        }
                    }
                    if (possibleSession) {
                        mPlayerListener.setOnPlayStateListener(OnPlayerListener.PLAYER_STATE_KEEP_SESSION);
                    } else {
                        togglePlayPauseButton(false);
                        mPlayerListener.setOnPlayStateListener(OnPlayerListener.PLAYER_STATE_CUT_SESSION);
                    }
                }
            });
        }
        countForSession++;

        // The int cast happens before the division, so sec is the position in whole seconds.
        int sec = (int) mExoPlayer.getCurrentPosition() / 1000;
        positionForKCP = sec;
        try {
            String[] adv_time = mVodData.getAdTimeSec().split(",");
            if (adv_time.length > 1 || (!mVodData.getAdTimeSec().equals("") && !mVodData.getAdTimeSec().equals("0"))) {
                // Only the first ad time not yet played and not before sec decides, and the loop
                // then stops. Equal to sec, it triggers the mid-roll. Within the next 10 s, it
                // shows the upcoming-ad notice. Example: "300,600" at 295 s shows the notice,
                // because 290 < 295 < 300. At 300 s the break triggers.
                if (adv_time.length > 1) {
                    for (String time : adv_time) {
                        int advertise_done = 0;
                        for (String s : doneMidroll) {
                            if (s.equals(time)) {
                                advertise_done = 1;
                            }
                        }
                        if (advertise_done == 0 && Integer.parseInt(time) >= sec && !time.equals("0")) {
                            if (Integer.parseInt(time) == sec && !time.equals(sec_midroll)) {
                                textAdDisplay.setVisibility(View.GONE);

                                sec_midroll = time;
                                advertise_position = 0;
                                mExoPlayer.setPlayWhenReady(false);

                                isMidrollForKCP = true;
                                doneMidroll.add(time);
                                mPlayerListener.setOnPlayStateListener(OnPlayerListener.PLAYER_STATE_MIDROLL);
                                break;
                            } else if (Integer.parseInt(time) > sec && (Integer.parseInt(time) - 10) < sec && !time.equals(sec_midroll)) {
                                textAdDisplay.setVisibility(View.VISIBLE);
                                break;
                            } else {
                                textAdDisplay.setVisibility(View.GONE);
                                break;
                            }
                        }
                    }
                } else {
                    // A single ad time goes through the same three cases. Once that time is in
                    // doneMidroll nothing changes here, so the notice keeps whatever state it had.
                    int done = 0;
                    for (String s : doneMidroll) {
                        if (s.equals(mVodData.getAdTimeSec())) {
                            done = 1;
                        }
                    }
                    if (done == 0) {
                        if (Integer.parseInt(mVodData.getAdTimeSec()) == sec) {
                            textAdDisplay.setVisibility(View.GONE);

                            sec_midroll = mVodData.getAdTimeSec();
                            advertise_position = 0;
                            mExoPlayer.setPlayWhenReady(false);

                            isMidrollForKCP = true;

                            doneMidroll.add(mVodData.getAdTimeSec());
                            mPlayerListener.setOnPlayStateListener(OnPlayerListener.PLAYER_STATE_MIDROLL);
                        } else if (Integer.parseInt(mVodData.getAdTimeSec()) > sec && (Integer.parseInt(mVodData.getAdTimeSec()) - 10) < sec) {
                            textAdDisplay.setVisibility(View.VISIBLE);
                        } else {
                            textAdDisplay.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                textAdDisplay.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            textAdDisplay.setVisibility(View.GONE);
        }

        // The next-episode button appears in the last 10 s. For a 1,500,000 ms video that is after
        // 1,490,000 ms, and only at the initial height or in landscape.
        if (mVodData != null && mVodData.getNextEpisId() != null && !mVodData.getNextEpisId().equals("") && mExoPlayer.getCurrentPosition() > mExoPlayer.getDuration() - 10000 && (mPlayerLayout.getLayoutParams().height == getPlayerInitialHeight() || currentOrientation == Configuration.ORIENTATION_LANDSCAPE)) {
            btnNextBottom.setVisibility(View.VISIBLE);
        } else {
            btnNextBottom.setVisibility(View.GONE);
        }
        mStartTimeView.setText(CommonUtil.convertPlayerTimeFormat(mExoPlayer.getCurrentPosition()));
        // Example: 300,000 ms of 1,200,000 ms gives progress 25.
        int progress = (int) ((mExoPlayer.getCurrentPosition() * 100) / ((float) mVideoDuration));
        mSeekBar.setProgress(progress);
        if (mTimeHandler != null) {
            mTimeHandler.postDelayed(mTimeRunnable, 500);
        }
    }

    /**
     * Marks the clip finished: controls hidden, seek bar full, time set to the duration, and END
     * reported. Only a main video without an end bumper is also paused here, which stops its
     * handlers. END is recorded after that pause, so the pause's preview check still sees the
     * previous state.
     */
    private void endPlayback() {
        if (mPlayerControl != null) {
            mPlayerControl.setVisibility(View.GONE);
        }
        mStartTimeView.setText(CommonUtil.convertPlayerTimeFormat(mVideoDuration));
        mSeekBar.setProgress(100);
        mSkipText.setVisibility(View.GONE);
        btnNextBottom.setVisibility(View.GONE);

        if (!isAdvertise && playType == 4) {
            if (mVodData.getBumperEndUrl() == null || mVodData.getBumperEndUrl().equals("")) {
                togglePlayPauseButton(false);
            }
        }

        setPlayerState(OnPlayerListener.PLAYER_STATE_END);
    }

    /**
     * Records the state before notifying, so togglePlayPauseButton sees it even with no listener
     * set.
     */
    private void setPlayerState(int playerState) {
        mPlayerCurrentState = playerState;
        if (mPlayerListener != null) {
            mPlayerListener.setOnPlayStateListener(playerState);
        }
    }

    /**
     * Returns 0 for ads. Live returns wall-clock time since readyToStart called setupLiveEndTime.
     * VOD returns the player position.
     */
    public long getCurrentPositionInMillisec() {
        if (mExoPlayer == null || isAdvertise) {
            return 0;
        }
        if (mVodData.getPlayerType() != null && ("live".equals(mVodData.getPlayerType()) || "LIVE".equals(mVodData.getPlayerType()))) {
            return System.currentTimeMillis() - mLiveStartTime;
        } else {
            return mExoPlayer.getCurrentPosition();
        }
    }

    /**
     * The player fills its parent, the video returns to x = 0, and the subtitle's top margin is
     * set to the play button size. The player's parent must be a LinearLayout, and the video and
     * subtitle must sit in FrameLayouts, or the casts fail.
     */
    public void setViewFullSize() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPlayerLayout.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        mPlayerLayout.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams exoLayoutParams = (FrameLayout.LayoutParams) mExoView.getLayoutParams();
        exoLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        exoLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        mExoView.setLayoutParams(exoLayoutParams);
        mExoView.setX(0f);

        FrameLayout.LayoutParams subtitleLayoutParams = (FrameLayout.LayoutParams) mSubtitleText.getLayoutParams();
        subtitleLayoutParams.topMargin = mPlayerLayout.getContext().getResources().getDimensionPixelSize(R.dimen.video_play_button_size);
        mSubtitleText.setLayoutParams(subtitleLayoutParams);
    }

    /**
     * Resizes the player by bounceValue pixels from its measured height, where negative values
     * shrink it. The video keeps the captured ratio and is right-aligned, and once it would reach
     * x <= 0 it fills the width instead. The subtitle margin moves by half the change, clamped
     * between 0 and the play button size. Measured sizes come from the last layout pass, so the
     * video's width trails the new height by one layout.
     */
    public void resizeView(float bounceValue) {
        if (mScreenRatio == 0) {
            mScreenRatio = (float) mPlayerLayout.getMeasuredWidth() / mPlayerLayout.getMeasuredHeight();
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPlayerLayout.getLayoutParams();
        layoutParams.height = (int) (mPlayerLayout.getMeasuredHeight() + bounceValue);
        mPlayerLayout.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams exoLayoutParams = (FrameLayout.LayoutParams) mExoView.getLayoutParams();
        exoLayoutParams.width = (int) (mExoView.getMeasuredHeight() * mScreenRatio);
        mExoView.setLayoutParams(exoLayoutParams);
        mExoView.setX((float) mPlayerLayout.getMeasuredWidth() - mExoView.getMeasuredHeight() * mScreenRatio);

        if (mExoView.getX() <= 0) {
            mExoView.setX(0f);
            exoLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            mExoView.setLayoutParams(exoLayoutParams);
        }

        FrameLayout.LayoutParams subtitleLayoutParams = (FrameLayout.LayoutParams) mSubtitleText.getLayoutParams();
        int margin = (int) (subtitleLayoutParams.topMargin + (bounceValue / 2));
        if (margin < 0) {
            margin = 0;
        }
        subtitleLayoutParams.topMargin = margin > mPlayerLayout.getContext().getResources().getDimensionPixelSize(R.dimen.video_play_button_size) ? mPlayerLayout.getContext().getResources().getDimensionPixelSize(R.dimen.video_play_button_size) : margin;
        mSubtitleText.setLayoutParams(subtitleLayoutParams);
        // A reduced player hides the controls and preview banner. A full-width one re-evaluates
        // the banner.
        if (isReducedMode()) {
            mPlayerControl.setVisibility(View.GONE);
            mPreviewText.setVisibility(View.GONE);
        } else {
            showPreviewTextIfPreviewMode();
        }
    }

    /**
     * Releases and hides the player, the same as disposeVideoPlayer, including its KCPA STOP and
     * PAUSE state.
     */
    public void offVideo() {
        disposeVideoPlayer();
    }

    /**
     * Animates the player height from its measured height to targetHeight over 300 ms, resizing
     * the video on each frame as resizeView does. In landscape the ad counters are kept visible.
     * In portrait, reaching the initial height restores full width, notifies the host and shows
     * the controller, preview, end overlay and ad counters. Any intermediate height hides them.
     */
    public void transformPlayerView(int targetHeight) {
        if (mPlayerLayout == null || mExoView == null) return;
        Log.d("test", "transformPlayerView getMeasuredHeight : " + mPlayerLayout.getMeasuredHeight());
        Log.d("test", "transformPlayerView target height : " + targetHeight);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mPlayerLayout.getMeasuredHeight(), targetHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPlayerLayout.getLayoutParams();
                layoutParams.height = value;
                mPlayerLayout.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams exoLayoutParams = (FrameLayout.LayoutParams) mExoView.getLayoutParams();
                exoLayoutParams.width = (int) (mExoView.getMeasuredHeight() * mScreenRatio);
                mExoView.setLayoutParams(exoLayoutParams);
                mExoView.setX((float) mPlayerLayout.getMeasuredWidth() - mExoView.getMeasuredHeight() * mScreenRatio);
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (playType == 0 || playType == 2) {
                        textAdCount.setVisibility(View.VISIBLE);
                        if (mAdvertise != null && !mAdvertise.getAdType().equals("vast")) {
                            textAdTime.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (value == getPlayerInitialHeight()) {
                        mExoView.setX(0f);
                        exoLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;

                        mExoView.setLayoutParams(exoLayoutParams);
                        if (mPlayerListener != null) {
                            mPlayerListener.didExpandPlayerView();
                            showController();
                            showPreviewTextIfPreviewMode();
                        }

                        // The end overlay returns only when the position and duration match in
                        // whole seconds and the clip is not live.
                        if (mExoPlayer.getDuration() / 1000 == mExoPlayer.getCurrentPosition() / 1000 && !"live".equals(mVodData.getPlayerType()) && !"LIVE".equals(mVodData.getPlayerType())) {
                            viewBtnEnd.setVisibility(View.VISIBLE);
                            if(mVodData.getNextEpisId() != null && !mVodData.getNextEpisId().equals("")) {
                                btnNext.setVisibility(View.VISIBLE);
                            } else {
                                btnNext.setVisibility(View.GONE);
                            }
                        }
                        if(playType == 0 || playType == 2){
                            textAdCount.setVisibility(View.VISIBLE);
                            if (mAdvertise != null && !mAdvertise.getAdType().equals("vast")) {
                                textAdTime.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        btnNextBottom.setVisibility(View.GONE);
                        viewBtnEnd.setVisibility(View.GONE);
                        textAdCount.setVisibility(View.GONE);
                        textAdTime.setVisibility(View.GONE);
                    }
                }

                FrameLayout.LayoutParams subtitleLayoutParams = (FrameLayout.LayoutParams) mSubtitleText.getLayoutParams();
                // The margin shifts by a sixteenth of the remaining distance on each frame,
                // cumulatively, clamped between 0 and the play button size. Example: target 608
                // and value 400 add 13 px on that frame.
                int margin = subtitleLayoutParams.topMargin + (targetHeight - value) / 16;
                if (margin < 0) {
                    margin = 0;
                }
                subtitleLayoutParams.topMargin = margin > mPlayerLayout.getContext().getResources().getDimensionPixelSize(R.dimen.video_play_button_size) ? mPlayerLayout.getContext().getResources().getDimensionPixelSize(R.dimen.video_play_button_size) : margin;
                mSubtitleText.setLayoutParams(subtitleLayoutParams);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * The player counts as reduced when the video's measured width differs from the subtitle
     * layout's, as happens after resizeView narrows the video. It depends on the last layout pass.
     */
    private boolean isReducedMode() {
        return mSubtitleLayout.getMeasuredWidth() != mExoView.getMeasuredWidth();
    }

    /**
     * Ads show a fixed "playing ad" text in the site language, live shows the program title, and
     * bumpers show nothing. The main video shows the episode number and the program title on two
     * lines and refreshes the landscape title.
     */
    private void setSubTitleText() {
        if (isAdvertise) {
            if ("kor".equals(Preference.getSiteLanguage(mPlayerLayout.getContext()))) {
                mSubtitleText.setText("광고 재생중");
            } else {
                mSubtitleText.setText("playing ad.");
            }
        } else {
            if ("live".equals(mVodData.getPlayerType()) || "LIVE".equals(mVodData.getPlayerType())) {
                mSubtitleText.setText(mVodData.getProgTitle());
            } else {
                if (playType == 1 || playType == 3) {
                    mSubtitleText.setText("");
                } else {
                    showSubTitle();
                    mSubtitleText.setText(mVodData.getEpisSeqNo() + "\n" + mVodData.getProgTitle());
                }
            }
        }

    }

    /**
     * Returns the lock button's selected state. setupPlayer sets it from getLockin, and the lock
     * button click flips it.
     */
    public boolean isRotateLock() {
        return mRotateLockButton.isSelected();
    }

    public int getAdvertisePosition() {
        return advertise_position;
    }

    /**
     * Returns the last matched ad time in seconds as a string, "0" when none. The host can read it
     * when handling MIDROLL or MIDROLL_SEEK.
     */
    public String getAdSec() {
        return sec_midroll;
    }

    /**
     * Returns the raw player position in milliseconds, including during ads, unlike
     * getCurrentPositionInMillisec.
     */
    public long getCurrentTime() {
        return mExoPlayer.getCurrentPosition();
    }

    /**
     * Returns the static orientation shared by all instances, as last given to setOrientation.
     */
    public int getCurrentOrientation(){
        return currentOrientation;
    }
}
