/*
 * Binds PaymentActivity's division-payment and single-payment panels into its fields and connects
 * six clickable views to its handlers. These are division add, division OK, single billing, and
 * three close or cancel views that all call onClickClose. Each clickable view is kept in a field
 * of this binding so unbind can detach its listener after the activity's fields are nulled.
 * Lookups throw if an id is missing. unbind may run only once.
 */
package kr.norsanex.rider.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.BotLineTextView;
import kr.norsanex.lib.app.ui.view.InputTxtView;
import kr.norsanex.lib.app.ui.view.WonTextView;
import kr.norsanex.rider.app.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  /**
   * The six View fields exist only so unbind can remove listeners. The three close views are not
   * held by the activity, so these fields are their only references.
   */
  private View txtDivisionAddView;

  private View txtDivisionOkView;

  private View imgSingleCloseView;

  private View txtSingleCancelView;

  private View imgDivisionCloseView;

  private View txtSingleBillingView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Searches ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.layout_division_pay = Utils.findRequiredViewAsType(source, R.id.layout_division_pay, "field 'layout_division_pay'", ConstraintLayout.class);
    target.txt_division_total = Utils.findRequiredViewAsType(source, R.id.txt_division_total, "field 'txt_division_total'", WonTextView.class);
    target.txt_division_title = Utils.findRequiredViewAsType(source, R.id.txt_division_title, "field 'txt_division_title'", TextView.class);
    // findRequiredView throws when the id is absent. The description names both the field and the
    // handler for the error message.
    view = Utils.findRequiredView(source, R.id.txt_division_add, "field 'txt_division_add' and method 'onClickDivisionAdd'");
    target.txt_division_add = Utils.castView(view, R.id.txt_division_add, "field 'txt_division_add'", TextView.class);
    txtDivisionAddView = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first is
    // handled, so a fast double tap on add runs onClickDivisionAdd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDivisionAdd();
      }
    });
    target.layout_division = Utils.findRequiredViewAsType(source, R.id.layout_division, "field 'layout_division'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_division_ok, "field 'txt_division_ok' and method 'onClickDivisionOk'");
    target.txt_division_ok = Utils.castView(view, R.id.txt_division_ok, "field 'txt_division_ok'", TextView.class);
    txtDivisionOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDivisionOk();
      }
    });
    target.layout_single_pay = Utils.findRequiredViewAsType(source, R.id.layout_single_pay, "field 'layout_single_pay'", ConstraintLayout.class);
    target.txt_single_title = Utils.findRequiredViewAsType(source, R.id.txt_single_title, "field 'txt_single_title'", TextView.class);
    target.v_business_num = Utils.findRequiredViewAsType(source, R.id.v_business_num, "field 'v_business_num'", BotLineTextView.class);
    target.v_pay = Utils.findRequiredViewAsType(source, R.id.v_pay, "field 'v_pay'", InputTxtView.class);
    target.v_installment = Utils.findRequiredViewAsType(source, R.id.v_installment, "field 'v_installment'", InputTxtView.class);
    target.v_approve_num = Utils.findRequiredViewAsType(source, R.id.v_approve_num, "field 'v_approve_num'", BotLineTextView.class);
    target.v_approve_date = Utils.findRequiredViewAsType(source, R.id.v_approve_date, "field 'v_approve_date'", BotLineTextView.class);
    // The tap is routed to onClickbilling, the activity method named as it is spelled here.
    view = Utils.findRequiredView(source, R.id.txt_single_billing, "field 'txt_single_billing' and method 'onClickbilling'");
    target.txt_single_billing = Utils.castView(view, R.id.txt_single_billing, "field 'txt_single_billing'", TextView.class);
    txtSingleBillingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbilling();
      }
    });
    // Only a listener is bound here, with no activity field, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.img_single_close, "method 'onClickClose'");
    imgSingleCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    // The single-pay cancel button and both close icons share onClickClose, so all three behave
    // the same.
    view = Utils.findRequiredView(source, R.id.txt_single_cancel, "method 'onClickClose'");
    txtSingleCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_division_close, "method 'onClickClose'");
    imgDivisionCloseView = view;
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
    PaymentActivity target = this.target;
    // target is set to null next, so calling unbind again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_division_pay = null;
    target.txt_division_total = null;
    target.txt_division_title = null;
    target.txt_division_add = null;
    target.layout_division = null;
    target.txt_division_ok = null;
    target.layout_single_pay = null;
    target.txt_single_title = null;
    target.v_business_num = null;
    target.v_pay = null;
    target.v_installment = null;
    target.v_approve_num = null;
    target.v_approve_date = null;
    target.txt_single_billing = null;

    // Listeners are removed through the stored views because the activity holds no field for the
    // close views, and its other fields were already nulled.
    txtDivisionAddView.setOnClickListener(null);
    txtDivisionAddView = null;
    txtDivisionOkView.setOnClickListener(null);
    txtDivisionOkView = null;
    txtSingleBillingView.setOnClickListener(null);
    txtSingleBillingView = null;
    imgSingleCloseView.setOnClickListener(null);
    imgSingleCloseView = null;
    txtSingleCancelView.setOnClickListener(null);
    txtSingleCancelView = null;
    imgDivisionCloseView.setOnClickListener(null);
    imgDivisionCloseView = null;
  }
}
