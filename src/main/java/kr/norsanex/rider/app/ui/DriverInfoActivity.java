/*
 * Shows the logged-in driver's profile: affiliation, name, phone, CID, saved money and bank
 * accounts. onCreate binds the views and sends one GETINFO request with the session id through a
 * WorkInThread, whose doWork stores the response under "resp". On success, onSuccess fills the
 * views and saves the names, accounts and CID in UPref and the balance in UMem. If no response
 * came back, it calls delayFinish. A non-success code goes to onFail, which forces re-login on 401
 * and otherwise shows the server message.
 */
package kr.norsanex.rider.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;

import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.ui.view.BotLineTextView;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;
import kr.norsanex.rider.app.network.API;
import kr.norsanex.rider.app.network.AsyncRequest;
import kr.lantevo.driver.api.resp.driver.GetDriverInfoResp;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.validation.Validation;

/**
 * 기사정보
 */
public class DriverInfoActivity extends AppBaseActivity implements WorkInThread.OnResultListener, TitleBarView.TitleClickListener {
    private String              TAG = DriverInfoActivity.class.getSimpleName();

    private Context             mContext;

    @BindView(R.id.v_titlebar)              TitleBarView            v_titlebar;
    @BindView(R.id.v_belong)                BotLineTextView         v_belong;           // 소속
    @BindView(R.id.v_name)                  BotLineTextView         v_name;             // 이름
    @BindView(R.id.v_phone)                 BotLineTextView         v_phone;            // 전화번호
    @BindView(R.id.v_cid)                   BotLineTextView         v_cid;              // CID
    @BindView(R.id.v_saved_money)           BotLineTextView         v_saved_money;      // 적립금
    @BindView(R.id.v_vitual_account)        BotLineTextView         v_vitual_account;   // 가상계좌
    @BindView(R.id.v_withdraw_account)      BotLineTextView         v_withdraw_account; // 출금계좌
    @BindView(R.id.v_account_name)          BotLineTextView         v_account_name;     // 예금주명

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate (savedInstanceState);
        setContentView(R.layout.a_driver_info);

        mContext = this;
        // Bind before initView, which needs the title bar.
        ButterKnife.bind(this);

        initView();

        // The request is sent once per creation, not on resume, so the data shown is as of when
        // the screen opened.
        requestGetInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onTitleClick(View v) {
        if (v.getId() == R.id.img_menu) {
            onBackPressed();
        }
    }

    private void initTitleBar() {
        v_titlebar.setTitleClickListener(this);
    }

    private void initView() {
        initTitleBar();
    }

    private void setData(GetDriverInfoResp info) {
        // A null response leaves every view as laid out.
        if(info == null) return;

        v_belong.setValue(info.getBhfNm());
        v_name.setValue(info.getDrverNM());
        // The raw phone number is reformatted before being shown.
        v_phone.setValue(UString.getPhoneNumberFormat(info.getTelno()));
        v_cid.setValue(info.getCid());
        // The balance is converted with intValue before being formatted as a won amount.
        v_saved_money.setValue(UString.changeNumberWon(info.getAccmlBlce().intValue()));

        // Each account line is filled only when its value is non-empty, so an unset account keeps
        // the view's default text. A filled line shows the bank name, then the number in
        // parentheses: name "Bank" with number "123" gives "Bank (123)".
        if(!UString.isEmpty(info.getVirtualBankAccount())) {
            v_vitual_account.setValue(info.getVirtualBankNm() + " (" + info.getVirtualBankAccount() + ")");
        }

        if(!UString.isEmpty(info.getBankAccount())) {
            v_withdraw_account.setValue(info.getBankNm() + " (" + info.getBankAccount() + ")");
        }

        if(!UString.isEmpty(info.getBankOwner())) {
            v_account_name.setValue(info.getBankOwner());
        }
    }

    private void requestGetInfo() {
        // Empty bundle; the request needs only the session id, which is read inside doWork.
        final Bundle param   = new Bundle();
        WorkInThread workInThread = new WorkInThread(mContext, API.PROTO.GETINFO.ordinal(), this) {
            @Override public void doWork(Bundle resultParam) throws IOException {
                // Runs inside doWork, and the result comes back only through resultParam.
                GetDriverInfoResp resp = AsyncRequest.getInfo(UMem.Inst.getSessionId());
                resultParam.putSerializable("resp", resp);
            }
        };
        workInThread.setData(param).setProgress(true).setMessage("요청중입니다...").start();
    }

    @Override
    public boolean onSuccess(int proto, Bundle resultParam) {
        HCallResp resp = (HCallResp) resultParam.getSerializable("resp");
        // A null response skips this check and reaches the GETINFO case, which handles it. A
        // non-success code goes to onFail, and nothing is stored.
        if(resp != null && !(resp.getCode().intValue() == Validation.SUCCESS.getCode())){
            onFail(proto, resp.getCode(), resp.getMsg());
            return true;
        }
        switch (API.PROTO.valueOf(proto)) {
            case GETINFO:
                GetDriverInfoResp driverInfo = (GetDriverInfoResp) resp;

                // Null response: the user is told the lookup failed, then delayFinish is called.
                if(driverInfo == null){
                    Toast.makeText(mContext, "기사 정보 조회를 실패하였습니다.\n다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    delayFinish();
                    break;
                }

                setData(driverInfo);

                // Saved on every successful lookup, so the stored values follow the latest
                // response.
                UPref.setString(mContext, UPref.StringKey.VIR_BANK_NAME, driverInfo.getVirtualBankNm());
                UPref.setString(mContext, UPref.StringKey.VIR_BANK_NUM, driverInfo.getVirtualBankAccount());
                UPref.setString(mContext, UPref.StringKey.BANK_NAME, driverInfo.getBankNm());
                UPref.setString(mContext, UPref.StringKey.BANK_ACCOUNT, driverInfo.getBankAccount());
                UPref.setString(mContext, UPref.StringKey.ORGNZT_NM, driverInfo.getBhfNm());
                UPref.setString(mContext, UPref.StringKey.DRIVER_NAME, driverInfo.getDrverNM());
                UPref.setString(mContext, UPref.StringKey.CID, driverInfo.getCid());

                // The balance is also kept in memory through UMem.
                UMem.Inst.setAccmlBlce(driverInfo.getAccmlBlce());
                break;
        }
        return true;
    }

    @Override
    public void onFail(int proto, int code, String message) {
        ULog.w(TAG, "code: " + code + ", message : " + message);

        // Code 401 forces a re-login instead of a toast.
        if (code == 401) {
            onForceReLogin();
        } else {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }
}
