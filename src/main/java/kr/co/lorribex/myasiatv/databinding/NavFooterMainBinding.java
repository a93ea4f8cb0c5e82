/*
 * Wraps the nav_footer_main layout and holds its spinner and logout TextView. It is either
 * inflated directly or bound onto a footer view that is already inflated, as
 * ListviewMenuGroupBinding.bind does. bind finds both children, in that order, before building the
 * instance, and throws naming the first absent ID.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.lorribex.myasiatv.R;

public final class NavFooterMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatSpinner, so the view with this ID must be one or a subclass. A view of a
   * different type fails with ClassCastException in bind.
   */
  @NonNull
  public final AppCompatSpinner languageSelectButton;

  @NonNull
  public final TextView logoutButton;

  private NavFooterMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSpinner languageSelectButton, @NonNull TextView logoutButton) {
    this.rootView = rootView;
    this.languageSelectButton = languageSelectButton;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFooterMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFooterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent and attaching comes from addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_footer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavFooterMainBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first required view that is missing.
    int id;
    missingId: {
      id = R.id.language_select_button;
      AppCompatSpinner languageSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectButton == null) {
        break missingId;
      }

      id = R.id.logout_button;
      TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Inside the menu group, that root is the footer_cell
      // view.
      return new NavFooterMainBinding((LinearLayout) rootView, languageSelectButton, logoutButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
