/*
 * Wraps the listview_menu_child layout and holds its one required TextView. Both inflate forms end
 * in bind, which checks that view and casts the root to LinearLayout.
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

public final class ListviewMenuChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuRowView;

  /**
   * Private; bind is the only caller and passes a view already checked for null.
   */
  private ListviewMenuChildBinding(@NonNull LinearLayout rootView, @NonNull TextView menuRowView) {
    this.rootView = rootView;
    this.menuRowView = menuRowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMenuChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMenuChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here. addView below attaches when asked and needs
    // a non-null parent in that case.
    View root = inflater.inflate(R.layout.listview_menu_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMenuChildBinding bind(@NonNull View rootView) {
    TextView menuRowView = ViewBindings.findChildViewById(rootView, R.id.menu_row_view);
    if (menuRowView == null) {
      // Resolves the ID to its resource name so the thrown message names menu_row_view rather than
      // a bare number.
      String missingId =
          rootView.getResources().getResourceName(R.id.menu_row_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ListviewMenuChildBinding((LinearLayout) rootView, menuRowView);
  }
}
