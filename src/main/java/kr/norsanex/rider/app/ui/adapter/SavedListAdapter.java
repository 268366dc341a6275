/*
 * Displays a deposit and withdrawal history in a RecyclerView, where each row shows the
 * transaction time, reason name, in/out type, amount and running balance of one ReceiptsPay entry.
 * The list comes from the constructor or from setList, which replaces it and refreshes every row.
 * Tapping a row asks SavedListActivity to show that entry's details, but only when the adapter's
 * context is that activity. The in/out label comes from the IPP_SE constant named by getIppSe.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.ui.SavedListActivity;
import kr.lantevo.driver.api.resp.money.ReceiptsPay;
import kr.lantevo.lib.type.IPP_SE;

/**
 * 적립내역서 - recycler adapter
 */
public class SavedListAdapter extends RecyclerView.Adapter {
    private String TAG = SavedListAdapter.class.getSimpleName();

    private Context mContext;
    private List<ReceiptsPay> mList;

    public SavedListAdapter(Context context) {
        mContext = context;
    }

    public SavedListAdapter(Context context, List<ReceiptsPay> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public SavedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_list, parent, false);

        return new SavedHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SavedHolder savedHolder = (SavedHolder)holder;
        // The item is captured as final so a click opens the entry bound now. Rebinding a recycled
        // row replaces the listener.
        final ReceiptsPay item = mList.get(position);
        savedHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mContext instanceof SavedListActivity)
                    ((SavedListActivity)mContext).showSavedItemDetail(item);
            }
        });

        // 일시
        savedHolder.txt_date.setText(UDate.convertStringFromLong(item.getRcppayDt(), "yyyy-MM-dd HH:mm:ss"));

        // 거래부문
        savedHolder.txt_part.setText(item.getRcppayResnNm());

        // 입금 or 출금
        savedHolder.txt_deposit_withdrawal.setText(IPP_SE.valueOf(item.getIppSe()).getName());

        // 입금 금액, 출금 금액
        if(IPP_SE.valueOf(item.getIppSe()) == IPP_SE.IN){
            // Deposits show the received amount from getRcpmny, and every other type shows the
            // paid-out amount from getDefray.
            savedHolder.txt_price.setText(UString.changeNumberTerm(item.getRcpmny()));

            // ★ 현금 입금은 회색배경
            if("현금".equals(item.getRcppayResnNm())){
                // Only a cash deposit turns the row grey. The other branches reset the background
                // to none, which is needed because a recycled row may still carry the grey from an
                // earlier cash entry.
                savedHolder.layout_main.setBackgroundColor(mContext.getResources().getColor(R.color.c_979797));
            } else {
                savedHolder.layout_main.setBackgroundResource(0);
            }
        } else {
            savedHolder.txt_price.setText(UString.changeNumberTerm(item.getDefray()));
            savedHolder.layout_main.setBackgroundResource(0);
        }

        // 잔액
        savedHolder.txt_balence.setText(UString.changeNumberTerm(item.getBlce()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter works before any data arrives.
        if(mList == null || mList.size() == 0) return 0;

        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setList(List<ReceiptsPay> mList) {
        this.mList = mList;

        notifyDataSetChanged();
    }

    class SavedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_main)
        ConstraintLayout layout_main;

        @BindView(R.id.txt_date)
        TextView txt_date;

        @BindView(R.id.txt_part)
        TextView txt_part;

        @BindView(R.id.txt_deposit_withdrawal)
        TextView txt_deposit_withdrawal;

        @BindView(R.id.txt_price)
        TextView txt_price;

        @BindView(R.id.txt_balence)
        TextView txt_balence;

        /**
         * Root row view, kept so onBindViewHolder can attach the whole-row click listener.
         */
        private View view;
        public SavedHolder(View itemView) {
            super(itemView);
            view = itemView;

            ButterKnife.bind(this, itemView);
        }
    }
}
