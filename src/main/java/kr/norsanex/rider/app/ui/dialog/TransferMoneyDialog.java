/*
 * Lets a driver move saved money to the shop given at construction. Constructing the dialog shows
 * it and starts a GETINFO request. Its response, delivered to onSuccess, fills the balance rows,
 * is kept in mResp, and has its driver and bank fields cached in UPref and UMem. The transfer
 * button checks the entered amount against mResp's transferable amount, asks for confirmation,
 * then sends POSTMRHSTACCML with the shop id and amount. Both requests share onSuccess and onFail,
 * which tell them apart by the API.PROTO ordinal passed as protoId.
 */
package kr.norsanex.rider.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import kr.lantevo.lib.api.validation.Validation;

public class TransferMoneyDialog extends Dialog
        implements
        DialogInterface.OnDismissListener,
        WorkInThread.OnResultListener {

    private String TAG = TransferMoneyDialog.class.getSimpleName();
    private Context mContext;

    @BindView(R.id.v_target_shop)
    BotLineTextView v_target_shop;

    @BindView(R.id.v_my_saved)
    BotLineTextView v_my_saved;

    @BindView(R.id.v_credit_money)
    BotLineTextView v_credit_money;

    @BindView(R.id.img_close)
    ImageView img_close;

    @BindView(R.id.v_transfer_balance_limit)
    BotLineTextView v_transfer_balance_limit;

    @BindView(R.id.v_transferable_amount)
    BotLineTextView v_transferable_amount;

    @BindView(R.id.v_transfer_amount)
    InputTxtView v_transfer_amount;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.txt_cancel)
    TextView txt_cancel;

    @BindView(R.id.txt_request_transfer)
    TextView txt_request_transfer;

    /**
     * Null until GETINFO succeeds; onClickTxtRequestTransfer reads its transferable amount.
     */
    private GetDriverInfoResp mResp;
    private Long mShopId;
    private String mShopName;

    public TransferMoneyDialog(@NonNull Context context, Long shopId, String shopName) {
        super(context);
        this.mContext = context;
        this.mShopId = shopId;
        this.mShopName = shopName;
        init();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the progress indicator that setProgress(true) shows, so closing the dialog
        // mid-request, as after a failed GETINFO, does not leave it on screen.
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

    @OnClick(R.id.txt_request_transfer)
    public void onClickTxtRequestTransfer() {
        // getInputNumber reads the formatted input back as an int. An amount of zero stops here
        // with a prompt to enter one.
        final int money = v_transfer_amount.getInputNumber();
        if (money == 0) {
            Toast.makeText(mContext, "이체 금액을 입력하세요", Toast.LENGTH_SHORT).show();
            return;
        }

        // The comparison is strict, so the full transferable amount is allowed: with 50000
        // available, 50000 passes and 50001 is refused.
        if (mResp.getTransAvailable().intValue() < money) {
            Toast.makeText(mContext, "이체 가능 금액 보다 적은 금액을 입력하세요", Toast.LENGTH_SHORT).show();
            return;
        }

        // Nothing is sent at this point. Only the first button's listener sends the request, using
        // the shop id and the amount captured when the transfer button was pressed.
        Utils.showPopupDlg(mContext,
                "적립금 이체",
                String.format("%s로 %s 금액을 이체하시겠습니까?", mShopName, UString.changeNumberTerm(money)),
                "출금요청",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPostMrhstAccml(mShopId, money);
                    }
                },
                "취소",
                null,
                null);
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setOnDismissListener(this);

        setContentView(R.layout.d_transfer_money);
        ButterKnife.bind(this);
        initView();
        show();
        // This runs after show(), so the dialog is on screen while GETINFO loads. The amount rows
        // keep their layout values until the response arrives.
        requestGetInfo();
    }

    private void initView() {
        v_target_shop.setValue(mShopName);
        // Number-only input with a formatter, which getInputNumber later reads back as an int.
        v_transfer_amount.setInputType(InputType.TYPE_CLASS_NUMBER);
        v_transfer_amount.setNumberFormatter();
    }

    private void setData(GetDriverInfoResp resp) {
        if (resp != null) {
            v_my_saved.setValue(UString.changeNumberWon(resp.getAccmlBlce().intValue()));
            v_credit_money.setValue(UString.changeNumberWon(resp.getCreditMoney().intValue()));
            v_transfer_balance_limit.setValue(UString.changeNumberWon(resp.getTransLimit().intValue()));
            v_transferable_amount.setValue(UString.changeNumberWon(resp.getTransAvailable().intValue()));
        } else {
            // A null response shows 0 in all four amount rows.
            v_my_saved.setValue(UString.changeNumberWon(0L));
            v_credit_money.setValue(UString.changeNumberWon(0L));
            v_transfer_balance_limit.setValue(UString.changeNumberWon(0L));
            v_transferable_amount.setValue(UString.changeNumberWon(0L));
        }
    }


    /**
     * 드라이버 정보를 가져온다.
     */
    private void requestGetInfo() {
        Bundle bundle = new Bundle();
        new WorkInThread(mContext, API.PROTO.GETINFO.ordinal(), this) {
            @Override
            public void doWork(Bundle bundle) throws IOException {
                // doWork makes the call and stores the result under "resp", the key onSuccess
                // reads for both protocols.
                GetDriverInfoResp resp = AsyncRequest.getInfo(UMem.Inst.getSessionId());
                bundle.putSerializable("resp", resp);
            }
        }
                .setData(bundle)
                .setProgress(true)
                .setMessage("요청중입니다...")
                .start();
    }

    private void requestPostMrhstAccml(
            final Long mrhstId,
            final Integer money
    ) {
        Bundle bundle = new Bundle();
        new WorkInThread(mContext, API.PROTO.POSTMRHSTACCML.ordinal(), this) {
            @Override
            public void doWork(Bundle bundle) throws IOException {
                // mrhstId and money are final so the anonymous doWork can capture them.
                HCallResp resp = AsyncRequest.postMrhstAccml(
                        mrhstId,
                        money,
                        UMem.Inst.getSessionId());
                bundle.putSerializable("resp", resp);
            }
        }
                .setData(bundle)
                .setProgress(true)
                .setMessage("요청중입니다...")
                .start();
    }


    @Override
    public boolean onSuccess(int protoId, Bundle bundle) {
        HCallResp resp = (HCallResp) bundle.getSerializable("resp");
        // A non-null response carrying any code other than Validation.SUCCESS goes to onFail. A
        // null response passes through to the per-protocol handling below.
        if (resp != null && resp.getCode().intValue() != Validation.SUCCESS.getCode()) {
            onFail(protoId, resp.getCode(), resp.getMsg());
            return true;
        }
        switch (API.PROTO.valueOf(protoId)) {
            case GETINFO:
                // The GETINFO response is read as GetDriverInfoResp. If it is null, the dialog
                // reports failure and closes.
                GetDriverInfoResp driverInfo = (GetDriverInfoResp) resp;
                if (driverInfo == null) {
                    Toast.makeText(mContext, "기사 정보 조회를 실패하였습니다.\n다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    dismiss();
                    break;
                }

                mResp = driverInfo;

                setData(driverInfo);

                // Each successful GETINFO overwrites these stored preferences with the latest
                // server values, and the line after it updates the saved balance in UMem.
                UPref.setString(mContext, UPref.StringKey.VIR_BANK_NAME, driverInfo.getVirtualBankNm());
                UPref.setString(mContext, UPref.StringKey.VIR_BANK_NUM, driverInfo.getVirtualBankAccount());
                UPref.setString(mContext, UPref.StringKey.BANK_NAME, driverInfo.getBankNm());
                UPref.setString(mContext, UPref.StringKey.BANK_ACCOUNT, driverInfo.getBankAccount());
                UPref.setString(mContext, UPref.StringKey.ORGNZT_NM, driverInfo.getBhfNm());
                UPref.setString(mContext, UPref.StringKey.DRIVER_NAME, driverInfo.getDrverNM());
                UPref.setString(mContext, UPref.StringKey.CID, driverInfo.getCid());

                UMem.Inst.setAccmlBlce(driverInfo.getAccmlBlce());

                break;

            case POSTMRHSTACCML:
                // Reaching here means the code check above passed. The dialog closes after the
                // toast, so its balances are not reloaded.
                Toast.makeText(mContext, "출금이 완료되었습니다", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
        }
        // Returns true on every path, including after forwarding to onFail.
        return true;
    }

    @Override
    public void onFail(int protoId, int code, String msg) {
        ULog.w(TAG, "onFail: " + protoId + " , " + code + " , " + msg);

        // A failed GETINFO shows a fixed message and closes the dialog. Other failures show msg
        // from the server or validation and leave the dialog open for another try.
        if (protoId == API.PROTO.GETINFO.ordinal()) {
            Toast.makeText(mContext, "기사 정보 조회를 실패하였습니다.\n다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            dismiss();
        } else {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
