/*
 * Connects a MsgChatAdapter.ChatItemHolder to its row by looking up the view with id v_chat,
 * requiring it to be a ChatView and storing it. unbind clears the reference and throws if it is
 * called again.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.ChatView;
import kr.norsanex.rider.app.R;

public class MsgChatAdapter$ChatItemHolder_ViewBinding implements Unbinder {
  private MsgChatAdapter.ChatItemHolder target;

  @UiThread
  public MsgChatAdapter$ChatItemHolder_ViewBinding(MsgChatAdapter.ChatItemHolder target,
      View source) {
    this.target = target;

    target.v_chat = Utils.findRequiredViewAsType(source, R.id.v_chat, "field 'v_chat'", ChatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgChatAdapter.ChatItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_chat = null;
  }
}
