/*
 * Wraps the activity_payment layout in an object holding typed references to six frames, three
 * images, twelve text views and a nested bottom-menu layout, which is exposed through its own
 * binding class. The two inflate overloads create the view tree and hand it to bind, which
 * resolves the 22 required ids in a fixed order and wraps the bottom-menu view with
 * LayoutBottomBinding along the way. The instance is built only when every lookup succeeds.
 * Otherwise the lookup chain stops at the first missing id, which is reported by resource name in
 * a NullPointerException. Callers therefore get either a fully populated binding or an exception,
 * never a binding with null fields.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.lorribex.myasiatv.R;

public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as FrameLayout to satisfy the
   * ViewBinding contract.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Unlike the other fields this holds a binding, not a view, so the bottom menu's own children
   * are reached through it rather than through fields here.
   */
  @NonNull
  public final LayoutBottomBinding bottomMenu;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnOnetime;

  @NonNull
  public final FrameLayout btnRestore;

  @NonNull
  public final FrameLayout btnSubscription;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final TextView textBtnFaq;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textDescription1;

  @NonNull
  public final TextView textDescription2;

  @NonNull
  public final TextView textFaq;

  @NonNull
  public final TextView textOnetime;

  @NonNull
  public final TextView textPeriod;

  @NonNull
  public final TextView textRestore;

  @NonNull
  public final TextView textSubtitle1;

  @NonNull
  public final TextView textSubtitle2;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleMonth;

  @NonNull
  public final FrameLayout viewLoading;

  /**
   * Private, so instances come only from bind, after all 22 references have been checked non-null.
   */
  private ActivityPaymentBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull LayoutBottomBinding bottomMenu, @NonNull FrameLayout btnCancel,
      @NonNull FrameLayout btnOnetime, @NonNull FrameLayout btnRestore,
      @NonNull FrameLayout btnSubscription, @NonNull FrameLayout container,
      @NonNull ImageView imgBottom, @NonNull ImageView imgTop, @NonNull TextView textBtnFaq,
      @NonNull TextView textCancel, @NonNull TextView textDescription1,
      @NonNull TextView textDescription2, @NonNull TextView textFaq, @NonNull TextView textOnetime,
      @NonNull TextView textPeriod, @NonNull TextView textRestore, @NonNull TextView textSubtitle1,
      @NonNull TextView textSubtitle2, @NonNull TextView textTitle,
      @NonNull TextView textTitleMonth, @NonNull FrameLayout viewLoading) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomMenu = bottomMenu;
    this.btnCancel = btnCancel;
    this.btnOnetime = btnOnetime;
    this.btnRestore = btnRestore;
    this.btnSubscription = btnSubscription;
    this.container = container;
    this.imgBottom = imgBottom;
    this.imgTop = imgTop;
    this.textBtnFaq = textBtnFaq;
    this.textCancel = textCancel;
    this.textDescription1 = textDescription1;
    this.textDescription2 = textDescription2;
    this.textFaq = textFaq;
    this.textOnetime = textOnetime;
    this.textPeriod = textPeriod;
    this.textRestore = textRestore;
    this.textSubtitle1 = textSubtitle1;
    this.textSubtitle2 = textSubtitle2;
    this.textTitle = textTitle;
    this.textTitleMonth = textTitleMonth;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it can supply layout params for the root, while
    // attaching is decided separately below.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; a null parent with false is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming exactly the view that was
    // not found. The checks run in field order: with back_button present but bottom_menu absent,
    // the exception names bottom_menu and the 20 later ids are never looked up.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      // Looked up as a plain View because the stored field is the nested binding rather than the
      // view. The view must still exist, or bottom_menu is the id reported.
      View bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }
      // The nested bind runs before btn_cancel and the rest are checked, so anything it throws
      // surfaces ahead of a later missing id in this layout.
      LayoutBottomBinding binding_bottomMenu = LayoutBottomBinding.bind(bottomMenu);

      id = R.id.btn_cancel;
      FrameLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_onetime;
      FrameLayout btnOnetime = ViewBindings.findChildViewById(rootView, id);
      if (btnOnetime == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      FrameLayout btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btn_subscription;
      FrameLayout btnSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscription == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_bottom;
      ImageView imgBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBottom == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.text_btn_faq;
      TextView textBtnFaq = ViewBindings.findChildViewById(rootView, id);
      if (textBtnFaq == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_description_1;
      TextView textDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textDescription1 == null) {
        break missingId;
      }

      id = R.id.text_description_2;
      TextView textDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textDescription2 == null) {
        break missingId;
      }

      id = R.id.text_faq;
      TextView textFaq = ViewBindings.findChildViewById(rootView, id);
      if (textFaq == null) {
        break missingId;
      }

      id = R.id.text_onetime;
      TextView textOnetime = ViewBindings.findChildViewById(rootView, id);
      if (textOnetime == null) {
        break missingId;
      }

      id = R.id.text_period;
      TextView textPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textPeriod == null) {
        break missingId;
      }

      id = R.id.text_restore;
      TextView textRestore = ViewBindings.findChildViewById(rootView, id);
      if (textRestore == null) {
        break missingId;
      }

      id = R.id.text_subtitle1;
      TextView textSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle1 == null) {
        break missingId;
      }

      id = R.id.text_subtitle2;
      TextView textSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle2 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title_month;
      TextView textTitleMonth = ViewBindings.findChildViewById(rootView, id);
      if (textTitleMonth == null) {
        break missingId;
      }

      // view_loading is the last check; reaching the constructor call below means all 22 lookups
      // returned non-null views.
      id = R.id.view_loading;
      FrameLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a view tree whose root is another type fails here even
      // when every child lookup succeeded.
      return new ActivityPaymentBinding((FrameLayout) rootView, backButton, binding_bottomMenu,
          btnCancel, btnOnetime, btnRestore, btnSubscription, container, imgBottom, imgTop,
          textBtnFaq, textCancel, textDescription1, textDescription2, textFaq, textOnetime,
          textPeriod, textRestore, textSubtitle1, textSubtitle2, textTitle, textTitleMonth,
          viewLoading);
    }
    // getResourceName turns the stored id into its package:id/entry form, for example
    // kr.co.lorribex.myasiatv:id/text_period. That name is appended to the message, so the failure
    // can be traced to a layout entry without decoding the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
