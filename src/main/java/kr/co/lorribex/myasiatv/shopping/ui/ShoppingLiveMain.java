/*
 * Runs live shopping inside a host frame. start inflates the layout, fetches the ad setup and then
 * the stream list, and gives a ViewPager2 one ShoppingLiveFragment per stream. Selecting a page
 * pauses the old fragment, publishes the stream through the shared view model, sets up the
 * countdown, finish view, chat and product button, and starts playback once the fragment has a
 * view. The view model's observers redraw the channel info, product info and sound state, so
 * button results come back by setting values on it. mBinding works as a session token: stop nulls
 * it, and each async callback compares the binding it captured and drops stale results.
 */
package kr.co.lorribex.myasiatv.shopping.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.common.CustomAlert;
import kr.co.lorribex.myasiatv.databinding.LayoutShoppingMainBinding;
import kr.co.lorribex.myasiatv.shopping.api.ShoppingAPI;
import kr.co.lorribex.myasiatv.shopping.model.ShoppingViewModel;
import kr.co.lorribex.myasiatv.shopping.model.StreamType;
import kr.co.lorribex.myasiatv.shopping.model.response.AdItem;
import kr.co.lorribex.myasiatv.shopping.model.response.AdList;
import kr.co.lorribex.myasiatv.shopping.model.response.ProductList;
import kr.co.lorribex.myasiatv.shopping.model.response.Stream;
import kr.co.lorribex.myasiatv.shopping.model.response.StreamList;
import kr.co.lorribex.myasiatv.shopping.ui.popup.ProductPopupView;
import kr.co.lorribex.myasiatv.shopping.ui.popup.PurchaseUrlCallback;
import kr.co.lorribex.myasiatv.shopping.ui.popup.SharePopupView;
import kr.co.lorribex.myasiatv.shopping.ui.views.AdBannerView;
import kr.co.lorribex.myasiatv.shopping.ui.views.ChatView;
import kr.co.lorribex.myasiatv.shopping.ui.views.LivePrepareView;
import kr.co.lorribex.myasiatv.shopping.ui.views.ZoomFloatingView;
import kr.co.lorribex.myasiatv.util.CommonUtil;
import kr.co.lorribex.myasiatv.util.GlideUtil;

/**
 * Live shopping over the screen's frame: loads the streams, pages one ShoppingLiveFragment per
 * stream, and drives the chat, ad banner, prepare countdown, popups and buttons around it.
 * The owning activity keeps the instance, so every call after stop() does nothing.
 */
public class ShoppingLiveMain implements ShoppingLiveFragment.LiveFragmentListener, LivePrepareView.LivePrepareViewCallback {
    private static final String TAG = "ShoppingLiveMain";
    public static final String AD_TYPE_PREROLL = "preroll";
    public static final String AD_TYPE_BANNER = "banner";

    /**
     * getInstance replaces this whenever another activity asks, so only the latest activity's
     * instance is held here.
     */
    private static ShoppingLiveMain sInstance;

    private final AppCompatActivity mActivity;
    private final ShoppingViewModel mViewModel;
    private final ChatView mChatView = new ChatView();
    /**
     * Filled as the adapter creates pages. A page that has not been created yet has no entry, so
     * getCurrentFragment can return null.
     */
    private final SparseArray<ShoppingLiveFragment> mFragments = new SparseArray<>();

    /**
     * Null while no session is showing; async callbacks capture it and compare it to tell whether
     * their session is still current.
     */
    private LayoutShoppingMainBinding mBinding;
    private ViewGroup mFrame;
    private PurchaseUrlCallback mPurchaseUrlCallback;
    private String mUcn;
    private String mCuid;
    /**
     * The stream to select when the list arrives; syncStream overwrites it so a rebuilt list
     * reopens on the synced stream.
     */
    private String mStreamId;
    private AdList mAdList;
    private List<Stream> mStreams = new ArrayList<>();
    /**
     * Selected page, or -1 for none. mPlayingIndex is the page whose playback was started for this
     * selection, or -1; equal values keep playCurrent from starting twice.
     */
    private int mCurrentIndex = -1;
    private int mPlayingIndex = -1;
    private boolean hasBanner;

    /** One instance per activity; a new activity gets a new one. */
    public static ShoppingLiveMain getInstance(AppCompatActivity activity) {
        // Compared by identity: a recreated activity is a new object, so it gets a fresh instance
        // whose observers are bound to its own lifecycle.
        if (sInstance == null || sInstance.mActivity != activity) {
            sInstance = new ShoppingLiveMain(activity);
        }
        return sInstance;
    }

    private ShoppingLiveMain(AppCompatActivity activity) {
        mActivity = activity;
        mViewModel = new ViewModelProvider(activity).get(ShoppingViewModel.class);
        // The observers follow the activity's lifecycle, which outlives a stop() call, so each
        // handler still checks mBinding.
        mViewModel.addStreamObserver(activity, this::showStreamInfo);
        mViewModel.addProductListObserver(activity, this::showProductInfo);
        mViewModel.addSoundObserver(activity, sound -> applySound());
    }

    /**
     * Opens shopping in frame: the stream streamId first, or the first stream when it is empty.
     */
    public void start(ViewGroup frame, String ucn, String cuid, String streamId, PurchaseUrlCallback callback) {
        // Ends any earlier session first, so start can be called again for another stream without
        // keeping old fragments, timers or views.
        stop();
        mFrame = frame;
        mUcn = ucn;
        mCuid = cuid;
        mStreamId = streamId;
        mPurchaseUrlCallback = callback;
        // attachToParent true adds the root to frame at once; stop removes it again.
        mBinding = LayoutShoppingMainBinding.inflate(LayoutInflater.from(mActivity), frame, true);
        frame.setVisibility(View.VISIBLE);
        setupButtons();
        final ViewPager2 pager = mBinding.playerViewpager;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Ignored while the pager has no adapter, as between inflating and the stream list
                // arriving.
                if (pager.getAdapter() != null) selectStream(position);
            }
        });

        // If stop or a new start replaces mBinding before an answer comes back, the callbacks
        // below see a different binding and return.
        final LayoutShoppingMainBinding binding = mBinding;
        ShoppingAPI.setShoppingInitialize(mActivity, ucn, cuid, streamId, (object, message) -> {
            if (binding != mBinding) return;
            // A message means the initialize call failed; the user sees it and the whole session
            // closes.
            if (message != null) {
                showErrorAndStop(message);
                return;
            }
            // The ad setup has to be stored before the list is shown, because createFragment reads
            // it for preroll ads and showBanner reads it for banners.
            mAdList = (AdList) object;
            ShoppingAPI.getStreamList(mActivity, ucn, cuid, (list, error) -> {
                if (binding != mBinding) return;
                if (error != null) {
                    showErrorAndStop(error);
                } else {
                    showStreams(((StreamList) list).getStreamList());
                    showBanner();
                }
            });
        });
    }

    public void stop() {
        // With no session, stop returns at once, so repeated calls, and the call at the top of
        // start, do nothing.
        if (mBinding == null) return;
        mChatView.stopSynchronize();
        AdBannerView.stopAdTimer();
        LivePrepareView.removeView();
        ZoomFloatingView.removeView();
        // Drops the adapter, then removes every recorded fragment that is still added, in one
        // transaction.
        mBinding.playerViewpager.setAdapter(null);
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (mFragments.valueAt(i).isAdded()) transaction.remove(mFragments.valueAt(i));
        }
        // commitNow finishes the removal before the views below are taken out. The state-loss
        // variant lets it run even after the activity has saved its state.
        transaction.commitNowAllowingStateLoss();
        mFrame.removeView(mBinding.getRoot());
        mFrame.setVisibility(View.GONE);
        mBinding = null;
        mFragments.clear();
        // Reset to the fields of a fresh instance, so the next start begins with nothing selected
        // or playing.
        mStreams = new ArrayList<>();
        mCurrentIndex = -1;
        mPlayingIndex = -1;
        hasBanner = false;
    }

    public void pause() {
        if (mBinding == null) return;
        ShoppingLiveFragment fragment = getCurrentFragment();
        if (fragment != null) fragment.pause();
        // Cleared so that resume's playCurrent sees a mismatch and starts playback again.
        mPlayingIndex = -1;
        ZoomFloatingView.pause();
        AdBannerView.stopAdTimer();
        mChatView.stopSynchronize();
    }

    public void resume() {
        // There is nothing to resume until the stream list has selected a page.
        if (mBinding == null || mCurrentIndex < 0) return;
        playCurrent();
        if (hasBanner) AdBannerView.startTimer(mActivity, mBinding);
        // pause stopped chat sync, so it is restarted here, and only for live streams, as in
        // selectStream.
        Stream stream = mStreams.get(mCurrentIndex);
        if (stream.getStreamType() == StreamType.LIVE) {
            mChatView.setupChatView(mActivity, mBinding, stream.getStreamId(), mUcn, mCuid);
        }
    }

    /** true turns the sound on, false mutes it. */
    public void setSoundMode(boolean mode) {
        mViewModel.setSoundMode(mode);
    }

    public Stream getStreamAtFragment(int index) {
        // The bounds check also covers -1, so callers get null when nothing is selected.
        return index >= 0 && index < mStreams.size() ? mStreams.get(index) : null;
    }

    private void showStreams(List<Stream> streams) {
        // A null list becomes empty. Otherwise it is copied, so replacing entries here leaves the
        // caller's list as it was.
        mStreams = streams == null ? new ArrayList<>() : new ArrayList<>(streams);
        int index = 0;
        // Falls back to page 0 when mStreamId is null or matches nothing; with duplicate ids the
        // last match wins. For ids [a, b, c] and mStreamId "b", index is 1.
        for (int i = 0; i < mStreams.size(); i++) {
            if (mStreams.get(i).getStreamId().equals(mStreamId)) index = i;
        }
        // Cleared before the new adapter is set, so selectStream below does not see index as
        // already current and finds no fragment from the old adapter.
        mFragments.clear();
        mCurrentIndex = -1;
        mPlayingIndex = -1;
        ViewPager2 pager = mBinding.playerViewpager;
        pager.setAdapter(new FragmentStateAdapter(mActivity) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                ShoppingLiveFragment fragment = ShoppingLiveFragment.newInstance(mActivity, ShoppingLiveMain.this);
                // Each fragment learns its position, so its listener callbacks such as didAttached
                // and didStartAD can say which page they come from.
                fragment.setFragmentValues(ShoppingLiveMain.this, position, getNaviBarHeight(), getPrerollAds(mStreams.get(position)));
                // Recorded so getCurrentFragment can find the fragment; if a page is created again
                // at the same position, the new fragment replaces the entry.
                mFragments.put(position, fragment);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return mStreams.size();
            }
        });
        if (!mStreams.isEmpty()) {
            // The direct call covers index 0, where the pager is already on that page and may
            // report no change. If the callback does fire, the position check in selectStream
            // makes the second call return.
            pager.setCurrentItem(index, false);
            selectStream(index);
        }
    }

    private List<AdItem> getPrerollAds(Stream stream) {
        // Only live and review streams get preroll ads, the two types playCurrent plays. No stream
        // gets any before the ad setup has arrived.
        if (mAdList == null || stream.getStreamType() == StreamType.LIVE_PREPARE || stream.getStreamType() == StreamType.LIVE_FINISH) {
            return null;
        }
        List<AdItem> ads = mAdList.getAdItems(AD_TYPE_PREROLL);
        // Each fragment gets its own copy of the ad list.
        return ads == null ? null : new ArrayList<>(ads);
    }

    private void selectStream(int position) {
        // Ignores reselecting the current page and any position past the list, so the setup below
        // runs once per page change.
        if (mBinding == null || position == mCurrentIndex || position >= mStreams.size()) return;
        ShoppingLiveFragment previous = getCurrentFragment();
        // Pauses the page being left; resetting mPlayingIndex then lets the new page start.
        if (previous != null) previous.pause();
        mBinding.contentView.setVisibility(View.VISIBLE);
        mCurrentIndex = position;
        mPlayingIndex = -1;
        Stream stream = mStreams.get(position);
        // Setting the stream on the view model fires the observer from the constructor, which
        // calls showStreamInfo.
        mViewModel.setStream(stream);

        LivePrepareView.removeView();
        // The finish view shows only for finished streams, and unknown codes count as finished.
        // The countdown view is added only for prepare streams, after any earlier one is removed.
        mBinding.finishView.setVisibility(stream.getStreamType() == StreamType.LIVE_FINISH ? View.VISIBLE : View.GONE);
        if (stream.getStreamType() == StreamType.LIVE_PREPARE) {
            LivePrepareView.addView(mActivity, mBinding.livePrepareView, stream, this);
        }

        // Chat polling belongs to one stream, so it is stopped before a possible restart for the
        // new one.
        mChatView.stopSynchronize();
        if (stream.getStreamType() == StreamType.LIVE) {
            mChatView.setupChatView(mActivity, mBinding, stream.getStreamId(), mUcn, mCuid);
        } else {
            mBinding.chatLayout.setVisibility(View.INVISIBLE);
            mBinding.chatButton.setVisibility(View.INVISIBLE);
            mBinding.noticeButton.setVisibility(View.INVISIBLE);
        }

        // Stays hidden until this stream's products arrive and showProductInfo shows it.
        mBinding.productButton.setVisibility(View.INVISIBLE);
        final LayoutShoppingMainBinding binding = mBinding;
        ShoppingAPI.getProductList(mActivity, mCuid, stream.getStreamId(), (object, message) -> {
            // Drops the answer if the session ended or the user moved to another page while it
            // loaded; streams are compared by identity.
            if (binding != mBinding || stream != getStreamAtFragment(mCurrentIndex)) return;
            // A failed call leaves the product button hidden.
            if (message == null) mViewModel.setProductList((ProductList) object);
        });

        ShoppingLiveFragment fragment = getCurrentFragment();
        // A fragment without a view yet starts later, through didAttached.
        if (fragment != null && fragment.getView() != null) playCurrent();
    }

    /** Starts the current stream's player (its ads first), once per selection. */
    private void playCurrent() {
        ShoppingLiveFragment fragment = getCurrentFragment();
        Stream stream = getStreamAtFragment(mCurrentIndex);
        // Returns if this selection is already playing, so selectStream, resume and didAttached
        // can all call here without starting twice.
        if (fragment == null || stream == null || mPlayingIndex == mCurrentIndex) return;
        // Prepare and finish streams have nothing to play; their page shows the countdown or the
        // finish view instead.
        if (stream.getStreamType() != StreamType.LIVE && stream.getStreamType() != StreamType.LIVE_REVIEW) return;
        mPlayingIndex = mCurrentIndex;
        fragment.play();
        // Applies the view model's sound setting to the fragment's player right after starting it.
        applySound();
        // A view log goes out each time playback starts for a selection, and only when the stream
        // has a log URL.
        if (!CommonUtil.isEmpty(stream.getLogUrl())) {
            ShoppingAPI.sendLog(mActivity, stream.getLogUrl(), mCuid, mUcn, stream.getStreamId());
        }
    }

    private ShoppingLiveFragment getCurrentFragment() {
        // SparseArray.get gives null for a missing key, which includes -1 before any selection.
        return mFragments.get(mCurrentIndex);
    }

    private void showBanner() {
        List<AdItem> banners = mAdList == null ? null : mAdList.getAdItems(AD_TYPE_BANNER);
        // Kept so that resume can restart the banner timer after pause stopped it.
        hasBanner = banners != null && !banners.isEmpty();
        if (hasBanner) {
            AdBannerView.showAdView(mActivity, mBinding, banners, this::openAdLink);
        }
    }

    private void showStreamInfo(Stream stream) {
        if (mBinding == null || stream == null) return;
        mBinding.channelName.setText(stream.getChannelName());
        mBinding.channelTitle.setText(stream.getStreamTitle());
        GlideUtil.loadImage(stream.getChannelImageUrl(), mBinding.channelImage);
        // The type label comes from the enum's text resource, and the live badge shows only for
        // LIVE.
        mBinding.broadcastType.setText(stream.getStreamType().getTextId());
        mBinding.broadcastImage.setVisibility(stream.getStreamType() == StreamType.LIVE ? View.VISIBLE : View.GONE);
        mBinding.broadcastInfo.setText(mActivity.getString(R.string.shopping_view_count, stream.getViewCount()));
        mBinding.likeButton.setSelected(stream.isLike());
        mBinding.likeCount.setText(String.valueOf(stream.getLikeCount()));
        mBinding.subscribeButton.setSelected(stream.isSubscription());
    }

    private void showProductInfo(ProductList productList) {
        if (mBinding == null || productList == null) return;
        mBinding.productButton.setVisibility(View.VISIBLE);
        mBinding.productTitle.setText(productList.getMainProductName());
        mBinding.productPrice.setText(productList.getMainProductPrice());
        mBinding.productCount.setText(String.valueOf(productList.getProductCount()));
        GlideUtil.loadImage(productList.getMainProductImageUrl(), mBinding.productImage);
        // The listener captures this productList, so the popup shows the products from this
        // answer; the next answer replaces the listener.
        mBinding.productButton.setOnClickListener(v -> ProductPopupView.show(mActivity, productList, url -> {
            // A purchase is handed to the host's callback; with none set, the purchase URL goes
            // nowhere.
            if (mPurchaseUrlCallback != null) mPurchaseUrlCallback.onClickPurchaseURL(url);
        }));
    }

    /** Sound on shows the sound button selected, hides the "tap for sound" mark, and unmutes the player. */
    private void applySound() {
        if (mBinding == null) return;
        boolean soundOn = mViewModel.getSoundMode();
        mBinding.playerSound.setSelected(soundOn);
        mBinding.soundText.setVisibility(soundOn ? View.GONE : View.VISIBLE);
        ShoppingLiveFragment fragment = getCurrentFragment();
        View view = fragment == null ? null : fragment.getView();
        // Finds the player through the current fragment's view by id. If any step is missing, only
        // the button and the hint change.
        PlayerView playerView = view == null ? null : view.findViewById(R.id.player_view);
        Player player = playerView == null ? null : playerView.getPlayer();
        // Volume 1 is full sound and 0 is silent; playback keeps running either way.
        if (player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) player).setVolume(soundOn ? 1f : 0f);
        }
    }

    private void setupButtons() {
        mBinding.playerClose.setOnClickListener(v -> stop());
        // Toggling the view model's sound state fires the sound observer, which calls applySound.
        // The click itself changes no views.
        mBinding.playerSound.setOnClickListener(v -> mViewModel.toggleSound());
        mBinding.soundText.setOnClickListener(v -> mViewModel.toggleSound());
        mBinding.playerShare.setOnClickListener(v -> SharePopupView.show(mActivity, this::share));
        mBinding.playerFloating.setOnClickListener(v -> showFloatingView());
        // The selected state mirrors stream.isLike through showStreamInfo, so a click asks for the
        // opposite.
        mBinding.likeButton.setOnClickListener(v -> sendLike(!mBinding.likeButton.isSelected()));
        mBinding.subscribeButton.setOnClickListener(v -> sendSubscribe(!mBinding.subscribeButton.isSelected()));
    }

    private void sendLike(boolean like) {
        Stream stream = getStreamAtFragment(mCurrentIndex);
        if (stream == null) return;
        ShoppingAPI.setLike(mActivity, mUcn, mCuid, stream.getStreamId(), like, (object, message) -> {
            if (mBinding == null) return;
            if (message != null) {
                CustomAlert.showAlert(mActivity, message, null);
                return;
            }
            // The count moves only when the state really flips. With 10 likes and not liked, a
            // like gives 11, and a repeated like on an already liked stream leaves it at 11.
            if (like != stream.isLike()) {
                stream.setLikeCount(stream.getLikeCount() + (like ? 1 : -1));
            }
            stream.setLikeYn(like ? "y" : "n");
            // The stream was changed in place, and it is the same object held in mStreams. Setting
            // it again makes showStreamInfo redraw.
            mViewModel.setStream(stream);
        });
    }

    private void sendSubscribe(boolean subscribe) {
        Stream stream = getStreamAtFragment(mCurrentIndex);
        if (stream == null) return;
        ShoppingAPI.setSubscribe(mActivity, mUcn, mCuid, stream.getStreamId(), subscribe, (object, message) -> {
            if (mBinding == null) return;
            if (message != null) {
                CustomAlert.showAlert(mActivity, message, null);
                return;
            }
            // The same in-place update as sendLike; no count is kept for subscriptions.
            stream.setSubscriptionYn(subscribe ? "y" : "n");
            mViewModel.setStream(stream);
        });
    }

    private void share(SharePopupView.ShareButton which) {
        Stream stream = getStreamAtFragment(mCurrentIndex);
        // Without a share URL there is nothing to copy or send.
        if (stream == null || CommonUtil.isEmpty(stream.getShareUrl())) return;
        // The URL button copies the link with the title as the clip label; any other button opens
        // the system share chooser.
        if (which == SharePopupView.ShareButton.SHARE_BUTTON_URL) {
            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(stream.getStreamTitle(), stream.getShareUrl()));
            Toast.makeText(mActivity, R.string.shopping_url_copied, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, stream.getStreamTitle());
            intent.putExtra(Intent.EXTRA_TEXT, stream.getShareUrl());
            mActivity.startActivity(Intent.createChooser(intent, mActivity.getString(R.string.shopping_share)));
        }
    }

    private void showFloatingView() {
        ShoppingLiveFragment fragment = getCurrentFragment();
        if (fragment == null) return;
        // The main controls hide while the floating view shows; onDismissView brings them back.
        mBinding.contentView.setVisibility(View.GONE);
        ZoomFloatingView.addView(fragment, mBinding.zoomLayout, mBinding.getRoot(), mViewModel.getSoundMode(), new ZoomFloatingView.FloatingViewListener() {
            @Override
            public void onClickCloseButton() {
                // Closing the floating window ends the whole session.
                stop();
            }

            @Override
            public void onClickSoundButton() {
                mViewModel.toggleSound();
            }

            @Override
            public void onDismissView() {
                if (mBinding != null) mBinding.contentView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void openAdLink(AdItem adItem) {
        // An ad without a click URL does nothing when tapped.
        if (adItem == null || CommonUtil.isEmpty(adItem.getAdClickUrl())) return;
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adItem.getAdClickUrl())));
    }

    private void showErrorAndStop(String message) {
        CustomAlert.showAlert(mActivity, message, null);
        stop();
    }

    private int getNaviBarHeight() {
        Resources resources = mActivity.getResources();
        // Looks up the platform's navigation_bar_height dimension by name and gives 0 when it does
        // not exist; each fragment receives the value.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The countdown reached the start: fetch the stream again and show it in its new state. */
    @Override
    public void syncStream(Stream stream) {
        if (mBinding == null) return;
        final LayoutShoppingMainBinding binding = mBinding;
        ShoppingAPI.OnResultListener listener = (object, message) -> {
            if (binding != mBinding || message != null) return;
            // A StreamList answer is used as it is; any other answer is treated as a single
            // Stream.
            List<Stream> fresh = object instanceof StreamList ? ((StreamList) object).getStreamList() : Collections.singletonList((Stream) object);
            List<Stream> streams = new ArrayList<>(mStreams);
            // Replaces each known stream with the fresh copy that has the same id, and adds no new
            // streams. mStreams [a, b, c] and fresh [b'] give [a, b', c].
            for (Stream item : fresh) {
                for (int i = 0; i < streams.size(); i++) {
                    if (streams.get(i).getStreamId().equals(item.getStreamId())) streams.set(i, item);
                }
            }
            // Keeps the rebuilt pager on the stream that was synced.
            mStreamId = stream.getStreamId();
            LivePrepareView.removeView();
            // Rebuilds the adapter and fragments, so the page is recreated for the stream's new
            // type, such as prepare turning live.
            showStreams(streams);
        };
        // Uses the stream's own sync URL when it has one; otherwise it fetches the stream by id.
        if (!CommonUtil.isEmpty(stream.getSyncUrl())) {
            ShoppingAPI.getSyncList(mActivity, stream.getSyncUrl(), mCuid, stream.getStreamId(), listener);
        } else {
            ShoppingAPI.getStream(mActivity, mUcn, mCuid, stream.getStreamId(), listener);
        }
    }

    @Override
    public void willAppearControlView() {
        if (mBinding != null) mBinding.contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void didDisappearControlView(int fragmentIndex) {
        if (mBinding != null) mBinding.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void didAttached(int fragmentIndex) {
        // Starts playback for a page that got its view after being selected; other pages wait
        // until they are selected.
        if (fragmentIndex == mCurrentIndex) playCurrent();
    }

    @Override
    public void didStartAD(int fragmentIndex) {
        if (mBinding == null) return;
        // The overlay stays hidden while an ad plays; didEndAD shows it again.
        mBinding.contentView.setVisibility(View.INVISIBLE);
        Stream stream = getStreamAtFragment(fragmentIndex);
        // The ad log goes to the URL from the ad setup, with the id of the stream whose page
        // played the ad.
        if (stream != null && !CommonUtil.isEmpty(mAdList.getAdLogUrl())) {
            ShoppingAPI.sendLog(mActivity, mAdList.getAdLogUrl(), mCuid, mUcn, stream.getStreamId());
        }
    }

    @Override
    public void didEndAD(int fragmentIndex) {
        if (mBinding == null) return;
        mBinding.contentView.setVisibility(View.VISIBLE);
        // Applies the sound setting again after the ad, so the stream's player follows the current
        // mute state.
        applySound();
    }

    @Override
    public void didClickAD(AdItem adItem) {
        openAdLink(adItem);
    }

    @Override
    public void didClickSkipAD(AdItem adItem, long durationMills) {
        // A skip is only logged; a null ad shows as an empty id.
        Log.d(TAG, "ad " + (adItem == null ? "" : adItem.getAdId()) + " skipped after " + durationMills + " ms");
    }
}
