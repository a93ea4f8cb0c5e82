/*
 * Holds one menu entry: Korean and English names, a URL, a login flag, optional on/off image
 * resource ids and an optional list of child entries, which together form a menu tree.
 * getMenuTitle picks the name from the stored site language, and BottomMenuView reads child URLs
 * to route taps.
 */
package kr.co.lorribex.myasiatv.ui.menus;

import android.content.Context;

import java.util.List;

import kr.co.lorribex.myasiatv.common.Preference;

// 메뉴 데이터
public class LeftMenu {

    /**
     * The image resource ids have no constructor parameter; they stay 0 unless their setters are
     * called.
     */
    private int onImageRid;
    private int offImageRid;
    private String menuName;
    private String engMenuName;
    private String menuUrl;
    private boolean needLogin;

    private List<LeftMenu> childMenus;

    /**
     * childMenus stays null with this constructor, so entries used as groups with children need
     * the other one.
     */
    public LeftMenu(String menuName, String engMenuName, String menuUrl, boolean needLogin) {
        this.menuName = menuName;
        this.engMenuName = engMenuName;
        this.menuUrl = menuUrl;
        this.needLogin = needLogin;
    }

    public LeftMenu(String menuName, String engMenuName, String menuUrl, boolean needLogin, List<LeftMenu> childMenus) {
        this.menuName = menuName;
        this.engMenuName = engMenuName;
        this.menuUrl = menuUrl;
        this.needLogin = needLogin;

        this.childMenus = childMenus;
    }

    // 언어설정에 따른 메뉴명 처리
    public String getMenuTitle(final Context context) {
        // Only the exact value "kor" gives the Korean name; any other value, null included,
        // returns the English one.
        final String siteLang = Preference.getSiteLanguage(context);
        if ("kor".equals(siteLang)) {
            return menuName;
        } else {
            return engMenuName;
        }
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public String getEngMenuName() {
        return engMenuName;
    }

    public void setEngMenuName(String engMenuName) {
        this.engMenuName = engMenuName;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public List<LeftMenu> getChildMenus() {
        return childMenus;
    }

    public void setChildMenus(List<LeftMenu> childMenus) {
        this.childMenus = childMenus;
    }

    public int getOnImageRid() {
        return onImageRid;
    }

    public void setOnImageRid(int onImageRid) {
        this.onImageRid = onImageRid;
    }

    public int getOffImageRid() {
        return offImageRid;
    }

    public void setOffImageRid(int offImageRid) {
        this.offImageRid = offImageRid;
    }
}
