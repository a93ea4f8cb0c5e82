/*
 * Gives typed access to the 24 child views of the layout_bottom layout, held in public final
 * fields beside the RelativeLayout root. Both inflate overloads end in bind, which looks up each
 * child by resource id in a fixed order and calls the private constructor only once all of them
 * are found. The first id that finds no view stops the lookups and becomes the message of a
 * NullPointerException, so a half-filled instance is never returned. An instance holds nothing
 * beyond these references, which do not change after construction.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.widget.DashboardButton;

public final class LayoutBottomBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. Its RelativeLayout type comes from the cast in
   * bind, so binding a root of any other view type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every field below, this is set once in the constructor and is never null in a built
   * instance, because bind constructs only after each lookup has returned a view.
   */
  @NonNull
  public final DashboardButton bottomMenu1;

  @NonNull
  public final DashboardButton bottomMenu2;

  @NonNull
  public final DashboardButton bottomMenu3;

  @NonNull
  public final DashboardButton bottomMenu4;

  @NonNull
  public final DashboardButton bottomMenu5;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final LinearLayout dummyLayout;

  @NonNull
  public final TextView enjoyTextView;

  @NonNull
  public final ImageView fbButton;

  @NonNull
  public final ImageView kakaoButton;

  @NonNull
  public final AppCompatSpinner languageSelectButton;

  @NonNull
  public final ExpandableListView listCategory;

  @NonNull
  public final LinearLayout logoutLayout;

  @NonNull
  public final TextView logoutTextView;

  @NonNull
  public final DashboardButton msEditButton;

  @NonNull
  public final DashboardButton msPayButton;

  @NonNull
  public final DashboardButton msQaButton;

  @NonNull
  public final DashboardButton msReviewButton;

  @NonNull
  public final DashboardButton msViewButton;

  @NonNull
  public final DashboardButton msZzimButton;

  @NonNull
  public final LinearLayout myLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView welcomeTextView;

  /**
   * Private, so bind is the only way to get an instance. The constructor stores its arguments
   * without checking them and relies on bind having already rejected nulls.
   */
  private LayoutBottomBinding(@NonNull RelativeLayout rootView, @NonNull DashboardButton bottomMenu1,
      @NonNull DashboardButton bottomMenu2, @NonNull DashboardButton bottomMenu3,
      @NonNull DashboardButton bottomMenu4, @NonNull DashboardButton bottomMenu5,
      @NonNull LinearLayout categoryLayout, @NonNull TextView categoryTextView,
      @NonNull LinearLayout dummyLayout, @NonNull TextView enjoyTextView, @NonNull ImageView fbButton,
      @NonNull ImageView kakaoButton, @NonNull AppCompatSpinner languageSelectButton,
      @NonNull ExpandableListView listCategory, @NonNull LinearLayout logoutLayout,
      @NonNull TextView logoutTextView, @NonNull DashboardButton msEditButton,
      @NonNull DashboardButton msPayButton, @NonNull DashboardButton msQaButton,
      @NonNull DashboardButton msReviewButton, @NonNull DashboardButton msViewButton,
      @NonNull DashboardButton msZzimButton, @NonNull LinearLayout myLayout,
      @NonNull TextView nameTextView, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.bottomMenu1 = bottomMenu1;
    this.bottomMenu2 = bottomMenu2;
    this.bottomMenu3 = bottomMenu3;
    this.bottomMenu4 = bottomMenu4;
    this.bottomMenu5 = bottomMenu5;
    this.categoryLayout = categoryLayout;
    this.categoryTextView = categoryTextView;
    this.dummyLayout = dummyLayout;
    this.enjoyTextView = enjoyTextView;
    this.fbButton = fbButton;
    this.kakaoButton = kakaoButton;
    this.languageSelectButton = languageSelectButton;
    this.listCategory = listCategory;
    this.logoutLayout = logoutLayout;
    this.logoutTextView = logoutTextView;
    this.msEditButton = msEditButton;
    this.msPayButton = msPayButton;
    this.msQaButton = msQaButton;
    this.msReviewButton = msReviewButton;
    this.msViewButton = msViewButton;
    this.msZzimButton = msZzimButton;
    this.myLayout = myLayout;
    this.nameTextView = nameTextView;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout's root element has no parent to resolve its layout parameters
   * against, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static LayoutBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets layout parameters that match that parent's type,
    // while attaching stays false. Inflate with attach true would return the parent instead of the
    // inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.layout_bottom, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child view throws only after the root is already
    // inside the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 24 ids, not only one inflated here. It does not
   * inflate or attach anything.
   */
  @NonNull
  public static LayoutBottomBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still in scope on the
    // error path after a break.
    int id;
    // Any break skips the return at the end of the block. The block can only be left normally
    // through that return, so reaching the lines after it always means a lookup failed.
    missingId: {
      // id is set before each lookup, so after a break it holds the one that failed. For example,
      // if both category_layout and dummy_layout were missing, the message would name
      // category_layout because it is checked first.
      id = R.id.bottom_menu1;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // If a view with the id is found but has another class, this assignment throws
      // ClassCastException instead.
      DashboardButton bottomMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu1 == null) {
        break missingId;
      }

      id = R.id.bottom_menu2;
      DashboardButton bottomMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu2 == null) {
        break missingId;
      }

      id = R.id.bottom_menu3;
      DashboardButton bottomMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu3 == null) {
        break missingId;
      }

      id = R.id.bottom_menu4;
      DashboardButton bottomMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu4 == null) {
        break missingId;
      }

      id = R.id.bottom_menu5;
      DashboardButton bottomMenu5 = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu5 == null) {
        break missingId;
      }

      id = R.id.category_layout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.category_text_view;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.dummy_layout;
      LinearLayout dummyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dummyLayout == null) {
        break missingId;
      }

      id = R.id.enjoy_text_view;
      TextView enjoyTextView = ViewBindings.findChildViewById(rootView, id);
      if (enjoyTextView == null) {
        break missingId;
      }

      id = R.id.fb_button;
      ImageView fbButton = ViewBindings.findChildViewById(rootView, id);
      if (fbButton == null) {
        break missingId;
      }

      id = R.id.kakao_button;
      ImageView kakaoButton = ViewBindings.findChildViewById(rootView, id);
      if (kakaoButton == null) {
        break missingId;
      }

      id = R.id.language_select_button;
      AppCompatSpinner languageSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectButton == null) {
        break missingId;
      }

      id = R.id.list_category;
      ExpandableListView listCategory = ViewBindings.findChildViewById(rootView, id);
      if (listCategory == null) {
        break missingId;
      }

      id = R.id.logout_layout;
      LinearLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.logout_text_view;
      TextView logoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (logoutTextView == null) {
        break missingId;
      }

      id = R.id.ms_edit_button;
      DashboardButton msEditButton = ViewBindings.findChildViewById(rootView, id);
      if (msEditButton == null) {
        break missingId;
      }

      id = R.id.ms_pay_button;
      DashboardButton msPayButton = ViewBindings.findChildViewById(rootView, id);
      if (msPayButton == null) {
        break missingId;
      }

      id = R.id.ms_qa_button;
      DashboardButton msQaButton = ViewBindings.findChildViewById(rootView, id);
      if (msQaButton == null) {
        break missingId;
      }

      id = R.id.ms_review_button;
      DashboardButton msReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (msReviewButton == null) {
        break missingId;
      }

      id = R.id.ms_view_button;
      DashboardButton msViewButton = ViewBindings.findChildViewById(rootView, id);
      if (msViewButton == null) {
        break missingId;
      }

      id = R.id.ms_zzim_button;
      DashboardButton msZzimButton = ViewBindings.findChildViewById(rootView, id);
      if (msZzimButton == null) {
        break missingId;
      }

      id = R.id.my_layout;
      LinearLayout myLayout = ViewBindings.findChildViewById(rootView, id);
      if (myLayout == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.welcome_text_view;
      TextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // Reached only after all 24 lookups found a view. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new LayoutBottomBinding((RelativeLayout) rootView, bottomMenu1, bottomMenu2,
          bottomMenu3, bottomMenu4, bottomMenu5, categoryLayout, categoryTextView, dummyLayout,
          enjoyTextView, fbButton, kakaoButton, languageSelectButton, listCategory, logoutLayout,
          logoutTextView, msEditButton, msPayButton, msQaButton, msReviewButton, msViewButton,
          msZzimButton, myLayout, nameTextView, welcomeTextView);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is used for any of the 24 ids. For example, a layout lacking
    // welcome_text_view passes every earlier lookup and ends here with a message ending in
    // id/welcome_text_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
