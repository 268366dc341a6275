/*
 * Shows a popup grid of colour strings from the color_list resource, five per row, and hands the
 * tapped entry to a SelectColor callback before closing. Because construction already shows the
 * dialog, setTitle and setSelectColor are called on the visible instance. Until a callback is set,
 * taps do nothing and the dialog stays open.
 */
package kr.norsanex.rider.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.ui.adapter.SelectColorAdapter;

public class SelectColorDialog extends Dialog
        implements
        DialogInterface.OnDismissListener {

    private String TAG = SelectColorDialog.class.getSimpleName();

    private Context mContext;
    /**
     * initView replaces this with a mutable copy of the resource array, and the adapter receives
     * that copy.
     */
    private List<String> mList = new ArrayList<>();
    private SelectColorAdapter mAdapter;
    private SelectColor selectColor;

    @BindView(R.id.stc_title)
    TextView stc_title;

    @BindView(R.id.recycler_color)
    RecyclerView recycler_color;

    @BindView(R.id.img_close)
    ImageView img_close;


    public SelectColorDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public SelectColorDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.d(TAG, "onDismiss");
    }

    @OnClick(R.id.img_close)
    public void onClickImgClose() {
        dismiss();
    }


    private void init() {
        // This must run before setContentView. bind follows setContentView so the views exist, and
        // initView then uses them.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setOnDismissListener(this);

        setContentView(R.layout.d_select_color);
        ButterKnife.bind(this);
        initView();
        show();
    }

    private void initView() {

        mList = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.color_list)));
        // Five columns: a list of twelve colours lays out as rows of 5, 5 and 2.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        recycler_color.setLayoutManager(manager);
        recycler_color.setItemAnimator(new DefaultItemAnimator());
        recycler_color.setHasFixedSize(true);

        if (mAdapter == null) {
            mAdapter = new SelectColorAdapter(mContext, mList);
            mAdapter.setHasStableIds(true);
        }

        // A click is forwarded only when a callback exists. dismiss runs after the callback
        // returns, so the caller gets the colour while the dialog is still showing.
        mAdapter.setColorClick(new SelectColorAdapter.ColorClick() {
            @Override
            public void click(String color) {
                if (selectColor != null) {
                    selectColor.select(color);
                    dismiss();
                }
            }
        });


        recycler_color.setAdapter(mAdapter);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it. A String argument picks
     * this version and sets the layout's title view; a plain CharSequence argument goes to
     * Dialog's own window title instead.
     */
    public void setTitle(String title) {
        stc_title.setText(title);
    }

    public void setSelectColor(SelectColor selectColor) {
        this.selectColor = selectColor;
    }

    /**
     * Receives the colour string exactly as it is stored in color_list.
     */
    public interface SelectColor {
        void select(String color);
    }
}
