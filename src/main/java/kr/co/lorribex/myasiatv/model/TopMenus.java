/*
 * Models the top menu tree from JSON: a list of TopMenu entries, each holding optional SubMenu
 * entries under the module key. String fields come straight from Gson. The two Bitmaps per TopMenu
 * are transient and set afterwards, so Gson and Java serialization both skip them and leave them
 * null. insertMenuAtPosition lets callers splice an extra entry into the parsed list.
 */
package kr.co.lorribex.myasiatv.model;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TopMenus implements Serializable {

    /**
     * Null when the list key is absent, in which case insertMenuAtPosition throws
     * NullPointerException.
     */
    @SerializedName("list")
    private List<TopMenu> menuList;

    public List<TopMenu> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<TopMenu> menuList) {
        this.menuList = menuList;
    }

    /**
     * Delegates to List.add, so position must lie in 0..size. Inserting at 1 into [A, B] gives [A,
     * menu, B], while a position below 0 or above size throws IndexOutOfBoundsException.
     */
    public void insertMenuAtPosition(TopMenu menu, int position) {
        menuList.add(position, menu);
    }

    /**
     * One top-level menu entry. The scnSeq value also appears on each SubMenu.
     */
    public static class TopMenu implements Serializable {

        @SerializedName("scn_seq")
        private String scnSeq;

        @SerializedName("title")
        private String title;

        @SerializedName("scn_title_big")
        private String scnTitleBig;

        @SerializedName("scn_title_small")
        private String scnTitleSmall;

        @SerializedName("scn_type")
        private String scnType;

        /**
         * Uses the same sec_s_type key as SubMenu, so a menu and each of its sub-items carry
         * separate values.
         */
        @SerializedName("sec_s_type")
        private String secSType;

        /**
         * Has no SerializedName, so Gson reads the JSON key module by field name. It is null when
         * that key is absent.
         */
        private List<SubMenu> module;

        /**
         * Has no SerializedName and keeps the camelCase name, so it binds only to a key spelled
         * menuLinkUrl. SubMenu, by contrast, maps menu_link_url.
         */
        private String menuLinkUrl;

        /**
         * URLs for the off and on icon states. The matching Bitmaps are held separately and start
         * null.
         */
        @SerializedName("scn_left_menu_icon_image_url_off")
        private String offImageUrl;

        @SerializedName("scn_left_menu_icon_image_url_on")
        private String onImageUrl;

        /**
         * Bitmaps are not in the JSON and are filled in later; they are transient, so they are
         * neither serialized nor stored.
         */
        private transient Bitmap offImage;
        /**
         * Also transient, so it is null after deserialization until setOnImage is called.
         */
        private transient Bitmap onImage;

        public String getScnSeq() {
            return scnSeq;
        }

        public void setScnSeq(String scnSeq) {
            this.scnSeq = scnSeq;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getScnTitleBig() {
            return scnTitleBig;
        }

        public void setScnTitleBig(String scnTitleBig) {
            this.scnTitleBig = scnTitleBig;
        }

        public String getScnTitleSmall() {
            return scnTitleSmall;
        }

        public void setScnTitleSmall(String scnTitleSmall) {
            this.scnTitleSmall = scnTitleSmall;
        }

        public String getScnType() {
            return scnType;
        }

        public void setScnType(String scnType) {
            this.scnType = scnType;
        }

        public String getSecSType() {
            return secSType;
        }

        public void setSecSType(String secSType) {
            this.secSType = secSType;
        }

        public List<SubMenu> getModule() {
            return module;
        }

        public void setModule(List<SubMenu> module) {
            this.module = module;
        }

        public String getMenuLinkUrl() {
            return menuLinkUrl;
        }

        public void setMenuLinkUrl(String menuLinkUrl) {
            this.menuLinkUrl = menuLinkUrl;
        }

        public String getOffImageUrl() {
            return offImageUrl;
        }

        public void setOffImageUrl(String offImageUrl) {
            this.offImageUrl = offImageUrl;
        }

        public String getOnImageUrl() {
            return onImageUrl;
        }

        public void setOnImageUrl(String onImageUrl) {
            this.onImageUrl = onImageUrl;
        }

        /**
         * Null until setOffImage is called, including on any TopMenu parsed from JSON or restored
         * through Serializable.
         */
        public Bitmap getOffImage() {
            return offImage;
        }

        public void setOffImage(Bitmap offImage) {
            this.offImage = offImage;
        }

        public Bitmap getOnImage() {
            return onImage;
        }

        public void setOnImage(Bitmap onImage) {
            this.onImage = onImage;
        }
    }

    /**
     * Entry in a TopMenu's module list. Its keys are snake_case except subMenu_title.
     */
    public static class SubMenu implements Serializable {

        @SerializedName("mod_seq")
        private String modSeq;

        @SerializedName("mod_type")
        private String modType;

        @SerializedName("sec_s_type")
        private String secSType;

        /**
         * The key subMenu_title mixes camelCase and an underscore, so the JSON must match it
         * exactly for the title to be set.
         */
        @SerializedName("subMenu_title")
        private String subMenuTitle;

        @SerializedName("service_classify_type")
        private String serviceClassifyType;

        @SerializedName("menu_link_url")
        private String menuLinkUrl;

        /**
         * Raw string from schid, stored and returned as is.
         */
        @SerializedName("schid")
        private String schid;

        /**
         * Same scn_seq key as TopMenu, read separately for each sub-item.
         */
        @SerializedName("scn_seq")
        private String scnSeq;

        public String getModSeq() {
            return modSeq;
        }

        public void setModSeq(String modSeq) {
            this.modSeq = modSeq;
        }

        public String getModType() {
            return modType;
        }

        public void setModType(String modType) {
            this.modType = modType;
        }

        public String getSecSType() {
            return secSType;
        }

        public void setSecSType(String secSType) {
            this.secSType = secSType;
        }

        public String getSubMenuTitle() {
            return subMenuTitle;
        }

        public void setSubMenuTitle(String subMenuTitle) {
            this.subMenuTitle = subMenuTitle;
        }

        public String getServiceClassifyType() {
            return serviceClassifyType;
        }

        public void setServiceClassifyType(String serviceClassifyType) {
            this.serviceClassifyType = serviceClassifyType;
        }

        public String getMenuLinkUrl() {
            return menuLinkUrl;
        }

        public void setMenuLinkUrl(String menuLinkUrl) {
            this.menuLinkUrl = menuLinkUrl;
        }

        public String getSchid() {
            return schid;
        }

        public void setSchid(String schid) {
            this.schid = schid;
        }

        public String getScnSeq() {
            return scnSeq;
        }

        public void setScnSeq(String scnSeq) {
            this.scnSeq = scnSeq;
        }
    }
}
