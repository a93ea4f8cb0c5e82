/*
 * Inflates or wraps the popup_shopping_share layout and holds typed references to its FrameLayout
 * root and eight views inside it: a background view, five button_* LinearLayouts, a close
 * ImageView and popup_layout. Both inflate overloads end in bind, which checks each ID in a fixed
 * order and calls the private constructor only when none is missing. A missing view ends in a
 * NullPointerException that names its ID, never in a binding with null fields. Fields are final
 * and bound to one tree for the binding's lifetime.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.lorribex.myasiatv.R;

/**
 * A view binding class for the layout resource R.layout.popup_shopping_share.
 */
@SuppressWarnings("unused")
public final class PopupShoppingShareBinding implements ViewBinding {
  /**
   * The type comes from the FrameLayout cast in bind, and getRoot returns this exact object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as View, so any view class under background_view satisfies the lookup.
   */
  @NonNull
  public final View backgroundView;

  /**
   * This field and the four other button_* fields are LinearLayouts, so each element found under
   * these IDs must be a LinearLayout or a subclass, or bind fails at the assignment with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout buttonFb;

  @NonNull
  public final LinearLayout buttonKakao;

  @NonNull
  public final LinearLayout buttonNaver;

  @NonNull
  public final LinearLayout buttonTwitter;

  @NonNull
  public final LinearLayout buttonUrl;

  @NonNull
  public final ImageView popupCloseButton;

  @NonNull
  public final LinearLayout popupLayout;

  /**
   * Reachable only through bind, after all eight lookups succeed. Six parameters are
   * LinearLayouts, so the argument order in bind must match this list, or views would end up in
   * the wrong fields without any compile error.
   */
  private PopupShoppingShareBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView,
      @NonNull LinearLayout buttonFb, @NonNull LinearLayout buttonKakao,
      @NonNull LinearLayout buttonNaver, @NonNull LinearLayout buttonTwitter,
      @NonNull LinearLayout buttonUrl, @NonNull ImageView popupCloseButton,
      @NonNull LinearLayout popupLayout) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.buttonFb = buttonFb;
    this.buttonKakao = buttonKakao;
    this.buttonNaver = buttonNaver;
    this.buttonTwitter = buttonTwitter;
    this.buttonUrl = buttonUrl;
    this.popupCloseButton = popupCloseButton;
    this.popupLayout = popupLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShoppingShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root rather than parent,
   * then attaches by hand if asked. If attachToParent is true with a null parent, addView throws a
   * NullPointerException.
   */
  @NonNull
  public static PopupShoppingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_shopping_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Lookups run in the order shown, and the first null ends the search. For example, if
   * button_naver and popup_layout are both missing, the exception names button_naver only.
   */
  @NonNull
  public static PopupShoppingShareBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.button_fb;
      LinearLayout buttonFb = ViewBindings.findChildViewById(rootView, id);
      if (buttonFb == null) {
        break missingId;
      }

      id = R.id.button_kakao;
      LinearLayout buttonKakao = ViewBindings.findChildViewById(rootView, id);
      if (buttonKakao == null) {
        break missingId;
      }

      id = R.id.button_naver;
      LinearLayout buttonNaver = ViewBindings.findChildViewById(rootView, id);
      if (buttonNaver == null) {
        break missingId;
      }

      id = R.id.button_twitter;
      LinearLayout buttonTwitter = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwitter == null) {
        break missingId;
      }

      id = R.id.button_url;
      LinearLayout buttonUrl = ViewBindings.findChildViewById(rootView, id);
      if (buttonUrl == null) {
        break missingId;
      }

      id = R.id.popup_close_button;
      ImageView popupCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (popupCloseButton == null) {
        break missingId;
      }

      id = R.id.popup_layout;
      LinearLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      // Reached only after all eight views are found. The FrameLayout cast on the root is checked
      // last.
      return new PopupShoppingShareBinding((FrameLayout) rootView, backgroundView, buttonFb,
          buttonKakao, buttonNaver, buttonTwitter, buttonUrl, popupCloseButton, popupLayout);
    }
    // Resolves the failing int ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
