/*
 * Fills and clears TopMenuItemView's title and underline fields. The constructor finds each by id
 * in the source view and fails if either is absent, and unbind sets both back to null. The
 * one-argument constructor searches the item view itself.
 */
package kr.co.lorribex.myasiatv.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.lorribex.myasiatv.R;

public class TopMenuItemView_ViewBinding implements Unbinder {
  private TopMenuItemView target;

  public TopMenuItemView_ViewBinding(TopMenuItemView target) {
    this(target, target);
  }

  public TopMenuItemView_ViewBinding(TopMenuItemView target, View source) {
    this.target = target;

    target.mMenuTitle = Utils.findRequiredViewAsType(source, R.id.menu_title, "field 'mMenuTitle'", TextView.class);
    // The underline only has to exist as a plain View, so no type is checked.
    target.mMenuLine = Utils.findRequiredView(source, R.id.menu_line, "field 'mMenuLine'");
  }

  @Override
  public void unbind() {
    TopMenuItemView target = this.target;
    // Works once: a second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuTitle = null;
    target.mMenuLine = null;
  }
}
