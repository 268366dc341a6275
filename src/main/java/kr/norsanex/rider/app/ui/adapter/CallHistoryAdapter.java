/*
 * Shows call change-history records in a RecyclerView, one two-line row per record. The first line
 * is the change text and the second is the registration time. The list comes from the constructor
 * or from setList. A null or empty list shows no rows. Each holder binds its row view through
 * ButterKnife when it is created.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import kr.norsanex.lib.app.ui.view.TwoLineView;
import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.rider.app.R;
import kr.lantevo.lib.api.resp.call.CallChghst;

public class CallHistoryAdapter extends RecyclerView.Adapter {
  private String TAG = CallHistoryAdapter.class.getSimpleName();
  private Context mContext;
  private List<CallChghst> mList;

  /**
   * Leaves the list null, so no rows appear until setList supplies one.
   */
  public CallHistoryAdapter(Context context) {
    mContext = context;
  }

  public CallHistoryAdapter(Context context, List<CallChghst> list) {
    mContext = context;
    mList = list;
  }

  public void setList(List<CallChghst> list) {
    mList = list;
    // Redraws every row, because no finer-grained change is reported.
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View item =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_history, parent, false);
    return new HistoryHolder(item);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    HistoryHolder historyHolder = (HistoryHolder) holder;
    CallChghst callChghst = mList.get(position);

    historyHolder.v_item.setFirstText(callChghst.getChghst());
    historyHolder.v_item.setSecondText(
            UDate.convertStringFromLong(callChghst.getRegDt(), "yyyy-MM-dd HH:mm:ss"));
  }

  @Override
  public int getItemCount() {
    // A null list and an empty list both give zero; otherwise the count is the list size.
    return (mList == null || mList.size() == 0) ? 0 : mList.size();
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id; such ids only affect behavior when stable ids are enabled,
    // and this class does not enable them.
    return position;
  }

  class HistoryHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.v_item)
    TwoLineView v_item;
    public HistoryHolder(View inflate) {
      super(inflate);
      // ButterKnife looks up v_item in the inflated row through the generated binding class.
      ButterKnife.bind(this, inflate);
    }
  }
}
