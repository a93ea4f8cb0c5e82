/*
 * Builds a two-level expandable category menu for an ExpandableListView and renders its group and
 * child rows. The groups are the stored top menus, minus the first one, followed by two fixed
 * groups for events and service guidance. The constructor fills mMenuList once with a mix of
 * TopMenus.TopMenu and LeftMenu objects, so every accessor branches on the runtime type of the
 * group. Top-menu icons arrive asynchronously through GlideUtil callbacks that store the bitmaps
 * on the menu objects. The off-image callback also calls notifyDataSetChanged so that rows drawn
 * before the load finished are redrawn.
 */
package kr.co.lorribex.myasiatv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.model.TopMenus;
import kr.co.lorribex.myasiatv.ui.menus.LeftMenu;
import kr.co.lorribex.myasiatv.util.GlideUtil;

public class CategoryListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Holds TopMenus.TopMenu entries followed by the two LeftMenu groups added at the end of
     * initData; any other type would fail the LeftMenu casts in the accessors below.
     */
    private List<Object> mMenuList;

    public CategoryListAdapter(Context context) {
        mContext = context;
        initData();
    }

    private void initData() {
        TopMenus topMenus = Preference.getTopMenus(mContext);

        // Copies the stored list so that dropping the first entry does not change the TopMenus
        // list itself, though the TopMenu objects inside are shared and are mutated below; an
        // empty menu list makes remove(0) throw IndexOutOfBoundsException.
        List<TopMenus.TopMenu> menuList = new ArrayList<>(topMenus.getMenuList());
        menuList.remove(0);

        mMenuList = new ArrayList<>();

        for (final TopMenus.TopMenu topMenu : menuList) {
            // A menu with exactly one module takes that module's link URL, so the group itself
            // acts as the link, and getChildrenCount then reports 0 children for it.
            if (topMenu.getModule() != null && topMenu.getModule().size() == 1) {
                TopMenus.SubMenu subMenu = topMenu.getModule().get(0);
                topMenu.setMenuLinkUrl(subMenu.getMenuLinkUrl());
            }

            // The on-image callback only stores the bitmap; the redraw comes from the off-image
            // callback, which is the state shown while a group is collapsed.
            GlideUtil.loadImage(mContext, topMenu.getOnImageUrl(), new GlideUtil.OnLoadListener() {
                @Override
                public void onLoadFinish(Bitmap bitmap) {
                    topMenu.setOnImage(bitmap);
                }
            });

            GlideUtil.loadImage(mContext, topMenu.getOffImageUrl(), new GlideUtil.OnLoadListener() {
                @Override
                public void onLoadFinish(Bitmap bitmap) {
                    topMenu.setOffImage(bitmap);
                    notifyDataSetChanged();
                }
            });

            mMenuList.add(topMenu);
        }


        // The fixed groups use drawable resource ids for their icons instead of downloaded
        // bitmaps, which is why getGroupView calls setImageResource for the LeftMenu branch.
        LeftMenu eventMenu = new LeftMenu("이벤트", "Events", null, false, new ArrayList<>(Arrays
                .asList(new LeftMenu("진행중인 이벤트", "Ongoing events", "/event/", false),
                        new LeftMenu("종료된 이벤트", "Closed event", "/event/termination.asp", false),
                        new LeftMenu("당첨자 발표", "Winner", "/event/announce.asp", false))));
        eventMenu.setOnImageRid(R.drawable.icon_menu_event_on);
        eventMenu.setOffImageRid(R.drawable.icon_menu_event_off);
        mMenuList.add(eventMenu);

        LeftMenu serviceMenu = new LeftMenu("결제·서비스 안내", "Service Guidance", null, false, new ArrayList<>(
                Arrays.asList(new LeftMenu("서비스 가입안내", "Subscription", "/util/servicejoin.asp", false),
                        new LeftMenu("서비스 설치안내", "Service installation guide", "/util/guide.asp", false),
                        new LeftMenu("결제", "Payment", "/plan/", false))));
        serviceMenu.setOnImageRid(R.drawable.icon_menu_service_on);
        serviceMenu.setOffImageRid(R.drawable.icon_menu_service_off);
        mMenuList.add(serviceMenu);
    }

    @Override
    public int getGroupCount() {
        return mMenuList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Object group = mMenuList.get(groupPosition);
        if (group instanceof TopMenus.TopMenu) {
            TopMenus.TopMenu menu = (TopMenus.TopMenu) group;
            // For example, 3 modules give 3 children, while 1 module gives 0 because it was folded
            // into the group link; null also gives 0, and an empty module list gives 0 through
            // size().
            if (menu.getModule() != null && menu.getModule().size() != 1)
                return menu.getModule().size();
            else
                return 0;

        } else {
            LeftMenu menu = (LeftMenu) group;
            return menu.getChildMenus().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mMenuList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object group = mMenuList.get(groupPosition);
        if (group instanceof TopMenus.TopMenu) {
            TopMenus.TopMenu menu = (TopMenus.TopMenu) group;
            if (menu.getModule() != null && menu.getModule().size() != 1) {
                return menu.getModule().get(childPosition);
            } else {
                // Mirrors the 0 count from getChildrenCount, so the list never asks for a child of
                // these groups.
                return null;
            }
        } else {
            LeftMenu menu = (LeftMenu) group;
            return menu.getChildMenus().get(childPosition);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // All children share id 0; with hasStableIds returning false the list does not rely on
        // these ids.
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
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.listview_category_group, parent, false);

            groupViewHolder = new GroupViewHolder();
            groupViewHolder.categoryMenuImage = convertView.findViewById(R.id.category_menu_image);
            groupViewHolder.sectionTitle = convertView.findViewById(R.id.category_section_text_view);
            groupViewHolder.arrowImage = convertView.findViewById(R.id.category_arrow_image);

            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        Object group = mMenuList.get(groupPosition);

        // A recycled convertView may still carry the arrow visibility and icon of another group,
        // so both are reset before binding.
        groupViewHolder.arrowImage.setVisibility(View.VISIBLE);
        groupViewHolder.categoryMenuImage.setImageBitmap(null);

        if (group instanceof TopMenus.TopMenu) {
            TopMenus.TopMenu menu = (TopMenus.TopMenu) group;
            groupViewHolder.sectionTitle.setText(menu.getTitle());

            // Groups with no modules or with at most one module show no arrow, matching the zero
            // child count above.
            if (menu.getModule() == null || menu.getModule().size() <= 1) {
                groupViewHolder.arrowImage.setVisibility(View.GONE);
            }

            if (isExpanded) {
                // The bitmap is still null until its Glide load finishes; the image stays empty
                // until the notifyDataSetChanged redraw.
                groupViewHolder.categoryMenuImage.setImageBitmap(menu.getOnImage());
            } else {
                groupViewHolder.categoryMenuImage.setImageBitmap(menu.getOffImage());
            }

        } else {
            LeftMenu menu = (LeftMenu) group;
            groupViewHolder.sectionTitle.setText(menu.getMenuTitle(mContext));

            if (isExpanded) {
                groupViewHolder.categoryMenuImage.setImageResource(menu.getOnImageRid());
            } else {
                groupViewHolder.categoryMenuImage.setImageResource(menu.getOffImageRid());
            }
        }

        // The arrow drawable is set for both group kinds, even when the arrow was hidden above.
        if (isExpanded) {
            groupViewHolder.arrowImage.setImageResource(R.drawable.arrow_up_green);
        } else {
            groupViewHolder.arrowImage.setImageResource(R.drawable.arrow_down_gray);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.listview_category_child, parent, false);

            childViewHolder = new ChildViewHolder();
            childViewHolder.rowTitle = convertView.findViewById(R.id.menu_row_view);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Uses getChild so that the child type is decided by the same rules as getChildrenCount:
        // SubMenu for top menus, LeftMenu for the fixed groups.
        Object child = getChild(groupPosition, childPosition);
        if (child instanceof TopMenus.SubMenu) {
            TopMenus.SubMenu menu = (TopMenus.SubMenu) child;
            childViewHolder.rowTitle.setText(menu.getSubMenuTitle());
        } else {
            LeftMenu menu = (LeftMenu) child;
            childViewHolder.rowTitle.setText(menu.getMenuTitle(mContext));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the row's view lookups in its tag so that recycled group rows skip findViewById.
     */
    class GroupViewHolder {
        public ImageView categoryMenuImage;
        public TextView sectionTitle;
        public ImageView arrowImage;
    }

    class ChildViewHolder {
        public TextView rowTitle;
    }
}
