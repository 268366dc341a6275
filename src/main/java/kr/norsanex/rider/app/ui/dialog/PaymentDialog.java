/*
 * Shows a card payment popup in one of two modes and forwards the user's action to
 * PaymentActivity. The constructors record the mode and data, and init then builds the window,
 * binds the views, fills them in initView, and shows the dialog. In payment mode the amount and
 * installment fields are editable, start from pay and zero, and the approval rows are hidden. In
 * cancel mode those fields are read-only and are filled from a stored settlement or a settlement
 * response, and the approval number and date are shown. The action button calls billing or cancel
 * on a hosting PaymentActivity and does nothing under any other context.
 */
package kr.norsanex.rider.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.norsanex.lib.app.ui.view.BotLineTextView;
import kr.norsanex.lib.app.ui.view.InputTxtView;
import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.ui.PaymentActivity;
import kr.lantevo.driver.api.resp.call.GetCallSetleResp;
import kr.lantevo.lib.api.resp.call.CallSettlement;
import kr.lantevo.lib.api.resp.call.GetCallPrevCardResp;

public class PaymentDialog extends Dialog implements DialogInterface.OnDismissListener {

    private String TAG = PaymentDialog.class.getSimpleName();
    private Context mContext;
    /**
     * The expected type depends on mode and context. It is GetCallPrevCardResp in payment mode or
     * under a PaymentActivity, and GetCallSetleResp in cancel mode under any other context. A
     * mismatch fails with ClassCastException in initView.
     */
    private Object resp;
    /**
     * Set only by the four-argument constructor, and read only in cancel mode under a
     * PaymentActivity, both in initView and in onClickbilling.
     */
    private CallSettlement settlement;
    private boolean isCancel;
    /**
     * Starting amount for payment mode, shown as its decimal string; for example, 15000 becomes
     * "15000".
     */
    private int pay;
    private Integer position;


    @BindView(R.id.v_business_num)
    BotLineTextView v_business_num;
    @BindView(R.id.v_pay)
    InputTxtView v_pay;
    @BindView(R.id.v_installment)
    InputTxtView v_installment;
    @BindView(R.id.txt_billing)
    TextView txt_billing;

    @BindView(R.id.v_approve_num)
    BotLineTextView v_approve_num;
    @BindView(R.id.v_approve_date)
    BotLineTextView v_approve_date;


    /**
     * This constructor sets no resp, so the dialog opens in payment mode with no business number.
     */
    public PaymentDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    /**
     * Fields are assigned before init because init calls initView, which reads them, and then
     * shows the dialog straight away.
     */
    public PaymentDialog(@NonNull Context context, int pay, Object resp,boolean isCancel, Integer position) {
        super(context);
        mContext = context;
        this.resp = resp;
        this.isCancel = isCancel;
        this.pay = pay;
        this.position = position;
        init();
    }

    public PaymentDialog(@NonNull Context context, Object resp,CallSettlement settlement, Integer position) {
        super(context);
        mContext = context;
        this.resp = resp;
        // Forces cancel mode, with settlement supplying the amount, installments and approval
        // data.
        this.isCancel = true;
        this.settlement = settlement;
        this.position = position;
        init();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Log.d(TAG, "onDismiss");
    }

    @OnClick({R.id.img_close, R.id.txt_cancel})
    public void onClickClose(){
        dismiss();
    }

    @OnClick(R.id.txt_billing)
    public void onClickbilling(){
        // The click is handled only under a PaymentActivity; otherwise nothing happens. This
        // method never dismisses the dialog itself.
        if(mContext instanceof PaymentActivity){
            if(isCancel){
                ((PaymentActivity) mContext).cancel(settlement.getSn(), settlement.getSetle_amount(),
                    settlement.getInstlmt_month(), settlement.getConfm_no(), settlement.getConfm_de());
            } else {
                ((PaymentActivity) mContext).billing(v_installment.getInputText(), v_pay.getInputText());
            }
        }
    }

    private void init(){
        // Must precede setContentView, because Android rejects feature requests after content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Outside taps are ignored, while the back key still dismisses.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setOnDismissListener(this);

        setContentView(R.layout.d_payment);

        // Binding comes after the layout is set, since lookups go through the window decor view,
        // and before initView, which uses the bound fields.
        ButterKnife.bind(this);

        initView();

        show();
    }

    private void initView(){
        String bizrno;
        String setle_amount;
        String instlmt_month;
        String t_billing;

        if(isCancel){
            String confm_no;
            String confm_de;
            // Under a PaymentActivity the values come from settlement, and the approval date is
            // passed through as stored. Elsewhere they come from the GetCallSetleResp, whose
            // approval date is a long that is formatted here with seconds.
            if(mContext instanceof PaymentActivity){
                bizrno = ((GetCallPrevCardResp) resp).getBizrno();
                setle_amount = "" + settlement.getSetle_amount();
                instlmt_month = settlement.getInstlmt_month();
                confm_no = settlement.getConfm_no();
                confm_de = settlement.getConfm_de();
            } else {
                bizrno = ((GetCallSetleResp) resp).getBizrno();
                setle_amount = String.valueOf(((GetCallSetleResp) resp).getSetleAmount());
                instlmt_month = String.valueOf(((GetCallSetleResp) resp).getInstlmtMonth());
                confm_no = ((GetCallSetleResp) resp).getConfmNo();
                confm_de = UDate.convertStringFromLong(((GetCallSetleResp) resp).getConfmDe(), "yyyy.MM.dd HH:mm:ss");
            }


            t_billing = "결제 취소";
            // The amount and installments are shown read-only. The cancel call takes its values
            // from settlement, not from these fields.
            v_installment.setEditorEnable(false);
            v_pay.setEditorEnable(false);
            v_approve_num.setValue(confm_no);
            v_approve_date.setValue(confm_de);
        } else {
            // Only this branch checks resp for null; the cancel branch casts it without a check.
            bizrno = resp == null ? null : ((GetCallPrevCardResp) resp).getBizrno();
            setle_amount = "" + pay;
            // Installments start at zero, and the user can change the value before onClickbilling
            // reads it.
            instlmt_month = "0";
            t_billing = "결제 진행";
            // There is no approval data in this mode, so both approval rows are removed from the
            // layout.
            v_approve_num.setVisibility(View.GONE);
            v_approve_date.setVisibility(View.GONE);
        }

        // 사업자 번호
        v_business_num.setValue(bizrno);
        // 결제금액
        v_pay.setInputText(setle_amount);
        // 할부개월 수
        v_installment.setInputText(instlmt_month);
        // 결제하기
        txt_billing.setText(t_billing);
    }
}
