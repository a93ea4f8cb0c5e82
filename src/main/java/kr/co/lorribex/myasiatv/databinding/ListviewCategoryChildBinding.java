/*
 * Wraps the listview_category_child layout, whose single required child is a TextView. Both
 * inflate forms delegate to bind, which checks that child and casts the root to LinearLayout.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.lorribex.myasiatv.R;

public final class ListviewCategoryChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuRowView;

  private ListviewCategoryChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView menuRowView) {
    this.rootView = rootView;
    this.menuRowView = menuRowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewCategoryChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewCategoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attaching, when requested, happens once through addView. That
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_category_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewCategoryChildBinding bind(@NonNull View rootView) {
    // With only one view to find there is no labelled block, and the ID is used directly.
    TextView menuRowView = ViewBindings.findChildViewById(rootView, R.id.menu_row_view);
    if (menuRowView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.menu_row_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here, after the child lookup has
    // already succeeded.
    return new ListviewCategoryChildBinding((LinearLayout) rootView, menuRowView);
  }
}
