/*
 * Holds direct, typed references to the views of the activity_player layout, so callers need no ID
 * lookups of their own. An instance comes from one of the inflate overloads, which inflate the
 * layout and then call bind, or from calling bind directly on an already inflated root. bind
 * resolves each required ID under the root, wraps the included bottom menu in its own
 * LayoutBottomBinding, and hands every result to the private constructor. The object holds nothing
 * but final references set once at construction. If any required view is absent, no binding is
 * created and bind throws, naming the first missing ID.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.widget.PlayerSeekBar;

/**
 * Every field is final and assigned only in the private constructor, so the references fixed by
 * bind never change for the life of the binding.
 */
public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot() with its concrete
   * FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Typed as a nested binding rather than a View; bind builds it from the root of the included
   * bottom layout once that root has been found.
   */
  @NonNull
  public final LayoutBottomBinding bottomMenu;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnNextBottom;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final LinearLayout centerView;

  /**
   * Same object as rootView: bind assigns it by casting the root instead of looking up an ID.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView landscapeSubtitle;

  @NonNull
  public final TextView linkBtn;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView liveText;

  @NonNull
  public final ImageView lockButton;

  @NonNull
  public final ImageView minus10Button;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final RelativeLayout playerControl;

  @NonNull
  public final FrameLayout playerLayout;

  @NonNull
  public final ImageView plus10Button;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final ImageView screenButton;

  /**
   * Declared as the app's own PlayerSeekBar, so the view with ID seek_bar in the layout must be of
   * that class or a subclass.
   */
  @NonNull
  public final PlayerSeekBar seekBar;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final ImageView subBackButton;

  @NonNull
  public final FrameLayout subtitleLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView textAdCount;

  @NonNull
  public final TextView textAdDisplay;

  @NonNull
  public final TextView textAdTime;

  @NonNull
  public final ProgressBar videoProgress;

  /**
   * Declared as ExoPlayer's SimpleExoPlayerView; the view with ID video_view must match this type
   * for bind's cast to succeed.
   */
  @NonNull
  public final SimpleExoPlayerView videoView;

  @NonNull
  public final LinearLayout viewBtnEnd;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewFrame;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup; the
   * body does nothing but store its arguments.
   */
  private ActivityPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull LayoutBottomBinding bottomMenu, @NonNull LinearLayout bottomView,
      @NonNull TextView btnNext, @NonNull TextView btnNextBottom, @NonNull TextView btnReset,
      @NonNull LinearLayout centerView, @NonNull FrameLayout containerLayout,
      @NonNull TextView endTime, @NonNull TextView landscapeSubtitle, @NonNull TextView linkBtn,
      @NonNull TextView linkText, @NonNull TextView liveText, @NonNull ImageView lockButton,
      @NonNull ImageView minus10Button, @NonNull ImageView playPauseButton,
      @NonNull RelativeLayout playerControl, @NonNull FrameLayout playerLayout,
      @NonNull ImageView plus10Button, @NonNull TextView previewText,
      @NonNull ImageView screenButton, @NonNull PlayerSeekBar seekBar, @NonNull TextView skipText,
      @NonNull TextView startTime, @NonNull ImageView subBackButton,
      @NonNull FrameLayout subtitleLayout, @NonNull TextView subtitleText,
      @NonNull TextView textAdCount, @NonNull TextView textAdDisplay,
      @NonNull TextView textAdTime, @NonNull ProgressBar videoProgress,
      @NonNull SimpleExoPlayerView videoView, @NonNull LinearLayout viewBtnEnd,
      @NonNull WebView webView, @NonNull FrameLayout webViewFrame) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomMenu = bottomMenu;
    this.bottomView = bottomView;
    this.btnNext = btnNext;
    this.btnNextBottom = btnNextBottom;
    this.btnReset = btnReset;
    this.centerView = centerView;
    this.containerLayout = containerLayout;
    this.endTime = endTime;
    this.landscapeSubtitle = landscapeSubtitle;
    this.linkBtn = linkBtn;
    this.linkText = linkText;
    this.liveText = liveText;
    this.lockButton = lockButton;
    this.minus10Button = minus10Button;
    this.playPauseButton = playPauseButton;
    this.playerControl = playerControl;
    this.playerLayout = playerLayout;
    this.plus10Button = plus10Button;
    this.previewText = previewText;
    this.screenButton = screenButton;
    this.seekBar = seekBar;
    this.skipText = skipText;
    this.startTime = startTime;
    this.subBackButton = subBackButton;
    this.subtitleLayout = subtitleLayout;
    this.subtitleText = subtitleText;
    this.textAdCount = textAdCount;
    this.textAdDisplay = textAdDisplay;
    this.textAdTime = textAdTime;
    this.videoProgress = videoProgress;
    this.videoView = videoView;
    this.viewBtnEnd = viewBtnEnd;
    this.webView = webView;
    this.webViewFrame = webViewFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false makes the inflater return the layout's own root rather than the parent,
    // while a non-null parent still lets it create LayoutParams matching that parent's type.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here; the
    // root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs bind on the fresh root, so a layout lacking any required ID fails during inflation as
    // well.
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block, leaving its ID for the error message.
    int id;
    // Only the first missing ID is reported: if both lock_button and seek_bar were absent, the
    // break at lock_button fires first and the message names only it.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the root's children and their descendants; the result is cast
      // to the declared local type at assignment, so a view of another class with this ID throws
      // ClassCastException instead of breaking out.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      // Looked up as a plain View because it is the root of an included layout; its inner views
      // are resolved only in the next step.
      View bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }
      // Delegates the lookups inside the included layout to LayoutBottomBinding.bind, which runs
      // only after the include itself was found.
      LayoutBottomBinding binding_bottomMenu = LayoutBottomBinding.bind(bottomMenu);

      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_next_bottom;
      TextView btnNextBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnNextBottom == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.center_view;
      LinearLayout centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      // No lookup here: the container is the root itself, so this cast throws ClassCastException
      // for a non-FrameLayout root before any later ID is checked.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.landscape_subtitle;
      TextView landscapeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (landscapeSubtitle == null) {
        break missingId;
      }

      id = R.id.link_btn;
      TextView linkBtn = ViewBindings.findChildViewById(rootView, id);
      if (linkBtn == null) {
        break missingId;
      }

      id = R.id.link_text;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.live_text;
      TextView liveText = ViewBindings.findChildViewById(rootView, id);
      if (liveText == null) {
        break missingId;
      }

      id = R.id.lock_button;
      ImageView lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      id = R.id.minus_10_button;
      ImageView minus10Button = ViewBindings.findChildViewById(rootView, id);
      if (minus10Button == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.player_control;
      RelativeLayout playerControl = ViewBindings.findChildViewById(rootView, id);
      if (playerControl == null) {
        break missingId;
      }

      id = R.id.player_layout;
      FrameLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.plus_10_button;
      ImageView plus10Button = ViewBindings.findChildViewById(rootView, id);
      if (plus10Button == null) {
        break missingId;
      }

      id = R.id.preview_text;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.screen_button;
      ImageView screenButton = ViewBindings.findChildViewById(rootView, id);
      if (screenButton == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      PlayerSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.skip_text;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.sub_back_button;
      ImageView subBackButton = ViewBindings.findChildViewById(rootView, id);
      if (subBackButton == null) {
        break missingId;
      }

      id = R.id.subtitle_layout;
      FrameLayout subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.text_ad_count;
      TextView textAdCount = ViewBindings.findChildViewById(rootView, id);
      if (textAdCount == null) {
        break missingId;
      }

      id = R.id.text_ad_display;
      TextView textAdDisplay = ViewBindings.findChildViewById(rootView, id);
      if (textAdDisplay == null) {
        break missingId;
      }

      id = R.id.text_ad_time;
      TextView textAdTime = ViewBindings.findChildViewById(rootView, id);
      if (textAdTime == null) {
        break missingId;
      }

      id = R.id.video_progress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.video_view;
      SimpleExoPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_btn_end;
      LinearLayout viewBtnEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewBtnEnd == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_frame;
      FrameLayout webViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (webViewFrame == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView
      // argument, so containerLayout and getRoot() refer to one view.
      return new ActivityPlayerBinding((FrameLayout) rootView, backButton, binding_bottomMenu,
          bottomView, btnNext, btnNextBottom, btnReset, centerView, containerLayout, endTime,
          landscapeSubtitle, linkBtn, linkText, liveText, lockButton, minus10Button,
          playPauseButton, playerControl, playerLayout, plus10Button, previewText, screenButton,
          seekBar, skipText, startTime, subBackButton, subtitleLayout, subtitleText, textAdCount,
          textAdDisplay, textAdTime, videoProgress, videoView, viewBtnEnd, webView, webViewFrame);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, for example
    // kr.co.lorribex.myasiatv:id/seek_bar, so the message names the layout element rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block; it is thrown from inflate
    // or bind before any binding exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
