/*
 * Inflates or wraps the widget_dashboard_button layout and holds its LinearLayout root plus an
 * icon ImageView and an AppCompatTextView. Both inflate overloads call bind, which finds both
 * views by ID and builds the binding only when both exist; otherwise it throws a
 * NullPointerException naming the missing ID.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.lorribex.myasiatv.R;

/**
 * A view binding class for the layout resource R.layout.widget_dashboard_button.
 */
@SuppressWarnings("unused")
public final class WidgetDashboardButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dashboardIcon;

  /**
   * Requires an AppCompatTextView or a subclass under dashboard_text. A plain TextView there makes
   * the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView dashboardText;

  private WidgetDashboardButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dashboardIcon, @NonNull AppCompatTextView dashboardText) {
    this.rootView = rootView;
    this.dashboardIcon = dashboardIcon;
    this.dashboardText = dashboardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDashboardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the returned view is the layout root. If attachToParent is
   * true, parent must not be null, or addView throws.
   */
  @NonNull
  public static WidgetDashboardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_dashboard_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks dashboard_icon first, so if both IDs are missing the exception names dashboard_icon.
   * The LinearLayout cast on the root happens only after both lookups succeed.
   */
  @NonNull
  public static WidgetDashboardButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dashboard_icon;
      ImageView dashboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (dashboardIcon == null) {
        break missingId;
      }

      id = R.id.dashboard_text;
      AppCompatTextView dashboardText = ViewBindings.findChildViewById(rootView, id);
      if (dashboardText == null) {
        break missingId;
      }

      return new WidgetDashboardButtonBinding((LinearLayout) rootView, dashboardIcon, dashboardText);
    }
    // Turns the failing ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
