/*
 * Connects SavedListDetailDialog's annotated fields and click handler to views in its layout. The
 * constructor looks up every view by id and wires both the close image and the confirm text to
 * onClickClose; unbind reverses this. The one-argument constructor searches the dialog window's
 * decor view, so it only works after setContentView has run.
 */
package kr.norsanex.rider.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.BotLineTextView;
import kr.norsanex.rider.app.R;

public class SavedListDetailDialog_ViewBinding implements Unbinder {
  private SavedListDetailDialog target;

  private View imgCloseView;
  private View confirmView;

  @UiThread
  public SavedListDetailDialog_ViewBinding(SavedListDetailDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SavedListDetailDialog_ViewBinding(final SavedListDetailDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id, or a view of another type, throws an exception whose
    // message names the field.
    target.v_date = Utils.findRequiredViewAsType(source, R.id.v_date, "field 'v_date'", BotLineTextView.class);
    target.v_part = Utils.findRequiredViewAsType(source, R.id.v_part, "field 'v_part'", BotLineTextView.class);
    target.v_deposit_withdrawal = Utils.findRequiredViewAsType(source, R.id.v_deposit_withdrawal, "field 'v_deposit_withdrawal'", BotLineTextView.class);
    target.v_price = Utils.findRequiredViewAsType(source, R.id.v_price, "field 'v_price'", BotLineTextView.class);
    target.v_balence = Utils.findRequiredViewAsType(source, R.id.v_balence, "field 'v_balence'", BotLineTextView.class);
    target.v_total_saved_money = Utils.findRequiredViewAsType(source, R.id.v_total_saved_money, "field 'v_total_saved_money'", BotLineTextView.class);
    target.v_remarks = Utils.findRequiredViewAsType(source, R.id.v_remarks, "field 'v_remarks'", BotLineTextView.class);
    target.v_memo = Utils.findRequiredViewAsType(source, R.id.v_memo, "field 'v_memo'", BotLineTextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClickClose'");
    imgCloseView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread runs its re-enable
    // step, so a fast double tap reaches onClickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_confirm, "method 'onClickClose'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedListDetailDialog target = this.target;
    // A second unbind throws instead of passing silently. target is cleared right after the check,
    // which is what makes the next call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_date = null;
    target.v_part = null;
    target.v_deposit_withdrawal = null;
    target.v_price = null;
    target.v_balence = null;
    target.v_total_saved_money = null;
    target.v_remarks = null;
    target.v_memo = null;

    // The listeners are removed so that, after unbinding, the views no longer reference the
    // dialog.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
