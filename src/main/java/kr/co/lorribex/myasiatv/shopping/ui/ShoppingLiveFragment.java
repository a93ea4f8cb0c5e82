package kr.co.lorribex.myasiatv.shopping.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

import kr.co.lorribex.myasiatv.databinding.FragmentShoppingBinding;
import kr.co.lorribex.myasiatv.shopping.model.StreamType;
import kr.co.lorribex.myasiatv.shopping.model.response.AdItem;
import kr.co.lorribex.myasiatv.shopping.model.response.Stream;
import kr.co.lorribex.myasiatv.shopping.ui.views.AdImageView;
import kr.co.lorribex.myasiatv.shopping.ui.views.PlayerControlView;
import kr.co.lorribex.myasiatv.util.GlideUtil;

/**
 * Shows one stream per fragment index, optionally preceded by a queue of ads that play on a
 * separate player before the main stream.
 */
public class ShoppingLiveFragment extends Fragment {
    private final static String TAG = "ShoppingLiveFragment";

    /**
     * Static, so every instance shares the activity and listener passed to the latest newInstance
     * call; both are dropped in onDestroy once that activity is destroyed.
     */
    private static AppCompatActivity mActivity;
    private static LiveFragmentListener mListener;

    private ShoppingLiveMain owner;
    private FragmentShoppingBinding binding;
    private PlayerControlView mControlView;
    private int mFragmentIndex, mNaviBarHeight;
    private List<AdItem> mAdList;

    private SimpleExoPlayer mCurrentPlayer;
    private SimpleExoPlayer mPlayer;
    private SimpleExoPlayer mAdPlayer;
    private boolean isPrepared;

    private int mAdIndex = 0;
    private PlayerView mPlayerView;

    /**
     * Callers must also call setFragmentValues before the view is created, since onCreateView
     * reads the owner and index through getCurrentStream.
     */
    public static ShoppingLiveFragment newInstance(AppCompatActivity activity, LiveFragmentListener listener) {
        mActivity = activity;
        mListener = listener;
        return new ShoppingLiveFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // One the system restores for a new activity (e.g. after a rotation) has no owner and no
        // stream, so it shows nothing.
        if (owner == null) return null;
        binding = FragmentShoppingBinding.inflate(inflater, container, false);
        // Runs before the view is returned, so binding must already be set and the stream must be
        // resolvable for mFragmentIndex.
        setupPlayer();

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Stream stream = getCurrentStream();
                if (stream.getStreamType() == StreamType.LIVE || stream.getStreamType() == StreamType.LIVE_REVIEW) {
                    mListener.willAppearControlView();

                    final long displayTime = System.currentTimeMillis();

                    // A new control view is built on each tap and attached to whichever player is
                    // current, ad or main.
                    mControlView = new PlayerControlView(mActivity, mNaviBarHeight);
                    mControlView.addView(binding.playerControlView, stream,
                            mCurrentPlayer, getCurrentAdItem(), new PlayerControlView.PlayerControlListener() {
                                @Override
                                public void didClosePlayerControlView() {
                                    mListener.didDisappearControlView(mFragmentIndex);
                                }

                                @Override
                                public void didEndPlayingAD() {
                                    // An ad that plays to its end moves the queue on, as a skip
                                    // does; the listener hears didEndAD after the last one.
                                    pause();
                                    checkNextAD();
                                }

                                @Override
                                public void didSkipPlayingAD() {
                                    // Reports how long the control view was shown, measured from
                                    // the tap that created it.
                                    mListener.didClickSkipAD(getCurrentAdItem(), System.currentTimeMillis() - displayTime);

                                    pause();
                                    checkNextAD();
                                }

                                @Override
                                public void didClickAD() {
                                    mListener.didClickAD(getCurrentAdItem());
                                }
                            });

                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (owner != null) mListener.didAttached(mFragmentIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActivity == getActivity() && mActivity.isDestroyed()) {
            mActivity = null;
            mListener = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposePlayer();
        binding = null;
    }

    public void setFragmentValues(ShoppingLiveMain owner, int fragmentIndex, int naviBarHeight, List<AdItem> adItems) {
        this.owner = owner;
        mFragmentIndex = fragmentIndex;
        mNaviBarHeight = naviBarHeight;
        mAdList = adItems;
    }

    private Stream getCurrentStream() {
        return owner.getStreamAtFragment(mFragmentIndex);
    }

    /**
     * True while mAdIndex still points inside the ad list; false once the list is null or
     * exhausted, which is how finished ads are marked.
     */
    public boolean isPlayingAD() {
        if (mAdList != null && !mAdList.isEmpty() &&
                mAdList.size() > mAdIndex) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The image may arrive after playback is already ready; in that case it is dropped and the
     * splash stays hidden.
     */
    public void loadSplashImage(Stream stream) {
        GlideUtil.loadImage(mActivity, stream.getSplashImageUrl(), new GlideUtil.OnLoadListener() {
            @Override
            public void onLoadFinish(Bitmap bitmap) {
                // The view may be gone by now, e.g. when the user swiped away or closed.
                if (binding == null) return;
                if (!isPrepared) {
                    binding.splashImage.setImageBitmap(bitmap);
                } else {
                    binding.splashImage.setImageBitmap(null);
                    binding.splashImage.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setupPlayer() {
        final Stream stream = getCurrentStream();

        // Reset so a late splash load is still shown until the new player reports READY.
        isPrepared = false;
        loadSplashImage(stream);
        if (stream.getStreamType() == StreamType.LIVE || stream.getStreamType() == StreamType.LIVE_REVIEW) {
            mPlayerView = binding.playerView;

            TrackSelector trackSelector = new DefaultTrackSelector();
            mPlayer = ExoPlayerFactory.newSimpleInstance(mActivity, trackSelector);
            mPlayer.addListener(mEventListener);
            // The main player is current by default; it is replaced below only when ads are
            // pending.
            mCurrentPlayer = mPlayer;

            mPlayerView.setUseController(false);
            mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);

            // Ads are played on a separate player before the main stream
            if (isPlayingAD()) {
                TrackSelector adTrackSelector = new DefaultTrackSelector();
                mAdPlayer = ExoPlayerFactory.newSimpleInstance(mActivity, adTrackSelector);
                mAdPlayer.addListener(mEventListener);
                mCurrentPlayer = mAdPlayer;
            }

            // The main stream is prepared but not started, even when ads come first, so it can
            // buffer behind them.
            prepareMainStream(false);
            mPlayerView.setPlayer(mCurrentPlayer);
        }
    }

    public void pause() {
        if (mControlView != null) {
            mControlView.removeView();
            mControlView = null;
        }

        if (mCurrentPlayer != null) {
            // Only the current player is paused; when ads are showing, the main player is left as
            // it is.
            mCurrentPlayer.setPlayWhenReady(false);
            mCurrentPlayer.getPlaybackState();
        }
    }

    /**
     * Ads take priority: the main player only starts once the ad list has been used up.
     */
    public void play() {
        if (isPlayingAD()) {
            playAdItem();
            mListener.didStartAD(mFragmentIndex);
        } else {
            if (mPlayer != null) {
                mPlayer.setPlayWhenReady(true);
            }
        }
    }

    private void prepareMainStream(boolean isAutoPlay) {
        final Uri uri = Uri.parse(getCurrentStream().getStreamUrl());
        MediaSource mediaSource = buildMediaSource(uri);

        // With resetPosition and resetState both false, the player keeps its current position when
        // prepared again.
        mPlayer.prepare(mediaSource, false, false);
        mPlayer.setPlayWhenReady(isAutoPlay);
        mPlayer.getPlaybackState();
    }

    /**
     * Only "vod" and "image" content types are handled; any other type shows nothing and never
     * advances the queue.
     */
    private void playAdItem() {
        final AdItem adItem = mAdList.get(mAdIndex);
        if ("vod".equals(adItem.getContentType())) {
            final Uri uri = Uri.parse(adItem.getAdUrl());
            MediaSource mediaSource = buildMediaSource(uri);

            mAdPlayer.prepare(mediaSource);
            mAdPlayer.setPlayWhenReady(true);

            // Opens the control view right away so the video ad has its skip and click controls.
            binding.getRoot().performClick();
        } else if ("image".equals(adItem.getContentType())) {
            // An image ad covers the ad player, so any video ad still playing is paused and its
            // controls are removed.
            if (mAdPlayer != null) {
                mAdPlayer.setPlayWhenReady(false);
            }

            if (mControlView != null) {
                mControlView.removeView();
                mControlView = null;
            }

            AdImageView.addView(mActivity, binding.adView, adItem, new AdImageView.AdImageViewCallback() {
                @Override
                public void didCloseAD(long durationMills) {
                    mListener.didClickSkipAD(adItem, durationMills);
                    checkNextAD();
                }

                @Override
                public void didClickAD() {
                    mListener.didClickAD(adItem);
                }
            });
        }
    }

    private void checkNextAD() {
        // Moving past the end is what ends the ad phase, because isPlayingAD then returns false.
        mAdIndex++;

        if (getCurrentAdItem() != null) {
            mAdPlayer.setPlayWhenReady(false);
            playAdItem();
        } else {
            // After the last ad, the ad player is released and the list is cleared, so later play
            // calls go straight to the main stream.
            disposeAdPlayer();

            mAdList = null;
            mPlayerView.setVisibility(View.VISIBLE);

            mCurrentPlayer = mPlayer;
            mPlayerView.setPlayer(mCurrentPlayer);

            // The main stream was prepared in setupPlayer, so it resumes from where it buffered
            // rather than loading again.
            mPlayer.setPlayWhenReady(true);
            mListener.didEndAD(mFragmentIndex);
        }
    }

    private AdItem getCurrentAdItem() {
        if (isPlayingAD() && mAdList.size() > mAdIndex) {
            return mAdList.get(mAdIndex);
        } else {
            return null;
        }
    }

    /**
     * Reports the play-when-ready intent, not whether frames are actually rendering.
     */
    public boolean getCurrentPlayback() {
        boolean isPlaying = false;

        if (mCurrentPlayer != null) {
            isPlaying = mCurrentPlayer.getPlayWhenReady();
        }

        return isPlaying;
    }

    /**
     * Any exception is swallowed, so if mPlayer is null the ad player is not released here.
     */
    public void disposePlayer() {
        try {
            isPrepared = false;
            mPlayer.setPlayWhenReady(false);
            mPlayer.stop();
            mPlayer.removeListener(mEventListener);
            mPlayer.release();
            mPlayer = null;

            disposeAdPlayer();
        } catch (Exception exception) {

        }
    }

    private void disposeAdPlayer() {
        try {
            if (mAdPlayer != null) {
                mAdPlayer.setPlayWhenReady(false);
                mAdPlayer.stop();
                mAdPlayer.removeListener(mEventListener);
                mAdPlayer.release();
                mAdPlayer = null;
            }
        } catch (Exception exception) {

        }
    }

    /**
     * The stream type is chosen from the last path segment. For example, "live.m3u8" uses HLS,
     * "a.mpd" uses DASH, and "clip.mp4" uses a plain extractor. Matching is by substring, so the
     * "mp3"/"mp4" check comes before the others.
     */
    private MediaSource buildMediaSource(Uri uri) {
        String userAgent = Util.getUserAgent(mActivity, "HKTV");

        if (uri.getLastPathSegment().contains("mp3") ||
                uri.getLastPathSegment().contains("mp4")) {
            return new ExtractorMediaSource.Factory(
                    new DefaultHttpDataSourceFactory(userAgent)).
                    createMediaSource(uri);
        } else if (uri.getLastPathSegment().contains("m3u8")) {
            return new HlsMediaSource.Factory(
                    new DefaultHttpDataSourceFactory(userAgent)).
                    createMediaSource(uri);
        } else if (uri.getLastPathSegment().contains("mpd")) {
            return new DashMediaSource.Factory(
                    new DefaultHttpDataSourceFactory(userAgent)).
                    createMediaSource(uri);
        } else {
            return new ExtractorMediaSource.Factory(
                    new DefaultDataSourceFactory(mActivity, userAgent)).
                    createMediaSource(uri);
        }
    }

    /**
     * Shared by both players, so READY from either one, ad or main, hides the splash.
     */
    private Player.EventListener mEventListener = new Player.EventListener() {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if(playbackState == Player.STATE_READY) {
                mPlayerView.setKeepScreenOn(true);
                isPrepared = true;

                binding.splashImage.setVisibility(View.GONE);
                binding.splashImage.setImageBitmap(null);
            }
        }
    };

    public interface LiveFragmentListener {
        void willAppearControlView();
        void didDisappearControlView(int fragmentIndex);
        void didAttached(int fragmentIndex);
        void didStartAD(int fragmentIndex);
        void didEndAD(int fragmentIndex);
        void didClickAD(AdItem adItem);
        void didClickSkipAD(AdItem adItem, long durationMills);
    }
}
