/*
 * Binds the six views of one saved-history row (the row container plus the date, category, in/out,
 * amount and balance texts) onto a SavedListAdapter.SavedHolder, and unbinds them later. Each
 * lookup is done by id with a type check against the row layout.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.norsanex.rider.app.R;

public class SavedListAdapter$SavedHolder_ViewBinding implements Unbinder {
  private SavedListAdapter.SavedHolder target;

  @UiThread
  public SavedListAdapter$SavedHolder_ViewBinding(SavedListAdapter.SavedHolder target,
      View source) {
    this.target = target;

    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", ConstraintLayout.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_part = Utils.findRequiredViewAsType(source, R.id.txt_part, "field 'txt_part'", TextView.class);
    target.txt_deposit_withdrawal = Utils.findRequiredViewAsType(source, R.id.txt_deposit_withdrawal, "field 'txt_deposit_withdrawal'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_balence = Utils.findRequiredViewAsType(source, R.id.txt_balence, "field 'txt_balence'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedListAdapter.SavedHolder target = this.target;
    // The target is nulled before the fields are, so a second unbind finds null here and throws
    // instead of doing nothing; each binding object supports a single unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_main = null;
    target.txt_date = null;
    target.txt_part = null;
    target.txt_deposit_withdrawal = null;
    target.txt_price = null;
    target.txt_balence = null;
  }
}
