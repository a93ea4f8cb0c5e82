/*
 * Inflates or wraps the popup_shopping_notice layout, whose root must be a FrameLayout, and holds
 * references to seven views inside it, including a ScrollView and a TextView named notice_text.
 * Both inflate overloads end in bind, which resolves the IDs one by one and builds the binding
 * only when all are found. A failed lookup throws instead of returning a partial binding, so every
 * public field is non-null. Fields are final and tied to the single tree passed to bind.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.lorribex.myasiatv.R;

/**
 * A view binding class for the layout resource R.layout.popup_shopping_notice.
 */
@SuppressWarnings("unused")
public final class PopupShoppingNoticeBinding implements ViewBinding {
  /**
   * Given its FrameLayout type by the cast in bind; getRoot returns this same instance.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts any view class under this ID.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final LinearLayout expandIndicator;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final ImageView popupCloseButton;

  @NonNull
  public final LinearLayout popupLayout;

  @NonNull
  public final TextView popupTitle;

  /**
   * The view found under scroll_view must be a ScrollView or a subclass, or the assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Private and called only from bind, so every argument has been found first. The argument order
   * must match that call, because parameters of the same type can be swapped without a compile
   * error.
   */
  private PopupShoppingNoticeBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView,
      @NonNull LinearLayout expandIndicator, @NonNull TextView noticeText,
      @NonNull ImageView popupCloseButton, @NonNull LinearLayout popupLayout,
      @NonNull TextView popupTitle, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.expandIndicator = expandIndicator;
    this.noticeText = noticeText;
    this.popupCloseButton = popupCloseButton;
    this.popupLayout = popupLayout;
    this.popupTitle = popupTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShoppingNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the returned view is the layout root, never parent. If
   * attachToParent is true, parent must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static PopupShoppingNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_shopping_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, this call throws after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Stops at the first ID that cannot be found, in the order background_view, expand_indicator,
   * notice_text, popup_close_button, popup_layout, popup_title, scroll_view. If both popup_title
   * and scroll_view are absent, only popup_title is reported.
   */
  @NonNull
  public static PopupShoppingNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.expand_indicator;
      LinearLayout expandIndicator = ViewBindings.findChildViewById(rootView, id);
      if (expandIndicator == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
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

      id = R.id.popup_title;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast is checked only here, after every child has been found.
      return new PopupShoppingNoticeBinding((FrameLayout) rootView, backgroundView, expandIndicator,
          noticeText, popupCloseButton, popupLayout, popupTitle, scrollView);
    }
    // Turns the failing numeric ID into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
