/*
 * Wraps the lb_product_view layout, giving typed access to its seven required children: five
 * TextViews and two ImageViews. Inflation always leads into bind, which finds each child beneath
 * the root and only then builds the instance, so every public field is non-null. If any required
 * ID is absent, bind throws a NullPointerException naming that ID.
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

public final class LbProductViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView onairTypeText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productSalePrice;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final ImageView purchaseButton;

  /**
   * Private, so every instance comes from bind, with its views already checked for null.
   */
  private LbProductViewBinding(@NonNull FrameLayout rootView, @NonNull TextView discountText,
      @NonNull TextView onairTypeText, @NonNull ImageView productImage,
      @NonNull TextView productPrice, @NonNull TextView productSalePrice,
      @NonNull TextView productTitle, @NonNull ImageView purchaseButton) {
    this.rootView = rootView;
    this.discountText = discountText;
    this.onairTypeText = onairTypeText;
    this.productImage = productImage;
    this.productPrice = productPrice;
    this.productSalePrice = productSalePrice;
    this.productTitle = productTitle;
    this.purchaseButton = purchaseButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LbProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while the parent still shapes the layout
    // params. The manual addView that follows needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.lb_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbProductViewBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first required view that is missing.
    int id;
    // Checks run from discount_text to purchase_button. The first missing view ends the block, so
    // later views are never searched.
    missingId: {
      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.onair_type_text;
      TextView onairTypeText = ViewBindings.findChildViewById(rootView, id);
      if (onairTypeText == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_sale_price;
      TextView productSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (productSalePrice == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      ImageView purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the layout's root type. bind on any other root throws
      // ClassCastException here.
      return new LbProductViewBinding((FrameLayout) rootView, discountText, onairTypeText,
          productImage, productPrice, productSalePrice, productTitle, purchaseButton);
    }
    // id still holds the ID that failed, for example product_price if the first three views were
    // found, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
