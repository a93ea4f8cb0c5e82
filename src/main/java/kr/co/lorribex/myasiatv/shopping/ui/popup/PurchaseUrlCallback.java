/*
 * Receives the purchase URL tapped inside the product popup's page.
 */
package kr.co.lorribex.myasiatv.shopping.ui.popup;

public interface PurchaseUrlCallback {
    void onClickPurchaseURL(String url);
}
