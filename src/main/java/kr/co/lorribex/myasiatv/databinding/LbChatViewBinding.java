/*
 * Wraps the lb_chat_view layout in an object that holds typed references to its eight required
 * child views. Both inflate overloads end in bind, which can also wrap a view inflated elsewhere.
 * bind looks up every child before it calls the private constructor, so a returned instance never
 * holds a null field. A layout that lacks any required ID makes bind throw instead of returning.
 */
package kr.co.lorribex.myasiatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.lorribex.myasiatv.R;

public final class LbChatViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout chatMdLayout;

  @NonNull
  public final TextView chatQuestion;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final TextView chatUser;

  @NonNull
  public final ConstraintLayout chatUserLayout;

  @NonNull
  public final ImageView mdReplayImage;

  @NonNull
  public final TextView mdReplyText;

  @NonNull
  public final TextView mdText;

  private LbChatViewBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout chatMdLayout,
      @NonNull TextView chatQuestion, @NonNull TextView chatText, @NonNull TextView chatUser,
      @NonNull ConstraintLayout chatUserLayout, @NonNull ImageView mdReplayImage,
      @NonNull TextView mdReplyText, @NonNull TextView mdText) {
    this.rootView = rootView;
    this.chatMdLayout = chatMdLayout;
    this.chatQuestion = chatQuestion;
    this.chatText = chatText;
    this.chatUser = chatUser;
    this.chatUserLayout = chatUserLayout;
    this.mdReplayImage = mdReplayImage;
    this.mdReplyText = mdReplyText;
    this.mdText = mdText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LbChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // done by hand below, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lb_chat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbChatViewBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first required view that is missing.
    int id;
    // Each step stores its ID in id before the search, so a break carries that ID out of the
    // block. When several views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.chat_md_layout;
      ConstraintLayout chatMdLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMdLayout == null) {
        break missingId;
      }

      id = R.id.chat_question;
      TextView chatQuestion = ViewBindings.findChildViewById(rootView, id);
      if (chatQuestion == null) {
        break missingId;
      }

      id = R.id.chat_text;
      TextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.chat_user;
      TextView chatUser = ViewBindings.findChildViewById(rootView, id);
      if (chatUser == null) {
        break missingId;
      }

      id = R.id.chat_user_layout;
      ConstraintLayout chatUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatUserLayout == null) {
        break missingId;
      }

      id = R.id.md_replay_image;
      ImageView mdReplayImage = ViewBindings.findChildViewById(rootView, id);
      if (mdReplayImage == null) {
        break missingId;
      }

      id = R.id.md_reply_text;
      TextView mdReplyText = ViewBindings.findChildViewById(rootView, id);
      if (mdReplyText == null) {
        break missingId;
      }

      id = R.id.md_text;
      TextView mdText = ViewBindings.findChildViewById(rootView, id);
      if (mdText == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout. Any other root type throws
      // ClassCastException, even after all eight children were found.
      return new LbChatViewBinding((FrameLayout) rootView, chatMdLayout, chatQuestion, chatText,
          chatUser, chatUserLayout, mdReplayImage, mdReplyText, mdText);
    }
    // Reached only through a break. The numeric ID is turned into its resource name so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
