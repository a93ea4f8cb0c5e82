/*
 * Wraps the inflated custom_alert layout with typed references to two texts, three TextView
 * buttons and a LinearLayout, all found by id under a LinearLayout root. inflate always delegates
 * to bind. bind either returns a fully populated instance or throws, naming the first absent id in
 * the order the fields are declared.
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

public final class CustomAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView buttonConfirm;

  /**
   * The buttons are typed as TextView, so only TextView methods are available on them without a
   * cast.
   */
  @NonNull
  public final TextView buttonNo;

  @NonNull
  public final TextView buttonYes;

  @NonNull
  public final LinearLayout layoutTwoButton;

  private CustomAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView alertText,
      @NonNull TextView alertTitle, @NonNull TextView buttonConfirm, @NonNull TextView buttonNo,
      @NonNull TextView buttonYes, @NonNull LinearLayout layoutTwoButton) {
    this.rootView = rootView;
    this.alertText = alertText;
    this.alertTitle = alertTitle;
    this.buttonConfirm = buttonConfirm;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.layoutTwoButton = layoutTwoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by addView when attachToParent is
    // true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several ids are absent the error reports
      // alert_text before any later one.
      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_no;
      TextView buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.button_yes;
      TextView buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.layout_two_button;
      LinearLayout layoutTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwoButton == null) {
        break missingId;
      }

      // The cast requires custom_alert's root to be a LinearLayout, matching the field type and
      // the type getRoot returns.
      return new CustomAlertBinding((LinearLayout) rootView, alertText, alertTitle, buttonConfirm,
          buttonNo, buttonYes, layoutTwoButton);
    }
    // For example, a layout lacking only button_yes passes the first four checks, breaks with id
    // set to R.id.button_yes, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
