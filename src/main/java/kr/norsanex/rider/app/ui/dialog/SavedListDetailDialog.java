/*
 * Shows a read-only detail popup for one ReceiptsPay record. Each constructor sets up the window,
 * inflates the layout, binds the views, fills them from the record and shows the dialog, so
 * creating it with new is enough to put it on screen. initView turns the record's timestamp,
 * IPP_SE value and amounts into display text. When IPP_SE is IN the price row shows getRcpmny,
 * otherwise it shows getDefray. The close icon and the confirm button both only dismiss it.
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

import kr.norsanex.lib.app.ui.view.BotLineTextView;
import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.rider.app.R;
import kr.lantevo.driver.api.resp.money.ReceiptsPay;
import kr.lantevo.lib.type.IPP_SE;

public class SavedListDetailDialog extends Dialog
        implements
        DialogInterface.OnDismissListener {

    private String TAG = SavedListDetailDialog.class.getSimpleName();

    private Context mContext;
    /**
     * Null unless the ReceiptsPay constructor was used. initView reads it once during
     * construction, so changing it later does not refresh the views.
     */
    private ReceiptsPay item;

    @BindView(R.id.v_date)
    BotLineTextView v_date;

    @BindView(R.id.v_part)
    BotLineTextView v_part;

    @BindView(R.id.v_deposit_withdrawal)
    BotLineTextView v_deposit_withdrawal;

    @BindView(R.id.v_price)
    BotLineTextView v_price;

    @BindView(R.id.v_balence)
    BotLineTextView v_balence;

    @BindView(R.id.v_total_saved_money)
    BotLineTextView v_total_saved_money;

    @BindView(R.id.v_remarks)
    BotLineTextView v_remarks;

    @BindView(R.id.v_memo)
    BotLineTextView v_memo;

    public SavedListDetailDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * This constructor leaves item null, so initView() fills nothing; only the ReceiptsPay
     * constructor can display data.
     */
    public SavedListDetailDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    public SavedListDetailDialog(@NonNull Context context, ReceiptsPay savedInfo) {
        super(context);
        this.mContext = context;
        // The record must be assigned before init(), because init() calls initView(), which reads
        // it at once.
        this.item = savedInfo;
        init();
    }

    @OnClick({R.id.img_close, R.id.txt_confirm})
    public void onClickClose() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.d(TAG, "onDismiss");
    }

    private void init() {
        // The window feature must be requested before setContentView, or Android rejects it.
        // Binding comes after setContentView so the bound views exist, and initView comes after
        // binding because it writes to them.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setOnDismissListener(this);

        setContentView(R.layout.d_saved_item_detail);
        ButterKnife.bind(this);
        initView();
        show();
    }

    private void initView() {
        if (item == null) return;
        // The date row uses the pattern yyyy-MM-dd HH:mm:ss. Each amount below is narrowed with
        // intValue() before changeNumberWon formats it.
        v_date.setValue(UDate.convertStringFromLong(item.getRcppayDt(), "yyyy-MM-dd HH:mm:ss"));
        v_part.setValue(item.getRcppayResnNm());
        v_deposit_withdrawal.setValue(IPP_SE.valueOf(item.getIppSe().intValue()).getName());

        if (IPP_SE.valueOf(item.getIppSe().intValue()) == IPP_SE.IN) {
            v_price.setValue(UString.changeNumberWon(item.getRcpmny().intValue()));
        } else {
            v_price.setValue(UString.changeNumberWon(item.getDefray().intValue()));
        }
        v_balence.setValue(UString.changeNumberWon(item.getCyfd().intValue()));
        v_total_saved_money.setValue(UString.changeNumberWon(item.getBlce().intValue()));
        v_remarks.setValue(item.getRemark());
        v_memo.setValue(item.getMemo());
    }
}
