/*
 * Binds a WithdrawDialog's fifteen view fields and three click handlers by id.
 * ButterKnife.bind(this) in the dialog's init resolves to this class. The constructor fills each
 * field and attaches debounced listeners that call onClickImgClose, onClickTxtCancel and
 * onClickTxtRequestWithdrawal. It holds the dialog and the three clickable views until unbind
 * nulls every field and removes those listeners. Unbind may succeed only once, and every id must
 * exist in the d_withdraw layout the dialog sets beforehand.
 */
package kr.norsanex.rider.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.BotLineTextView;
import kr.norsanex.lib.app.ui.view.InputTxtView;
import kr.norsanex.rider.app.R;

public class WithdrawDialog_ViewBinding implements Unbinder {
  private WithdrawDialog target;

  private View viewImgClose;

  private View viewTxtCancel;

  private View viewTxtRequestWithdrawal;

  @UiThread
  public WithdrawDialog_ViewBinding(WithdrawDialog target) {
    // Uses the decor view of the dialog's window as the search root, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDialog_ViewBinding(final WithdrawDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing, so a layout
    // without this close view fails at bind time.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClickImgClose'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    viewImgClose = view;
    // The debouncing listener ignores a repeat click that arrives before its re-enable runs on the
    // main thread, so a double tap closes the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImgClose();
      }
    });
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_time_withdraw = Utils.findRequiredViewAsType(source, R.id.txt_time_withdraw, "field 'txt_time_withdraw'", TextView.class);
    target.v_bank_name = Utils.findRequiredViewAsType(source, R.id.v_bank_name, "field 'v_bank_name'", BotLineTextView.class);
    target.v_account = Utils.findRequiredViewAsType(source, R.id.v_account, "field 'v_account'", BotLineTextView.class);
    target.v_account_user = Utils.findRequiredViewAsType(source, R.id.v_account_user, "field 'v_account_user'", BotLineTextView.class);
    target.v_saved_money = Utils.findRequiredViewAsType(source, R.id.v_saved_money, "field 'v_saved_money'", BotLineTextView.class);
    target.v_credit_money = Utils.findRequiredViewAsType(source, R.id.v_credit_money, "field 'v_credit_money'", BotLineTextView.class);
    target.v_transfer_limit = Utils.findRequiredViewAsType(source, R.id.v_transfer_limit, "field 'v_transfer_limit'", BotLineTextView.class);
    target.v_transfer_fee = Utils.findRequiredViewAsType(source, R.id.v_transfer_fee, "field 'v_transfer_fee'", BotLineTextView.class);
    target.v_withdrawable_amount = Utils.findRequiredViewAsType(source, R.id.v_withdrawable_amount, "field 'v_withdrawable_amount'", BotLineTextView.class);
    // Both input fields are cast to InputTxtView. A layout that uses another view class for these
    // ids fails here with IllegalStateException.
    target.v_request_withdrawable_price = Utils.findRequiredViewAsType(source, R.id.v_request_withdrawable_price, "field 'v_request_withdrawable_price'", InputTxtView.class);
    target.v_withdrawable_desc = Utils.findRequiredViewAsType(source, R.id.v_withdrawable_desc, "field 'v_withdrawable_desc'", InputTxtView.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txt_cancel' and method 'onClickTxtCancel'");
    target.txt_cancel = Utils.castView(view, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    viewTxtCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtCancel();
      }
    });
    // The request view gets the same debounced listener, so a double tap opens one confirmation
    // popup rather than two.
    view = Utils.findRequiredView(source, R.id.txt_request_withdrawal, "field 'txt_request_withdrawal' and method 'onClickTxtRequestWithdrawal'");
    target.txt_request_withdrawal = Utils.castView(view, R.id.txt_request_withdrawal, "field 'txt_request_withdrawal'", TextView.class);
    viewTxtRequestWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtRequestWithdrawal();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDialog target = this.target;
    // Nulling this.target before anything else makes a repeated unbind throw here, without
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to its views. The stored clickable views
    // are cleared below after their listeners are removed.
    target.img_close = null;
    target.txt_title = null;
    target.txt_time_withdraw = null;
    target.v_bank_name = null;
    target.v_account = null;
    target.v_account_user = null;
    target.v_saved_money = null;
    target.v_credit_money = null;
    target.v_transfer_limit = null;
    target.v_transfer_fee = null;
    target.v_withdrawable_amount = null;
    target.v_request_withdrawable_price = null;
    target.v_withdrawable_desc = null;
    target.txt_cancel = null;
    target.txt_request_withdrawal = null;

    // The listeners capture the dialog, so removing them stops the views from keeping it
    // reachable.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewTxtCancel.setOnClickListener(null);
    viewTxtCancel = null;
    viewTxtRequestWithdrawal.setOnClickListener(null);
    viewTxtRequestWithdrawal = null;
  }
}
