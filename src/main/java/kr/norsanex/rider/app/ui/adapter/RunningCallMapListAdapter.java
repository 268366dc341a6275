/*
 * Lists the rider's in-progress calls so one can be picked on the running-call map screen. Each
 * row is a single line built from the call's status, store name, pickup area, destination area and
 * distance from the rider's last known location. A row is dimmed unless its call is selected.
 * Tapping a row passes its position to RunningCallMapActivity.selectItem, so the context must be
 * that activity. setList replaces the list and redraws all rows.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.network.data.SelectableCall;
import kr.norsanex.rider.app.ui.RunningCallMapActivity;
import kr.lantevo.lib.type.DLVR_STTUS;

/**
 * 주행중콜 - 운행중인 콜 리스트를 선택하기 위한 List Adapter
 */
public class RunningCallMapListAdapter extends RecyclerView.Adapter {
    private String TAG = RunningCallMapListAdapter.class.getSimpleName();

    private Context mContext;
    private List<SelectableCall> mList;

    public RunningCallMapListAdapter(Context context) {
        this.mContext = context;
    }

    public RunningCallMapListAdapter(Context context, List<SelectableCall> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setList(List<SelectableCall> list){
        this.mList = list;

        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_running_call_map, parent, false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        final SelectableCall item = mList.get(position);

        // 선택했을때 아닐때 분리
        if(item.isSelect()){
            itemHolder.txt_call.setAlpha(1);
        } else {
            itemHolder.txt_call.setAlpha(0.7f);
        }

        // 가게동이 없으면 가게시군구 사용
        String startArea = TextUtils.isEmpty(item.getCall().getStrtpntDong()) ? item.getCall().getStartSigngu() : item.getCall().getStrtpntDong();
        // The pickup area prefers the store's dong and falls back to its sigungu. When both are
        // empty, the "area > " prefix is dropped entirely.
        String strStartDong = TextUtils.isEmpty(startArea) ? "" : startArea + " > ";

        Location location = UMem.Inst.getLocation();
        float distance = 0;        // 운행중이면 가게거리, 운행전이면 도착지거리
        // While the call is in the 운행 state, the distance is measured to the store; in any other
        // state it is measured to the aloc point. Distance stays 0 if the location or either
        // coordinate is missing.
        if(DLVR_STTUS.valueOf(item.getCall().getDlvrSttus()).getCode() == DLVR_STTUS.운행.getCode()){
            // 현재 운행중
            if(location != null && item.getCall().getStrtpntLa() != null && item.getCall().getStrtpntLo() != null){
                Location shopLocation = new Location("shop");
                shopLocation.setLatitude(item.getCall().getStrtpntLa());
                shopLocation.setLongitude(item.getCall().getStrtpntLo());

                // distanceTo gives the distance in metres between the two points.
                distance = shopLocation.distanceTo(location);
            }
        } else {
            // 운행 전
            if(location != null && item.getCall().getAlocLa() != null && item.getCall().getAlocLo() != null){
                Location alocLocation = new Location("shop");
                alocLocation.setLatitude(item.getCall().getAlocLa());
                alocLocation.setLongitude(item.getCall().getAlocLo());

                distance = alocLocation.distanceTo(location);
            }
        }

        // Produces text of the form "[status name] store / start area > aloc dong(distance km)",
        // with the "start area > " part absent when no start area is known.
        String txt = "[" + DLVR_STTUS.valueOf(item.getCall().getDlvrSttus()).getName() + "]" + " " + item.getCall().getMrhstNm()
                + " / " + strStartDong + item.getCall().getAlocDong()
                + "(" + UString.formatKillo(distance) + "km)";
        itemHolder.txt_call.setText(txt);
        // The listener captures the position at bind time. A new listener is set on every bind,
        // replacing the one left by the row's previous item.
        itemHolder.txt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RunningCallMapActivity)mContext).selectItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before setList is called.
        if(mList == null || mList.size() == 0) return 0;

        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_call)
        TextView txt_call;

        public ItemHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
