/*
 * Inflates or wraps the popup_product_list layout, whose root must be a FrameLayout, and holds
 * references to seven views inside it, one of them a WebView. Both inflate overloads end in bind,
 * which looks up each ID in turn and only then calls the private constructor, so a returned
 * binding never has a null field. Fields are final, so each binding belongs to exactly one
 * inflated tree.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.lorribex.myasiatv.R;

/**
 * A view binding class for the layout resource R.layout.popup_product_list.
 */
@SuppressWarnings("unused")
public final class PopupProductListBinding implements ViewBinding {
  /**
   * Typed FrameLayout by the cast in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View, so any view class with this ID passes the lookup, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView popupCloseButton;

  @NonNull
  public final LinearLayout popupLayout;

  @NonNull
  public final TextView productCount;

  @NonNull
  public final LinearLayout productScrollbar;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final WebView webView;

  /**
   * Private and called only from bind, so every argument has already been checked for null.
   * Several parameters share a type, so their order must match the call in bind.
   */
  private PopupProductListBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView,
      @NonNull ImageView popupCloseButton, @NonNull LinearLayout popupLayout,
      @NonNull TextView productCount, @NonNull LinearLayout productScrollbar,
      @NonNull TextView productTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.popupCloseButton = popupCloseButton;
    this.popupLayout = popupLayout;
    this.productCount = productCount;
    this.productScrollbar = productScrollbar;
    this.productTitle = productTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so the view returned is the layout root, never
   * parent. If attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static PopupProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception leaves the root already
    // inside parent.
    return bind(root);
  }

  /**
   * Lookups run in the order shown and stop at the first null. For example, with both
   * product_count and web_view missing, the exception names only product_count.
   */
  @NonNull
  public static PopupProductListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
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

      id = R.id.product_count;
      TextView productCount = ViewBindings.findChildViewById(rootView, id);
      if (productCount == null) {
        break missingId;
      }

      id = R.id.product_scrollbar;
      LinearLayout productScrollbar = ViewBindings.findChildViewById(rootView, id);
      if (productScrollbar == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seven lookups succeed, so a root of the wrong
      // type is caught last.
      return new PopupProductListBinding((FrameLayout) rootView, backgroundView, popupCloseButton,
          popupLayout, productCount, productScrollbar, productTitle, webView);
    }
    // Converts the int ID that failed into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
