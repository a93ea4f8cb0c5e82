/*
 * Wraps the inflated fragment_shopping layout with typed references to seven views under its
 * FrameLayout root: three FrameLayouts, three ImageViews and an ExoPlayer SimpleExoPlayerView.
 * inflate attaches to the parent only on request and then calls bind. bind checks ids in
 * declaration order and throws a NullPointerException naming the first one absent, so a returned
 * instance has every field set.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import kr.co.lorribex.myasiatv.R;

public final class FragmentShoppingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final ImageView bottomOverlay;

  @NonNull
  public final FrameLayout fragmentMain;

  @NonNull
  public final FrameLayout playerControlView;

  /**
   * The one field typed by ExoPlayer's UI library rather than by the Android framework.
   */
  @NonNull
  public final SimpleExoPlayerView playerView;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final ImageView topOverlay;

  private FragmentShoppingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adView,
      @NonNull ImageView bottomOverlay, @NonNull FrameLayout fragmentMain,
      @NonNull FrameLayout playerControlView, @NonNull SimpleExoPlayerView playerView,
      @NonNull ImageView splashImage, @NonNull ImageView topOverlay) {
    this.rootView = rootView;
    this.adView = adView;
    this.bottomOverlay = bottomOverlay;
    this.fragmentMain = fragmentMain;
    this.playerControlView = playerControlView;
    this.playerView = playerView;
    this.splashImage = splashImage;
    this.topOverlay = topOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. With attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_view;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bottom_overlay;
      ImageView bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.fragment_main;
      FrameLayout fragmentMain = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMain == null) {
        break missingId;
      }

      id = R.id.player_control_view;
      FrameLayout playerControlView = ViewBindings.findChildViewById(rootView, id);
      if (playerControlView == null) {
        break missingId;
      }

      // A view with this id but of a different class is not reported as missing; the implicit cast
      // at this assignment throws ClassCastException instead.
      id = R.id.player_view;
      SimpleExoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.top_overlay;
      ImageView topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      // The cast to FrameLayout matches getRoot's return type and throws ClassCastException if the
      // layout's root is another class.
      return new FragmentShoppingBinding((FrameLayout) rootView, adView, bottomOverlay,
          fragmentMain, playerControlView, playerView, splashImage, topOverlay);
    }
    // For example, if only top_overlay is absent, the first six checks pass and id is
    // R.id.top_overlay here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
