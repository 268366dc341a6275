/*
 * Lets the rider pick a work status from a radio group and sends it to the server. Pressing change
 * maps the checked button to an ATTEND_SE code and starts a WorkInThread that shows a progress
 * message; the worker thread calls AsyncRequest.putAttend with the session id from UMem.Inst.
 * Results come back through onSuccess, which shows a toast and dismisses when the response code
 * equals Validation.SUCCESS. Any other code is passed, with the server's message, to onFail, which
 * shows that message and leaves the dialog open. Every dismissal calls
 * WorkInThread.hideProgressDialog.
 */
package kr.norsanex.rider.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;

import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.network.API;
import kr.norsanex.rider.app.network.AsyncRequest;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.validation.Validation;
import kr.lantevo.lib.type.ATTEND_SE;

public class EditDriverStatusDialog extends Dialog implements DialogInterface.OnDismissListener , WorkInThread.OnResultListener{

    private String TAG = EditDriverStatusDialog.class.getSimpleName();

    private Context mContext;

    private OnSelectStatus mListener;

    @BindView(R.id.img_close) ImageView img_close;
    @BindView(R.id.txt_title) TextView txt_title;

    @BindView(R.id.rg_status) RadioGroup rg_status;
    @BindView(R.id.rb_go_to_work) RadioButton rb_go_to_work;
    @BindView(R.id.rb_off_work) RadioButton rb_off_work;
    @BindView(R.id.rb_during_meals) RadioButton rb_during_meals;
    @BindView(R.id.rb_restroom) RadioButton rb_restroom;
    @BindView(R.id.rb_resting) RadioButton rb_resting;
    @BindView(R.id.rb_repair) RadioButton rb_repair;

    @BindView(R.id.txt_cancel) TextView txt_cancel;
    @BindView(R.id.txt_change) TextView txt_change;

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Runs on every dismissal, including a back-key cancel while a request is still running.
        WorkInThread.hideProgressDialog();

        Log.d(TAG, "onDismiss");
    }

    @OnClick(R.id.img_close) public void onClickImgClose(){

        dismiss();
    }

    @OnClick(R.id.txt_cancel) public void onClickTxtCancel(){

        dismiss();
    }

    @OnClick(R.id.txt_change) public void onClickTxtChange(){

        // With nothing checked the id is -1, which matches no case, so no request is sent and the
        // dialog stays open.
        switch (rg_status.getCheckedRadioButtonId()){

            // Each case sends the code of the ATTEND_SE constant for the checked button; for
            // example, rb_off_work sends ATTEND_SE.퇴근.getCode().
            case R.id.rb_during_meals:
                requestPutAttend(ATTEND_SE.식사중.getCode());
                break;
            case R.id.rb_go_to_work:
                requestPutAttend(ATTEND_SE.출근.getCode());
                break;
            case R.id.rb_off_work:
                requestPutAttend(ATTEND_SE.퇴근.getCode());
                break;
            case R.id.rb_repair:
                requestPutAttend(ATTEND_SE.수리중.getCode());
                break;
            case R.id.rb_resting:
                requestPutAttend(ATTEND_SE.휴식중.getCode());
                break;
            case R.id.rb_restroom:
                requestPutAttend(ATTEND_SE.화장실.getCode());
                break;
        }
    }

    public EditDriverStatusDialog(@NonNull Context context, int dialogType) {
        super(context);

        mContext = context;

        init(dialogType);
    }

    private void init(int dialogType){

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Outside touches leave it open; the back key still cancels it, which triggers onDismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        setOnDismissListener(this);

        setContentView(R.layout.d_edit_driver_status);

        ButterKnife.bind(this);

        initView(dialogType);

        show();
    }

    public void setSelectListener(OnSelectStatus listener){

        mListener = listener;
    }

    private void initView(int dialogType){



    }

    /**
     * doWork uses the Bundle given by the worker, which shadows the local one; the response is
     * stored under "resp" for onSuccess.
     */
    private void requestPutAttend(Integer attendSe){

        Bundle data = new Bundle();

        // The PUTATTEND ordinal is the protoId handed to the result callbacks; onSuccess passes it
        // to API.PROTO.valueOf to choose its branch.
        new WorkInThread(mContext, API.PROTO.PUTATTEND.ordinal(), this){

            @Override
            public void doWork(Bundle data) throws IOException {

                // attendSe is captured from the enclosing method by the anonymous worker, so it
                // must stay effectively final.
                data.putSerializable("resp", AsyncRequest.putAttend(attendSe, UMem.Inst.getSessionId()));
            }
        }.setData(data).setProgress(true).setMessage("요청중입니다...").start();
    }

    @Override
    public boolean onSuccess(int protoId, final Bundle data) {

        HCallResp resp = (HCallResp) data.getSerializable("resp");

        // Any code other than Validation.SUCCESS is passed, with the server message, to onFail,
        // and true is returned without reaching the switch.
        if(resp.getCode().intValue() != Validation.SUCCESS.getCode()){

            onFail(protoId, resp.getCode(), resp.getMsg());
            return true;
        }

        switch(API.PROTO.valueOf(protoId)){

            case PUTATTEND:

                // Only a successful update closes the dialog; a failure keeps it open so another
                // status can be tried.
                Toast.makeText(mContext, "상태를 업데이트 하였습니다.", Toast.LENGTH_SHORT).show();
                dismiss();

                break;
        }

        return true;
    }

    @Override
    public void onFail(int cmdId, int code, String message) {

        ULog.w(TAG, "onFail: " + cmdId + " , " + code + " , " + message);

        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public interface OnSelectStatus {

        boolean onStatusChange(int status);
    }
}
