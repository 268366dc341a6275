/*
 * Connects the expandable notice header view, a TwoLineView, to a NoticeListAdapter.GroupHolder.
 * The constructor fetches it by id and type from the inflated group layout. unbind nulls both the
 * field and the target reference, so a second unbind finds no target and throws.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.TwoLineView;
import kr.norsanex.rider.app.R;

public class NoticeListAdapter$GroupHolder_ViewBinding implements Unbinder {
  private NoticeListAdapter.GroupHolder target;

  @UiThread
  public NoticeListAdapter$GroupHolder_ViewBinding(NoticeListAdapter.GroupHolder target,
      View source) {
    this.target = target;

    target.v_notice_group = Utils.findRequiredViewAsType(source, R.id.v_notice_group, "field 'v_notice_group'", TwoLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListAdapter.GroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_notice_group = null;
  }
}
