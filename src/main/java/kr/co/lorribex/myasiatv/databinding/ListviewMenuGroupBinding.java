/*
 * Wraps the listview_menu_group layout and exposes seven required children. One of them,
 * footerCell, is itself a NavFooterMainBinding over an included footer. bind finds each child
 * under the root in a fixed order and hands the footer view to NavFooterMainBinding.bind before
 * continuing. As a result, a problem inside the footer surfaces as that class's exception before
 * later views here are checked. The instance is built only when every lookup succeeds.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.lorribex.myasiatv.R;

public final class ListviewMenuGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final View cellLine;

  @NonNull
  public final LinearLayout contentCell;

  @NonNull
  public final ImageView fbButton;

  /**
   * Holds a nested binding rather than a View, so the footer's root and children are reached
   * through it.
   */
  @NonNull
  public final NavFooterMainBinding footerCell;

  @NonNull
  public final ImageView kakaoButton;

  @NonNull
  public final TextView menuSectionView;

  private ListviewMenuGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImage,
      @NonNull View cellLine, @NonNull LinearLayout contentCell, @NonNull ImageView fbButton,
      @NonNull NavFooterMainBinding footerCell, @NonNull ImageView kakaoButton,
      @NonNull TextView menuSectionView) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.cellLine = cellLine;
    this.contentCell = contentCell;
    this.fbButton = fbButton;
    this.footerCell = footerCell;
    this.kakaoButton = kakaoButton;
    this.menuSectionView = menuSectionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMenuGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMenuGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the layout is inflated detached and added by hand below, a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.listview_menu_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMenuGroupBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type with this ID passes the check.
      id = R.id.cell_line;
      View cellLine = ViewBindings.findChildViewById(rootView, id);
      if (cellLine == null) {
        break missingId;
      }

      id = R.id.content_cell;
      LinearLayout contentCell = ViewBindings.findChildViewById(rootView, id);
      if (contentCell == null) {
        break missingId;
      }

      id = R.id.fb_button;
      ImageView fbButton = ViewBindings.findChildViewById(rootView, id);
      if (fbButton == null) {
        break missingId;
      }

      id = R.id.footer_cell;
      View footerCell = ViewBindings.findChildViewById(rootView, id);
      if (footerCell == null) {
        break missingId;
      }
      // Binds the footer's own children. It throws if the footer lacks language_select_button or
      // logout_button, and throws ClassCastException if the footer view is not a LinearLayout.
      NavFooterMainBinding binding_footerCell = NavFooterMainBinding.bind(footerCell);

      id = R.id.kakao_button;
      ImageView kakaoButton = ViewBindings.findChildViewById(rootView, id);
      if (kakaoButton == null) {
        break missingId;
      }

      id = R.id.menu_section_view;
      TextView menuSectionView = ViewBindings.findChildViewById(rootView, id);
      if (menuSectionView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListviewMenuGroupBinding((LinearLayout) rootView, arrowImage, cellLine,
          contentCell, fbButton, binding_footerCell, kakaoButton, menuSectionView);
    }
    // Reached only by a break in the block, so the name refers to a view of this layout, not one
    // inside the footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
