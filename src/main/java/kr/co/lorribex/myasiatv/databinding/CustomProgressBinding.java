/*
 * Wraps the inflated custom_progress layout, whose FrameLayout root must contain a ProgressBar
 * with id spinner_image; inflate delegates to bind, which throws if that one view is absent.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.lorribex.myasiatv.R;

public final class CustomProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Never null on a constructed instance, because bind throws before reaching the constructor when
   * the lookup fails.
   */
  @NonNull
  public final ProgressBar spinnerImage;

  private CustomProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar spinnerImage) {
    this.rootView = rootView;
    this.spinnerImage = spinnerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. The root is added to parent only when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.custom_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressBinding bind(@NonNull View rootView) {
    // The lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.spinner_image;
      ProgressBar spinnerImage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerImage == null) {
        break missingId;
      }

      return new CustomProgressBinding((FrameLayout) rootView, spinnerImage);
    }
    // Reached only when spinner_image was not found; id still holds R.id.spinner_image, so the
    // message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
