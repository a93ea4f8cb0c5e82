/*
 * Wraps the activity_main layout in an object holding typed references to its root frame and five
 * required child views. Both inflate overloads build the view tree and pass it to bind, which is
 * also the entry point for an existing tree. bind looks up each child by id and builds the
 * instance only when all are found; otherwise it throws, naming the first missing id.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import kr.co.lorribex.myasiatv.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a FrameLayout rather than a
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ExpandableListView listSlidermenu;

  @NonNull
  public final FrameLayout liveShoppingFrame;

  @NonNull
  public final NavigationView rightNavView;

  @NonNull
  public final ImageView splashImage2;

  /**
   * Private, so every instance comes from bind, after each reference has been checked non-null.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ExpandableListView listSlidermenu, @NonNull FrameLayout liveShoppingFrame,
      @NonNull NavigationView rightNavView, @NonNull ImageView splashImage2) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.listSlidermenu = listSlidermenu;
    this.liveShoppingFrame = liveShoppingFrame;
    this.rightNavView = rightNavView;
    this.splashImage2 = splashImage2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply the root's layout params while attaching
    // is decided separately; when attachToParent is true the parent must be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view that failed. With
    // drawer_layout present but list_slidermenu absent, the exception names list_slidermenu and
    // the later ids are never checked.
    missingId: {
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.list_slidermenu;
      ExpandableListView listSlidermenu = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenu == null) {
        break missingId;
      }

      id = R.id.live_shopping_frame;
      FrameLayout liveShoppingFrame = ViewBindings.findChildViewById(rootView, id);
      if (liveShoppingFrame == null) {
        break missingId;
      }

      id = R.id.right_nav_view;
      NavigationView rightNavView = ViewBindings.findChildViewById(rootView, id);
      if (rightNavView == null) {
        break missingId;
      }

      id = R.id.splash_image2;
      ImageView splashImage2 = ViewBindings.findChildViewById(rootView, id);
      if (splashImage2 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a tree with another root type fails here even when
      // every child is found.
      return new ActivityMainBinding((FrameLayout) rootView, drawerLayout, listSlidermenu,
          liveShoppingFrame, rightNavView, splashImage2);
    }
    // getResourceName gives the package:id/entry form, for example
    // kr.co.lorribex.myasiatv:id/list_slidermenu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
