/*
 * Events a WebView controller reports: page finished, purchase link tapped.
 */
package kr.co.lorribex.myasiatv.shopping.ui.web;

public interface WebViewCallback {

    public void onPageFinished(String url);

    public void onClickPurchaseURL(String url);
}
