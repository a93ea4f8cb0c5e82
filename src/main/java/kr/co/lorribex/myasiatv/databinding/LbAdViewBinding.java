/*
 * Gives typed access to the lb_ad_view resource, whose FrameLayout root must contain one ImageView
 * under R.id.ad_image. inflate builds the tree, adds it to parent when asked, and passes the root
 * to bind. bind throws NullPointerException naming ad_image when that child is absent.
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

public final class LbAdViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adImage;

  private LbAdViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView adImage) {
    this.rootView = rootView;
    this.adImage = adImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LbAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lb_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbAdViewBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block; the single lookup is checked and reported
    // right here.
    ImageView adImage = ViewBindings.findChildViewById(rootView, R.id.ad_image);
    if (adImage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ad_image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a root of another type that still has ad_image throws
    // ClassCastException.
    return new LbAdViewBinding((FrameLayout) rootView, adImage);
  }
}
