/*
 * Gives typed access to the layout_zoom_view resource: a FrameLayout root holding four ImageView
 * children, found under play_button, zoom_button, zoom_close and zoom_sound. inflate builds the
 * tree and passes the root to bind. bind checks those IDs in that order and creates the binding
 * only if all four exist; otherwise it throws NullPointerException naming the first missing ID.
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

import kr.co.lorribex.myasiatv.R;

public final class LayoutZoomViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView zoomButton;

  @NonNull
  public final ImageView zoomClose;

  @NonNull
  public final ImageView zoomSound;

  /**
   * Private, and bind is its only caller, so every field is non-null.
   */
  private LayoutZoomViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView playButton,
      @NonNull ImageView zoomButton, @NonNull ImageView zoomClose, @NonNull ImageView zoomSound) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.zoomButton = zoomButton;
    this.zoomClose = zoomClose;
    this.zoomSound = zoomSound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root; parent only supplies LayoutParams.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_zoom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZoomViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the failed lookup, and the throw below converts it into a resource
    // name.
    missingId: {
      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.zoom_button;
      ImageView zoomButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomButton == null) {
        break missingId;
      }

      id = R.id.zoom_close;
      ImageView zoomClose = ViewBindings.findChildViewById(rootView, id);
      if (zoomClose == null) {
        break missingId;
      }

      id = R.id.zoom_sound;
      ImageView zoomSound = ViewBindings.findChildViewById(rootView, id);
      if (zoomSound == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a root that is not a FrameLayout fails here with
      // ClassCastException.
      return new LayoutZoomViewBinding((FrameLayout) rootView, playButton, zoomButton, zoomClose,
          zoomSound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
