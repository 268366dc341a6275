/*
 * Shows one notice in a modal popup that builds and displays itself inside its constructor. Each
 * constructor stores its arguments and then calls init, which sets up the window, inflates the
 * layout, binds views through ButterKnife, fills the date and body from the notice, and calls
 * show. The close icon and the confirm text both just dismiss. The back key also dismisses, but
 * taps outside do not. The dialog is its own dismiss listener, and that listener only logs.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.rider.app.R;
import kr.lantevo.driver.api.resp.message.Notice;

public class NoticeDialog extends Dialog implements DialogInterface.OnDismissListener {

    private String TAG = NoticeDialog.class.getSimpleName();
    private Context mContext;

    private Notice notice;

    @BindView(R.id.txt_confirm)
    TextView txt_confirm;
    @BindView(R.id.img_close)
    ImageView img_close;

    @BindView(R.id.stc_title)
    TextView stc_title;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_notice)
    TextView txt_notice;

    public NoticeDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // init ends with show, so constructing the object is enough to display it, and the context
        // has to be able to host a dialog window.
        init();
    }

    public NoticeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    /**
     * The only constructor that sets the notice. The other two leave it null, and the dialog shows
     * no date or text.
     */
    public NoticeDialog(@NonNull Context context, Notice notice) {
        super(context);
        mContext = context;
        // Stored before init because init calls initView, which reads it.
        this.notice = notice;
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

    @OnClick(R.id.txt_confirm)
    public void onClickTxtConfirm(){
        dismiss();
    }


    private void init(){
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Together with setCancelable(true), the back key closes the dialog but a tap outside it
        // is ignored.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setOnDismissListener(this);

        setContentView(R.layout.d_notice);

        // Runs after setContentView because the binding looks up views under the window's decor
        // view, which holds the layout only from here on. initView below relies on the fields set
        // here.
        ButterKnife.bind(this);

        initView();

        show();
    }

    private void initView(){
        if (notice == null) return;
        // regDt is a long, and UDate formats it as year, month and day separated by dots, with no
        // time part.
        txt_date.setText(UDate.convertStringFromLong(notice.getRegDt(), "yyyy.MM.dd"));
        txt_notice.setText(notice.getNotice());
    }
}
