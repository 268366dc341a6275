/*
 * Binds the chat view of a chat row into its holder, and nulls that field on unbind. A second
 * unbind throws.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.ChatView;
import kr.norsanex.rider.app.R;

public class ChattingListAdapter$viewHolder_ViewBinding implements Unbinder {
  private ChattingListAdapter.viewHolder target;

  @UiThread
  public ChattingListAdapter$viewHolder_ViewBinding(ChattingListAdapter.viewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view is not a ChatView.
    target.v_chat = Utils.findRequiredViewAsType(source, R.id.v_chat, "field 'v_chat'", ChatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChattingListAdapter.viewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_chat = null;
  }
}
