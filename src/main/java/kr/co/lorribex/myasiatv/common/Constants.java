/*
 * Shared string constants: intent extra keys used for modal screens and notification broadcasts,
 * the device-type value, a store URL prefix and the five fixed links of the bottom menu.
 */
package kr.co.lorribex.myasiatv.common;

public interface Constants {
	/* EXTRA KEYS */
	String EXTRA_HOME_URL = "EXTRA_HOME_URL";
	String EXTRA_MODAL_VIEW = "EXTRA_MODAL_VIEW";
	String EXTRA_BACK_BUTTON_URL = "EXTRA_BACK_BUTTON_URL";
	String EXTRA_NOTI_MESSAGE = "EXTRA_NOTI_MESSAGE";
	String EXTRA_NOTI_MESSAGE_TITLE = "EXTRA_NOTI_MESSAGE_TITLE";


	/* common */
	String DEVICE_TYPE = "android";
    /**
     * A package id is appended to this prefix.
     */
    String MARKET_URL = "market://details?id=";

	//하단 메뉴 고정링크
	String BOTTOM_MENU_LINK_1 = "https://m.streamsite.example/";
	String BOTTOM_MENU_LINK_2 = "https://m.streamsite.example/live/";
	String BOTTOM_MENU_LINK_3 = "https://m.streamsite.example/?smt=S";
	String BOTTOM_MENU_LINK_4 = "https://m.streamsite.example/shoplive/";
	String BOTTOM_MENU_LINK_5 = "https://m.streamsite.example/mypage/";
}
