/*
 * Looks up the player screen's web view and four layout containers by id and stores them in a
 * PlayerActivity's fields. unbind clears them and may run only once per binding; a second call
 * throws IllegalStateException.
 */
package kr.co.lorribex.myasiatv.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.lorribex.myasiatv.R;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    // Searches the activity's decor view, so the activity's content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    // Only the web view is cast and type-checked; the other four fields are stored as plain View.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mContainerLayout = Utils.findRequiredView(source, R.id.container_layout, "field 'mContainerLayout'");
    target.mPlayerLayout = Utils.findRequiredView(source, R.id.player_layout, "field 'mPlayerLayout'");
    target.mWebViewFrame = Utils.findRequiredView(source, R.id.web_view_frame, "field 'mWebViewFrame'");
    target.mBottomMenu = Utils.findRequiredView(source, R.id.bottom_menu, "field 'mBottomMenu'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mContainerLayout = null;
    target.mPlayerLayout = null;
    target.mWebViewFrame = null;
    target.mBottomMenu = null;
  }
}
