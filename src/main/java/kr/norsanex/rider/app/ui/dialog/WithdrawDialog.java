/*
 * Shows a dialog for withdrawing accumulated money. Constructing it lays out the views, shows it
 * and fetches driver info; that reply fills the bank and balance rows and then triggers a fee
 * lookup. All three network calls run through WorkInThread with this dialog as listener, and
 * onSuccess routes each reply by protoId, so the info reply has to come before the fee reply can
 * compute the withdrawable amount. The request button checks the typed amount and memo against the
 * state those replies leave in mResp and mWithdrawFee. It then asks for confirmation, posts the
 * withdrawal and closes on success.
 */
package kr.norsanex.rider.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;

import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.ui.view.BotLineTextView;
import kr.norsanex.lib.app.ui.view.InputTxtView;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.lib.app.utils.Utils;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;
import kr.norsanex.rider.app.network.API;
import kr.norsanex.rider.app.network.AsyncRequest;
import kr.lantevo.driver.api.resp.driver.GetDriverInfoResp;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.money.GetWithdrawAccmlFeeResp;
import kr.lantevo.lib.api.validation.Validation;

public class WithdrawDialog extends Dialog implements DialogInterface.OnDismissListener, WorkInThread.OnResultListener {
    private String TAG = WithdrawDialog.class.getSimpleName();
    private Context mContext;

    /**
     * Set only by the fee reply, and subtracted both in the withdrawable amount shown and in the
     * request check.
     */
    private int mWithdrawFee = 0;

    /**
     * Driver info from the last successful GETINFO reply. While it is null, a request click shows
     * a popup instead of going on.
     */
    private GetDriverInfoResp mResp;

    public WithdrawDialog(@NonNull Context context) {
        super(context);

        mContext = context;
        init();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the shared progress indicator that each request turns on with setProgress(true),
        // so it does not stay up when the dialog is dismissed mid-request.
        WorkInThread.hideProgressDialog();

        Log.d(TAG, "onDismiss");
    }

    @OnClick(R.id.img_close)
    public void onClickImgClose() {
        dismiss();
    }

    @OnClick(R.id.txt_cancel)
    public void onClickTxtCancel() {
        dismiss();
    }

    @OnClick(R.id.txt_request_withdrawal)
    public void onClickTxtRequestWithdrawal() {
        // The field carries a number formatter set in initView, and getInputNumber reads it back
        // as an int; zero or a negative value stops here.
        final int price = v_request_withdrawable_price.getInputNumber();

        if (price <= 0) {
            Toast.makeText(mContext, "이체 금액을 입력하세요", Toast.LENGTH_SHORT).show();

            return;
        }

        final String memo = v_withdrawable_desc.getInputText();

        if (UString.isEmpty(memo)) {
            Toast.makeText(mContext, "메모를 입력하세요", Toast.LENGTH_SHORT).show();

            return;
        }

        if (mResp == null || mResp.getTransAvailable() == null) {
            Utils.showPopupDlg(mContext, "적립금 출금",
                    "출금 가능 금액 정보가 없습니다. 관리자에게 문의하세요.",
                    mContext.getResources().getString(R.string.confirm), null, "", null, null);

            return;
        }
        // The fee is taken off before comparing: with 50,000 available and a 500 fee, any request
        // above 49,500 is rejected. Until the fee reply arrives mWithdrawFee is 0, so the check
        // uses the full amount.
        if (mResp.getTransAvailable() - mWithdrawFee < price) {
            Toast.makeText(mContext, "출금 가능 금액 보다 적은 금액을 입력하세요", Toast.LENGTH_SHORT).show();

            return;
        }

        // Nothing is sent until the confirm button is pressed. The cancel button is given no
        // listener.
        Utils.showPopupDlg(mContext, "적립금 출금",
                String.format("%s 금액을 이체하시겠습니까?", UString.changeNumberTerm(price)),
                "출금요청", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPostWithdrawAccml(price, memo);
                    }
                }, "취소", null, null);
    }

    private void init() {
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 백그라운드(전체 영역) 투명 지정
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 백키 / 외부 영역 터치로 취소될 것인가 여부
        setCanceledOnTouchOutside(false);

        // 백키로 취소할 수 있게 하려면 true, 취소할 수 없게 하려면 false로 설정
        setCancelable(true);

        setOnDismissListener(this);

        setContentView(R.layout.d_withdraw);
        // Binding must follow setContentView, because the binding class searches the window's
        // decor view for required ids and throws if any are missing.
        ButterKnife.bind(this);

        initView();

        // The dialog shows itself, so a caller only has to construct it, and the info request
        // starts right after.
        show();

        requestGetInfo();
    }

    private void initView() {
        // The string resource holds HTML markup, which is rendered here as styled text.
        txt_time_withdraw.setText(Html.fromHtml(mContext.getResources().getString(R.string.time_to_withdraw)));

        // A numeric keyboard and the number formatter let onClickTxtRequestWithdrawal read the
        // entry back with getInputNumber.
        v_request_withdrawable_price.setInputType(InputType.TYPE_CLASS_NUMBER);
        v_request_withdrawable_price.setNumberFormatter();
    }

    /**
     * A null reply leaves the rows unchanged. Amounts are formatted with UString.changeNumberWon
     * before display.
     */
    private void setData(GetDriverInfoResp resp) {
        if (resp != null) {
            v_bank_name.setValue(resp.getBankNm());
            v_account.setValue(resp.getBankAccount());
            v_account_user.setValue(resp.getBankOwner());

            v_saved_money.setValue(UString.changeNumberWon(resp.getAccmlBlce()));
            v_credit_money.setValue(UString.changeNumberWon(resp.getCreditMoney()));
            v_transfer_limit.setValue(UString.changeNumberWon(resp.getTransLimit()));
        }
    }

    /***********************************************************************************************
     * INTERFACE
     **********************************************************************************************/
    @BindView(R.id.img_close)
    ImageView img_close;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.txt_time_withdraw)
    TextView txt_time_withdraw;

    @BindView(R.id.v_bank_name)
    BotLineTextView v_bank_name;

    @BindView(R.id.v_account)
    BotLineTextView v_account;

    @BindView(R.id.v_account_user)
    BotLineTextView v_account_user;

    @BindView(R.id.v_saved_money)
    BotLineTextView v_saved_money;

    @BindView(R.id.v_credit_money)
    BotLineTextView v_credit_money;

    @BindView(R.id.v_transfer_limit)
    BotLineTextView v_transfer_limit;

    @BindView(R.id.v_transfer_fee)
    BotLineTextView v_transfer_fee;

    @BindView(R.id.v_withdrawable_amount)
    BotLineTextView v_withdrawable_amount;

    @BindView(R.id.v_request_withdrawable_price)
    InputTxtView v_request_withdrawable_price;

    @BindView(R.id.v_withdrawable_desc)
    InputTxtView v_withdrawable_desc;

    @BindView(R.id.txt_cancel)
    TextView txt_cancel;

    @BindView(R.id.txt_request_withdrawal)
    TextView txt_request_withdrawal;

    /***********************************************************************************************
     * NETWORK
     **********************************************************************************************/
    private void requestGetInfo() {
        Bundle bundle = new Bundle();

        // The protoId is the enum ordinal, which onSuccess maps back to choose the handler. doWork
        // stores the reply under the "resp" key that onSuccess reads.
        new WorkInThread(mContext, API.PROTO.GETINFO.ordinal(), this) {
            @Override
            public void doWork(Bundle data) throws IOException {
                HCallResp resp = AsyncRequest.getInfo(UMem.Inst.getSessionId());
                data.putSerializable("resp", resp);
            }
        }.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
    }

    /**
     * Called only from the confirmation popup, after onClickTxtRequestWithdrawal has validated
     * price and remark.
     */
    private void requestPostWithdrawAccml(final Integer price, final String remark) {
        Bundle bundle = new Bundle();

        new WorkInThread(mContext, API.PROTO.POSTWITHDRAWACCML.ordinal(), this) {
            @Override
            public void doWork(Bundle data) throws IOException {
                HCallResp resp = AsyncRequest.postWithdrawAccml(price, remark, UMem.Inst.getSessionId());
                data.putSerializable("resp", resp);
            }
        }.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
    }

    /**
     * Called only after a successful info reply, so mResp is normally set by the time the fee
     * comes back.
     */
    private void requestGetWithdrawAccmlFee(final Integer transAmount) {
        Bundle bundle = new Bundle();

        new WorkInThread(mContext, API.PROTO.GETWITHDRAWACCMLFEE.ordinal(), this) {
            @Override
            public void doWork(Bundle data) throws IOException {
                HCallResp resp = AsyncRequest.getWithdrawAccmlFee(transAmount, UMem.Inst.getSessionId());
                data.putSerializable("resp", resp);
            }
        }.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
    }

    /***********************************************************************************************
     * Listener | WorkInThread.OnResultListener
     **********************************************************************************************/
    @Override
    public boolean onSuccess(int protoId, Bundle data) {
        HCallResp resp = (HCallResp) data.getSerializable("resp");

        // Any reply whose code differs from Validation.SUCCESS goes to onFail and skips every case
        // below, so mResp and mWithdrawFee keep their earlier values.
        if (resp.getCode().intValue() != Validation.SUCCESS.getCode()) {
            onFail(protoId, resp.getCode(), resp.getMsg());
            return true;
        }

        switch(API.PROTO.valueOf(protoId)) {
            case GETINFO: {
                // The chained assignment caches the reply in mResp for the withdrawal check and
                // for the withdrawable amount computed in the fee case.
                GetDriverInfoResp infoResp = mResp = (GetDriverInfoResp) resp;

                setData(infoResp);

                // Each successful info reply writes its bank, virtual account and identity values
                // to preferences and its balance to UMem.
                UPref.setString(mContext, UPref.StringKey.VIR_BANK_NAME, infoResp.getVirtualBankNm());
                UPref.setString(mContext, UPref.StringKey.VIR_BANK_NUM, infoResp.getVirtualBankAccount());
                UPref.setString(mContext, UPref.StringKey.BANK_NAME, infoResp.getBankNm());
                UPref.setString(mContext, UPref.StringKey.BANK_ACCOUNT, infoResp.getBankAccount());
                UPref.setString(mContext, UPref.StringKey.ORGNZT_NM, infoResp.getBhfNm());
                UPref.setString(mContext, UPref.StringKey.DRIVER_NAME, infoResp.getDrverNM());
                UPref.setString(mContext, UPref.StringKey.CID, infoResp.getCid());

                UMem.Inst.setAccmlBlce(infoResp.getAccmlBlce());

                // The fee lookup is chained here so it always follows a successful info reply. It
                // is sent with a fixed amount of 100.
                requestGetWithdrawAccmlFee(100);

                break;
            }

            case POSTWITHDRAWACCML:
                Toast.makeText(mContext, "출금이 완료되었습니다", Toast.LENGTH_SHORT).show();

                // The dialog closes only after the server confirms. A failed post goes through
                // onFail and leaves the dialog open.
                dismiss();

                break;

            case GETWITHDRAWACCMLFEE:
                GetWithdrawAccmlFeeResp feeResp = (GetWithdrawAccmlFeeResp) resp;

                // Example: with 10,000 available and a 500 fee, the withdrawable row shows 9,500.
                // With 300 available the difference is negative, and Math.max clamps the row to 0.
                // If info is missing, the fee row is still updated but the withdrawable row keeps
                // its old value.
                mWithdrawFee = feeResp.getFee();

                v_transfer_fee.setValue(UString.changeNumberWon(mWithdrawFee));

                if (mResp != null && mResp.getTransAvailable() != null) {
                    v_withdrawable_amount.setValue(UString.changeNumberWon(Math.max(0, mResp.getTransAvailable() - mWithdrawFee)));
                }

                break;

            default:
                break;
        }

        // Every reply, failed or not, is reported back as handled.
        return true;
    }

    @Override
    public void onFail(int protoId, int errCode, String errMsg) {
        // This is reached from WorkInThread and also from onSuccess for non-success codes. It only
        // logs the failure and shows the message, so the dialog stays open for another try.
        ULog.w(TAG, "onFail: " + protoId + " , " + errCode + " , " + errMsg);

        Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
    }
}
