/*
 * Shows a title-less dialog with a transparent window background that holds the d_call_menu
 * layout. Either constructor stores the context and runs init, which sets up the window, binds
 * views and displays the dialog, so constructing it is enough to show it. Touching outside or
 * pressing back closes it, and the dismiss listener only logs.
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

import butterknife.ButterKnife;

import kr.norsanex.rider.app.R;

public class CallMenuDialog extends Dialog implements DialogInterface.OnDismissListener {

    private String TAG = CallMenuDialog.class.getSimpleName();

    private Context mContext;


    public CallMenuDialog(@NonNull Context context) {
        super(context);

        mContext = context;

        init();
    }

    public CallMenuDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

        mContext = context;

        init();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        Log.d(TAG, "onDismiss");
    }

    private void init(){

        // Must run before setContentView, because window features can't be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setOnDismissListener(this);

        setContentView(R.layout.d_call_menu);

        ButterKnife.bind(this);

        initView();

        show();
    }

    private void initView(){

    }
}
