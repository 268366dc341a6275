/*
 * Attaches the single text view of a running-call row to RunningCallMapListAdapter.ItemHolder,
 * looking it up by id as a TextView. unbind releases it. Because the target reference is cleared
 * first, repeating unbind raises IllegalStateException.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.norsanex.rider.app.R;

public class RunningCallMapListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private RunningCallMapListAdapter.ItemHolder target;

  @UiThread
  public RunningCallMapListAdapter$ItemHolder_ViewBinding(RunningCallMapListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.txt_call = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'txt_call'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningCallMapListAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_call = null;
  }
}
