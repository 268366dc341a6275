/*
 * Binds the single two-line view of a call-history row into its holder, and nulls that field on
 * unbind. A second unbind throws.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.TwoLineView;
import kr.norsanex.rider.app.R;

public class CallHistoryAdapter$HistoryHolder_ViewBinding implements Unbinder {
  private CallHistoryAdapter.HistoryHolder target;

  @UiThread
  public CallHistoryAdapter$HistoryHolder_ViewBinding(CallHistoryAdapter.HistoryHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view is not a TwoLineView.
    target.v_item = Utils.findRequiredViewAsType(source, R.id.v_item, "field 'v_item'", TwoLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallHistoryAdapter.HistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_item = null;
  }
}
