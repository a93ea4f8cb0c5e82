/*
 * Looks up the main screen's views by id and stores them in a MainActivity's fields, then releases
 * them on unbind. The one-argument constructor searches the activity window's decor view. The
 * two-argument one searches any given root, so it must run after the layout holding these ids is
 * in place. Fields bound with an explicit class are type-checked; the rest are stored as plain
 * View. unbind may run only once per binding.
 */
package kr.co.lorribex.myasiatv.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.lorribex.myasiatv.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the whole window hierarchy as the search root, so every id below must exist somewhere
    // in the content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field when its id is not under
    // source. A layout missing any of these ids therefore stops binding at that line, and the
    // later fields stay unassigned.
    target.mSplashImageView2 = Utils.findRequiredViewAsType(source, R.id.splash_image2, "field 'mSplashImageView2'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mSlideMenuListView = Utils.findRequiredViewAsType(source, R.id.list_slidermenu, "field 'mSlideMenuListView'", ExpandableListView.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    // These lookups keep the result as a plain View, so no type check is made for these fields.
    target.mLogoView = Utils.findRequiredView(source, R.id.logo_view, "field 'mLogoView'");
    target.mMenuButton = Utils.findRequiredView(source, R.id.menu_button, "field 'mMenuButton'");
    target.mSearchButton = Utils.findRequiredView(source, R.id.search_button, "field 'mSearchButton'");
    target.mContainerLayout = Utils.findRequiredView(source, R.id.container, "field 'mContainerLayout'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.main_header_layout, "field 'mHeaderLayout'");
    target.mTitleLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mTitleLayout'");
    target.mTopMenuLayout = Utils.findRequiredView(source, R.id.top_menu_view, "field 'mTopMenuLayout'");
    target.mMainMenuView = Utils.findRequiredViewAsType(source, R.id.main_menu, "field 'mMainMenuView'", LinearLayout.class);
    target.mSubMenuView = Utils.findRequiredViewAsType(source, R.id.sub_menu, "field 'mSubMenuView'", LinearLayout.class);
    target.mBottomMenu = Utils.findRequiredView(source, R.id.bottom_menu, "field 'mBottomMenu'");
    target.mIntroView = Utils.findRequiredView(source, R.id.intro_view, "field 'mIntroView'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mLeftButton = Utils.findRequiredView(source, R.id.left_button, "field 'mLeftButton'");
    target.mRightButton = Utils.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared before the fields are nulled; a second call
    // then sees null and throws.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so any use of these fields
    // after unbind sees null.
    target.mSplashImageView2 = null;
    target.mWebView = null;
    target.mSlideMenuListView = null;
    target.mDrawer = null;
    target.mLogoView = null;
    target.mMenuButton = null;
    target.mSearchButton = null;
    target.mContainerLayout = null;
    target.mHeaderLayout = null;
    target.mTitleLayout = null;
    target.mTopMenuLayout = null;
    target.mMainMenuView = null;
    target.mSubMenuView = null;
    target.mBottomMenu = null;
    target.mIntroView = null;
    target.mViewPager = null;
    target.mLeftButton = null;
    target.mRightButton = null;
  }
}
