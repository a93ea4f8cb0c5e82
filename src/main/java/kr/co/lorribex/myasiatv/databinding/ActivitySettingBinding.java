/*
 * Gives typed access to the two image buttons of the activity_setting layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and pass its root to bind, which looks
 * up each ID under the root and either builds the binding or throws, naming the first missing ID.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.lorribex.myasiatv.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lteButton;

  @NonNull
  public final ImageView pushButton;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView lteButton,
      @NonNull ImageView pushButton) {
    this.rootView = rootView;
    this.lteButton = lteButton;
    this.pushButton = pushButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root itself only when asked; parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block, leaving its ID for the error message.
    int id;
    missingId: {
      id = R.id.lte_button;
      // A view with this ID that is not an ImageView throws ClassCastException at this assignment
      // rather than taking the break.
      ImageView lteButton = ViewBindings.findChildViewById(rootView, id);
      if (lteButton == null) {
        break missingId;
      }

      id = R.id.push_button;
      ImageView pushButton = ViewBindings.findChildViewById(rootView, id);
      if (pushButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, lteButton, pushButton);
    }
    // With lte_button missing, the message names it even if push_button is missing too, since the
    // lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
