/*
 * Supplies a fixed side-drawer menu of five groups plus a footer row that hosts language selection
 * and logout. Children are kept in a map keyed by group position. getGroupCount reports one more
 * group than mGroupList holds, so the last position is the footer, and both view methods test for
 * it first. The payment flag given at construction decides whether the guide group includes a
 * payment entry. Taps on the share buttons, logout and language changes are forwarded to the
 * caller's OnMenuClickListener, and a language choice is saved to Preference before the listener
 * is told.
 */
package kr.co.lorribex.myasiatv.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.ui.menus.LeftMenu;
import kr.co.lorribex.myasiatv.util.CommonUtil;

public class LeftMenuListAdapter extends BaseExpandableListAdapter {

    private List<LeftMenu> mGroupList;
    /**
     * Keys 0–4 match the order of mGroupList; each of those groups gets an entry, even if empty,
     * because getChildrenCount and getChild read the map without a null check.
     */
    private Map<Integer, List<LeftMenu>> mChildMap;
    private OnMenuClickListener mListener;
    private AppCompatActivity mActivity;

    /**
     * Must not be null, because initData calls equals on it; the value "0" removes the payment
     * child from the guide group.
     */
    private String payment;

    public LeftMenuListAdapter(AppCompatActivity context, OnMenuClickListener listener, String payment) {
        mActivity = context;
        this.mListener = listener;
        this.payment = payment;
        initData();
    }

    private void initData() {
        LeftMenu[] leftMenus = new LeftMenu[5];
        leftMenus[0] = new LeftMenu("결제·서비스 안내", "HankookTV Guide", null, false);
        leftMenus[1] = new LeftMenu("이벤트", "Events", null, false);
        leftMenus[2] = new LeftMenu("고객센터", "Help", null, false);
        leftMenus[3] = new LeftMenu("광고제휴", "Advertising Partnerships", "/util/partner.asp", false);
        // The share group has an empty link; getGroupView shows the share buttons in its row at
        // position 4 instead of the arrow.
        leftMenus[4] = new LeftMenu("공유하기", "Share", "", false);

        mGroupList = new ArrayList<>(Arrays.asList(leftMenus));
        mChildMap = new HashMap<>();

        // The index is pre-incremented before each later put, so the keys run 0..4 in the same
        // order as leftMenus; reordering that array means moving the matching put and the
        // position-4 check in getGroupView.
        int index = 0;

        // For example, payment "0" gives the guide group two children, and any other value gives
        // three, the last one being Payment.
        if (this.payment.equals("0")) {
            mChildMap.put(index, new ArrayList<>(Arrays
                    .asList(new LeftMenu("서비스 가입안내", "About Subscription", "/util/servicejoin.asp", false),
                            new LeftMenu("서비스 설치안내", "Install Guide", "/util/guide.asp", false))));
        } else {
            mChildMap.put(index, new ArrayList<>(Arrays
                    .asList(new LeftMenu("서비스 가입안내", "Subscription", "/util/servicejoin.asp", false),
                            new LeftMenu("서비스 설치안내", "Service installation guide", "/util/guide.asp", false),
                            new LeftMenu("결제", "Payment", "/plan/", false))));
        }

        mChildMap.put(++index, new ArrayList<>(Arrays
                .asList(new LeftMenu("진행중인 이벤트", "Ongoing events", "/event/", false),
                        new LeftMenu("종료된 이벤트", "Closed Events", "/event/termination.asp",
                                false),
                        new LeftMenu("당첨자 발표", "Winner", "/event/announce.asp", false))));

        // The 1:1 inquiry entry is the only one built with its boolean flag set to true.
        mChildMap.put(++index, new ArrayList<>(Arrays
                .asList(new LeftMenu("1:1문의", "1:1 Q&A", "/mypage/qna.write.asp", true),
                        new LeftMenu("자주 묻는 질문", "FAQ", "/center/faq.asp", false),
                        new LeftMenu("공지사항", "Notice", "/center/notice.asp", false))));

        // The advertising and share groups get empty lists, so their child count is 0 rather than
        // the lookup failing.
        mChildMap.put(++index, new ArrayList<>());
        mChildMap.put(++index, new ArrayList<>());
    }

    public void clearSelectedMenus() {
    }

    @Override
    public int getGroupCount() {
        // The extra position is the footer: five groups give a count of 6, and position 5 is
        // rendered as the footer.
        return mGroupList.size() + 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildMap.get(groupPosition).size();
    }

    @Override
    public LeftMenu getGroup(int groupPosition) {
        // Valid only for positions 0–4; the footer position has no entry in mGroupList, which is
        // why getGroupView handles it before calling this method.
        return mGroupList.get(groupPosition);
    }

    @Override
    public LeftMenu getChild(int groupPosition, int childPosition) {
        return mChildMap.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(mActivity);
            convertView = inflater.inflate(R.layout.listview_menu_group, parent, false);

            groupViewHolder = new GroupViewHolder();
            groupViewHolder.contentView = convertView.findViewById(R.id.content_cell);
            groupViewHolder.sectionTitle = convertView.findViewById(R.id.menu_section_view);
            groupViewHolder.kakaoButton = convertView.findViewById(R.id.kakao_button);
            groupViewHolder.fbButton = convertView.findViewById(R.id.fb_button);
            groupViewHolder.arrowImage = convertView.findViewById(R.id.arrow_image);
            groupViewHolder.cellLine = convertView.findViewById(R.id.cell_line);
            groupViewHolder.footerView = convertView.findViewById(R.id.footer_cell);
            groupViewHolder.languageSpinner = convertView.findViewById(R.id.language_select_button);
            groupViewHolder.logoutButton = convertView.findViewById(R.id.logout_button);

            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // The footer row reuses the group layout and swaps its visible section: the content and
        // the separator are hidden, and the footer controls are bound.
        if (groupPosition == getGroupCount() - 1) {
            groupViewHolder.contentView.setVisibility(View.GONE);
            groupViewHolder.footerView.setVisibility(View.VISIBLE);
            groupViewHolder.cellLine.setVisibility(View.GONE);
            updateMenuFooterView(groupViewHolder);
        } else {
            // A recycled view may come from the footer row, so the normal section and the
            // separator are made visible again.
            groupViewHolder.contentView.setVisibility(View.VISIBLE);
            groupViewHolder.footerView.setVisibility(View.GONE);
            groupViewHolder.cellLine.setVisibility(View.VISIBLE);

            LeftMenu item = getGroup(groupPosition);
            groupViewHolder.sectionTitle.setText(item.getMenuTitle(mActivity));
            // The share buttons are hidden and the arrow is shown on every bind, because a
            // recycled view may previously have shown the share row.
            groupViewHolder.arrowImage.setVisibility(View.VISIBLE);
            groupViewHolder.kakaoButton.setVisibility(View.GONE);
            groupViewHolder.fbButton.setVisibility(View.GONE);

            // Position 4 is the share group in the leftMenus order.
            if (groupPosition == 4) {
                groupViewHolder.arrowImage.setVisibility(View.GONE);
                groupViewHolder.kakaoButton.setVisibility(View.VISIBLE);
                groupViewHolder.fbButton.setVisibility(View.VISIBLE);
                // The click listeners are set again on each bind of the share row, replacing the
                // ones from any earlier bind.
                groupViewHolder.kakaoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onClickKakaoButton();
                    }
                });
                groupViewHolder.fbButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onClickFbButton();
                    }
                });
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;

        // The footer has no children, so no child view is built for it.
        if (groupPosition == getGroupCount() - 1) {
            return null;
        }

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            convertView = inflater.inflate(R.layout.listview_menu_child, parent, false);

            childViewHolder = new ChildViewHolder();
            childViewHolder.rowTitle = convertView.findViewById(R.id.menu_row_view);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        LeftMenu child = getChild(groupPosition, childPosition);
        childViewHolder.rowTitle.setText(child.getMenuTitle(mActivity));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private void updateMenuFooterView(GroupViewHolder holder) {
        // The spinner adapter and its listener are created only on the first bind of this view;
        // later binds reuse them and only resync the selection below.
        if (holder.languageSpinner.getAdapter() == null) {
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item,
                    mActivity.getResources().getStringArray(R.array.drawer_menu_spinner_language_item));
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holder.languageSpinner.setAdapter(spinnerArrayAdapter);
            holder.languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The stored language is written and the listener is notified only when it
                    // actually changes: position 0 maps to "kor" and position 1 to "eng".
                    // Re-selecting the current language, including the setSelection sync below,
                    // does nothing.
                    if (position == 0 && !"kor".equals(Preference.getSiteLanguage(mActivity))) {
                        Preference.setSiteLanguage(mActivity, "kor");
                        mListener.onChangeLanguage();
                    } else if (position == 1 && !"eng".equals(Preference.getSiteLanguage(mActivity))) {
                        Preference.setSiteLanguage(mActivity, "eng");
                        mListener.onChangeLanguage();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        // The logout button is visible only while the user is logged in.
        if (Preference.isLogin(mActivity)) {
            holder.logoutButton.setVisibility(View.VISIBLE);
        } else {
            holder.logoutButton.setVisibility(View.GONE);
        }

        CommonUtil.addSelectorInTouch(holder.logoutButton);

        holder.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClickLogout();
            }
        });

        // Any stored language other than "kor", including none, selects position 1 and the English
        // logout text.
        if ("kor".equals(Preference.getSiteLanguage(mActivity))) {
            holder.languageSpinner.setSelection(0);
            holder.logoutButton.setText(R.string.logout_text);
        } else {
            holder.languageSpinner.setSelection(1);
            holder.logoutButton.setText(R.string.logout_text_eng);
        }
    }

    /**
     * Implemented by the host; each callback fires from a view listener set in this adapter.
     */
    public interface OnMenuClickListener {
        void onClickLogout();

        void onClickKakaoButton();

        void onClickFbButton();

        void onChangeLanguage();
    }

    /**
     * Holds the normal-row views and the footer views together, because one layout serves both
     * kinds of group row.
     */
    class GroupViewHolder {
        public View contentView;
        public TextView sectionTitle;
        public View kakaoButton;
        public View fbButton;
        public View arrowImage;
        public View cellLine;
        public View footerView;
        public AppCompatSpinner languageSpinner;
        public TextView logoutButton;
    }

    class ChildViewHolder {
        public TextView rowTitle;
    }
}
