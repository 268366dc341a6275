/*
 * Lists consignment charge records in a RecyclerView, one row per record. Each row shows the
 * merchant name, the charge as won-formatted text, and the request date. The list comes from the
 * constructor or from setList. A null or empty list shows no rows. Each holder binds its three
 * text views through ButterKnife when it is created.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import kr.lantevo.driver.api.resp.money.CnsgnmChrge;

public class ConsignListAdapter extends RecyclerView.Adapter {
  private String TAG = ConsignListAdapter.class.getSimpleName();

  private Context mContext;
  private List<CnsgnmChrge> mList;

  /**
   * Leaves the list null, so no rows appear until setList supplies one.
   */
  public ConsignListAdapter(Context context) {
    mContext = context;
  }

  public ConsignListAdapter(Context context, List<CnsgnmChrge> list) {
    mContext = context;
    mList = list;
  }

  public void setList(List<CnsgnmChrge> list) {
    mList = list;
    // Redraws every row, because no per-item change is reported.
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View item =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consign, parent, false);
    return new ItemHolder(item);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ItemHolder itemHolder = (ItemHolder) holder;
    CnsgnmChrge item = mList.get(position);

    itemHolder.txt_client.setText(item.getMrhstNm());
    itemHolder.txt_consign_price.setText(
            UString.changeNumberWon(item.getCnsgnmChrge().intValue()));
    // The request time is converted to a long and formatted as year.month.day; the time of day is
    // not shown.
    itemHolder.txt_date.setText(UDate.convertStringFromLong(item.getReqTime().longValue(), "yyyy.MM.dd"));
  }

  @Override
  public int getItemCount() {
    // A null list and an empty list both give zero; otherwise the count is the list size.
    return (mList == null || mList.size() == 0) ? 0 : mList.size();
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id; it only matters if stable ids are enabled, and this class
    // does not enable them.
    return position;
  }

  class ItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_consign_price)
    TextView txt_consign_price;
    @BindView(R.id.txt_client)
    TextView txt_client;

    public ItemHolder(View inflate) {
      super(inflate);
      ButterKnife.bind(this, inflate);
    }
  }
}
