/*
 * Connects a HomeNoticeListAdapter.SavedHolder to its inflated row by finding the view with id
 * v_notice_group under the source view, requiring it to be a TwoLineView and storing it in the
 * holder; unbind later clears that reference.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.TwoLineView;
import kr.norsanex.rider.app.R;

public class HomeNoticeListAdapter$SavedHolder_ViewBinding implements Unbinder {
  private HomeNoticeListAdapter.SavedHolder target;

  @UiThread
  public HomeNoticeListAdapter$SavedHolder_ViewBinding(HomeNoticeListAdapter.SavedHolder target,
      View source) {
    this.target = target;

    target.v_notice_group = Utils.findRequiredViewAsType(source, R.id.v_notice_group, "field 'v_notice_group'", TwoLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoticeListAdapter.SavedHolder target = this.target;
    // A second unbind finds the target already nulled and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_notice_group = null;
  }
}
