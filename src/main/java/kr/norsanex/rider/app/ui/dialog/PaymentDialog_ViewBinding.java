/*
 * Wires PaymentDialog's fields and click handlers to the views of its layout, and removes that
 * wiring on unbind. Six views are assigned into the dialog's fields, and three views get debounced
 * click listeners: the billing text calls onClickbilling, and both the close icon and the cancel
 * text call onClickClose. The dialog keeps no fields for the close icon or the cancel text, so the
 * three view fields here are the only references unbind can use to detach those listeners.
 */
package kr.norsanex.rider.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.norsanex.lib.app.ui.view.BotLineTextView;
import kr.norsanex.lib.app.ui.view.InputTxtView;
import kr.norsanex.rider.app.R;

public class PaymentDialog_ViewBinding implements Unbinder {
    private PaymentDialog target;

    private View view2131296585;
    private View view2131296377;
    private View view2131296588;

    @UiThread
    public PaymentDialog_ViewBinding(PaymentDialog target) {
        // Looks up views under the window decor view, so the dialog must already have set its
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentDialog_ViewBinding(final PaymentDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is
        // not of the given class, so a layout that no longer matches the fields fails here.
        target.v_business_num = Utils.findRequiredViewAsType(source, R.id.v_business_num, "field 'v_business_num'", BotLineTextView.class);
        target.v_pay = Utils.findRequiredViewAsType(source, R.id.v_pay, "field 'v_pay'", InputTxtView.class);
        target.v_installment = Utils.findRequiredViewAsType(source, R.id.v_installment, "field 'v_installment'", InputTxtView.class);
        view = Utils.findRequiredView(source, R.id.txt_billing, "field 'txt_billing' and method 'onClickbilling'");
        target.txt_billing = Utils.castView(view, R.id.txt_billing, "field 'txt_billing'", TextView.class);
        view2131296585 = view;
        // After one click, the debouncing listener ignores clicks on any debounced view until a
        // runnable posted to the view re-enables them. A double tap therefore does not send two
        // billing or cancel calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View event) {
                target.onClickbilling();
            }
        });
        target.v_approve_num = Utils.findRequiredViewAsType(source, R.id.v_approve_num, "field 'v_approve_num'", BotLineTextView.class);
        target.v_approve_date = Utils.findRequiredViewAsType(source, R.id.v_approve_date, "field 'v_approve_date'", BotLineTextView.class);
        // Looked up only for its click, so a lookup failure message names just the handler method.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onClickClose'");
        view2131296377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View event) {
                target.onClickClose();
            }
        });
        // A second view routed to the same handler as img_close.
        view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onClickClose'");
        view2131296588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View event) {
                target.onClickClose();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PaymentDialog target = this.target;
        // target is cleared first, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.v_business_num = null;
        target.v_pay = null;
        target.v_installment = null;
        target.txt_billing = null;
        target.v_approve_num = null;
        target.v_approve_date = null;

        // Removing the listeners drops the inner classes that capture target, so the views no
        // longer keep the dialog reachable.
        view2131296585.setOnClickListener(null);
        view2131296585 = null;
        view2131296377.setOnClickListener(null);
        view2131296377 = null;
        view2131296588.setOnClickListener(null);
        view2131296588 = null;
    }
}
