/*
 * Connects a MsgUserAdapter.ItemHolder to its row by looking up the view with id v_msg_box,
 * requiring it to be a MessageBoxItemView and storing it. unbind nulls that field and throws if it
 * is called twice.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.MessageBoxItemView;
import kr.norsanex.rider.app.R;

public class MsgUserAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MsgUserAdapter.ItemHolder target;

  @UiThread
  public MsgUserAdapter$ItemHolder_ViewBinding(MsgUserAdapter.ItemHolder target, View source) {
    this.target = target;

    target.v_msg_box = Utils.findRequiredViewAsType(source, R.id.v_msg_box, "field 'v_msg_box'", MessageBoxItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgUserAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_msg_box = null;
  }
}
