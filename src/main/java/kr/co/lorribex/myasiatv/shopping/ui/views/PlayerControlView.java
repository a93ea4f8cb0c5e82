/*
 * Builds the playback control overlay for one player and switches its behaviour among three modes:
 * an ad (whenever an AdItem is given), a live stream and a live replay. addView inflates the
 * layout into the parent, registers a player listener, wires the widgets in setupUiElements and
 * starts a one-second timer. Each tick runs showPlayerPosition on the UI thread to refresh the
 * remaining time, the seek position and the ad skip button. Taps and player events go back to the
 * owner through PlayerControlListener. removeView undoes addView and needs addView to have run
 * first, since it dereferences the timer, player and parent set there.
 */
package kr.co.lorribex.myasiatv.shopping.ui.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.lorribex.myasiatv.databinding.LayoutControlViewBinding;
import kr.co.lorribex.myasiatv.shopping.model.StreamType;
import kr.co.lorribex.myasiatv.shopping.model.response.AdItem;
import kr.co.lorribex.myasiatv.shopping.model.response.Stream;
import kr.co.lorribex.myasiatv.shopping.utils.DateUtil;
import kr.co.lorribex.myasiatv.shopping.utils.DoubleClickListener;
import kr.co.lorribex.myasiatv.util.CommonUtil;

public class PlayerControlView {

    private final static String TAG = "PlayerControlView";
    private LayoutControlViewBinding binding;
    private AppCompatActivity mActivity;
    private PlayerControlListener mListener;
    private ViewGroup mParentView;
    private SimpleExoPlayer mPlayer;
    /**
     * When non-null, the code below treats the overlay as an ad: seeking is blocked, the center
     * tap is ignored and the end of playback is reported as didEndPlayingAD.
     */
    private AdItem mAdItem;
    /**
     * Created anew in setupUiElements and cancelled in removeView.
     */
    private Timer mTimer;
    /**
     * Used as the control bar's bottom margin, in pixels as layout margins are.
     */
    private int mNaviBarHeight;

    public PlayerControlView(AppCompatActivity activity, int naviBarHeight) {
        mActivity = activity;
        mNaviBarHeight = naviBarHeight;
    }

    public void addView(ViewGroup parentView, Stream model, SimpleExoPlayer player, AdItem adItem, PlayerControlListener listener) {
        LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
        binding = LayoutControlViewBinding.inflate(inflater);
        parentView.addView(binding.getRoot());
        parentView.setVisibility(View.VISIBLE);

        mParentView = parentView;
        mPlayer = player;
        mListener = listener;
        mAdItem = adItem;

        /* 이벤트리스너 등록 */
        mPlayer.addListener(mEventListener);

        /* 뷰 설정 */
        setupUiElements(model);

        /* 뷰 마진 설정 */
        setViewMargin();
    }

    /**
     * The cast requires the control bar's parent in the layout to be a FrameLayout.
     */
    public void setViewMargin() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.controlBar.getLayoutParams();
        params.bottomMargin = mNaviBarHeight;
        binding.controlBar.setLayoutParams(params);
    }

    /**
     * The tick timer is cancelled before the listener and views are dropped, so no further timer
     * tick asks for a position refresh from this instance.
     */
    public void removeView() {
        mTimer.cancel();
        mPlayer.removeListener(mEventListener);
        mParentView.setVisibility(View.GONE);
        mParentView.removeAllViews();
    }

    private void setupUiElements(Stream model) {


        // The branches are tested in this order, so an ad overrides the stream type. A stream of
        // any other type gets none of the seek wiring, only the timer, center and play button set
        // up below.
        if (mAdItem != null) {
            /* 애드일 경우 */

            binding.seekBar.getThumb().mutate().setAlpha(255);
            // Consuming every touch keeps the visible thumb from being dragged, so an ad cannot be
            // seeked.
            binding.seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Disable seeking by returning true
                    return true;
                }
            });

            /* LIVE 아이콘 숨기기 */
            binding.liveMarkView.setVisibility(View.GONE);

            /* 플레이 시간 보이기 및 값 설정 */
            binding.playRemainingTime.setVisibility(View.VISIBLE);

            /* 클릭 URL 버튼 설정 */
            if (!CommonUtil.isEmpty(mAdItem.getAdClickUrl())) {
                // Shown only when the ad has a non-empty click URL, and the tap is passed on to
                // the owner.
                binding.adButton.setVisibility(View.VISIBLE);
                binding.adButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.didClickAD();
                    }
                });
            }

            /* 플레이 시간 단위 설정 (밀리세컨을 세컨으로 변경하니까 /1000) */
            binding.seekBar.setMax((int) (mPlayer.getDuration() / 1000L));

        } else if (model.getStreamType() == StreamType.LIVE) {

            // A live stream has no seekable range, so the bar shows as a full 100/100 track with a
            // hidden thumb, and its touches are consumed below.
            binding.seekBar.getThumb().mutate().setAlpha(0);
            binding.seekBar.setMax(100);
            binding.seekBar.setProgress(100);

            binding.seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Disable seeking by returning true
                    return true;
                }
            });

            /* 이전버튼 및 이후버튼 동작설정 */
            binding.prevView.setOnClickListener(new View.OnClickListener() {
                // A tap on either side acts as a tap on the center, which closes the controls.
                @Override
                public void onClick(View v) {
                    binding.centerView.performClick();
                }
            });

            binding.nextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.centerView.performClick();
                }
            });

        } else if (model.getStreamType() == StreamType.LIVE_REVIEW) {

            /* LIVE 아이콘 숨기기 */
            binding.liveMarkView.setVisibility(View.GONE);

            /* 플레이 시간 보이기 및 값 설정 */
            binding.playRemainingTime.setVisibility(View.VISIBLE);

            /* 플레이 상태 보여주기*/
            binding.seekBar.getThumb().mutate().setAlpha(255);
            // The bar works in whole seconds: a 95,500 ms duration gives a max of 95, matching the
            // progress of currentPosition / 1000 set on each tick.
            binding.seekBar.setMax((int) (mPlayer.getDuration() / 1000L));

            /* 이전버튼 및 이후버튼 동작설정 */
            binding.prevView.setOnClickListener(new DoubleClickListener() {
                @Override
                public void onDoubleClick() {
                    animateViewWithAlpha(binding.prevView);
                    // A double tap rewinds ten seconds, clamped at zero: from 4,000 ms the target
                    // is max(-6,000, 0) = 0. The position is refreshed at once instead of waiting
                    // for the next timer tick.
                    long targetPosition = Math.max(mPlayer.getCurrentPosition() - 10 * 1000L, 0L);
                    mPlayer.seekTo(targetPosition);
                    showPlayerPosition(model);
                }

                @Override
                public void onSingleClick() {
                    // A single tap falls through to the center view and closes the overlay, as in
                    // live mode.
                    binding.centerView.performClick();
                }
            });

            binding.nextView.setOnClickListener(new DoubleClickListener() {
                @Override
                public void onDoubleClick() {
                    animateViewWithAlpha(binding.nextView);
                    // Moves forward ten seconds, capped at the duration: at 90,000 of 95,500 ms
                    // the target is 95,500.
                    long targetPosition = Math.min(mPlayer.getCurrentPosition() + 10 * 1000L, mPlayer.getDuration());
                    mPlayer.seekTo(targetPosition);
                    showPlayerPosition(model);
                }

                @Override
                public void onSingleClick() {
                    binding.centerView.performClick();
                }
            });

            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Progress is in seconds, so it is scaled back to milliseconds: 30 becomes
                    // 30,000.
                    long seek = seekBar.getProgress() * 1000;
                    mPlayer.seekTo(seek);
                    showPlayerPosition(model);
                }
            });
        }

        /* 타이머 설정 */
        mTimer = new Timer();
        // Fires at once and then every second on the timer's own thread. showPlayerPosition moves
        // the work to the UI thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                showPlayerPosition(model);
            }
        }, 0L, 1000L);

        /* 중앙버튼 터치이벤트 설정 */
        binding.centerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // During an ad the center tap does nothing, so the overlay cannot be dismissed.
                // Otherwise the views and timer are torn down before the owner is told.
                if (mAdItem != null) return; /* 클릭 안되게 방어 처리 */
                removeView();
                mListener.didClosePlayerControlView();
            }
        });

        /* 플레이 버튼 터치이벤트 설정 */
        binding.playButton.setSelected(mPlayer.getPlayWhenReady());
        binding.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling is allowed only before the end. Once the position reaches the duration
                // the button does nothing, and the STATE_ENDED listener has already deselected it.
                if (mPlayer.getCurrentPosition() < mPlayer.getDuration()) {
                    mPlayer.setPlayWhenReady(!mPlayer.getPlayWhenReady());
                    mPlayer.getPlaybackState();
                    binding.playButton.setSelected(mPlayer.getPlayWhenReady());
                }
            }
        });
    }

    private void showPlayerPosition(Stream model) {
        // Posting to the UI thread lets the timer's background thread have the player read and the
        // views updated on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mAdItem != null) {

                    /* 남은 시간 */
                    long remainingTime = mPlayer.getDuration() - mPlayer.getCurrentPosition();
                    // The remaining time is the duration minus the position, for example 95,500 -
                    // 30,200 = 65,300 ms.
                    String time = DateUtil.convertPlayerTimeFormat(remainingTime, false);
                    binding.playRemainingTime.setText(time);

                    /* progress 값 설정 */
                    binding.seekBar.setProgress((int) (mPlayer.getCurrentPosition() / 1000L));

                    /* 스킵시간 도달 하였을 경우 */
                    if (binding.adSkipButton.getVisibility() != View.VISIBLE
                            && mPlayer.getCurrentPosition() >= mAdItem.getAdSkipTime()) {
                        // This is tested on every tick, but the visibility check lets it run once.
                        // The first tick at or past the skip time, compared directly with the
                        // position in milliseconds, shows the button and wires its tap to
                        // didSkipPlayingAD.
                        binding.adSkipButton.setVisibility(View.VISIBLE);
                        CommonUtil.addSelectorInTouch(binding.adSkipButton);
                        binding.adSkipButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mListener.didSkipPlayingAD();
                            }
                        });
                    }

                } else if (model.getStreamType() == StreamType.LIVE_REVIEW) {
                    /* 남은 시간 */
                    long remainingTime = mPlayer.getDuration() - mPlayer.getCurrentPosition();
                    String time = DateUtil.convertPlayerTimeFormat(remainingTime, false);
                    binding.playRemainingTime.setText(time);

                    /* progress 값 설정 */
                    binding.seekBar.setProgress((int) (mPlayer.getCurrentPosition() / 1000L));
                }
            }
        });
    }

    /**
     * Fades the tapped side from opaque to fully transparent over 300 ms, and the view is left at
     * alpha 0 afterwards.
     */
    private void animateViewWithAlpha(View view) {
        // Create an animator set for the fade-out
        AnimatorSet animatorSet = new AnimatorSet();

        // Alpha animation (fade out)
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1, 0)) ;

        // Set the duration of the animations
        animatorSet.setDuration(300); // 300ms

        // Start the animations
        animatorSet.start();
    }

    private Player.EventListener mEventListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // At the end of playback the play icon is reset, and in ad mode the owner is also told
            // that the ad finished.
            if (playbackState == Player.STATE_ENDED) {
                /* 플레이 버튼 상태 변경 */
                binding.playButton.setSelected(false);

                if (mAdItem != null) {
                    /* 플레이 끝났을 경우 리스너 호출 */
                    mListener.didEndPlayingAD();
                }
            }
        }
    };

    /**
     * Callbacks to the owner: the three ad events, and closing the overlay with the center tap.
     */
    public interface PlayerControlListener {
        void didEndPlayingAD();
        void didSkipPlayingAD();
        void didClickAD();
        void didClosePlayerControlView();
    }
}
