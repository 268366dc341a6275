/*
 * Wires the notice body text view into a NoticeListAdapter.ChildHolder and later releases it. The
 * constructor looks the view up by id in the child row layout. unbind clears both the holder's
 * field and the stored target, so it can succeed only once.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.norsanex.rider.app.R;

public class NoticeListAdapter$ChildHolder_ViewBinding implements Unbinder {
  private NoticeListAdapter.ChildHolder target;

  @UiThread
  public NoticeListAdapter$ChildHolder_ViewBinding(NoticeListAdapter.ChildHolder target,
      View source) {
    this.target = target;

    target.txt_notice_child = Utils.findRequiredViewAsType(source, R.id.txt_notice_child, "field 'txt_notice_child'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListAdapter.ChildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_notice_child = null;
  }
}
