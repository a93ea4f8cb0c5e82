/*
 * Looks up the back, LTE and push buttons of a SettingActivity by id, checking that each is an
 * ImageView. It clears them again on unbind, which throws if called a second time.
 */
package kr.co.lorribex.myasiatv.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.lorribex.myasiatv.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mBackButton'", ImageView.class);
    target.mLteButton = Utils.findRequiredViewAsType(source, R.id.lte_button, "field 'mLteButton'", ImageView.class);
    target.mPushButton = Utils.findRequiredViewAsType(source, R.id.push_button, "field 'mPushButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before its fields are nulled.
    this.target = null;

    target.mBackButton = null;
    target.mLteButton = null;
    target.mPushButton = null;
  }
}
