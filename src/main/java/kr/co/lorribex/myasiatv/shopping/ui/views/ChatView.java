/*
 * Drives a stream's chat panel. It polls the chat list, loads the page for the top-most chat on
 * scroll-up, sends messages, and moves the panel around the soft keyboard. setupChatView wires the
 * views for a new stream and starts getChatList, whose Timer calls ShoppingAPI.getChatList at once
 * and then every mInterval milliseconds. mCallChatSeq steers both the request and the merge: empty
 * asks for the latest chats, otherwise the top-most chat's sequence is sent. Keyboard changes and
 * chat taps resize and shift the panel; stopSynchronize halts polling.
 */
package kr.co.lorribex.myasiatv.shopping.ui.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.common.CustomAlert;
import kr.co.lorribex.myasiatv.databinding.LayoutShoppingMainBinding;
import kr.co.lorribex.myasiatv.shopping.api.ShoppingAPI;
import kr.co.lorribex.myasiatv.shopping.model.ShoppingPreference;
import kr.co.lorribex.myasiatv.shopping.model.response.Chat;
import kr.co.lorribex.myasiatv.shopping.model.response.ChatResult;
import kr.co.lorribex.myasiatv.shopping.model.response.Notice;
import kr.co.lorribex.myasiatv.shopping.ui.adapter.ChatAdapter;
import kr.co.lorribex.myasiatv.shopping.ui.popup.NoticePopupView;
import kr.co.lorribex.myasiatv.shopping.utils.KeyboardVisibility;
import kr.co.lorribex.myasiatv.util.CommonUtil;

public class ChatView {

    private final static String TAG = "ChatView";

    private ChatAdapter mAdapter;
    private Timer mChatTimer;

    /**
     * Empty asks for the latest chats and makes getChatList clear the list. Otherwise it holds the
     * top-most loaded chat's sequence while paging up. The timer task reads it on every tick.
     */
    private String mCallChatSeq;
    private String mStreamId;
    private String mUcn;
    private String mCuid;
    /**
     * Poll period in milliseconds; it starts at 5000 and then follows the server's sync interval.
     */
    private long mInterval;
    /**
     * Set once a paged request returns no chats, so hitting the top stops asking until the next
     * latest-page reset.
     */
    private boolean mReachTopSequence;

    /**
     * Static, so the collapsed height measured once is shared by every ChatView.
     */
    private static int mInitialChatViewHeight;
    /**
     * Root height at setup, used as the bottom reference for the keyboard offset.
     */
    private int mVisibleLayoutBottom;

    private AppCompatActivity mActivity;
    private LayoutShoppingMainBinding mBinding;

    /**
     * True while a poll request is out; the scroll listener starts no page load then.
     */
    private boolean isCallingAPI;
    /**
     * True during the expand/collapse animation, while the jump-to-latest button is kept hidden.
     */
    private boolean isToggling;

    public ChatView() {
        mAdapter = new ChatAdapter(new ChatAdapter.OnItemClickListener() {
            @Override
            public void onClickChatView() {
                // Tapping a chat while the input row is hidden (keyboard down) expands or
                // collapses the panel.
                if (! isEnableChat()) {
                    toggleChatView(300);
                }
            }
        });
    }

    public void setupChatView(AppCompatActivity activity, LayoutShoppingMainBinding binding, String streamId, String ucn, String cuid) {
        // A repeat call for the current stream does nothing, and stopSynchronize blanks the id so
        // the same stream can be set up again. streamId must not be null.
        if (streamId.equals(mStreamId)) {
            Log.d(TAG, "same streamID-------------------");
            return;
        }
        mActivity = activity;
        mBinding = binding;
        mStreamId = streamId;
        mUcn = ucn;
        mCuid = cuid;
        mInterval = 5000;
        mReachTopSequence = false;
        mCallChatSeq = "";
        // An expanded panel is collapsed at once, with zero duration.
        if (binding.chatLayout.isSelected()) {
            toggleChatView(0);
        }
        // Hidden until the first successful poll makes it visible.
        mBinding.chatLayout.setVisibility(View.INVISIBLE);
        mVisibleLayoutBottom = binding.getRoot().getMeasuredHeight();
        KeyboardVisibility.setKeyboardVisibilityListener(mActivity, new KeyboardVisibility.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible, Rect rect) {
                updateUIonKeyboardVisibility(visible, rect);
            }
        });
        View moveLastChatButton = mBinding.goLastChatButton;
        moveLastChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveLastChatButton.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
                mBinding.chatRecyclerView.scrollToPosition(mAdapter.getLastChatPosition());
                // Emptying the sequence makes the next tick fetch the latest chats instead of a
                // paged set.
                mCallChatSeq = "";
            }
        });

        mBinding.chatRecyclerView.setHasFixedSize(true);
        mBinding.chatRecyclerView.setAdapter(mAdapter);
        // Removes earlier listeners so that a second setup does not stack them.
        mBinding.chatRecyclerView.clearOnScrollListeners();
        mBinding.chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // At the top of the list, the top-most chat's sequence is sent to load its page.
                // This is skipped when the top was already reached or a request is out.
                if (! mBinding.chatRecyclerView.canScrollVertically(-1)) { // 당겨올림
                    if (! mReachTopSequence && ! isCallingAPI) {
                        mCallChatSeq = mAdapter.getTopMostChatSeq(); // 가장 위 채팅의 sequence
                        getChatList();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Posted so the visible positions are read after the list lays out.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isToggling) {
                            moveLastChatButton.setVisibility(View.GONE);
                            return;
                        }
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        ChatAdapter adapter = (ChatAdapter) recyclerView.getAdapter();
                        adapter.updateViewAlpha(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());

                        // The last chat being off screen means the reader scrolled away: the
                        // button shows and later results are merged instead of replacing the list.
                        // At the bottom, paging stops and polling returns to the latest chats.
                        if (layoutManager.findLastVisibleItemPosition() < mAdapter.getLastChatPosition()) {
                            moveLastChatButton.setVisibility(View.VISIBLE);
                        } else {
                            moveLastChatButton.setVisibility(View.GONE);
                            mCallChatSeq = "";
                        }
                    }
                });
            }
        });

        mBinding.chatSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String chatText = mBinding.chatEdittext.getText().toString();
                if (! CommonUtil.isEmpty(chatText)) {
                    // A selected ask button sends the text as a question, otherwise as a normal
                    // message.
                    String chatType = mBinding.mdAskButton.isSelected() ? Chat.ChatType.QUESTION.getType() : Chat.ChatType.MESSAGE.getType();
                    ShoppingAPI.setChat(mActivity, mUcn, mCuid, mStreamId, chatType, chatText, new ShoppingAPI.OnResultListener() {
                        @Override
                        public void response(Object result, String errorMessage) {
                            if (errorMessage == null) {
                                mBinding.chatEdittext.setText("");
                                // After sending, polling restarts on the latest chats so the new
                                // message shows.
                                mCallChatSeq = "";
                                getChatList();
                            } else {
                                CustomAlert.showAlert(mActivity, errorMessage, null);
                            }
                        }
                    });
                }
            }
        });

        mBinding.chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.showKeyboard(mActivity, mBinding.chatEdittext);
            }
        });

        // Runs the button's handler to scroll to the end and clear the sequence for the new
        // stream.
        mBinding.goLastChatButton.performClick();

        getChatList();
    }

    public void stopSynchronize() {
        // Blanking the id lets setupChatView accept the same stream again.
        mStreamId = "";
        stopChatTimer();
    }

    private void stopChatTimer() {
        if (mChatTimer != null) {
            mChatTimer.cancel();
            mChatTimer = null;
        }
    }

    public void getChatList() {
        // Stopping first keeps a single polling timer alive.
        stopChatTimer();

        // A latest-chats request starts from an empty list, so its first response always replaces
        // it.
        if ("".equals(mCallChatSeq)) {
            mAdapter.setChatList(new ArrayList<>());
            mReachTopSequence = false;
        }
        Log.d(TAG, "START getChatList!! ---------------- ");
        mChatTimer = new Timer();
        // Fires at once and then every mInterval ms. mCallChatSeq and mStreamId are read on each
        // tick, so changes take effect without rescheduling.
        mChatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                isCallingAPI = true;
                ShoppingAPI.getChatList(mActivity, mStreamId, mCallChatSeq, new ShoppingAPI.OnResultListener() {
                    @Override
                    public void response(Object object, String errorMessage) {
                        isCallingAPI = false;
                        if (errorMessage == null) {
                            ChatResult chatResult = (ChatResult) object;
                            // Polling was stopped while the request was out, so the result is
                            // dropped.
                            if (mChatTimer == null) {
                                return;
                            }
                            mBinding.chatLayout.setVisibility(View.VISIBLE);
                            mBinding.chatButton.setVisibility(View.VISIBLE);
                            updateNoticeView(chatResult);
                            if ("".equals(mCallChatSeq)) {
                                // The list changes only when the newest chat differs from the last
                                // one shown, or when nothing is shown yet.
                                if (mAdapter.getLastChatItem() == null || isDifferentChat(chatResult.getLastChatItem(), mAdapter.getLastChatItem())) {
                                    mReachTopSequence = false;
                                    Log.d(TAG, "mAdapter.getLastChatItem() == " + mAdapter.getLastChatItem());
                                    // At the bottom, the list is replaced and scrolled to the end.
                                    // When scrolled away, the new chats are merged so the reader
                                    // keeps their place.
                                    if (mBinding.goLastChatButton.getVisibility() != View.VISIBLE) {
                                        mAdapter.setChatList(chatResult.getChatList());
                                        mAdapter.notifyDataSetChanged();
                                        mBinding.chatRecyclerView.scrollToPosition(mAdapter.getLastChatPosition());
                                    } else if (mAdapter.addChatList(chatResult.getChatList())) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // No chats for the sent sequence means the top was reached.
                                if (chatResult.getLastChatItem() == null) {
                                    mReachTopSequence = true;
                                } else if (mBinding.goLastChatButton.getVisibility() != View.VISIBLE) {
                                    mCallChatSeq = "";
                                    getChatList();
                                    return;
                                } else if (mAdapter.addChatList(chatResult.getChatList())) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            // A new server interval restarts the timer with it. Example: 5000
                            // changing to 3000 gives ticks every 3000 ms, and later equal replies
                            // leave the timer alone.
                            if (mInterval != chatResult.getSyncInterval()) {
                                mInterval = chatResult.getSyncInterval();
                                getChatList();
                            }
                        }
                    }
                });
            }
        }, 0, mInterval);
    }

    /**
     * Counts as different when the sequence or the text differs, so a new message repeating the
     * last one's text is still new.
     */
    public boolean isDifferentChat(Chat recentChat, Chat lastChat) {
        return (! recentChat.getChatSeq().equals(lastChat.getChatSeq()))
                || (! recentChat.getChatText().equals(lastChat.getChatText()));
    }

    private void updateNoticeView(ChatResult result) {
        mBinding.noticeButton.setVisibility(View.INVISIBLE);
        // Only the first notice is shown; the button stays hidden when there is none.
        Notice notice = result.getNoticeAt(0);
        if (notice != null) {
            mBinding.noticeButton.setVisibility(View.VISIBLE);
            mBinding.noticeTitle.setText(notice.getNoticeTitle());
            // The listener is replaced on every poll, so it opens the newest notice.
            mBinding.noticeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NoticePopupView.show(mActivity, result.getNoticePopupTitle(), notice.getContent());
                }
            });
        }
    }

    /**
     * The input row is made visible only while the keyboard is shown.
     */
    private boolean isEnableChat() {
        return mBinding.chatInputView.getVisibility() == View.VISIBLE;
    }

    private void toggleChatView(long duration) {
        ViewGroup view = mBinding.chatLayout;
        int visibleHeight;
        int increasedHeight;
        // Selected means expanded, so collapsing animates from the current height back to the
        // saved collapsed height.
        if (view.isSelected()) {
            visibleHeight = view.getMeasuredHeight();
            increasedHeight = mInitialChatViewHeight;
        } else {
            // The collapsed height is captured on the first expand, and expanding goes to 1.5
            // times it, for example 400 px to 600 px.
            if (mInitialChatViewHeight == 0) {
                mInitialChatViewHeight = view.getMeasuredHeight();
            }
            visibleHeight = mInitialChatViewHeight;
            increasedHeight = (int) (visibleHeight * 1.5F);
        }

        // The state flips before animating, so the next call takes the other branch.
        view.setSelected(!view.isSelected());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ValueAnimator va = ValueAnimator.ofInt(visibleHeight, increasedHeight);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated height into the layout params.
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isToggling = true;
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // At the end the list is scrolled to the latest chat and the jump button is
                    // allowed to show again.
                    mBinding.chatRecyclerView.scrollToPosition(mAdapter.getLastChatPosition());
                    isToggling = false;
                } catch (Exception e) {}
            }
            @Override
            public void onAnimationCancel(Animator animation) { }
            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
        va.setDuration(duration);
        va.start();
    }

    /**
     * Selection also switches the button's text color and background.
     */
    private void setSelectedAskButton(boolean isSelected) {
        TextView mdAskButton = mBinding.mdAskButton;
        mdAskButton.setSelected(isSelected);
        if (mdAskButton.isSelected()) {
            mdAskButton.setTextColor(mActivity.getResources().getColor(R.color.color_black, null));
            mdAskButton.setBackgroundResource(R.drawable.shopping_rounded_corner_yellow5);
        } else {
            mdAskButton.setTextColor(mActivity.getResources().getColor(R.color.color_gray, null));
            mdAskButton.setBackgroundResource(R.drawable.shopping_rounded_corner_gray5);
        }
    }

    private void updateUIonKeyboardVisibility(boolean visible, Rect rect) {
        // The offsets lift the input above the keyboard and bring the panel's bottom to the
        // keyboard's top. Example: a 2000 px root with the visible bottom at 1200 gives -800 for
        // the input, and a panel at y 1000 with height 600 gives -400. Both offsets are 0 when the
        // keyboard hides.
        int chatInputValue = visible ? (mVisibleLayoutBottom - rect.bottom) * -1 : 0;
        int chatListValue = visible ? ((int) mBinding.chatLayout.getY() + mBinding.chatLayout.getMeasuredHeight() - rect.bottom) * -1 : 0;
        float alpha = 0;

        if (visible) {
            mBinding.noticeButton.setVisibility(View.INVISIBLE);
            mBinding.rightButtonView.setVisibility(View.INVISIBLE);
            mBinding.chatInputView.setVisibility(View.VISIBLE);
            alpha = 1;
            // An expanded panel collapses when typing starts.
            if (mBinding.chatLayout.isSelected()) {
                toggleChatView(300);
            }

            TextView mdAskButton = mBinding.mdAskButton;
            mdAskButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectedAskButton(! mdAskButton.isSelected());
                }
            });
            // Selection is cleared each time the keyboard shows; the colors change only through
            // setSelectedAskButton.
            mdAskButton.setSelected(false);

            View mdAskMark = mBinding.mdAskMark;
            // The ask hint appears only while the preference allows it, marks itself as shown, and
            // hides after 5 seconds.
            if (ShoppingPreference.shouldShowMdAskBubble(mActivity)) {
                ShoppingPreference.setMdAskBubble(mActivity);
                mdAskMark.setVisibility(View.VISIBLE);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mdAskMark.setVisibility(View.GONE);
                        } catch (Exception e) {}
                    }
                }, 5000);
            }

            // While the keyboard is up, tapping the content area hides it.
            mBinding.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.hideKeyboard(mActivity);
                }
            });
        } else {
            mBinding.contentView.setOnClickListener(null);
            // setOnClickListener makes a view clickable and clearing the listener does not undo
            // that, so clickable is reset here.
            mBinding.contentView.setClickable(false);
            setSelectedAskButton(false);
            mBinding.chatInputView.setVisibility(View.INVISIBLE);
            mBinding.rightButtonView.setVisibility(View.VISIBLE);
            mBinding.noticeButton.setVisibility(View.VISIBLE);
        }

        // Fades the input in or out and moves both views together over 150 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mBinding.chatInputView, "alpha", alpha),
                ObjectAnimator.ofFloat(mBinding.chatInputView, "translationY", chatInputValue),
                ObjectAnimator.ofFloat(mBinding.chatLayout, "translationY", chatListValue));
        animatorSet.setDuration(150);
        animatorSet.start();
    }
}
