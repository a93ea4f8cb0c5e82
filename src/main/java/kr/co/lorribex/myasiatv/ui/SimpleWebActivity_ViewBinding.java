/*
 * Looks up the web view, header and bottom menu of a SimpleWebActivity by id and releases them on
 * unbind. Only the web view is type-checked, and a second unbind throws.
 */
package kr.co.lorribex.myasiatv.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.lorribex.myasiatv.R;

public class SimpleWebActivity_ViewBinding implements Unbinder {
  private SimpleWebActivity target;

  @UiThread
  public SimpleWebActivity_ViewBinding(SimpleWebActivity target) {
    // Uses the decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleWebActivity_ViewBinding(SimpleWebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.main_header_layout, "field 'mHeaderLayout'");
    target.mBottomMenu = Utils.findRequiredView(source, R.id.bottom_menu, "field 'mBottomMenu'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleWebActivity target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mHeaderLayout = null;
    target.mBottomMenu = null;
  }
}
