/*
 * Fills a LinearLayout with tappable top-menu or sub-menu item views and keeps the highlight and
 * the OnTopMenuListener in step with taps. addMainMenus and addSubMenus store the list, size each
 * item from the display width and tag it with its 1-based position. A tap turns the tag back into
 * an index and calls selectMainMenu or selectSubMenu, which find the items again by tag.
 * clearMenus empties the layout between loads.
 */
package kr.co.lorribex.myasiatv.ui.menus;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.common.CustomAlert;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.model.TopMenus;
import kr.co.lorribex.myasiatv.util.CommonUtil;
import kr.co.lorribex.myasiatv.widget.SubMenuItemView;
import kr.co.lorribex.myasiatv.widget.TopMenuItemView;

/**
 * 메뉴 스크롤 뷰와 연결 클래스
 */
public class TopMenuScrollView {
    private LinearLayout mScrollView;
    private OnTopMenuListener mListener;
    private List<TopMenus.TopMenu> mMainMenus;
    private List<TopMenus.SubMenu> mSubMenus;

    public TopMenuScrollView(LinearLayout scrollView, OnTopMenuListener listener) {
        mScrollView = scrollView;
        mListener = listener;

        mScrollView.setHorizontalScrollBarEnabled(false);
    }

    // 스크롤 뷰 초기화
    public void clearMenus() {
        mScrollView.removeAllViews();
    }

    // 스크롤 뷰에 메인 메뉴 데이터 추가
    public void addMainMenus(List<TopMenus.TopMenu> menus, int size) {
        // size is how many items fit across the display. With 4 menus and size 5 on a 1080 px
        // display, each item gets 1080 / 4 = 270 px and the items fill the width. With 8 menus and
        // size 5, each gets 1080 / 5 = 216 px and together they take more than the display width.
        mMainMenus = menus;
        float itemWidth;
        if (mMainMenus.size() <= size) {
            itemWidth = (float) (CommonUtil.getDisplaySize(mScrollView.getContext()).x / mMainMenus.size());
        } else {
            itemWidth = CommonUtil.getDisplaySize(mScrollView.getContext()).x / size;
        }
        for(int i = 0; i < mMainMenus.size(); i++) {
            TopMenuItemView itemView = new TopMenuItemView(mScrollView.getContext());
            itemView.setTitle(mMainMenus.get(i).getTitle());
            itemView.setSelected(false);
            // Tags start at 1, and selectMainMenu finds items with findViewWithTag using the same
            // i + 1 values.
            itemView.setTag(i + 1);
            mScrollView.addView(itemView);
            itemView.setWidth((int) (itemWidth));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    selectMainMenu(index - 1);
                }
            });
        }
    }

    // 스크롤 뷰에 서브 메뉴 데이터 추가
    public void addSubMenus(List<TopMenus.SubMenu> menus, int size) {
        mSubMenus = menus;

        // Sub-menu width is always the display width divided by size, however many sub-menus there
        // are.
        float itemWidth = CommonUtil.getDisplaySize(mScrollView.getContext()).x / size;

        for(int i = 0; i < mSubMenus.size(); i++) {
            SubMenuItemView itemView = new SubMenuItemView(mScrollView.getContext());
            itemView.setTitle(mSubMenus.get(i).getSubMenuTitle());
            itemView.setSelected(false);
            itemView.setTag(i + 1);
            mScrollView.addView(itemView);

            // Only the first sub-menu item gets the top_sub_menu_first_margin dimension as its
            // second setWidth argument; the rest get 0.
            if (i == 0) {
                itemView.setWidth((int) (itemWidth),
                        mScrollView.getResources().getDimensionPixelSize(R.dimen.top_sub_menu_first_margin));
            } else {
                itemView.setWidth((int) (itemWidth), 0);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    selectSubMenu(index - 1);
                }
            });
        }
    }

    /**
     * index is 0-based. A menu with null or empty modules shows an alert in the site language and
     * leaves the listener and highlight untouched. Otherwise the listener is told first, and then
     * only the tapped item is marked selected.
     */
    public void selectMainMenu(int index) {
        TopMenus.TopMenu mainMenu = mMainMenus.get(index);
        if (mainMenu.getModule() != null && mainMenu.getModule().size() != 0) {
            if (mListener != null) {
                mListener.onSelectedMainMenu(mainMenu);
            }

            for(int i = 0; i < mMainMenus.size(); i++) {
                // findViewWithTag matches the Integer tags set in addMainMenus, so the layout must
                // hold the items from the latest addMainMenus call.
                TopMenuItemView itemView = (TopMenuItemView) mScrollView.findViewWithTag(i + 1);
                itemView.setSelected(index == i);
            }
        } else if (Preference.getSiteLanguage(mScrollView.getContext()).equals("kor")) {
            CustomAlert.showAlert(mScrollView.getContext(), "추후 오픈 예정입니다.", null);
        } else {
            CustomAlert.showAlert(mScrollView.getContext(), "The menu is scheduled to be opened later.", null);
        }
    }
    /**
     * Unlike the main menu, a sub-menu is reported and highlighted without any module check.
     */
    public void selectSubMenu(int index) {
        TopMenus.SubMenu subMenu = mSubMenus.get(index);

        if (mListener != null) {
            mListener.onSelectedSubMenu(subMenu);
        }
        for(int i = 0; i < mSubMenus.size(); i++) {
            SubMenuItemView itemView = (SubMenuItemView) mScrollView.findViewWithTag(i + 1);
            itemView.setSelected(index == i);
        }
    }

    /**
     * Implemented by the owner to react to selections; when it is null, only the highlighting
     * happens.
     */
    public interface OnTopMenuListener {
        // 상위 스크롤 뷰 하위 스크롤 뷰와 연동 선택시 불리는 메서드 interface
        void onSelectedMainMenu(TopMenus.TopMenu topMenu);
        void onSelectedSubMenu(TopMenus.SubMenu subMenu);
    }
}
