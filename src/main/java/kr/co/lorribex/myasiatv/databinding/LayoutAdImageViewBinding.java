/*
 * Wraps the inflated layout_ad_image_view layout, holding an ImageView and two AppCompatButton
 * references found under its FrameLayout root. Both inflate overloads end in bind. bind checks
 * ad_image, then close_button, then show_button, and throws a NullPointerException naming the
 * first missing id, so an instance always has all three set.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.lorribex.myasiatv.R;

public final class LayoutAdImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adImage;

  /**
   * Typed as AppCompatButton, so the view inflated for close_button must be that class or a
   * subclass, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatButton showButton;

  private LayoutAdImageViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView adImage,
      @NonNull AppCompatButton closeButton, @NonNull AppCompatButton showButton) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.closeButton = closeButton;
    this.showButton = showButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ad_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdImageViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.show_button;
      AppCompatButton showButton = ViewBindings.findChildViewById(rootView, id);
      if (showButton == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a FrameLayout for this
      // cast.
      return new LayoutAdImageViewBinding((FrameLayout) rootView, adImage, closeButton, showButton);
    }
    // For example, a layout with ad_image but no close_button breaks at the second check with id
    // set to R.id.close_button, and show_button is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
