/*
 * Connects a TransferMoneyDialog to its layout views and click handlers in ButterKnife style. The
 * constructor looks up each view by id and assigns it into the dialog's package-visible fields. It
 * also wires three clickable views to the dialog's onClickImgClose, onClickTxtCancel and
 * onClickTxtRequestTransfer methods. The binding keeps the dialog and those three views so that
 * unbind can later null every field and detach the listeners. It must be built after the dialog's
 * content view is set, since every lookup is required. A second unbind throws.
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

public class TransferMoneyDialog_ViewBinding implements Unbinder {
  private TransferMoneyDialog target;

  private View viewImgClose;

  private View viewTxtCancel;

  private View viewTxtRequestTransfer;

  @UiThread
  public TransferMoneyDialog_ViewBinding(TransferMoneyDialog target) {
    // The single-argument form searches the dialog window's decor view, which holds whatever
    // layout was given to setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferMoneyDialog_ViewBinding(final TransferMoneyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, when the id is
    // absent. A layout missing any of these views therefore fails here rather than later through a
    // null field.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClickImgClose'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    viewImgClose = view;
    // DebouncingOnClickListener drops a second click that arrives before its re-enable has run on
    // the main thread, so a quick double tap on close calls onClickImgClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImgClose();
      }
    });
    // Views with no click handler are found and type-checked in one call. A view of a class other
    // than the one named raises IllegalStateException.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.v_target_shop = Utils.findRequiredViewAsType(source, R.id.v_target_shop, "field 'v_target_shop'", BotLineTextView.class);
    target.v_my_saved = Utils.findRequiredViewAsType(source, R.id.v_my_saved, "field 'v_my_saved'", BotLineTextView.class);
    target.v_credit_money = Utils.findRequiredViewAsType(source, R.id.v_credit_money, "field 'v_credit_money'", BotLineTextView.class);
    target.v_transfer_balance_limit = Utils.findRequiredViewAsType(source, R.id.v_transfer_balance_limit, "field 'v_transfer_balance_limit'", BotLineTextView.class);
    target.v_transferable_amount = Utils.findRequiredViewAsType(source, R.id.v_transferable_amount, "field 'v_transferable_amount'", BotLineTextView.class);
    target.v_transfer_amount = Utils.findRequiredViewAsType(source, R.id.v_transfer_amount, "field 'v_transfer_amount'", InputTxtView.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txt_cancel' and method 'onClickTxtCancel'");
    target.txt_cancel = Utils.castView(view, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    viewTxtCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_request_transfer, "field 'txt_request_transfer' and method 'onClickTxtRequestTransfer'");
    target.txt_request_transfer = Utils.castView(view, R.id.txt_request_transfer, "field 'txt_request_transfer'", TextView.class);
    viewTxtRequestTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtRequestTransfer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferMoneyDialog target = this.target;
    // Because this.target is cleared first, a second unbind hits this check and throws instead of
    // writing to fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_close = null;
    target.txt_title = null;
    target.v_target_shop = null;
    target.v_my_saved = null;
    target.v_credit_money = null;
    target.v_transfer_balance_limit = null;
    target.v_transferable_amount = null;
    target.v_transfer_amount = null;
    target.txt_cancel = null;
    target.txt_request_transfer = null;

    // These views are kept only so that their listeners, which capture the dialog, can be removed
    // here.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewTxtCancel.setOnClickListener(null);
    viewTxtCancel = null;
    viewTxtRequestTransfer.setOnClickListener(null);
    viewTxtRequestTransfer = null;
  }
}
