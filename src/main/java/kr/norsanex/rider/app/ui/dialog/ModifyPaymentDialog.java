/*
 * Lets the user switch the payment method among four SETLE_SE values and reports the choice to a
 * listener supplied by the caller. The constructor preselects the button for the given payment
 * code and, when isLocalStarter is true, hides the credit option, then shows the dialog. Pressing
 * change maps the checked button to a SETLE_SE; with nothing checked it shows a prompt string as a
 * toast and stays open. The listener decides whether to close: the dialog dismisses only when
 * onPaymentChanged returns true, or right away when no listener is set.
 */
package kr.norsanex.rider.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.norsanex.rider.app.R;
import kr.lantevo.lib.type.SETLE_SE;

public class ModifyPaymentDialog extends Dialog implements DialogInterface.OnDismissListener {

    private String TAG = ModifyPaymentDialog.class.getSimpleName();

    private Context mContext;

    private OnSelectPayment mListener;

    @BindView(R.id.img_close) ImageView img_close;
    @BindView(R.id.txt_title) TextView txt_title;

    @BindView(R.id.rg_payment) RadioGroup rg_payment;
    @BindView(R.id.rb_cash) RadioButton rb_cash;
    @BindView(R.id.rb_card) RadioButton rb_card;
    @BindView(R.id.rb_prepayment) RadioButton rb_prepayment;
    @BindView(R.id.rb_credit) RadioButton rb_credit;

    @BindView(R.id.txt_cancel) TextView txt_cancel;
    @BindView(R.id.txt_change) TextView txt_change;

    @Override
    public void onDismiss(DialogInterface dialog) {

        Log.d(TAG, "onDismiss");
    }

    @OnClick(R.id.img_close) public void onClickImgClose(){

        dismiss();
    }

    @OnClick(R.id.txt_cancel) public void onClickTxtCancel(){

        dismiss();
    }

    @OnClick(R.id.txt_change) public void onClickTxtChange(){

        // Starts as null so an unchecked group (id -1) falls through the switch and is caught
        // below.
        SETLE_SE payment = null;

        switch (rg_payment.getCheckedRadioButtonId()){

            case R.id.rb_cash:
                payment = SETLE_SE.현금;
                break;
            case R.id.rb_card:
                payment = SETLE_SE.카드;
                break;
            case R.id.rb_prepayment:
                payment = SETLE_SE.선결제;
                break;
            case R.id.rb_credit:
                payment = SETLE_SE.신용;
                break;
        }

        if(payment == null){

            Toast.makeText(mContext, mContext.getResources().getString(R.string.empty_modify_payment), Toast.LENGTH_SHORT).show();
            return;
        }

        // A false return keeps the dialog open with the selection intact.
        if(mListener != null){

            if(mListener.onPaymentChanged(payment)){

                dismiss();
            }
        }
        else{

            dismiss();
        }
    }

    public ModifyPaymentDialog(@NonNull Context context, int paymentCode, boolean isLocalStarter) {
        super(context);

        mContext = context;

        init(paymentCode, isLocalStarter);
    }

    private void init(int paymentCode, boolean isLocalStarter){

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Outside touches don't close it; back cancels it, which still runs onDismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        setOnDismissListener(this);

        setContentView(R.layout.d_modify_payment);

        ButterKnife.bind(this);

        initView(paymentCode, isLocalStarter);

        show();
    }

    private void initView(int paymentCode, boolean isLocalStarter){

        // Checking a button here also makes it the group's checked id, so pressing change without
        // touching anything resubmits the current method.
        switch(SETLE_SE.valueOf(paymentCode)){

            case 현금: rb_cash.setChecked(true); break;
            case 카드: rb_card.setChecked(true); break;
            case 신용: rb_credit.setChecked(true); break;
            case 선결제: rb_prepayment.setChecked(true); break;
        }

        // GONE also frees the space the credit button took up in the layout.
        if(isLocalStarter){

            rb_credit.setVisibility(View.GONE);
        }
    }

    /**
     * Must be set before the user presses change; without it, change just closes the dialog after
     * a valid selection.
     */
    public void setSelectListener(OnSelectPayment listener){

        mListener = listener;
    }

    public interface OnSelectPayment {

        boolean onPaymentChanged(SETLE_SE payment);
    }
}
