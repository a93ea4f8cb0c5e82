/*
 * Fills and clears DashboardButton's icon and label fields. The constructor looks each one up by
 * id in the source view and requires it to exist with the given type, and unbind sets both back to
 * null. The one-argument constructor uses the button itself as the source.
 */
package kr.co.lorribex.myasiatv.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.lorribex.myasiatv.R;

public class DashboardButton_ViewBinding implements Unbinder {
  private DashboardButton target;

  public DashboardButton_ViewBinding(DashboardButton target) {
    this(target, target);
  }

  public DashboardButton_ViewBinding(DashboardButton target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.dashboard_icon, "field 'mIcon'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.dashboard_text, "field 'mText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    DashboardButton target = this.target;
    // Works once: a second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mText = null;
  }
}
