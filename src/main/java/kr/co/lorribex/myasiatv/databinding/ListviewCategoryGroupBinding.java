/*
 * Wraps the listview_category_group layout: two ImageViews, a TextView and a nested LinearLayout,
 * all required. Inflation leads to bind, which finds each one under the root in a set order and
 * then builds the instance. A missing ID stops the search and raises a NullPointerException naming
 * it, so no partly filled binding is ever returned.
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

public final class ListviewCategoryGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryArrowImage;

  @NonNull
  public final ImageView categoryMenuImage;

  @NonNull
  public final TextView categorySectionTextView;

  @NonNull
  public final LinearLayout contentCell;

  private ListviewCategoryGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categoryArrowImage, @NonNull ImageView categoryMenuImage,
      @NonNull TextView categorySectionTextView, @NonNull LinearLayout contentCell) {
    this.rootView = rootView;
    this.categoryArrowImage = categoryArrowImage;
    this.categoryMenuImage = categoryMenuImage;
    this.categorySectionTextView = categorySectionTextView;
    this.contentCell = contentCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewCategoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is unparented and unattached, and the caller adds it to a container later, if at
    // all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewCategoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by addView below, which throws if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.listview_category_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewCategoryGroupBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first required view that is missing.
    int id;
    // Lookups go arrow image, menu image, section text, then content cell. id is set before each
    // one, so a break leaves it naming the view that failed.
    missingId: {
      id = R.id.category_arrow_image;
      ImageView categoryArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryArrowImage == null) {
        break missingId;
      }

      id = R.id.category_menu_image;
      ImageView categoryMenuImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenuImage == null) {
        break missingId;
      }

      id = R.id.category_section_text_view;
      TextView categorySectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (categorySectionTextView == null) {
        break missingId;
      }

      id = R.id.content_cell;
      LinearLayout contentCell = ViewBindings.findChildViewById(rootView, id);
      if (contentCell == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the cast throws ClassCastException for any other root type.
      return new ListviewCategoryGroupBinding((LinearLayout) rootView, categoryArrowImage,
          categoryMenuImage, categorySectionTextView, contentCell);
    }
    // Turns the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
