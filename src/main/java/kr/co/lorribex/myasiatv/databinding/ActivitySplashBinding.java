/*
 * Exposes typed references to the views of the activity_splash layout, whose root is a
 * RelativeLayout. Instances are built only through bind: both inflate overloads inflate the layout
 * and then call it, and callers can also pass an existing root to it directly. bind resolves each
 * required ID in turn, keeps the results in locals, and passes all of them to the private
 * constructor only once every lookup has succeeded. A layout lacking any of these IDs makes bind
 * throw instead, so a binding with some views unresolved is never returned. Nothing changes after
 * construction.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import kr.co.lorribex.myasiatv.R;

/**
 * Every field is final and set once in the private constructor.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout advertiseView;

  @NonNull
  public final ImageView btnLangEng;

  @NonNull
  public final ImageView btnLangKor;

  /**
   * Typed as a plain Button while closeButton and detailButton are AppCompatButton; bind casts to
   * these exact types, so changing a widget's class in the layout means changing its field type as
   * well.
   */
  @NonNull
  public final Button btnLangStart;

  @NonNull
  public final TextView btnSupportEmail;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatButton detailButton;

  @NonNull
  public final FrameLayout frameLang;

  @NonNull
  public final FrameLayout frameLangBottom;

  @NonNull
  public final FrameLayout frameNoAccess;

  @NonNull
  public final ImageView imageLangLogo;

  @NonNull
  public final ImageView splashImage2;

  @NonNull
  public final TextView versionLabel;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout advertiseView, @NonNull ImageView btnLangEng,
      @NonNull ImageView btnLangKor, @NonNull Button btnLangStart,
      @NonNull TextView btnSupportEmail, @NonNull AppCompatButton closeButton,
      @NonNull AppCompatButton detailButton, @NonNull FrameLayout frameLang,
      @NonNull FrameLayout frameLangBottom, @NonNull FrameLayout frameNoAccess,
      @NonNull ImageView imageLangLogo, @NonNull ImageView splashImage2,
      @NonNull TextView versionLabel, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.advertiseView = advertiseView;
    this.btnLangEng = btnLangEng;
    this.btnLangKor = btnLangKor;
    this.btnLangStart = btnLangStart;
    this.btnSupportEmail = btnSupportEmail;
    this.closeButton = closeButton;
    this.detailButton = detailButton;
    this.frameLang = frameLang;
    this.frameLangBottom = frameLangBottom;
    this.frameNoAccess = frameNoAccess;
    this.imageLangLogo = imageLangLogo;
    this.splashImage2 = splashImage2;
    this.versionLabel = versionLabel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for that parent type without
    // attaching the root.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block, leaving its ID for the error message.
    int id;
    missingId: {
      id = R.id.advertise_view;
      LinearLayout advertiseView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseView == null) {
        break missingId;
      }

      id = R.id.btn_lang_eng;
      ImageView btnLangEng = ViewBindings.findChildViewById(rootView, id);
      if (btnLangEng == null) {
        break missingId;
      }

      id = R.id.btn_lang_kor;
      ImageView btnLangKor = ViewBindings.findChildViewById(rootView, id);
      if (btnLangKor == null) {
        break missingId;
      }

      id = R.id.btn_lang_start;
      // Assigning to Button casts the found view, so a view with this ID of an unrelated class
      // throws ClassCastException instead of reporting a missing view.
      Button btnLangStart = ViewBindings.findChildViewById(rootView, id);
      if (btnLangStart == null) {
        break missingId;
      }

      id = R.id.btn_support_email;
      TextView btnSupportEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportEmail == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.detail_button;
      AppCompatButton detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.frame_lang;
      FrameLayout frameLang = ViewBindings.findChildViewById(rootView, id);
      if (frameLang == null) {
        break missingId;
      }

      id = R.id.frame_lang_bottom;
      FrameLayout frameLangBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameLangBottom == null) {
        break missingId;
      }

      id = R.id.frame_no_access;
      FrameLayout frameNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (frameNoAccess == null) {
        break missingId;
      }

      id = R.id.image_lang_logo;
      ImageView imageLangLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLangLogo == null) {
        break missingId;
      }

      id = R.id.splash_image2;
      ImageView splashImage2 = ViewBindings.findChildViewById(rootView, id);
      if (splashImage2 == null) {
        break missingId;
      }

      id = R.id.version_label;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Expects the androidx ViewPager class; a view with this ID of another pager class fails the
      // cast here.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, advertiseView, btnLangEng,
          btnLangKor, btnLangStart, btnSupportEmail, closeButton, detailButton, frameLang,
          frameLangBottom, frameNoAccess, imageLangLogo, splashImage2, versionLabel, viewPager);
    }
    // getResourceName yields the full package:type/entry name, for example
    // kr.co.lorribex.myasiatv:id/view_pager, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
