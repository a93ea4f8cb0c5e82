/*
 * Drives the bottom navigation bar and its pop-up sheets, turning taps into calls on the
 * HKCallbackInterface given to the constructor. The constructor finds the five bar buttons and
 * wires each one to mark itself through selectBottomButton and then ask the callback for a page.
 * It then prepares the My sheet. selectBottomButton, clearSelectedButton and removeSubView share
 * the bar highlight and the sheet visibility. Each sheet action hides its sheet and clears the bar
 * highlight before handing off to the callback. Sheet labels follow the site language stored in
 * Preference: "kor" picks Korean text and any other value picks English.
 */
package kr.co.lorribex.myasiatv.ui.menus;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.common.CustomAlert;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.model.TopMenus;
import kr.co.lorribex.myasiatv.ui.HKCallbackInterface;
import kr.co.lorribex.myasiatv.ui.adapter.CategoryListAdapter;
import kr.co.lorribex.myasiatv.widget.DashboardButton;

/**
 * 하단 메뉴 동작 클래스
 */
public class BottomMenuView {

    /**
     * Receives every navigation request; kept in a field so the listeners built in the setup
     * methods can reach it.
     */
    private HKCallbackInterface mCallback;
    private DashboardButton mHomeButton;
    private DashboardButton mSearchButton;//Live
    private DashboardButton mCountryButton;
    private DashboardButton mSocialButton;//소셜
    private DashboardButton mLoginButton;//마이HKTV
    private TextView mNameTextView;
    private TextView mWelcomeTextView;
    private AppCompatSpinner mLanguageSelectButton;
    private DashboardButton mMyViewButton;
    private DashboardButton mMyZzimButton;
    private DashboardButton mMyPayButton;
    private DashboardButton mMyReviewButton;
    private DashboardButton mMyQaButton;
    private DashboardButton mMyEditButton;
    private TextView mEnjoyTextView;
    private View mKakaoButton;
    private View mFbButton;
    private View mLogoutView;
    private TextView mLogoutTextView;
    private View mCategoryView;
    private TextView mCategoryTitle;
    private ExpandableListView mListView;
    private View mMyView;

    public BottomMenuView(View bottomView, HKCallbackInterface callback) {

        mCallback = callback;

        // Each bar button's selectBottomButton index is its layout id number minus one. For
        // example, bottom_menu4 is the search button and uses index 3, and bottom_menu2 is the
        // country button and uses index 1.
        mHomeButton = bottomView.findViewById(R.id.bottom_menu1);
        mSearchButton = bottomView.findViewById(R.id.bottom_menu4);
        mCountryButton = bottomView.findViewById(R.id.bottom_menu2);
        mSocialButton = bottomView.findViewById(R.id.bottom_menu3);
        mLoginButton = bottomView.findViewById(R.id.bottom_menu5);

        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectBottomButton also hides the My sheet, so tapping any bar button closes
                // that sheet before the page is requested.
                selectBottomButton(0);
                callback.loadHomePage();
            }
        });

        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBottomButton(3);
                callback.loadBottomMenu(false, "https://m.myasiatv.net/shoplive/");
            }
        });

        mSocialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBottomButton(2);
                callback.loadBottomMenu(false, "https://m.myasiatv.net/?smt=S");
            }
        });

        mCountryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBottomButton(1);

                callback.loadBottomMenu(false, "https://m.myasiatv.net/live/");
            }
        });

        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBottomButton(4);
                callback.loadBottomMenu(false, "https://m.myasiatv.net/mypage/");
            }
        });

        // The My sheet views must be looked up before updateBottomView runs, because that method
        // takes its context from mMyView.
        setupMyView(bottomView);
        updateBottomView();
    }

    /**
     * 카테고리 시트 초기화
     */
    private void setupCategoryView(View bottomView) {
        // These three fields are assigned only here, so mCategoryView stays null until this method
        // runs; removeSubView checks for that.
        mCategoryView = bottomView.findViewById(R.id.category_layout);
        mCategoryTitle = bottomView.findViewById(R.id.category_text_view);
        mListView = bottomView.findViewById(R.id.list_category);

        // 사이트 언어에 따라 다국어 처리
        final String siteLang = Preference.getSiteLanguage(mCategoryView.getContext());
        // setText receives a string resource id here; any site language other than "kor",
        // including a missing one, gets the English title.
        mCategoryTitle.setText(
                "kor".equals(siteLang) ?
                        R.string.bottom_menu_category :
                        R.string.bottom_menu_category_eng
        );

        final CategoryListAdapter adapter = new CategoryListAdapter(mCategoryView.getContext());
        mListView.setAdapter(adapter);
        // A TopMenu group acts on how many modules it has. More than one toggles expansion,
        // exactly one closes the sheet and selects that menu directly, and null or empty shows a
        // not-yet-open alert. For example, a group at position 2 with one module calls
        // selectTopMenu(3, -1).
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Object group = adapter.getGroup(groupPosition);
                if (group instanceof TopMenus.TopMenu) {
                    TopMenus.TopMenu topMenu = (TopMenus.TopMenu) group;
                    if (topMenu.getModule() != null && topMenu.getModule().size() > 1) {
                        if (mListView.isGroupExpanded(groupPosition)) {
                            mListView.collapseGroup(groupPosition);
                        } else {
                            mListView.expandGroup(groupPosition, true);
                        }
                    } else if (topMenu.getModule() != null && topMenu.getModule().size() != 0) {
                        mCategoryView.setVisibility(View.GONE);

                        // The group position is passed 1-based, and -1 fills the child slot
                        // because no child row was tapped.
                        mCallback.selectTopMenu(groupPosition + 1, -1);

                        clearSelectedButton();
                    } else  {
                        // 화면에 표출되지 않음을 알린다.
                        if (Preference.getSiteLanguage(mCategoryView.getContext()).equals("kor")) {
                            CustomAlert.showAlert(mCategoryView.getContext(), "추후 오픈 예정입니다.", null);
                        } else {
                            CustomAlert.showAlert(mCategoryView.getContext(), "The menu is scheduled to be opened later.", null);
                        }
                    }
                } else {
                    // Groups that are not TopMenu only toggle their expansion, whatever children
                    // they hold.
                    if (mListView.isGroupExpanded(groupPosition)) {
                        mListView.collapseGroup(groupPosition);
                    } else {
                        mListView.expandGroup(groupPosition, true);
                    }
                }
                // Asks the adapter to rebind its rows after the expand, collapse or selection
                // above.
                adapter.notifyDataSetChanged();
                // Returning true tells ExpandableListView the click is handled, so it does not run
                // its own expand toggle on top of the one above.
                return true;
            }
        });

        // A child under a TopMenu group selects that sub-menu. Under any other group, the group is
        // cast to LeftMenu and its getChildMenus list is indexed without checks, so such groups
        // must be LeftMenu entries with a child list.
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Object group = adapter.getGroup(groupPosition);
                if (group instanceof TopMenus.TopMenu) {
                    mCallback.selectTopMenu(groupPosition + 1, childPosition);
                } else {
                    LeftMenu leftMenu = (LeftMenu) group;
                    // The "/plan/" child goes to loadPayment when logged in. Otherwise the user is
                    // asked to log in, and confirming the alert opens the login page.
                    if (leftMenu.getChildMenus().get(childPosition).getMenuUrl().equals("/plan/")) {
                        if (Preference.isLogin(bottomView.getContext())) {
                            mCallback.loadPayment();
                        } else {
                            String message = "This menu requires login.\nWould you like to log in now?";
                            if (Preference.getSiteLanguage(bottomView.getContext()).equals("kor")) {
                                message = "로그인이 필요한 메뉴입니다.\n지금 로그인 하시겠습니까?";
                            }
                            CustomAlert.showAlert(bottomView.getContext(), message, new CustomAlert.OnConfirmListener() {
                                @Override
                                public void didPressConfirmButton() {
                                    mCallback.loadLoginPage();
                                }
                            });
                        }
                    } else {
                        mCallback.loadWebPage(leftMenu.getChildMenus().get(childPosition).getMenuUrl());
                    }
                }
                // The sheet closes and the bar highlight clears after every child tap, including
                // when only the login prompt was shown.
                mCategoryView.setVisibility(View.GONE);
                clearSelectedButton();
                return true;
            }
        });
    }

    /**
     * Mypage 시트 초기화
     */
    private void setupMyView(final View bottomView) {
        // Only looks up views and blocks touches here; labels, spinner contents and click actions
        // are attached in showMyView each time the sheet is shown.
        mMyView = bottomView.findViewById(R.id.my_layout);
        mNameTextView = bottomView.findViewById(R.id.name_text_view);
        mWelcomeTextView = bottomView.findViewById(R.id.welcome_text_view);
        mLanguageSelectButton = bottomView.findViewById(R.id.language_select_button);
        mMyViewButton = bottomView.findViewById(R.id.ms_view_button);
        mMyZzimButton = bottomView.findViewById(R.id.ms_zzim_button);
        mMyPayButton = bottomView.findViewById(R.id.ms_pay_button);
        mMyReviewButton = bottomView.findViewById(R.id.ms_review_button);
        mMyQaButton = bottomView.findViewById(R.id.ms_qa_button);
        mMyEditButton = bottomView.findViewById(R.id.ms_edit_button);
        mEnjoyTextView = bottomView.findViewById(R.id.enjoy_text_view);
        mKakaoButton = bottomView.findViewById(R.id.kakao_button);
        mFbButton = bottomView.findViewById(R.id.fb_button);
        mLogoutView = bottomView.findViewById(R.id.logout_layout);
        mLogoutTextView = bottomView.findViewById(R.id.logout_text_view);

        // 하위 뷰로 클릭이 전달되지 않도록 소비
        bottomView.findViewById(R.id.dummy_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Returning true claims touches that reach the sheet itself, so they stop there instead of
        // passing to views behind it.
        mMyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
    }

    /**
     * Unhighlights all five bar buttons; sheet actions call it so that no bar tab stays marked
     * while a page opened from a sheet is shown.
     */
    public void clearSelectedButton() {
        mHomeButton.setSelected(false);
        mSearchButton.setSelected(false);
        mCountryButton.setSelected(false);
        mSocialButton.setSelected(false);
        mLoginButton.setSelected(false);
    }

    /**
     * Highlights exactly one bar button by index, mapped below from 0 (home) to 4 (login); any
     * other index leaves all five unselected. It hides the My sheet every time but leaves the
     * category sheet as it is.
     */
    public void selectBottomButton(int index) {
        clearSelectedButton();

        if (index == 0) {
            mHomeButton.setSelected(true);
        } else if (index == 1) {
            mCountryButton.setSelected(true);
        } else if (index == 2) {
            mSocialButton.setSelected(true);
        } else if (index == 3) {
            mSearchButton.setSelected(true);
        } else if (index == 4) {
            mLoginButton.setSelected(true);
        }

        mMyView.setVisibility(View.GONE);
    }

    public void updateBottomView() {
        Preference.isLogin(mMyView.getContext());
        Log.d(BottomMenuView.class.getSimpleName(),"update bottom view setDeployButton!@@@@@" + mSocialButton);
    }

    /**
     * Relabels the search and country buttons with fixed English text and swaps the search icon,
     * whatever the site language is.
     */
    public void setDeployButton() {
        Log.d(BottomMenuView.class.getSimpleName(),"setDeployButton!@@@@@" + mSocialButton);
        mSearchButton.setText("LIVE");
        mCountryButton.setText("COUNTRY");
        mSearchButton.setImage(R.drawable.selector_bottom_menu4);
    }

    public boolean isVisibleSubView() {
        return false;
    }

    /**
     * Hides both sheets; the category sheet is hidden only if setupCategoryView has assigned it.
     */
    public void removeSubView() {
        if (mCategoryView != null) {
            mCategoryView.setVisibility(View.GONE);
        }
        mMyView.setVisibility(View.GONE);
    }

    /**
     * Shows the My sheet and rebuilds its contents from current preferences: a new spinner
     * adapter, labels in the site language and fresh click listeners. Each action hides the sheet,
     * clears the bar highlight and then calls the matching callback method.
     */
    private void showMyView() {
        mMyView.setVisibility(View.VISIBLE);

        // Spinner items come from a string array; the listener and the setSelection calls below
        // treat position 0 as Korean and position 1 as English.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                mLanguageSelectButton.getContext(),
                R.layout.language_spinner,
                mLanguageSelectButton.getContext().getResources().getStringArray(R.array.my_screen_spinner_language_item));

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mLanguageSelectButton.setAdapter(adapter);

        mLanguageSelectButton.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

                // A branch saves and announces a change only when the picked language differs from
                // the stored one. This way the setSelection call below, which can fire this
                // listener for the current language, does not trigger changedSiteLanguage. For
                // example, with "eng" stored, position 1 does nothing, while position 0 saves
                // "kor" and notifies.
                if (position == 0 && !"kor".equals(Preference.getSiteLanguage(mLanguageSelectButton.getContext()))) {
                    Preference.setSiteLanguage(mLanguageSelectButton.getContext(), "kor");
                    mCallback.changedSiteLanguage();
                } else if (position == 1 && !"eng".equals(Preference.getSiteLanguage(mLanguageSelectButton.getContext()))) {
                    Preference.setSiteLanguage(mLanguageSelectButton.getContext(), "eng");
                    mCallback.changedSiteLanguage();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                return;
            }
        });

        // 사이트 언어에 따라 다국어 처리
        final String siteLang = Preference.getSiteLanguage(mMyView.getContext());
        // Korean shows the stored user name with a Korean honorific suffix; any other language
        // shows the bare name.
        if ("kor".equals(siteLang)) {
            mNameTextView.setText(Preference.getUserName(mNameTextView.getContext()) + " 님");
            mWelcomeTextView.setText(R.string.my_screen_welcome_hktv);
            mLanguageSelectButton.setSelection(0);
            mMyViewButton.setText(R.string.drawer_menu_icon_my_view2);
            mMyZzimButton.setText(R.string.drawer_menu_icon_my_favorite2);
            mMyPayButton.setText(R.string.drawer_menu_icon_my_pay2);
            mMyReviewButton.setText(R.string.drawer_menu_icon_my_comment2);
            mMyQaButton.setText(R.string.drawer_menu_top_my_qna2);
            mMyEditButton.setText(R.string.drawer_menu_top_my_info_edit2);
            mEnjoyTextView.setText(R.string.my_screen_enjoy_hktv);
            mLogoutTextView.setText(R.string.logout_text);
        } else {
            mNameTextView.setText(Preference.getUserName(mNameTextView.getContext()));
            mWelcomeTextView.setText(R.string.my_screen_welcome_hktv_eng);
            mLanguageSelectButton.setSelection(1);
            mMyViewButton.setText(R.string.drawer_menu_icon_my_view_eng);
            mMyZzimButton.setText(R.string.drawer_menu_icon_my_favorite_eng);
            mMyPayButton.setText(R.string.drawer_menu_icon_my_pay_eng);
            mMyReviewButton.setText(R.string.drawer_menu_icon_my_comment_eng);
            // Every "· " is removed from the English strings for these two buttons, so their
            // labels carry no bullet.
            mMyQaButton.setText(mMyQaButton.getContext().getString(R.string.drawer_menu_top_my_qna_eng).replace("· ", ""));
            mMyEditButton.setText(mMyEditButton.getContext().getString(R.string.drawer_menu_top_my_info_edit_eng).replace("· ", ""));
            mEnjoyTextView.setText(R.string.my_screen_enjoy_hktv_eng);
            mLogoutTextView.setText(R.string.logout_text_eng);
        }

        // setOnClickListener replaces any earlier listener, so showing the sheet again does not
        // stack handlers.
        mMyViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyView.setVisibility(View.GONE);

                clearSelectedButton();

                mCallback.loadMyViewListPage();
            }
        });
        mMyZzimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyView.setVisibility(View.GONE);

                clearSelectedButton();

                mCallback.loadMyZzimPage();
            }
        });
        mMyPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyView.setVisibility(View.GONE);

                clearSelectedButton();

                mCallback.loadMyPayListPage();
            }
        });
        mMyReviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyView.setVisibility(View.GONE);

                clearSelectedButton();

                mCallback.loadMyReviewPage();
            }
        });
        mMyQaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyView.setVisibility(View.GONE);

                clearSelectedButton();

                mCallback.loadMyQuestionPage();
            }
        });
        mMyEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyView.setVisibility(View.GONE);

                clearSelectedButton();

                mCallback.loadEditPrivatePage();
            }
        });
        mKakaoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyView.setVisibility(View.GONE);

                clearSelectedButton();

                mCallback.openKakao();
            }
        });
        mFbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyView.setVisibility(View.GONE);

                clearSelectedButton();

                mCallback.openFacebook();
            }
        });
        mLogoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyView.setVisibility(View.GONE);

                clearSelectedButton();

                mCallback.performLogout();
            }
        });
    }
}
