/*
 * Gives typed access to the child views of the layout_shopping_main resource, so callers never
 * look them up by ID themselves. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up all 44 child IDs in a fixed order and calls the private constructor only
 * when every lookup succeeds, so a binding never holds a missing child. The root must be a
 * FrameLayout, and getRoot returns it. All fields are final, so one instance stays tied to one
 * inflated tree for its whole life.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import kr.co.lorribex.myasiatv.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * The class implements ViewBinding and narrows getRoot's return type to FrameLayout.
 */
public final class LayoutShoppingMainBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot. It holds the view bind received, already cast
   * to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field holds the child that bind found under the matching snake_case ID, for
   * example adLayout from R.id.ad_layout and zoomLayout from R.id.zoom_layout. Every field is
   * non-null once the object exists, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ImageView adLeftArrow;

  @NonNull
  public final ImageView adRightArrow;

  @NonNull
  public final ViewPager2 adViewPager;

  @NonNull
  public final ImageView broadcastImage;

  @NonNull
  public final TextView broadcastInfo;

  @NonNull
  public final LinearLayout broadcastStatusLayout;

  @NonNull
  public final TextView broadcastType;

  /**
   * CircleImageView comes from the de.hdodenhof library. bind requires the view under
   * R.id.channel_image to be of that class; a plain ImageView there fails with ClassCastException
   * during the lookup.
   */
  @NonNull
  public final CircleImageView channelImage;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final ImageView chatButton;

  @NonNull
  public final EditText chatEdittext;

  @NonNull
  public final LinearLayout chatInputBox;

  @NonNull
  public final RelativeLayout chatInputView;

  @NonNull
  public final RelativeLayout chatLayout;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final TextView chatSendButton;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final FrameLayout finishView;

  @NonNull
  public final ImageView goLastChatButton;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final FrameLayout livePrepareView;

  @NonNull
  public final TextView mdAskButton;

  @NonNull
  public final ImageView mdAskMark;

  @NonNull
  public final FrameLayout noticeButton;

  @NonNull
  public final TextView noticeTitle;

  /**
   * PageIndicatorView comes from the com.rd library import. The same typed-lookup rule applies:
   * the view under R.id.pager_indicator must be that class, or bind fails with a cast error rather
   * than reporting a missing ID.
   */
  @NonNull
  public final PageIndicatorView pagerIndicator;

  @NonNull
  public final ImageView playerClose;

  @NonNull
  public final ImageView playerFloating;

  @NonNull
  public final ImageView playerShare;

  @NonNull
  public final ImageView playerSound;

  @NonNull
  public final ViewPager2 playerViewpager;

  @NonNull
  public final CardView productButton;

  @NonNull
  public final TextView productCount;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final LinearLayout rightButtonView;

  @NonNull
  public final RelativeLayout shoppingHeaderLayout;

  @NonNull
  public final ImageView soundText;

  @NonNull
  public final ImageView subscribeButton;

  @NonNull
  public final FrameLayout zoomLayout;

  /**
   * Private so that only bind can call it, which guarantees all 45 arguments are non-null results
   * of lookups. Argument order must match the call in bind exactly. Many parameters share a type
   * (14 ImageView, 11 TextView), so two swapped arguments would still compile and would bind the
   * wrong views.
   */
  private LayoutShoppingMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull ImageView adLeftArrow, @NonNull ImageView adRightArrow,
      @NonNull ViewPager2 adViewPager, @NonNull ImageView broadcastImage,
      @NonNull TextView broadcastInfo, @NonNull LinearLayout broadcastStatusLayout,
      @NonNull TextView broadcastType, @NonNull CircleImageView channelImage,
      @NonNull TextView channelName, @NonNull TextView channelTitle, @NonNull ImageView chatButton,
      @NonNull EditText chatEdittext, @NonNull LinearLayout chatInputBox,
      @NonNull RelativeLayout chatInputView, @NonNull RelativeLayout chatLayout,
      @NonNull RecyclerView chatRecyclerView, @NonNull TextView chatSendButton,
      @NonNull ConstraintLayout contentView, @NonNull FrameLayout finishView,
      @NonNull ImageView goLastChatButton, @NonNull ImageView likeButton, @NonNull TextView likeCount,
      @NonNull FrameLayout livePrepareView, @NonNull TextView mdAskButton,
      @NonNull ImageView mdAskMark, @NonNull FrameLayout noticeButton,
      @NonNull TextView noticeTitle, @NonNull PageIndicatorView pagerIndicator,
      @NonNull ImageView playerClose, @NonNull ImageView playerFloating,
      @NonNull ImageView playerShare, @NonNull ImageView playerSound,
      @NonNull ViewPager2 playerViewpager, @NonNull CardView productButton,
      @NonNull TextView productCount, @NonNull ImageView productImage,
      @NonNull TextView productPrice, @NonNull TextView productTitle,
      @NonNull LinearLayout rightButtonView, @NonNull RelativeLayout shoppingHeaderLayout,
      @NonNull ImageView soundText, @NonNull ImageView subscribeButton,
      @NonNull FrameLayout zoomLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adLeftArrow = adLeftArrow;
    this.adRightArrow = adRightArrow;
    this.adViewPager = adViewPager;
    this.broadcastImage = broadcastImage;
    this.broadcastInfo = broadcastInfo;
    this.broadcastStatusLayout = broadcastStatusLayout;
    this.broadcastType = broadcastType;
    this.channelImage = channelImage;
    this.channelName = channelName;
    this.channelTitle = channelTitle;
    this.chatButton = chatButton;
    this.chatEdittext = chatEdittext;
    this.chatInputBox = chatInputBox;
    this.chatInputView = chatInputView;
    this.chatLayout = chatLayout;
    this.chatRecyclerView = chatRecyclerView;
    this.chatSendButton = chatSendButton;
    this.contentView = contentView;
    this.finishView = finishView;
    this.goLastChatButton = goLastChatButton;
    this.likeButton = likeButton;
    this.likeCount = likeCount;
    this.livePrepareView = livePrepareView;
    this.mdAskButton = mdAskButton;
    this.mdAskMark = mdAskMark;
    this.noticeButton = noticeButton;
    this.noticeTitle = noticeTitle;
    this.pagerIndicator = pagerIndicator;
    this.playerClose = playerClose;
    this.playerFloating = playerFloating;
    this.playerShare = playerShare;
    this.playerSound = playerSound;
    this.playerViewpager = playerViewpager;
    this.productButton = productButton;
    this.productCount = productCount;
    this.productImage = productImage;
    this.productPrice = productPrice;
    this.productTitle = productTitle;
    this.rightButtonView = rightButtonView;
    this.shoppingHeaderLayout = shoppingHeaderLayout;
    this.soundText = soundText;
    this.subscribeButton = subscribeButton;
    this.zoomLayout = zoomLayout;
  }

  /**
   * Returns the FrameLayout given to bind. After inflate with attachToParent true, this is the new
   * child that was added to parent, not parent itself.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater has no container to build LayoutParams from and the root's
   * layout_ attributes are dropped. The caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static LayoutShoppingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to LayoutInflater.inflate lets it create LayoutParams that fit the parent's
   * type. Passing false for attachToRoot makes the call return the inflated root instead of
   * parent, and bind needs that root.
   */
  @NonNull
  public static LayoutShoppingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shopping_main, parent, false);
    // Attaching is done here by hand after inflation. parent must be non-null whenever
    // attachToParent is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a child ID is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, provided its root is a FrameLayout that contains
   * every required ID below it.
   */
  @NonNull
  public static LayoutShoppingMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after it can still read the last ID
    // tried, which is the first one found missing.
    int id;
    // The labeled block acts as a single failure exit. Every failed lookup breaks out to the
    // throw, and only a full pass reaches the return inside the block, so a partly filled binding
    // is never built.
    missingId: {
      id = R.id.ad_layout;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no child carries the ID. Its generic result takes the type of the local
      // variable it is assigned to.
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // Lookups run in field order, so when several IDs are absent only the first in this sequence
      // is reported. Example: ad_layout exists but ad_left_arrow and zoom_layout do not; the break
      // happens here with id still R.id.ad_left_arrow, and zoom_layout is never checked.
      id = R.id.ad_left_arrow;
      ImageView adLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (adLeftArrow == null) {
        break missingId;
      }

      id = R.id.ad_right_arrow;
      ImageView adRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (adRightArrow == null) {
        break missingId;
      }

      id = R.id.ad_view_pager;
      ViewPager2 adViewPager = ViewBindings.findChildViewById(rootView, id);
      if (adViewPager == null) {
        break missingId;
      }

      id = R.id.broadcast_image;
      ImageView broadcastImage = ViewBindings.findChildViewById(rootView, id);
      if (broadcastImage == null) {
        break missingId;
      }

      id = R.id.broadcast_info;
      TextView broadcastInfo = ViewBindings.findChildViewById(rootView, id);
      if (broadcastInfo == null) {
        break missingId;
      }

      id = R.id.broadcast_status_layout;
      LinearLayout broadcastStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (broadcastStatusLayout == null) {
        break missingId;
      }

      id = R.id.broadcast_type;
      TextView broadcastType = ViewBindings.findChildViewById(rootView, id);
      if (broadcastType == null) {
        break missingId;
      }

      id = R.id.channel_image;
      // A view of another class under this ID fails at this assignment with ClassCastException,
      // not at the null check below. The same holds for every typed lookup in this block.
      CircleImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.channel_title;
      TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.chat_button;
      ImageView chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.chat_edittext;
      EditText chatEdittext = ViewBindings.findChildViewById(rootView, id);
      if (chatEdittext == null) {
        break missingId;
      }

      id = R.id.chat_input_box;
      LinearLayout chatInputBox = ViewBindings.findChildViewById(rootView, id);
      if (chatInputBox == null) {
        break missingId;
      }

      id = R.id.chat_input_view;
      RelativeLayout chatInputView = ViewBindings.findChildViewById(rootView, id);
      if (chatInputView == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      RelativeLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.chat_send_button;
      TextView chatSendButton = ViewBindings.findChildViewById(rootView, id);
      if (chatSendButton == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.finish_view;
      FrameLayout finishView = ViewBindings.findChildViewById(rootView, id);
      if (finishView == null) {
        break missingId;
      }

      id = R.id.go_last_chat_button;
      ImageView goLastChatButton = ViewBindings.findChildViewById(rootView, id);
      if (goLastChatButton == null) {
        break missingId;
      }

      id = R.id.like_button;
      ImageView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.live_prepare_view;
      FrameLayout livePrepareView = ViewBindings.findChildViewById(rootView, id);
      if (livePrepareView == null) {
        break missingId;
      }

      id = R.id.md_ask_button;
      TextView mdAskButton = ViewBindings.findChildViewById(rootView, id);
      if (mdAskButton == null) {
        break missingId;
      }

      id = R.id.md_ask_mark;
      ImageView mdAskMark = ViewBindings.findChildViewById(rootView, id);
      if (mdAskMark == null) {
        break missingId;
      }

      id = R.id.notice_button;
      FrameLayout noticeButton = ViewBindings.findChildViewById(rootView, id);
      if (noticeButton == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      // pager_indicator is needed like every other ID; there is no optional child in this layout
      // binding, so even a purely decorative view being absent stops the whole bind.
      PageIndicatorView pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.player_close;
      ImageView playerClose = ViewBindings.findChildViewById(rootView, id);
      if (playerClose == null) {
        break missingId;
      }

      id = R.id.player_floating;
      ImageView playerFloating = ViewBindings.findChildViewById(rootView, id);
      if (playerFloating == null) {
        break missingId;
      }

      id = R.id.player_share;
      ImageView playerShare = ViewBindings.findChildViewById(rootView, id);
      if (playerShare == null) {
        break missingId;
      }

      id = R.id.player_sound;
      ImageView playerSound = ViewBindings.findChildViewById(rootView, id);
      if (playerSound == null) {
        break missingId;
      }

      id = R.id.player_viewpager;
      ViewPager2 playerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (playerViewpager == null) {
        break missingId;
      }

      id = R.id.product_button;
      CardView productButton = ViewBindings.findChildViewById(rootView, id);
      if (productButton == null) {
        break missingId;
      }

      id = R.id.product_count;
      TextView productCount = ViewBindings.findChildViewById(rootView, id);
      if (productCount == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.right_button_view;
      LinearLayout rightButtonView = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonView == null) {
        break missingId;
      }

      id = R.id.shopping_header_layout;
      RelativeLayout shoppingHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (shoppingHeaderLayout == null) {
        break missingId;
      }

      id = R.id.sound_text;
      ImageView soundText = ViewBindings.findChildViewById(rootView, id);
      if (soundText == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      ImageView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      // This is the last lookup, so getting past its check means all 44 children were found.
      id = R.id.zoom_layout;
      FrameLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup has succeeded. A root of another type
      // that still holds all the IDs therefore fails here with ClassCastException, while a missing
      // child is reported earlier as a NullPointerException.
      return new LayoutShoppingMainBinding((FrameLayout) rootView, adLayout, adLeftArrow,
          adRightArrow, adViewPager, broadcastImage, broadcastInfo, broadcastStatusLayout,
          broadcastType, channelImage, channelName, channelTitle, chatButton, chatEdittext,
          chatInputBox, chatInputView, chatLayout, chatRecyclerView, chatSendButton, contentView,
          finishView, goLastChatButton, likeButton, likeCount, livePrepareView, mdAskButton,
          mdAskMark, noticeButton, noticeTitle, pagerIndicator, playerClose, playerFloating,
          playerShare, playerSound, playerViewpager, productButton, productCount, productImage,
          productPrice, productTitle, rightButtonView, shoppingHeaderLayout, soundText,
          subscribeButton, zoomLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, ending in
    // id/ad_left_arrow in the example above. The message therefore names the layout ID instead of
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID appears in the message, because the IDs after the break point were
    // never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
