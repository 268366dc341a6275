/*
 * Offers a choice between a single card payment and a divided card payment and passes the choice
 * back to the hosting screen. Each option's click handler casts the stored context to
 * CallDetailActivity, calls that activity's matching pay method, then dismisses. Construction sets
 * up the window, binds the two option views and the close button, enables both options and shows
 * the dialog immediately.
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
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.norsanex.lib.app.ui.view.IconTextView;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.ui.CallDetailActivity;
import kr.lantevo.lib.api.resp.call.Call;

public class CardPayDialog extends Dialog implements DialogInterface.OnDismissListener {

    private String TAG = CardPayDialog.class.getSimpleName();

    private Context mContext;

    private Call mCall;

    @BindView(R.id.v_pay_card) IconTextView v_pay_card;
    @BindView(R.id.v_pay_divide) IconTextView v_pay_divide;

    @Override
    public void onDismiss(DialogInterface dialog) {

        Log.d(TAG, "onDismiss");
    }

    public CardPayDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

        mContext = context;

        init();
    }

    public CardPayDialog(@NonNull Context context, Call call) {
        super(context);

        mContext = context;
        mCall = call;

        init();
    }

    @OnClick(R.id.img_close) public void onClickClose(){

        dismiss();
    }

    /**
     * Relies on mContext being the CallDetailActivity that opened the dialog. The pay method is
     * called before dismiss, so the activity acts while the dialog is still on screen.
     */
    @OnClick({R.id.v_pay_card}) public void onClickCard(){

        ((CallDetailActivity) mContext).callSingleCardPay();
        dismiss();
    }

    @OnClick({R.id.v_pay_divide}) public void onClickDivide(){

        ((CallDetailActivity) mContext).callDivisionCardPay();
        dismiss();
    }

    private void init(){

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Touches outside don't close it, but back still cancels it, which dismisses it and
        // reaches onDismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        setOnDismissListener(this);

        setContentView(R.layout.d_card_pay);

        ButterKnife.bind(this);

        initView();

        show();
    }

    private void initView(){

        v_pay_card.setEnabled(true);
        v_pay_divide.setEnabled(true);
    }
}
