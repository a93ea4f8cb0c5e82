/*
 * Gives typed access to the three text views of the layout_live_prepare_view layout and its
 * ConstraintLayout root. Inflate goes through bind, which finds count_down_text, prepare_text and
 * start_time_text in that order. Bind builds the instance only when all three exist; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.lorribex.myasiatv.R;

public final class LayoutLivePrepareViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView prepareText;

  @NonNull
  public final TextView startTimeText;

  private LayoutLivePrepareViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countDownText, @NonNull TextView prepareText,
      @NonNull TextView startTimeText) {
    this.rootView = rootView;
    this.countDownText = countDownText;
    this.prepareText = prepareText;
    this.startTimeText = startTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivePrepareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLivePrepareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout parameters here. Attaching happens
    // through addView, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_live_prepare_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivePrepareViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so the throw below can name whichever one failed.
      id = R.id.count_down_text;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.prepare_text;
      TextView prepareText = ViewBindings.findChildViewById(rootView, id);
      if (prepareText == null) {
        break missingId;
      }

      id = R.id.start_time_text;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      // Reached only when all three views were found. rootView must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new LayoutLivePrepareViewBinding((ConstraintLayout) rootView, countDownText,
          prepareText, startTimeText);
    }
    // Converts the failing numeric id into its resource name, so a layout without start_time_text
    // yields a message ending in id/start_time_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
