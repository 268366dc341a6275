/*
 * Shows a menu popup in which each entry opens another screen and then closes the menu.
 * Construction runs init, which sets up the window, inflates the menu layout, binds the clickable
 * views through ButterKnife, and shows the dialog at once. Five entries start an activity from
 * mContext, one creates an EditDriverStatusDialog, the message entry only closes, and the close
 * icon dismisses. Every dismissal reaches onDismiss, which only logs.
 */
package kr.norsanex.rider.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.norsanex.lib.app.ui.view.IconTextView;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.ui.DriverInfoActivity;
import kr.norsanex.rider.app.ui.NoticeActivity;
import kr.norsanex.rider.app.ui.SavedListActivity;
import kr.norsanex.rider.app.ui.SetMainActivity;
import kr.norsanex.rider.app.ui.SettleMoneyActivity;

public class QuickMenuDialog extends Dialog implements DialogInterface.OnDismissListener {

    private String TAG = QuickMenuDialog.class.getSimpleName();
    /**
     * Starts every menu activity and the status dialog. The intents set no FLAG_ACTIVITY_NEW_TASK,
     * so this context is expected to be an Activity.
     */
    private Context mContext;

    @BindView(R.id.img_close)
    ImageView img_close;

    @BindView(R.id.v_saved_manage)
    IconTextView v_saved_manage;
    @BindView(R.id.v_calculate)
    IconTextView v_calculate;
    @BindView(R.id.v_message)
    IconTextView v_message;
    @BindView(R.id.v_notice)
    IconTextView v_notice;
    @BindView(R.id.v_setting)
    IconTextView v_setting;
    @BindView(R.id.v_driver_info)
    IconTextView v_driver_info;
    @BindView(R.id.v_edit_status)
    IconTextView v_edit_status;

    public QuickMenuDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public QuickMenuDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Log.d(TAG, "onDismiss");
    }

    @OnClick(R.id.img_close)
    public void onClickImgClose(){
        dismiss();
    }
    @OnClick(R.id.v_saved_manage)
    public void onClickTxtSavedManage(){
        // 상용구 관리 화면
        Intent i = new Intent(mContext, SavedListActivity.class);
        // Each entry starts its screen first and then dismisses, so the menu is not still showing
        // when the user comes back.
        mContext.startActivity(i);
        dismiss();
    }
    @OnClick(R.id.v_calculate)
    public void onClickTxtSettleADay(){
        // 일괄 정산 화면
        Intent i = new Intent(mContext, SettleMoneyActivity.class);
        mContext.startActivity(i);
        dismiss();
    }
    @OnClick(R.id.v_driver_info)
    public void onClickTxtDriverInfo(){
        // 기사 정보 화면
        Intent i = new Intent(mContext, DriverInfoActivity.class);
        mContext.startActivity(i);
        dismiss();
    }
    @OnClick(R.id.v_setting)
    public void onClickTxtSetting(){
        // 기사 설정 화면
        Intent i = new Intent(mContext, SetMainActivity.class);
        mContext.startActivity(i);
        dismiss();
    }
    @OnClick(R.id.v_notice)
    public void onClickTxtNotice(){
        // 중요 공지사항
        Intent i = new Intent(mContext, NoticeActivity.class);
        mContext.startActivity(i);
        dismiss();
    }
    @OnClick(R.id.v_message)
    public void onClickTxtMesage(){
        // Opens nothing and only closes the menu.
        dismiss();
    }

    @OnClick(R.id.v_edit_status)
    public void onClickEditStatus(){
        // 다이얼로그는 생성 시 스스로 표시됨
        new EditDriverStatusDialog(mContext, 1);
        // The menu closes only after the new dialog has been constructed.
        dismiss();
    }


    private void init(){
        // Must run before setContentView, because feature requests made after content is added are
        // rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Outside taps are ignored, while the back key dismisses.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setOnDismissListener(this);

        setContentView(R.layout.d_quick_menu);

        // Needs the inflated layout, and throws if any bound id is missing from d_quick_menu.
        ButterKnife.bind(this);

        initView();

        // Shown from the constructor, so new QuickMenuDialog(context) alone displays the menu.
        show();
    }

    /**
     * Nothing to fill, since the menu takes no data beyond the context.
     */
    private void initView(){

    }
}
