/*
 * Shows a list of delivery calls in a RecyclerView, one row per Call in mList, inflated from
 * item_call_list and bound through CallItemHolder. onBindViewHolder reads the call's delivery
 * status, times, payment types, fees and coordinates, along with saved preferences from UPref and
 * the driver's data in UMem, and sets texts, icons, colors, sizes and click handlers on the row.
 * Holders are recycled, so most visibilities, colors and listeners are set for both outcomes of
 * their condition on every bind. Taps on a row or its map area go to the ItemClick listener with
 * the call's serial number, so setItemClick must be called before rows can be tapped. setList and
 * setTextSize swap the data or the sizing and redraw every row.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.List;

import kr.norsanex.lib.app.network.data.MqttUtil;
import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.lib.app.utils.Utils;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;
import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.type.ACCML_BLCE_AT;
import kr.lantevo.lib.type.DLVR_SE;
import kr.lantevo.lib.type.DLVR_STTUS;
import kr.lantevo.lib.type.SETLE_SE;

public class CallListAdapter extends RecyclerView.Adapter {
    private String TAG = CallListAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Calls shown in list order. This stays null until the two-argument constructor or setList
     * supplies it, and getItemCount then reports no rows.
     */
    private List<Call> mList;

    /**
     * Base text size applied on bind. The value -1 means the sizes from the layout are left
     * untouched.
     */
    private int textSize = -1;
    private ItemClick itemClick;

    private enum TXT_COLOR {
        CALL7001(R.color.c_7010),
        CALL7002(R.color.c_7010),
        CALL7003(R.color.c_7010),
        CALL7005(R.color.c_7010),
        CALL7007(R.color.c_7010),
        CALL7009(R.color.c_7010),
        CALL7010(R.color.c_7010),
        CALL7015(R.color.c_7015),
        CALL7020(R.color.c_7020),
        CALL7030(R.color.c_7030),
        CALL7035(R.color.c_7035),
        CALL7080(R.color.c_7080),
        CALL_SHARE(R.color.c_share),
        ;

        private int rscId;
        TXT_COLOR(int rscId) {
            this.rscId = rscId;
        }

        public int getResource() {
            return rscId;
        }
    }

    /**
     * Maps a delivery status code to the whole-row background used when CFG_SCR_MODE is 1; codes
     * 7001 to 7010 all share the 7010 drawable. onBindViewHolder finds the constant by the name
     * "CALL" plus the status code, so each status shown in that mode needs a constant here, or
     * Enum.valueOf throws IllegalArgumentException.
     */
    private enum BG_COLOR {
        CALL7001(R.drawable.bg_call_list_top_7010),
        CALL7002(R.drawable.bg_call_list_top_7010),
        CALL7003(R.drawable.bg_call_list_top_7010),
        CALL7005(R.drawable.bg_call_list_top_7010),
        CALL7007(R.drawable.bg_call_list_top_7010),
        CALL7009(R.drawable.bg_call_list_top_7010),
        CALL7010(R.drawable.bg_call_list_top_7010),
        CALL7015(R.drawable.bg_call_list_top_7015),
        CALL7020(R.drawable.bg_call_list_top_7020),
        CALL7030(R.drawable.bg_call_list_top_7030),
        CALL7035(R.drawable.bg_call_list_top_7035)  ,
        CALL7080(R.drawable.bg_call_list_top_7080),
        CALL_SHARE(R.drawable.bg_call_list_top_share),
        ;

        private int rscId;
        BG_COLOR(int rscId) {
            this.rscId = rscId;
        }

        public int getResource() {
            return rscId;
        }
    }

    /**
     * Leaves mList null, so rows appear only after setList.
     */
    public CallListAdapter(Context context){
        this.mContext = context;
    }

    public CallListAdapter(Context context, List<Call> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Stores the list reference as given and redraws every row, since no per-item change is
     * computed.
     */
    public void setList(List<Call> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * The size takes effect on the next bind of each row, and notifyDataSetChanged makes all
     * visible rows rebind at once.
     */
    public void setTextSize(int textSize){
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    /**
     * Tap callbacks, each given the tapped call's serial number: callClick for the whole row and
     * callMapClick for the map area.
     */
    public interface ItemClick {
        void callClick(Long callSn);
        void callMapClick(Long callSn);
    }

    public void setItemClick(ItemClick itemClick){
        this.itemClick = itemClick;
    }

    @NonNull
    @Override
    public CallItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_list,parent,false);
        return new CallItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CallItemHolder.
        CallItemHolder callHolder = (CallItemHolder) holder;

        final Call item = mList.get(position);

        // A new listener is set on every bind so it captures this position's call, not the one a
        // recycled holder showed before. The tap is forwarded only when
        // Utils.avoidDoubleClick(1000) returns true.
        callHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.avoidDoubleClick(1000)) {
                    itemClick.callClick(item.getCallSn());
                }
            }
        });

        int status = item.getDlvrSttus();

        // Expected minutes before pickup: for example, cook time 20 plus delay 5 gives 25. With
        // afterAsign "Y" the waiting field reads "후 25", otherwise two spaces and then "25".
        int totalTime = item.getCookTime() + item.getDelayTime();

        // set deilver time (default, driving, complete)
        callHolder.txt_waiting.setText((("Y".equals(item.getAfterAsign()) ? "후" + " " : "  ")) + totalTime + "");

        // Codes below DLVR_STTUS.배차 take this branch and show only the waiting time, so the
        // driving time and its divider lines are hidden. Among the remaining codes, 완료 and 취소 take
        // the last branch and every other status takes the middle one.
        if (status < DLVR_STTUS.배차.getCode()) {
            // set deliver time (default)
            callHolder.img_line_left.setVisibility(View.GONE);
            callHolder.txt_driving.setVisibility(View.GONE);
            callHolder.img_line_right.setVisibility(View.GONE);
            callHolder.txt_driving_delay.setVisibility(View.GONE);

            // set bg color
            callHolder.layout_bg_time_top.setBackgroundResource(R.drawable.bg_call_list_default);

            if (item.getReqTime() != null) {
                long curTimeStamp = Calendar.getInstance().getTimeInMillis();

                // Seconds since the request: a request made 30 minutes ago gives 1800, and diff /
                // 60 gives 30 whole minutes.
                long diff = (curTimeStamp - item.getReqTime()) / 1000;

                // With CFG_SCR_FLOW 0 the field shows minutes left, totalTime minus elapsed
                // minutes (25 - 30 = -5). Any other value shows the elapsed minutes (30).
                if(UPref.getInt(mContext, UPref.IntKey.CFG_SCR_FLOW) == 0) {
                    callHolder.txt_waiting_delay.setText(totalTime - (diff / 60) + "");
                }else{
                    callHolder.txt_waiting_delay.setText(diff / 60 + "");
                }

                // The text turns red once the elapsed minutes exceed totalTime, whichever display
                // mode is used, as in the -5 case above. The driver block further down sets this
                // color again.
                if ((totalTime - (diff / 60)) < 0) {
                    callHolder.txt_waiting_delay.setTextColor(mContext.getResources().getColor(android.R.color.holo_red_light));
                } else {
                    callHolder.txt_waiting_delay.setTextColor(mContext.getResources().getColor(R.color.c_ffffff));
                }
            }
        } else if (!DLVR_STTUS.valueOf(item.getDlvrSttus()).equals(DLVR_STTUS.완료)
                && !DLVR_STTUS.valueOf(item.getDlvrSttus()).equals(DLVR_STTUS.취소)) {
            // set deliver time (driving)
            callHolder.img_line_left.setVisibility(View.VISIBLE);
            callHolder.txt_driving.setVisibility(View.VISIBLE);
            callHolder.img_line_right.setVisibility(View.VISIBLE);
            callHolder.txt_driving_delay.setVisibility(View.VISIBLE);

            // set text driving
            callHolder.txt_driving.setText(DLVR_STTUS.valueOf(item.getDlvrSttus()).getName());

            // This is the middle branch, for dispatched calls that are neither 완료 nor 취소. It shows
            // the status name and a second elapsed-time field, and it unboxes getReqTime without a
            // check, so these statuses require a request time.
            long curTimeStamp = Calendar.getInstance().getTimeInMillis();
            long diff = (curTimeStamp - item.getReqTime()) / 1000;

            if (item.getPickupTime() != null) {
                // After pickup the waiting field stays fixed at the minutes from request to
                // pickup, and the driving field counts minutes since the request. Both are
                // zero-padded, so a pickup 7 minutes after the request shows "07".
                callHolder.txt_waiting_delay.setText(String.format("%02d", (item.getPickupTime() - item.getReqTime()) / 60000));
                callHolder.txt_driving_delay.setText(String.format("%02d", (Calendar.getInstance().getTimeInMillis() - item.getReqTime()) / 60000));
            } else {
                // Before pickup the waiting field follows the same CFG_SCR_FLOW rule as the
                // pre-dispatch branch.
                if(UPref.getInt(mContext, UPref.IntKey.CFG_SCR_FLOW) == 0) {
                    callHolder.txt_waiting_delay.setText(totalTime - (diff / 60) + "");
                }else{
                    callHolder.txt_waiting_delay.setText(diff / 60 + "");
                }

                callHolder.txt_driving_delay.setText(String.format("%02d", (Calendar.getInstance().getTimeInMillis() - item.getReqTime()) / 60000));
            }

            // With CFG_SCR_MODE 1 the default top background is used for every status. Otherwise
            // 픽업 gets the pickup drawable and the other driving statuses get the driving drawable.
            if (DLVR_STTUS.valueOf(item.getDlvrSttus()).getCode() == DLVR_STTUS.픽업.getCode()) {
                if(UPref.getInt(mContext, UPref.IntKey.CFG_SCR_MODE) == 1){
                    callHolder.layout_bg_time_top.setBackgroundResource(R.drawable.bg_call_list_default);
                }else{
                    callHolder.layout_bg_time_top.setBackgroundResource(R.drawable.bg_call_list_pickup);
                }

            } else {
                if(UPref.getInt(mContext, UPref.IntKey.CFG_SCR_MODE) == 1){
                    callHolder.layout_bg_time_top.setBackgroundResource(R.drawable.bg_call_list_default);
                }else{
                    callHolder.layout_bg_time_top.setBackgroundResource(R.drawable.bg_call_list_driving);
                }
            }
        } else {
            // For 완료 and 취소 only the first time pair is shown, so the driving fields are hidden
            // again.
            callHolder.img_line_left.setVisibility(View.GONE);
            callHolder.txt_driving.setVisibility(View.GONE);
            callHolder.img_line_right.setVisibility(View.GONE);
            callHolder.txt_driving_delay.setVisibility(View.GONE);

            if(DLVR_STTUS.valueOf(item.getDlvrSttus()).equals(DLVR_STTUS.완료)){
                if( item.getCompTime() != null ) {
                    // Shows total minutes from request to completion, for example "42", and the
                    // completion clock time as HH:mm. Placeholders are shown when no completion
                    // time is recorded.
                    callHolder.txt_waiting.setText(String.format("%02d", (item.getCompTime() - item.getReqTime()) / 60000));
                    callHolder.txt_waiting_delay.setText(UDate.convertStringFromLong(item.getCompTime(), "HH:mm"));
                }else{
                    callHolder.txt_waiting.setText("--");
                    callHolder.txt_waiting_delay.setText("--:--");
                }
            }else{
                // A cancelled call shows 0 minutes and, when it is known, the cancel time.
                callHolder.txt_waiting.setText("0");

                if( item.getCanclTime() != null )
                    callHolder.txt_waiting_delay.setText(UDate.convertStringFromLong(item.getCanclTime(), "HH:mm"));
                else
                    callHolder.txt_waiting_delay.setText("--:--");
            }

            if(UPref.getInt(mContext, UPref.IntKey.CFG_SCR_MODE) == 1){
                callHolder.layout_bg_time_top.setBackgroundResource(R.drawable.bg_call_list_default);
            }else{
                callHolder.layout_bg_time_top.setBackgroundResource(R.drawable.bg_call_list_complete);
            }

            // Set to white here, but the driver block below sets the delay color again for every
            // row.
            callHolder.txt_waiting_delay.setTextColor(mContext.getResources().getColor(R.color.c_ffffff));
        }

        // The point icon shows only when the merchant's value equals ACCML_BLCE_AT.예. INVISIBLE
        // keeps the icon's space in the row.
        if (item.getMrhstAccmlBlceAt() != null && item.getMrhstAccmlBlceAt() == ACCML_BLCE_AT.예.getCode()) {
            callHolder.img_point.setVisibility(View.VISIBLE);
            callHolder.img_point.setBackgroundResource(R.drawable.ico_br_point);
        } else {
            callHolder.img_point.setVisibility(View.INVISIBLE);
        }

        // set payment icon
        switch (SETLE_SE.valueOf(item.getSetleSe())) {
            case 현금:
                callHolder.img_money.setBackgroundResource(R.drawable.ico_money);
                break;
            case 카드:
                callHolder.img_money.setBackgroundResource(R.drawable.ico_card);
                break;
            case 선결제:
                callHolder.img_money.setBackgroundResource(R.drawable.ico_finish);
                break;
            case 신용:
                callHolder.img_money.setBackgroundResource(R.drawable.ico_credit);
                break;
        }

        // set real payment icon
        if (DLVR_STTUS.valueOf(item.getDlvrSttus()).getCode() == DLVR_STTUS.완료.getCode()) {
            // Only completed calls can show the second icon, and only when the actual payment type
            // differs from the planned one. For example, planned 카드 but paid 현금 shows the arrow
            // and the cash icon.
            if (item.getSetleSe().equals(item.getRealSetleSe())) {
                callHolder.img_real_arrow.setVisibility(View.GONE);
                callHolder.img_real_money.setVisibility(View.GONE);
            } else {
                callHolder.img_real_arrow.setVisibility(View.VISIBLE);
                callHolder.img_real_money.setVisibility(View.VISIBLE);

                switch (SETLE_SE.valueOf(item.getRealSetleSe())) {
                    case 현금:
                        callHolder.img_real_money.setBackgroundResource(R.drawable.ico_money);
                        break;
                    case 카드:
                        callHolder.img_real_money.setBackgroundResource(R.drawable.ico_card);
                        break;
                    case 선결제:
                        callHolder.img_real_money.setBackgroundResource(R.drawable.ico_finish);
                        break;
                    case 신용:
                        callHolder.img_real_money.setBackgroundResource(R.drawable.ico_credit);
                        break;
                }
            }
        } else {
            callHolder.img_real_arrow.setVisibility(View.GONE);
            callHolder.img_real_money.setVisibility(View.GONE);
        }

        // set store name or startinfo on point+money
        if (item.getWdrAt()) {
            // When getWdrAt is true the merchant name is shown, otherwise the call's start info.
            callHolder.txt_shop_name.setText(item.getMrhstNm());
        } else {
            callHolder.txt_shop_name.setText(item.getStartInfo());
        }

        String rode_nm_addr = MqttUtil.getAlocMaskAddr(mContext, item);

        // The label shows only when the food-ready value is exactly "Y"; an empty or null value
        // hides it.
        if (!TextUtils.isEmpty(item.getFoodReady()) && item.getFoodReady().equals("Y")) {
            callHolder.txt_foodready.setVisibility(View.VISIBLE);
        }else{
            callHolder.txt_foodready.setVisibility(View.GONE);
        }

        // Shows the masked address followed by the food charge, formatted by changeNumberWon, in
        // parentheses. The preference chooses one line or up to 100 lines.
        callHolder.txt_money.setText(rode_nm_addr + " (" + UString.changeNumberWon(item.getFoodChrge()) + ")");
        if(UPref.getBool(mContext, UPref.BoolKey.IS_ADDRESS_ONE_LINE)){
            callHolder.txt_money.setMaxLines(1);
        }else{
            callHolder.txt_money.setMaxLines(100);
        }

        // Rows for this driver's own calls and for 접수 calls hide the driver name and set the final
        // delay color. Other rows show the driver holding the call and use white.
        if( UPref.getString(mContext, UPref.StringKey.DRIVER_ID).equals(item.getDriverId())
                || DLVR_STTUS.valueOf(item.getDlvrSttus()).equals(DLVR_STTUS.접수) ){

            long curTimeStamp = Calendar.getInstance().getTimeInMillis();

            // Without a request time diff is 0, so only a negative totalTime could turn the text
            // red.
            long diff = item.getReqTime() != null ? (curTimeStamp - item.getReqTime()) / 1000 : 0;

            if( DLVR_STTUS.valueOf(item.getDlvrSttus()).equals(DLVR_STTUS.접수)
                    || DLVR_STTUS.valueOf(item.getDlvrSttus()).equals(DLVR_STTUS.운행)
                    || DLVR_STTUS.valueOf(item.getDlvrSttus()).equals(DLVR_STTUS.픽업)) {

                // Same overdue rule as above, applied here to 접수, 운행 and 픽업. Every other status in
                // this block falls back to white.
                if ((totalTime - (diff / 60)) < 0) {
                    callHolder.txt_waiting_delay.setTextColor(mContext.getResources().getColor(android.R.color.holo_red_light));
                } else {
                    callHolder.txt_waiting_delay.setTextColor(mContext.getResources().getColor(R.color.c_ffffff));
                }

            }else{
                callHolder.txt_waiting_delay.setTextColor(mContext.getResources().getColor(R.color.c_ffffff));
            }

            callHolder.txt_driver.setVisibility(View.GONE);
        }else{
            callHolder.txt_driver.setVisibility(View.VISIBLE);
            callHolder.txt_driver.setText(item.getDriverNm());

            callHolder.txt_waiting_delay.setTextColor(mContext.getResources().getColor(R.color.c_ffffff));
        }

        if( TextUtils.isEmpty(item.getDriverMemo()) ){
            callHolder.txt_memo.setVisibility(View.GONE);
        }else{
            callHolder.txt_memo.setVisibility(View.VISIBLE);
            callHolder.txt_memo.setText(item.getDriverMemo());
        }

        // set call icon
        callHolder.txt_subject.setText(DLVR_SE.valueOf(item.getDlvrSe()).getName());

        // Calls from other branches get the share badge and label. Own-branch calls replace the
        // DLVR_SE name with a fixed label and badge per type, and FOOD gets no background and a
        // blank three-space label.
        if( UMem.Inst.getBhfId().equals(item.getOrgnztId()) ) { // 자기 지사 콜인 경우
            switch (DLVR_SE.valueOf(item.getDlvrSe())) {
                case 광역:
                    callHolder.txt_subject.setBackgroundResource(R.drawable.bg_call_list_bot_wide);
                    callHolder.txt_subject.setText("광역");
                    break;
                case 심부름:
                    callHolder.txt_subject.setBackgroundResource(R.drawable.bg_call_list_bot_errand);
                    callHolder.txt_subject.setText("심부름");
                    break;
                case 편의점:
                    callHolder.txt_subject.setBackgroundResource(R.drawable.bg_call_list_bot_default);
                    callHolder.txt_subject.setText("편의점");
                    break;
                case FOOD:
                    callHolder.txt_subject.setBackgroundResource(0);
                    callHolder.txt_subject.setText("   ");
                    break;
                case 기타:
                    callHolder.txt_subject.setBackgroundResource(R.drawable.bg_call_list_bot_default);
                    callHolder.txt_subject.setText("기타");
                    break;
            }
        }else{
            callHolder.txt_subject.setBackgroundResource(R.drawable.bg_call_list_bot_share);
            callHolder.txt_subject.setText("공유");
        }

        String alocMaskRoadAddr = MqttUtil.getAlocMaskRoad(mContext, item);

        callHolder.txt_addr.setText(alocMaskRoadAddr);

        // The fee shown is the delivery charge plus the premium when present: 3000 + 500 gives
        // 3500 before formatting.
        int fee = item.getDlvrChrge();

        if (item.getPrimiumAmt() != null) {
            fee += item.getPrimiumAmt();
        }

        String delivery_fee = UString.changeNumberWon(fee);
        callHolder.txt_delivery_fee.setText(delivery_fee);

        // The time fields get 3 more than the base size, so 14 gives 17. With -1, sizes set by an
        // earlier bind stay as they were.
        if(textSize != -1){
            callHolder.txt_waiting.setTextSize(textSize+3);
            callHolder.txt_waiting_delay.setTextSize(textSize+3);

            callHolder.txt_shop_name.setTextSize(textSize);
            callHolder.txt_driver.setTextSize(textSize);

            callHolder.txt_driving.setTextSize(textSize+3);
            callHolder.txt_driving_delay.setTextSize(textSize+3);

            callHolder.txt_money.setTextSize(textSize);
            callHolder.txt_memo.setTextSize(textSize);

            callHolder.txt_subject.setTextSize(textSize);
            callHolder.txt_addr.setTextSize(textSize);
            callHolder.txt_delivery_fee.setTextSize(textSize);
        }

        // With CFG_SCR_MODE 1 the whole row is colored by status through BG_COLOR with white text;
        // for example, status 7020 picks CALL7020 and bg_call_list_top_7020. Any other mode uses
        // the day background with black text.
        if(UPref.getInt(mContext, UPref.IntKey.CFG_SCR_MODE) == 1) {
            callHolder.layout_item_main.setBackgroundResource(BG_COLOR.valueOf("CALL" + status).getResource());
            callHolder.txt_shop_name.setTextColor(mContext.getResources().getColor(R.color.c_ffffff));
            callHolder.txt_driver.setTextColor(mContext.getResources().getColor(R.color.c_ffffff));
            callHolder.txt_money.setTextColor(mContext.getResources().getColor(R.color.c_ffffff));
            callHolder.txt_memo.setTextColor(mContext.getResources().getColor(R.color.c_ffffff));
        }else{
            callHolder.layout_item_main.setBackgroundResource(R.drawable.bg_call_list_top_day);

            callHolder.txt_shop_name.setTextColor(mContext.getResources().getColor(R.color.c_000000));
            callHolder.txt_driver.setTextColor(mContext.getResources().getColor(R.color.c_000000));
            callHolder.txt_money.setTextColor(mContext.getResources().getColor(R.color.c_000000));
            callHolder.txt_memo.setTextColor(mContext.getResources().getColor(R.color.c_000000));
        }

        Location shopLocation = null;
        Location customerLocation = null;
        // Driver position from UMem. When it is null, distances from the driver stay at 0.
        Location driverLocation = UMem.Inst.getLocation();

        // Shop and customer points are built only when both of their coordinates exist.
        if( item.getStrtpntLa() != null && item.getStrtpntLo() != null ){
            shopLocation = new Location("shop");
            shopLocation.setLatitude(item.getStrtpntLa());
            shopLocation.setLongitude(item.getStrtpntLo());
        }

        if( item.getAlocLa() != null && item.getAlocLo() != null ) {
            customerLocation = new Location("customer");
            customerLocation.setLatitude(item.getAlocLa());
            customerLocation.setLongitude(item.getAlocLo());
        }

        float distanceEndPoint = 0f;
        // A distance supplied with the call takes priority. Otherwise the straight-line distance
        // in meters from Location.distanceTo between shop and customer is used, or 0 when either
        // point is missing, and UString.formatKillo formats it.
        if( item.getDistance() != null ){
            callHolder.txt_distance_endpoint.setText(UString.formatKillo(item.getDistance().doubleValue()));
        }else {
            if (shopLocation != null && customerLocation != null) {
                distanceEndPoint = customerLocation.distanceTo(shopLocation);
            }
            callHolder.txt_distance_endpoint.setText(UString.formatKillo(distanceEndPoint));
        }

        float distanceFromDriver = 0f;

        // For this driver's own call the distance depends on the leg: to the shop while 운행, to the
        // customer while 픽업, and 0 for every other status.
        if(UPref.getString(mContext, UPref.StringKey.DRIVER_ID).equals(item.getDriverId())) {
            if (DLVR_STTUS.valueOf(item.getDlvrSttus()).equals(DLVR_STTUS.운행)) {
                if (driverLocation != null && shopLocation != null) {
                    distanceFromDriver = shopLocation.distanceTo(driverLocation);
                }
            } else if (DLVR_STTUS.valueOf(item.getDlvrSttus()).equals(DLVR_STTUS.픽업)) {
                if (driverLocation != null && customerLocation != null) {
                    distanceFromDriver = customerLocation.distanceTo(driverLocation);
                }
            }
        }else {
            // 자기 콜이 아니면 접수 상태일 때만 현재 위치-가게 거리 표시
            if (DLVR_STTUS.valueOf(item.getDlvrSttus()).equals(DLVR_STTUS.접수)&& driverLocation != null && shopLocation != null) {
                distanceFromDriver = shopLocation.distanceTo(driverLocation);
            }
        }

        callHolder.txt_distance_driver.setText(UString.formatKillo(distanceFromDriver));

        // Map taps are enabled for the same rows that hide the driver name. Other rows get a null
        // listener so a recycled holder does not keep a listener from an earlier call.
        if( DLVR_STTUS.valueOf(item.getDlvrSttus()).equals(DLVR_STTUS.접수) || UPref.getString(mContext, UPref.StringKey.DRIVER_ID).equals(item.getDriverId()) ) {
            callHolder.layout_map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.avoidDoubleClick(1000)) {
                        itemClick.callMapClick(item.getCallSn());
                    }
                }
            });
        }else{
            callHolder.layout_map.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows, so onBindViewHolder is never asked to read mList.
        if (mList == null || mList.size() == 0) {
            return 0;
        }

        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so a call's id changes whenever the list order changes.
        return position;
    }

    public static class CallItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item_main)
        ConstraintLayout layout_item_main;

        @BindView(R.id.layout_bg_time_top)
        LinearLayout layout_bg_time_top;

        @BindView(R.id.txt_waiting)
        TextView txt_waiting;
        @BindView(R.id.img_line_left)
        ImageView img_line_left;
        @BindView(R.id.txt_driving)
        TextView txt_driving;
        @BindView(R.id.txt_waiting_delay)
        TextView txt_waiting_delay;
        @BindView(R.id.img_line_right)
        ImageView img_line_right;
        @BindView(R.id.txt_driving_delay)
        TextView txt_driving_delay;

        @BindView(R.id.img_point)
        ImageView img_point;
        @BindView(R.id.img_money)
        ImageView img_money;
        @BindView(R.id.img_real_arrow)
        ImageView img_real_arrow;
        @BindView(R.id.img_real_money)
        ImageView img_real_money;
        @BindView(R.id.txt_shop_name)
        TextView txt_shop_name;
        @BindView(R.id.txt_money)
        TextView txt_money;

        @BindView(R.id.layout_map)
        RelativeLayout layout_map;
        @BindView(R.id.txt_distance_endpoint)
        TextView txt_distance_endpoint;
        @BindView(R.id.txt_distance_driver)
        TextView txt_distance_driver;
        @BindView(R.id.txt_driver)
        TextView txt_driver;
        @BindView(R.id.txt_memo)
        TextView txt_memo;
        @BindView(R.id.txt_subject)
        TextView txt_subject;
        @BindView(R.id.txt_addr)
        TextView txt_addr;
        @BindView(R.id.txt_delivery_fee)
        TextView txt_delivery_fee;
        @BindView(R.id.txt_foodready)
        TextView txt_foodready;
        private View view;

        public CallItemHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
