/*
 * Empty bodies let listeners override only the events they need.
 */
package kr.co.lorribex.myasiatv.shopping.ui.web;

public abstract class WebViewCallbackAdapter implements WebViewCallback {

    public void onPageFinished(String url) {}

    public void onClickPurchaseURL(String url) {}
}
