/*
 * Binds the date, charge and client text views of a consignment row into its holder, and nulls
 * them on unbind. A second unbind throws. The holder's fields are filled in the order listed, and
 * each lookup throws if its id is missing from the row layout or the view is not a TextView.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.norsanex.rider.app.R;

public class ConsignListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ConsignListAdapter.ItemHolder target;

  @UiThread
  public ConsignListAdapter$ItemHolder_ViewBinding(ConsignListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_consign_price = Utils.findRequiredViewAsType(source, R.id.txt_consign_price, "field 'txt_consign_price'", TextView.class);
    target.txt_client = Utils.findRequiredViewAsType(source, R.id.txt_client, "field 'txt_client'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsignListAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_date = null;
    target.txt_consign_price = null;
    target.txt_client = null;
  }
}
