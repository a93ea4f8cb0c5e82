/*
 * Looks up each view the splash activity binds by resource id and stores it into the matching
 * activity field, then nulls all of those fields again on unbind. The root can be any view or,
 * with the one-argument constructor, the activity window's decor view, so the layout must already
 * be set when binding.
 */
package kr.co.lorribex.myasiatv.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.lorribex.myasiatv.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Uses the window's decor view as the search root, so this works only after setContentView.
   */
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong class throws, naming the field in
   * the error text.
   */
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mSplashImageView2 = Utils.findRequiredViewAsType(source, R.id.splash_image2, "field 'mSplashImageView2'", ImageView.class);
    target.mAdvertiseView = Utils.findRequiredView(source, R.id.advertise_view, "field 'mAdvertiseView'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mVersionText = Utils.findRequiredViewAsType(source, R.id.version_label, "field 'mVersionText'", TextView.class);
    target.mDetailButton = Utils.findRequiredViewAsType(source, R.id.detail_button, "field 'mDetailButton'", AppCompatButton.class);
    target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'mCloseButton'", AppCompatButton.class);
    target.frameNoAccess = Utils.findRequiredView(source, R.id.frame_no_access, "field 'frameNoAccess'");
    target.btnSupportEmail = Utils.findRequiredView(source, R.id.btn_support_email, "field 'btnSupportEmail'");
    target.frameLang = Utils.findRequiredView(source, R.id.frame_lang, "field 'frameLang'");
    target.frameLangBottom = Utils.findRequiredView(source, R.id.frame_lang_bottom, "field 'frameLangBottom'");
    target.imageLangLogo = Utils.findRequiredViewAsType(source, R.id.image_lang_logo, "field 'imageLangLogo'", ImageView.class);
    target.btnLangEng = Utils.findRequiredView(source, R.id.btn_lang_eng, "field 'btnLangEng'");
    target.btnLangKor = Utils.findRequiredView(source, R.id.btn_lang_kor, "field 'btnLangKor'");
    target.btnLangStart = Utils.findRequiredView(source, R.id.btn_lang_start, "field 'btnLangStart'");
  }

  /**
   * The target reference is cleared before the fields, so a second unbind call throws instead of
   * running again.
   */
  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashImageView2 = null;
    target.mAdvertiseView = null;
    target.mViewPager = null;
    target.mVersionText = null;
    target.mDetailButton = null;
    target.mCloseButton = null;
    target.frameNoAccess = null;
    target.btnSupportEmail = null;
    target.frameLang = null;
    target.frameLangBottom = null;
    target.imageLangLogo = null;
    target.btnLangEng = null;
    target.btnLangKor = null;
    target.btnLangStart = null;
  }
}
