/*
 * Inflates or wraps the widget_sub_menu_item layout and holds its FrameLayout root and the single
 * TextView found under menu_title. Both inflate overloads go through bind, which throws a
 * NullPointerException naming the ID if that view is missing, so the field is never null.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.lorribex.myasiatv.R;

/**
 * A view binding class for the layout resource R.layout.widget_sub_menu_item.
 */
@SuppressWarnings("unused")
public final class WidgetSubMenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView menuTitle;

  private WidgetSubMenuItemBinding(@NonNull FrameLayout rootView, @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSubMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attachToRoot false, so the returned view is the layout root. If attachToParent
   * is true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static WidgetSubMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_sub_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If menu_title is missing, this throws after the root has already been added to parent.
    return bind(root);
  }

  /**
   * With only one lookup, a failure here always names menu_title. The FrameLayout cast on the root
   * runs only after that view is found.
   */
  @NonNull
  public static WidgetSubMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      return new WidgetSubMenuItemBinding((FrameLayout) rootView, menuTitle);
    }
    // Turns the int ID into its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
