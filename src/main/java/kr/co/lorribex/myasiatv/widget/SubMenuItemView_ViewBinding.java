/*
 * Fills and clears SubMenuItemView's title field. The constructor looks it up by id in the source
 * view and requires a TextView, and unbind sets it back to null. The one-argument constructor
 * searches the item view itself.
 */
package kr.co.lorribex.myasiatv.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.lorribex.myasiatv.R;

public class SubMenuItemView_ViewBinding implements Unbinder {
  private SubMenuItemView target;

  public SubMenuItemView_ViewBinding(SubMenuItemView target) {
    this(target, target);
  }

  public SubMenuItemView_ViewBinding(SubMenuItemView target, View source) {
    this.target = target;

    target.mMenuTitle = Utils.findRequiredViewAsType(source, R.id.menu_title, "field 'mMenuTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SubMenuItemView target = this.target;
    // Works once: a second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuTitle = null;
  }
}
