/*
 * Inflates or wraps the nav_header_main layout and holds typed references to its root LinearLayout
 * and 22 views inside it, so callers reach them through fields instead of repeated ID lookups.
 * Both inflate overloads end in bind, which looks up each view by ID in a fixed order and passes
 * all of them to the private constructor. A binding is built only if every lookup succeeds. All
 * fields are final and set once, so a binding stays tied to the one view tree it was bound to, and
 * each new inflate gives a new tree and a new binding.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.widget.DashboardButton;

/**
 * A view binding class for the layout resource R.layout.nav_header_main.
 */
@SuppressWarnings("unused")
public final class NavHeaderMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its static type comes from the cast in bind, so a layout whose
   * top element is not a LinearLayout fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is non-null once construction finishes, because bind throws before
   * calling the constructor when any lookup returns null, so callers need no null checks.
   */
  @NonNull
  public final TextView btnBuyAuthPayment;

  @NonNull
  public final TextView findIdButton;

  @NonNull
  public final TextView iconBuyAuthUse;

  @NonNull
  public final TextView joinButton;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final LinearLayout loginView;

  @NonNull
  public final LinearLayout logoutView;

  @NonNull
  public final ImageView menuCloseButton;

  @NonNull
  public final ImageView menuSettingButton;

  @NonNull
  public final TextView myInfoEditText;

  /**
   * This field and the other three DashboardButton fields use the app's own widget class. The
   * generic lookup in bind is checked against that type at assignment, so a view of another class
   * under this ID throws a ClassCastException there.
   */
  @NonNull
  public final DashboardButton myPayButton;

  @NonNull
  public final TextView myQuestionText;

  @NonNull
  public final DashboardButton myReplyButton;

  @NonNull
  public final DashboardButton myViewButton;

  @NonNull
  public final DashboardButton myZzimButton;

  @NonNull
  public final TextView textBuyAuthDescription;

  @NonNull
  public final TextView textBuyAuthFreeDescription;

  @NonNull
  public final TextView textBuyAuthFreeTitle;

  @NonNull
  public final TextView textBuyAuthTitle;

  @NonNull
  public final FrameLayout viewBuyAuth;

  @NonNull
  public final FrameLayout viewBuyAuthFree;

  @NonNull
  public final TextView welcomeText;

  /**
   * Private, so instances come only from bind, after every view has been found. The argument order
   * must match the call in bind exactly: many parameters share a type, so a swap would still
   * compile but would put views in the wrong fields.
   */
  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBuyAuthPayment,
      @NonNull TextView findIdButton, @NonNull TextView iconBuyAuthUse,
      @NonNull TextView joinButton, @NonNull TextView loginButton,
      @NonNull LinearLayout loginView, @NonNull LinearLayout logoutView,
      @NonNull ImageView menuCloseButton, @NonNull ImageView menuSettingButton,
      @NonNull TextView myInfoEditText, @NonNull DashboardButton myPayButton,
      @NonNull TextView myQuestionText, @NonNull DashboardButton myReplyButton,
      @NonNull DashboardButton myViewButton, @NonNull DashboardButton myZzimButton,
      @NonNull TextView textBuyAuthDescription, @NonNull TextView textBuyAuthFreeDescription,
      @NonNull TextView textBuyAuthFreeTitle, @NonNull TextView textBuyAuthTitle,
      @NonNull FrameLayout viewBuyAuth, @NonNull FrameLayout viewBuyAuthFree,
      @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.btnBuyAuthPayment = btnBuyAuthPayment;
    this.findIdButton = findIdButton;
    this.iconBuyAuthUse = iconBuyAuthUse;
    this.joinButton = joinButton;
    this.loginButton = loginButton;
    this.loginView = loginView;
    this.logoutView = logoutView;
    this.menuCloseButton = menuCloseButton;
    this.menuSettingButton = menuSettingButton;
    this.myInfoEditText = myInfoEditText;
    this.myPayButton = myPayButton;
    this.myQuestionText = myQuestionText;
    this.myReplyButton = myReplyButton;
    this.myViewButton = myViewButton;
    this.myZzimButton = myZzimButton;
    this.textBuyAuthDescription = textBuyAuthDescription;
    this.textBuyAuthFreeDescription = textBuyAuthFreeDescription;
    this.textBuyAuthFreeTitle = textBuyAuthFreeTitle;
    this.textBuyAuthTitle = textBuyAuthTitle;
    this.viewBuyAuth = viewBuyAuth;
    this.viewBuyAuthFree = viewBuyAuthFree;
    this.welcomeText = welcomeText;
  }

  /**
   * Returns the same object that bind received, typed as LinearLayout. When inflating without
   * attaching, this is the view the caller must add to a hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so no parent can turn the root's layout_ attributes into
   * layout params, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches afterwards by hand, because inflating
   * with attach true would return parent instead of the layout root, and bind would then search
   * the wrong view. Parent is still passed so the root's layout_ attributes become layout params
   * that fit it. If attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a required view is missing the exception is
    // thrown while the root is already a child of parent, and it stays there.
    return bind(root);
  }

  /**
   * Wraps an already inflated tree, which must contain all 22 IDs under a LinearLayout root.
   * Lookups stop at the first miss, so only one missing ID is ever reported. For example, if both
   * find_id_button and welcome_text are absent, the break fires with id equal to
   * R.id.find_id_button and the message names only that one.
   */
  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // This label has the same name as the String declared after the block, which compiles because
    // Java keeps labels and variables in separate namespaces. Each break skips the return and
    // jumps to the error path, carrying the id that failed.
    missingId: {
      id = R.id.btn_buy_auth_payment;
      TextView btnBuyAuthPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyAuthPayment == null) {
        break missingId;
      }

      id = R.id.find_id_button;
      TextView findIdButton = ViewBindings.findChildViewById(rootView, id);
      if (findIdButton == null) {
        break missingId;
      }

      id = R.id.icon_buy_auth_use;
      TextView iconBuyAuthUse = ViewBindings.findChildViewById(rootView, id);
      if (iconBuyAuthUse == null) {
        break missingId;
      }

      id = R.id.join_button;
      TextView joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_view;
      LinearLayout loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.logout_view;
      LinearLayout logoutView = ViewBindings.findChildViewById(rootView, id);
      if (logoutView == null) {
        break missingId;
      }

      id = R.id.menu_close_button;
      ImageView menuCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (menuCloseButton == null) {
        break missingId;
      }

      id = R.id.menu_setting_button;
      ImageView menuSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (menuSettingButton == null) {
        break missingId;
      }

      id = R.id.my_info_edit_text;
      TextView myInfoEditText = ViewBindings.findChildViewById(rootView, id);
      if (myInfoEditText == null) {
        break missingId;
      }

      id = R.id.my_pay_button;
      DashboardButton myPayButton = ViewBindings.findChildViewById(rootView, id);
      if (myPayButton == null) {
        break missingId;
      }

      id = R.id.my_question_text;
      TextView myQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (myQuestionText == null) {
        break missingId;
      }

      id = R.id.my_reply_button;
      DashboardButton myReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (myReplyButton == null) {
        break missingId;
      }

      id = R.id.my_view_button;
      DashboardButton myViewButton = ViewBindings.findChildViewById(rootView, id);
      if (myViewButton == null) {
        break missingId;
      }

      id = R.id.my_zzim_button;
      DashboardButton myZzimButton = ViewBindings.findChildViewById(rootView, id);
      if (myZzimButton == null) {
        break missingId;
      }

      id = R.id.text_buy_auth_description;
      TextView textBuyAuthDescription = ViewBindings.findChildViewById(rootView, id);
      if (textBuyAuthDescription == null) {
        break missingId;
      }

      id = R.id.text_buy_auth_free_description;
      TextView textBuyAuthFreeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textBuyAuthFreeDescription == null) {
        break missingId;
      }

      id = R.id.text_buy_auth_free_title;
      TextView textBuyAuthFreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBuyAuthFreeTitle == null) {
        break missingId;
      }

      id = R.id.text_buy_auth_title;
      TextView textBuyAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBuyAuthTitle == null) {
        break missingId;
      }

      id = R.id.view_buy_auth;
      FrameLayout viewBuyAuth = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyAuth == null) {
        break missingId;
      }

      id = R.id.view_buy_auth_free;
      FrameLayout viewBuyAuthFree = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyAuthFree == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed. Because the root cast comes last, a root that is
      // not a LinearLayout is detected only after every child has been found.
      return new NavHeaderMainBinding((LinearLayout) rootView, btnBuyAuthPayment, findIdButton,
          iconBuyAuthUse, joinButton, loginButton, loginView, logoutView, menuCloseButton,
          menuSettingButton, myInfoEditText, myPayButton, myQuestionText, myReplyButton,
          myViewButton, myZzimButton, textBuyAuthDescription, textBuyAuthFreeDescription,
          textBuyAuthFreeTitle, textBuyAuthTitle, viewBuyAuth, viewBuyAuthFree, welcomeText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for a readable
    // message. It throws Resources.NotFoundException if the ID cannot be resolved from this view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of inflate and bind need no try block, and a
    // layout that does not match this class fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
