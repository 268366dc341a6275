/*
 * Connects a CardPayDialog to its views. It looks up the two payment options and the close button
 * in the given root view, stores the options in the dialog's fields, and attaches click listeners
 * that call onClickCard, onClickDivide and onClickClose. The clicked views are kept so unbind can
 * detach those listeners and null the dialog's fields; unbind works once and throws after that.
 */
package kr.norsanex.rider.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.IconTextView;
import kr.norsanex.rider.app.R;

public class CardPayDialog_ViewBinding implements Unbinder {
  private CardPayDialog target;

  private View view2131296377;

  private View view2131296757;

  private View view2131296758;

  @UiThread
  public CardPayDialog_ViewBinding(CardPayDialog target) {
    // With no explicit root, views are searched in the dialog window's decor view, so the dialog's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardPayDialog_ViewBinding(final CardPayDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_pay_card, "field 'v_pay_card' and method 'onClickCard'");
    target.v_pay_card = Utils.castView(view, R.id.v_pay_card, "field 'v_pay_card'", IconTextView.class);
    view2131296757 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a quick second tap doesn't start a second payment call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_pay_divide, "field 'v_pay_divide' and method 'onClickDivide'");
    target.v_pay_divide = Utils.castView(view, R.id.v_pay_divide, "field 'v_pay_divide'", IconTextView.class);
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDivide();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClickClose'");
    view2131296377 = view;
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
    CardPayDialog target = this.target;
    // Clearing target first makes a second unbind fail fast with IllegalStateException instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_pay_card = null;
    target.v_pay_divide = null;

    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
  }
}
