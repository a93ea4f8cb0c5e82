/*
 * Connects a PaymentActivity's view fields to views in its layout by resource ID, and later clears
 * them. The constructor does every lookup at once, so the activity's layout must already be set.
 * unbind nulls each field it assigned and drops its reference to the activity, after which this
 * binding cannot be used again.
 */
package kr.co.lorribex.myasiatv.ui.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.lorribex.myasiatv.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Searches the activity window's decor view, which holds the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    // findRequiredView fails with an exception carrying the quoted field description if the ID is
    // absent. mBottomMenu, viewLoading and the btn fields stay plain View, while the rest are cast
    // to TextView or ImageView.
    target.mBottomMenu = Utils.findRequiredView(source, R.id.bottom_menu, "field 'mBottomMenu'");
    target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textSubtitle1 = Utils.findRequiredViewAsType(source, R.id.text_subtitle1, "field 'textSubtitle1'", TextView.class);
    target.textSubtitle2 = Utils.findRequiredViewAsType(source, R.id.text_subtitle2, "field 'textSubtitle2'", TextView.class);
    target.btnSubs = Utils.findRequiredView(source, R.id.btn_subscription, "field 'btnSubs'");
    // The text_title_month view is the one assigned to textBtnPayment.
    target.textBtnPayment = Utils.findRequiredViewAsType(source, R.id.text_title_month, "field 'textBtnPayment'", TextView.class);
    target.btnCancel = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.textBtnCancel = Utils.findRequiredViewAsType(source, R.id.text_cancel, "field 'textBtnCancel'", TextView.class);
    target.btnRestore = Utils.findRequiredView(source, R.id.btn_restore, "field 'btnRestore'");
    target.textBtnRestore = Utils.findRequiredViewAsType(source, R.id.text_restore, "field 'textBtnRestore'", TextView.class);
    target.btnOnetime = Utils.findRequiredView(source, R.id.btn_onetime, "field 'btnOnetime'");
    target.textBtnOnetime = Utils.findRequiredViewAsType(source, R.id.text_onetime, "field 'textBtnOnetime'", TextView.class);
    target.textPeriod = Utils.findRequiredViewAsType(source, R.id.text_period, "field 'textPeriod'", TextView.class);
    target.textDesc1 = Utils.findRequiredViewAsType(source, R.id.text_description_1, "field 'textDesc1'", TextView.class);
    target.textDesc2 = Utils.findRequiredViewAsType(source, R.id.text_description_2, "field 'textDesc2'", TextView.class);
    target.textFaq = Utils.findRequiredViewAsType(source, R.id.text_faq, "field 'textFaq'", TextView.class);
    target.textBtnFaq = Utils.findRequiredViewAsType(source, R.id.text_btn_faq, "field 'textBtnFaq'", TextView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.imgBottom = Utils.findRequiredViewAsType(source, R.id.img_bottom, "field 'imgBottom'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are nulled, so this binding no longer
    // holds the activity.
    this.target = null;

    target.mBottomMenu = null;
    target.viewLoading = null;
    target.textTitle = null;
    target.textSubtitle1 = null;
    target.textSubtitle2 = null;
    target.btnSubs = null;
    target.textBtnPayment = null;
    target.btnCancel = null;
    target.textBtnCancel = null;
    target.btnRestore = null;
    target.textBtnRestore = null;
    target.btnOnetime = null;
    target.textBtnOnetime = null;
    target.textPeriod = null;
    target.textDesc1 = null;
    target.textDesc2 = null;
    target.textFaq = null;
    target.textBtnFaq = null;
    target.imgTop = null;
    target.imgBottom = null;
  }
}
