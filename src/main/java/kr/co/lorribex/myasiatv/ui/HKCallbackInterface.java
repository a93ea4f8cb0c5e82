/*
 * Declares the callbacks a screen implements so it can be asked to load pages, react to menu
 * choices, open external sharing targets, log out, change site language or start payment. It also
 * receives paired appear and disappear notifications.
 */
package kr.co.lorribex.myasiatv.ui;

public interface HKCallbackInterface {
    void categoryViewDidAppear();
    void categoryViewDidDisappear();

    void loadBottomMenu(boolean clean, String url);

    void loadHomePage();
    void loadSearchPage();
    void loadLoginPage();
    void loadWebPage(String url);

    /**
     * Takes a parent menu index and the index of the entry to select within that parent.
     */
    void selectTopMenu(int parentMenuIndex, int selectMenuIndex);

    void myViewDidAppear();
    void myViewDidDisappear();

    void loadMyQuestionPage();
    void loadEditPrivatePage();
    void openKakao();
    void openFacebook();

    void loadMyViewListPage();
    void loadMyZzimPage();
    void loadMyPayListPage();
    void loadMyReviewPage();
    void changedSiteLanguage();
    void performLogout();

    void loadPayment();
}
