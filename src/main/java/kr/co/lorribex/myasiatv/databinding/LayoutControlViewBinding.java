/*
 * Gives typed access to the 10 child views of the layout_control_view layout, whose root is a
 * FrameLayout. The inflate overloads inflate the layout and pass its root to bind. Bind looks up
 * each child by id and builds an instance only when every one is present. A missing id throws a
 * NullPointerException naming that id, so no field is null in a returned instance.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.lorribex.myasiatv.R;

public final class LayoutControlViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adButton;

  @NonNull
  public final ImageView adSkipButton;

  @NonNull
  public final FrameLayout centerView;

  @NonNull
  public final LinearLayout controlBar;

  @NonNull
  public final LinearLayout liveMarkView;

  @NonNull
  public final FrameLayout nextView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView playRemainingTime;

  @NonNull
  public final FrameLayout prevView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * Private and unchecked: bind supplies every argument after its null checks, so all ten fields
   * are set once here and never change.
   */
  private LayoutControlViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView adButton,
      @NonNull ImageView adSkipButton, @NonNull FrameLayout centerView,
      @NonNull LinearLayout controlBar, @NonNull LinearLayout liveMarkView,
      @NonNull FrameLayout nextView, @NonNull ImageView playButton,
      @NonNull TextView playRemainingTime, @NonNull FrameLayout prevView,
      @NonNull AppCompatSeekBar seekBar) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adSkipButton = adSkipButton;
    this.centerView = centerView;
    this.controlBar = controlBar;
    this.liveMarkView = liveMarkView;
    this.nextView = nextView;
    this.playButton = playButton;
    this.playRemainingTime = playRemainingTime;
    this.prevView = prevView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout parameters suited to it, while attach stays
    // false. As a result the returned view is the inflated FrameLayout, not the parent.
    View root = inflater.inflate(R.layout.layout_control_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControlViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump to the throw below. id keeps the last
    // value assigned, which is the id that failed.
    missingId: {
      id = R.id.ad_button;
      ImageView adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.ad_skip_button;
      ImageView adSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (adSkipButton == null) {
        break missingId;
      }

      id = R.id.center_view;
      FrameLayout centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.control_bar;
      LinearLayout controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.live_mark_view;
      LinearLayout liveMarkView = ViewBindings.findChildViewById(rootView, id);
      if (liveMarkView == null) {
        break missingId;
      }

      id = R.id.next_view;
      FrameLayout nextView = ViewBindings.findChildViewById(rootView, id);
      if (nextView == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_remaining_time;
      TextView playRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (playRemainingTime == null) {
        break missingId;
      }

      id = R.id.prev_view;
      FrameLayout prevView = ViewBindings.findChildViewById(rootView, id);
      if (prevView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // The view with id seek_bar must be an AppCompatSeekBar or a subclass; a view of another
      // class with that id makes this assignment throw ClassCastException.
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. A root that is not a FrameLayout fails in this
      // cast with ClassCastException.
      return new LayoutControlViewBinding((FrameLayout) rootView, adButton, adSkipButton,
          centerView, controlBar, liveMarkView, nextView, playButton, playRemainingTime, prevView,
          seekBar);
    }
    // For example, if play_remaining_time is missing, the lookups before it succeed, id ends as
    // that id, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
