/*
 * Connects SavedListActivity's annotated fields to the views of its layout and wires three click
 * handlers to the activity's methods. The constructor looks up each view by id under the given
 * root and casts it to the field's type, failing if a view is missing or has the wrong type, so
 * the layout must contain all of them. The three clickable views are also kept in fields so that
 * unbind can detach their listeners. unbind clears the target's fields and may run only once.
 */
package kr.norsanex.rider.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.BotLineTextView;
import kr.norsanex.lib.app.ui.view.EmptyViewRecyclerView;
import kr.norsanex.lib.app.ui.view.SelDateView;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.rider.app.R;

public class SavedListActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already cleared.
   */
  private SavedListActivity target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View txtLookUpConsignView;
  private View txtRequestWithdrawalView;
  private View txtLookupView;

  @UiThread
  public SavedListActivity_ViewBinding(SavedListActivity target) {
    // The one-argument form searches the activity's whole decor view, so the content view must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SavedListActivity_ViewBinding(final SavedListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and appears in the error raised when the view is
    // missing.
    target.v_titlebar = Utils.findRequiredViewAsType(source, R.id.v_titlebar, "field 'v_titlebar'", TitleBarView.class);
    target.txt_time_withdraw = Utils.findRequiredViewAsType(source, R.id.txt_time_withdraw, "field 'txt_time_withdraw'", TextView.class);
    target.txt_virtual_account = Utils.findRequiredViewAsType(source, R.id.txt_virtual_account, "field 'txt_virtual_account'", TextView.class);
    target.txt_withdrawal_account = Utils.findRequiredViewAsType(source, R.id.txt_withdrawal_account, "field 'txt_withdrawal_account'", TextView.class);
    // The lookup and the cast are separate steps here because the same view also gets a click
    // listener; the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.txt_look_up_consign, "field 'txt_look_up_consign' and method 'onClickTxtLookUpConsign'");
    target.txt_look_up_consign = Utils.castView(view, R.id.txt_look_up_consign, "field 'txt_look_up_consign'", TextView.class);
    txtLookUpConsignView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap starts one ConsignActivity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtLookUpConsign();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_request_withdrawal, "field 'txt_request_withdrawal' and method 'onClickTxtRequestWithdrawal'");
    target.txt_request_withdrawal = Utils.castView(view, R.id.txt_request_withdrawal, "field 'txt_request_withdrawal'", TextView.class);
    txtRequestWithdrawalView = view;
    // Debounced in the same way, so a double tap builds a single WithdrawDialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtRequestWithdrawal();
      }
    });
    target.v_day_money = Utils.findRequiredViewAsType(source, R.id.v_day_money, "field 'v_day_money'", BotLineTextView.class);
    target.v_charge_money = Utils.findRequiredViewAsType(source, R.id.v_charge_money, "field 'v_charge_money'", BotLineTextView.class);
    target.v_cur_money = Utils.findRequiredViewAsType(source, R.id.v_cur_money, "field 'v_cur_money'", BotLineTextView.class);
    target.fontTextView5 = Utils.findRequiredViewAsType(source, R.id.fontTextView5, "field 'fontTextView5'", TextView.class);
    target.v_start_dt = Utils.findRequiredViewAsType(source, R.id.v_start_dt, "field 'v_start_dt'", SelDateView.class);
    target.fontTextView7 = Utils.findRequiredViewAsType(source, R.id.fontTextView7, "field 'fontTextView7'", TextView.class);
    target.v_end_dt = Utils.findRequiredViewAsType(source, R.id.v_end_dt, "field 'v_end_dt'", SelDateView.class);
    view = Utils.findRequiredView(source, R.id.txt_lookup, "field 'txt_lookup' and method 'onClickTxtLookup'");
    target.txt_lookup = Utils.castView(view, R.id.txt_lookup, "field 'txt_lookup'", TextView.class);
    txtLookupView = view;
    // Debouncing the lookup button keeps a double tap from sending two list requests for the same
    // range.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtLookup();
      }
    });
    target.fontTextView10 = Utils.findRequiredViewAsType(source, R.id.fontTextView10, "field 'fontTextView10'", TextView.class);
    target.fontTextView9 = Utils.findRequiredViewAsType(source, R.id.fontTextView9, "field 'fontTextView9'", TextView.class);
    target.fontTextView11 = Utils.findRequiredViewAsType(source, R.id.fontTextView11, "field 'fontTextView11'", TextView.class);
    target.fontTextView12 = Utils.findRequiredViewAsType(source, R.id.fontTextView12, "field 'fontTextView12'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.recycler_saved_list = Utils.findRequiredViewAsType(source, R.id.recycler_saved_list, "field 'recycler_saved_list'", EmptyViewRecyclerView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because the field is set to null before the target's views are
    // cleared.
    SavedListActivity target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any use of these fields in the activity sees null.
    target.v_titlebar = null;
    target.txt_time_withdraw = null;
    target.txt_virtual_account = null;
    target.txt_withdrawal_account = null;
    target.txt_look_up_consign = null;
    target.txt_request_withdrawal = null;
    target.v_day_money = null;
    target.v_charge_money = null;
    target.v_cur_money = null;
    target.fontTextView5 = null;
    target.v_start_dt = null;
    target.fontTextView7 = null;
    target.v_end_dt = null;
    target.txt_lookup = null;
    target.fontTextView10 = null;
    target.fontTextView9 = null;
    target.fontTextView11 = null;
    target.fontTextView12 = null;
    target.imageView2 = null;
    target.recycler_saved_list = null;
    target.txt_nodata = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    txtLookUpConsignView.setOnClickListener(null);
    txtLookUpConsignView = null;
    txtRequestWithdrawalView.setOnClickListener(null);
    txtRequestWithdrawalView = null;
    txtLookupView.setOnClickListener(null);
    txtLookupView = null;
  }
}
