/*
 * Wraps the inflated app_main layout and holds a typed, non-null reference to each of its thirteen
 * id-bearing views; two of them are kept as nested bindings rather than raw views. Callers either
 * inflate the layout through an inflate overload or pass an existing root to bind. Both paths end
 * in bind, which looks up every view under the root and throws a NullPointerException naming the
 * first id it cannot find. The private constructor only stores what bind found, so an instance
 * exists only after every lookup has succeeded.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import kr.co.lorribex.myasiatv.R;

public final class AppMainBinding implements ViewBinding {
  /**
   * The layout's root view, reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the binding built from the bottom_menu view, not the view itself, so callers reach the
   * views bound by LayoutBottomBinding through this field.
   */
  @NonNull
  public final LayoutBottomBinding bottomMenu;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LayoutHeaderBinding headerLayout;

  @NonNull
  public final FrameLayout introView;

  /**
   * Typed as plain View, so callers must cast before using any widget-specific method.
   */
  @NonNull
  public final View leftButton;

  @NonNull
  public final LinearLayout mainHeaderLayout;

  @NonNull
  public final LinearLayout mainMenu;

  @NonNull
  public final View rightButton;

  @NonNull
  public final LinearLayout subMenu;

  @NonNull
  public final LinearLayout topMenuView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewFrame;

  private AppMainBinding(@NonNull FrameLayout rootView, @NonNull LayoutBottomBinding bottomMenu,
      @NonNull LinearLayout container, @NonNull LayoutHeaderBinding headerLayout,
      @NonNull FrameLayout introView, @NonNull View leftButton,
      @NonNull LinearLayout mainHeaderLayout, @NonNull LinearLayout mainMenu,
      @NonNull View rightButton, @NonNull LinearLayout subMenu, @NonNull LinearLayout topMenuView,
      @NonNull ViewPager viewPager, @NonNull WebView webView, @NonNull FrameLayout webViewFrame) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.container = container;
    this.headerLayout = headerLayout;
    this.introView = introView;
    this.leftButton = leftButton;
    this.mainHeaderLayout = mainHeaderLayout;
    this.mainMenu = mainMenu;
    this.rightButton = rightButton;
    this.subMenu = subMenu;
    this.topMenuView = topMenuView;
    this.viewPager = viewPager;
    this.webView = webView;
    this.webViewFrame = webViewFrame;
  }

  /**
   * Returns the same object bind received, which lets code written against ViewBinding attach the
   * layout without knowing its class.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // leaving the actual add to the explicit call below.
    View root = inflater.inflate(R.layout.app_main, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent here fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_menu;
      // A null result means no view with this id exists under rootView.
      View bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }
      // The raw view is used only to build the nested binding, and only that binding is stored.
      LayoutBottomBinding binding_bottomMenu = LayoutBottomBinding.bind(bottomMenu);

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      LayoutHeaderBinding binding_headerLayout = LayoutHeaderBinding.bind(headerLayout);

      id = R.id.intro_view;
      FrameLayout introView = ViewBindings.findChildViewById(rootView, id);
      if (introView == null) {
        break missingId;
      }

      id = R.id.left_button;
      View leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.main_header_layout;
      LinearLayout mainHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderLayout == null) {
        break missingId;
      }

      id = R.id.main_menu;
      LinearLayout mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }

      id = R.id.right_button;
      View rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.sub_menu;
      LinearLayout subMenu = ViewBindings.findChildViewById(rootView, id);
      if (subMenu == null) {
        break missingId;
      }

      id = R.id.top_menu_view;
      LinearLayout topMenuView = ViewBindings.findChildViewById(rootView, id);
      if (topMenuView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_frame;
      FrameLayout webViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (webViewFrame == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast requires app_main's
      // root to be a FrameLayout; a root of any other type throws ClassCastException here.
      return new AppMainBinding((FrameLayout) rootView, binding_bottomMenu, container,
          binding_headerLayout, introView, leftButton, mainHeaderLayout, mainMenu, rightButton,
          subMenu, topMenuView, viewPager, webView, webViewFrame);
    }
    // id still holds the lookup that failed. For example, if container were absent, id equals
    // R.id.container and getResourceName yields a package:id/container style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
