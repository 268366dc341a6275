/*
 * Shows one delivery call on a Daum map SDK view and lets the rider take the call or give it back.
 * onCreate reads the call and its limits from the Intent, and initView fills the address, phone
 * and distance texts once. Each onResume builds the map and calls addMarker, which redraws the
 * shop, rider and customer markers and their lines according to the call's DLVR_STTUS. For a call
 * still in 접수 with a grab time, a countdown runs; accept sends PUTRUNCALL, while cancel, back, the
 * title menu or the countdown's end send RELEASECALLGRAB. Both requests return through onSuccess
 * or onFail, and location broadcasts redraw the markers without moving the camera.
 */
package kr.norsanex.rider.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.Calendar;

import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.network.data.MqttUtil;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.lib.app.utils.DeviceUtils;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.lib.app.utils.Utils;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;
import kr.norsanex.rider.app.network.API;
import kr.norsanex.rider.app.network.AsyncRequest;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.api.validation.Validation;
import kr.lantevo.lib.type.DLVR_STTUS;

import net.daum.mf.map.api.CameraUpdateFactory;
import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapPointBounds;
import net.daum.mf.map.api.MapPolyline;
import net.daum.mf.map.api.MapView;

/**
 * Implements OnResultListener so that WorkInThread delivers the results of both server requests to
 * onSuccess and onFail, and TitleClickListener so that the title menu icon acts like back.
 */
public class CallMapActivity extends AppBaseActivity implements WorkInThread.OnResultListener,
        TitleBarView.TitleClickListener, MapView.OpenAPIKeyAuthenticationResultListener {

    @BindView(R.id.v_titlebar) TitleBarView v_titlebar;
    @BindView(R.id.txt_start_info) TextView txt_start_info;
    @BindView(R.id.txt_start_addr) TextView txt_start_addr;
    @BindView(R.id.txt_end_phone) TextView txt_end_phone;
    @BindView(R.id.txt_end_addr) TextView txt_end_addr;
    @BindView(R.id.txt_target_addr) TextView txt_target_addr;
    @BindView(R.id.txt_end_distance_price) TextView txt_end_distance_price;
    @BindView(R.id.layout_info) LinearLayout layout_info;
    @BindView(R.id.txt_show_info) TextView txt_show_info;

    @BindView(R.id.layout_accept) LinearLayout layout_accept;
    @BindView(R.id.txt_accept) TextView txt_accept;
    @BindView(R.id.txt_cancel) TextView txt_cancel;
    @BindView(R.id.v_map) LinearLayout v_map;

    /**
     * Log tag used by the location listener and onFail.
     */
    private String TAG = CallMapActivity.class.getSimpleName();
    private Context mContext;
    private MapView mapView;
    /**
     * Static handle to the live instance; set in onCreate and reset to null in onDestroy.
     */
    public static CallMapActivity gMapActivity = null;
    /**
     * The call being shown, taken from the "ext_reg_call_detail" extra; nearly every method reads
     * it without a null check, so it must be present.
     */
    private Call mCall;
    /**
     * Created only in battle mode, which is why every use checks it for null first.
     */
    private CountDownTimer countdownTimer;

    /**
     * Number shown on the cancel button; onCreate replaces it with callGrabTime when battle mode
     * starts, so the 10 stays only when no countdown runs.
     */
    private int countdownSecond = 10;

    /** 배틀 모드 여부 */
    private boolean isBattleMode = false;

    /** 배틀 모드 제한 시간 */
    private int callGrabTime = 0;

    /** 콜 취소 제한 횟수 */
    private int callCancelLimit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_call_map);
        mContext = this;
        gMapActivity = this;

        ButterKnife.bind(this);

        DeviceUtils.keepScreenOn(this);

        // A missing grab time or cancel limit reads as 0, and a grab time of 0 turns battle mode
        // off.
        mCall = (Call)getIntent().getSerializableExtra("ext_reg_call_detail");
        callGrabTime = getIntent().getIntExtra("ext_call_detail_grab_time", 0);
        callCancelLimit = getIntent().getIntExtra("ext_call_detail_cancel_limit", 0);

        initView();

        // Battle mode needs all three: a call, status 접수, and a non-zero grab time. A call in any
        // other status, or one sent with no grab time, opens without a countdown.
        if (mCall != null
                && DLVR_STTUS.valueOf(mCall.getDlvrSttus()).getCode() == DLVR_STTUS.접수.getCode()
                && callGrabTime != 0) {
            isBattleMode = true;
            countdownSecond = callGrabTime;
            startBattleModeTimer();
        }

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerReceiver(locationBroadcastReceiver, new IntentFilter("kr.lantevo.shop.config.LOCATION_CHANGE_BROADCAST"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause drops the map view, so the map is built again and the markers redrawn each time
        // the screen comes back.
        initMap();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches the map from its container and forgets it; addMarker returns at once while
        // mapView is null.
        v_map.removeAllViews();
        mapView = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gMapActivity = null;
        // The timer is cancelled so its onFinish cannot call onBackPressed on a destroyed
        // activity.
        if(countdownTimer != null){
            countdownTimer.cancel();
        }
        unregisterReceiver(locationBroadcastReceiver);
    }

    @Override
    public void onBackPressed() {
        // Stopping the timer first keeps a later onFinish from sending a second release.
        if(countdownTimer != null){
            countdownTimer.cancel();
        }
        // While a battle-mode call is still 접수, back does not close the screen at once; it asks
        // the server to release the grab, and onSuccess closes the screen with delayFinish. If the
        // request fails, the screen stays open.
        if (isBattleMode && DLVR_STTUS.valueOf(mCall.getDlvrSttus()).getCode() == DLVR_STTUS.접수.getCode()) {
            requestReleaseCallGrab(mCall.getCallSn());
        }else{
            super.onBackPressed();
        }
    }

    private void startBattleModeTimer() {
        // Ticks once a second across callGrabTime seconds; with a grab time of 10, the label
        // counts down from 취소(9) as countdownSecond drops by one on each tick.
        countdownTimer = new CountDownTimer(callGrabTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownSecond--;
                txt_cancel.setText(String.format("취소(%d)", countdownSecond));
            }

            // Time has run out, so it behaves as if the rider pressed cancel: through
            // onBackPressed the grab is released.
            @Override
            public void onFinish() {
                //remove Call
                onBackPressed();
            }
        };
        countdownTimer.start();
    }

    @Override
    public void onTitleClick(View v) {
        // Only the menu icon in the title bar is handled; it follows the same path as back.
        if (v.getId() == R.id.img_menu) {
            onBackPressed();
        }
    }

    @OnClick(R.id.txt_accept)
    public void onClickAccept(){
        // Accepting is possible only while the call is 접수; in any other status the tap does
        // nothing.
        if(DLVR_STTUS.valueOf(mCall.getDlvrSttus()).getCode() == DLVR_STTUS.접수.getCode()) {
            // OpratCo caps the rider's calls in 운행, and a null or 0 cap means no limit. Example: a
            // cap of 3 with 3 calls already in 운행 gives 3 <= 3, so the toast shows and no request
            // is sent.
            if(!(UMem.Inst.getOpratCo() == null || UMem.Inst.getOpratCo() == 0)
                    && UMem.Inst.getOpratCo() <= UMem.Inst.getCallCount(DLVR_STTUS.운행.getCode())){
                Toast.makeText(mContext, "제한 콜 수를 초과했습니다.", Toast.LENGTH_SHORT).show();
            }else{
                // The countdown stops here, or its end would release the call being taken.
                if(countdownTimer != null){
                    countdownTimer.cancel();
                }
                requestPutRunCall(mCall.getCallSn());
            }
        }
    }

    @OnClick(R.id.txt_cancel)
    public void onClickCancel(){
        // Cancel goes through onBackPressed, so in battle mode it releases the grab instead of
        // just closing.
        onBackPressed();
    }

    @OnClick(R.id.txt_show_info)
    public void showInfo() {
        // Toggles the info panel and swaps the button text to match.
        if (layout_info.getVisibility() == View.VISIBLE) {
            layout_info.setVisibility(View.GONE);
            txt_show_info.setText("지도 정보 보기");
        }
        else {
            layout_info.setVisibility(View.VISIBLE);
            txt_show_info.setText("지도 정보 닫기");
        }
    }

    private void initTitleBar(){
        v_titlebar.setTitleClickListener(this);
    }

    private void initView() {
        initTitleBar();

        // Without shop or customer coordinates the map cannot be drawn, so the screen shows a
        // toast and closes.
        if(mCall.getStrtpntLo() == null || mCall.getStrtpntLa() == null){
            Toast.makeText(mContext, "상점의 위치정보가 없습니다.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        if(mCall.getAlocLo() == null || mCall.getAlocLa() == null){
            Toast.makeText(mContext, "고객의 위치정보가 없습니다.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The accept/cancel bar appears only for a 접수 call; all other statuses get the info toggle
        // button instead.
        if (DLVR_STTUS.valueOf(mCall.getDlvrSttus()).equals(DLVR_STTUS.접수)) {
            layout_accept.setVisibility(View.VISIBLE);
            txt_show_info.setVisibility(View.GONE);
        }else{
            layout_accept.setVisibility(View.GONE);
            txt_show_info.setVisibility(View.VISIBLE);
        }

        // The info panel starts hidden whatever the status; showInfo opens it.
        layout_info.setVisibility(View.GONE);

        txt_start_info.setText(mCall.getStartInfo());
        // Builds the shop address from the dong, then the detail address and the otlnmap part,
        // each added after a space only if it is not empty.
        String strInfo = mCall.getStrtpntDong();
        if(!UString.isEmpty(mCall.getStrtpntAdresDtl()))
            strInfo += " " + mCall.getStrtpntAdresDtl();
        if(!UString.isEmpty(mCall.getStrtpntOtlnmap()))
            strInfo += " " + mCall.getStrtpntOtlnmap();
        txt_start_addr.setText(strInfo);
        txt_end_phone.setText(UString.getPhoneNumberFormat(mCall.getAlocTelno()));
        String strEnd = mCall.getAlocDong();
        if(!UString.isEmpty(mCall.getAlocAdresDtl()))
            strEnd += " " + mCall.getAlocAdresDtl();
        if(!UString.isEmpty(mCall.getAlocOtlnmap()))
            strEnd += " " + mCall.getAlocOtlnmap();

        txt_target_addr.setVisibility(View.GONE);
        // The separate road-address line appears only during 운행 or 픽업, and only when that address
        // is not empty.
        if ((mCall.getDlvrSttus() == DLVR_STTUS.운행.getCode()
                || mCall.getDlvrSttus() == DLVR_STTUS.픽업.getCode())
                && !TextUtils.isEmpty(mCall.getAlocRdnmadr())) {
            txt_target_addr.setVisibility(View.VISIBLE);
            txt_target_addr.setText(mCall.getAlocRdnmadr());
        }

        // A nick name, when present, is used in place of the building name; the building name is
        // added only when there is no nick name.
        if(!UString.isEmpty(mCall.getNickNm())){
            strEnd = strEnd + " " + mCall.getNickNm();
        }else{
            if(!UString.isEmpty(mCall.getAlocBuld()))
                strEnd = strEnd + " " + mCall.getAlocBuld();
        }
        // A missing road address is left out.
        txt_end_addr.setText((UString.isEmpty(mCall.getAlocRdnmadr()) ? "" : mCall.getAlocRdnmadr() + "\n") + strEnd);
        // Stays 0 unless one of the cases below applies and both locations exist;
        // Location.distanceTo gives metres.
        float distance = 0;

        Location lo_me = UMem.Inst.getLocation();
        // Built only when both shop coordinates exist, so it is null otherwise and the distance
        // checks below skip it.
        Location lo_shop = mCall.getStrtpntLa() != null && mCall.getStrtpntLo() != null ? new Location("shop") : null;
        if (mCall.getStrtpntLa() != null && mCall.getStrtpntLo() != null) {
            lo_shop.setLatitude(mCall.getStrtpntLa());
            lo_shop.setLongitude(mCall.getStrtpntLo());
        }

        Location lo_customer = null;
        if (mCall.getAlocLa() != null && mCall.getAlocLo() != null) {
            lo_customer = new Location("customer");
            lo_customer.setLatitude(mCall.getAlocLa());
            lo_customer.setLongitude(mCall.getAlocLo());
        }

        // For a call already held by this rider (stored DRIVER_ID equals the call's driver id): in
        // 운행 the distance is to the shop, in 픽업 it is to the customer. For someone else's call, a
        // distance to the shop is shown only in 접수.
        if (UPref.getString(mContext, UPref.StringKey.DRIVER_ID).equals(mCall.getDriverId())) {
            if (DLVR_STTUS.valueOf(mCall.getDlvrSttus()).equals(DLVR_STTUS.운행)) {
                if (lo_me != null && lo_shop != null)
                    distance = lo_shop.distanceTo(lo_me);
            } else if (DLVR_STTUS.valueOf(mCall.getDlvrSttus()).equals(DLVR_STTUS.픽업)) {
                if (lo_me != null && lo_customer != null)
                    distance = lo_customer.distanceTo(lo_me);
            }
        }else{
            if (DLVR_STTUS.valueOf(mCall.getDlvrSttus()).equals(DLVR_STTUS.접수)) {
                if (lo_me != null && lo_shop != null){
                    distance = lo_shop.distanceTo(lo_me);
                }
            }
        }

        // Shows the distance and the food charge side by side, separated by a slash.
        txt_end_distance_price.setText(UString.formatDistance(distance) + " / " + UString.changeNumberWon(mCall.getFoodChrge()));
    }

    private void initMap(){
        // A fresh MapView gets the API key from resources and the three event listeners before it
        // is attached.
        if (mapView == null) {
            mapView = new MapView(this);
            mapView.setDaumMapApiKey(getResources().getString(R.string.kakao_app_key));
            mapView.setOpenAPIKeyAuthenticationResultListener(this);
            mapView.setMapViewEventListener(mapViewEventListener);
            mapView.setPOIItemEventListener(poiItemEventListener);
            mapView.setCurrentLocationEventListener(currentLocationEventListener);
            mapView.setMapType(MapView.MapType.Standard);
        }

        ViewGroup mapViewContainer = (ViewGroup)findViewById(R.id.v_map);
        // Adds the view only to an empty container, so a second call without onPause in between
        // does not attach it twice.
        if (mapViewContainer.getChildCount() == 0) {
            mapViewContainer.addView(mapView);
        }

        // Passing false lets addMarker fit the camera to the markers when the map first appears.
        addMarker(false);
    }

    // 마커 태그: 0 = 상점, 1 = 기사, 2 = 고객
    private void addMarker(boolean isMoveCenter){
        // Returns at once while paused, when no map exists; a location broadcast in that state
        // does nothing.
        if (mapView == null) {
            return;
        }

        // Clears everything first, so each redraw starts from an empty map and markers are not
        // stacked.
        mapView.removeAllPOIItems();
        mapView.removeAllPolylines();

        // Collects the points the camera must show. It is never added to the map; it only feeds
        // MapPointBounds at the end.
        MapPolyline mapPolyLine_bound = new MapPolyline();

        // Shop label is its name plus its call count, with 0 when the count is null.
        int call_size = mCall.getMrhstCallCount() == null ? 0 : mCall.getMrhstCallCount();
        // In 픽업 the shop is still marked but left out of the camera bounds, so the view centres on
        // rider and customer.
        if (DLVR_STTUS.valueOf(mCall.getDlvrSttus()) != DLVR_STTUS.픽업) {
            MapPoint point_shop = addMarker(0, mCall.getMrhstNm() + "(" + call_size + ")", mCall.getStrtpntLa(), mCall.getStrtpntLo());
            mapPolyLine_bound.addPoint(point_shop);
        }
        else{
            addMarker(0, mCall.getMrhstNm() + "(" + call_size + ")", mCall.getStrtpntLa(), mCall.getStrtpntLo());
        }

        // Minutes since the call was requested, cut down by integer division: 125000 ms gives 125
        // s and then 2 min, shown as "(2)".
        long diffMiliSec = Calendar.getInstance().getTimeInMillis() - mCall.getReqTime();
        long diffSec = diffMiliSec / 1000;
        long diffMin = diffSec / 60;
        String minStr = "(" + diffMin + ")";

        // In 운행 the customer is marked but left out of the bounds, so the view centres on rider
        // and shop.
        if (DLVR_STTUS.valueOf(mCall.getDlvrSttus()) != DLVR_STTUS.운행) {
            MapPoint point_aloc = addMarker(2, MqttUtil.getAlocName(mCall) + " " + minStr, mCall.getAlocLa(), mCall.getAlocLo());
            mapPolyLine_bound.addPoint(point_aloc);
        }
        else{
            addMarker(2, MqttUtil.getAlocName(mCall) + " " + minStr, mCall.getAlocLa(), mCall.getAlocLo());
        }

        // The switch picks the rider marker's label and the route lines; every route polyline gets
        // tag 1000 and a color from Utils.getLineColor for the status.
        DLVR_STTUS callState = DLVR_STTUS.valueOf(mCall.getDlvrSttus());
        switch (callState) {
            // A 접수 call has no break, so after the rider marker (labelled with the rider's own
            // name and 운행 count) it also draws the shop-to-customer line of the next group.
            case 접수:
                Location lo = UMem.Inst.getLocation();
                if (lo != null) {
                    int myCallCnt = UMem.Inst.getCallCount(DLVR_STTUS.운행.getCode());
                    MapPoint point_me =
                            addMarker(1, UPref.getString(mContext, UPref.StringKey.DRIVER_NAME) + "(" + myCallCnt + ")",
                                    lo.getLatitude(), lo.getLongitude());
                    mapPolyLine_bound.addPoint(point_me);
                }
            case 접수대기:
            case 대기:
            case 예약:
            case 보류:
                // For statuses without a rider on the route, one line runs straight from shop to
                // customer.
                MapPolyline polyline_shop = new MapPolyline();
                polyline_shop.setTag(1000);
                polyline_shop.setLineColor(Utils.getLineColor(mCall.getDlvrSttus()));
                polyline_shop.addPoint(MapPoint.mapPointWithGeoCoord(mCall.getStrtpntLa(), mCall.getStrtpntLo()));
                polyline_shop.addPoint(MapPoint.mapPointWithGeoCoord(mCall.getAlocLa(), mCall.getAlocLo()));

                mapView.addPolyline(polyline_shop);
                break;
            case 배차:
            case 운행:
                // 운행 중일 때는 현위치 => 상점 => 고객 까지 연결
                Location lo2 = UMem.Inst.getLocation();
                // The rider marker and its part of the route appear only when a current location
                // is known.
                if (lo2 != null) {
                    int call_count = mCall.getDriverCallCount() == null ? 0 : mCall.getDriverCallCount();
                    MapPoint point_me2 = addMarker(1, mCall.getDriverNm() + "(" + call_count + ")",
                            lo2.getLatitude(), lo2.getLongitude());
                    mapPolyLine_bound.addPoint(point_me2);
                }

                // With no rider location this polyline has no points but is still added; the
                // shop-to-customer line below is always drawn.
                MapPolyline polyline_shop_me = new MapPolyline();
                polyline_shop_me.setTag(1000);
                polyline_shop_me.setLineColor(Utils.getLineColor(mCall.getDlvrSttus()));
                if (lo2 != null) {
                    polyline_shop_me.addPoint(MapPoint.mapPointWithGeoCoord(lo2.getLatitude(), lo2.getLongitude()));
                    polyline_shop_me.addPoint(MapPoint.mapPointWithGeoCoord(mCall.getStrtpntLa(), mCall.getStrtpntLo()));
                }

                mapView.addPolyline(polyline_shop_me);

                MapPolyline polyline_me = new MapPolyline();
                polyline_me.setTag(1000);
                polyline_me.setLineColor(Utils.getLineColor(mCall.getDlvrSttus()));
                polyline_me.addPoint(MapPoint.mapPointWithGeoCoord(mCall.getStrtpntLa(), mCall.getStrtpntLo()));
                polyline_me.addPoint(MapPoint.mapPointWithGeoCoord(mCall.getAlocLa(), mCall.getAlocLo()));

                mapView.addPolyline(polyline_me);
                break;
            // In 픽업 the single line runs from the rider straight to the customer, with no shop
            // leg.
            case 픽업:
                Location lo3 = UMem.Inst.getLocation();
                if (lo3 != null) {
                    int call_count = mCall.getDriverCallCount() == null ? 0 : mCall.getDriverCallCount();
                    MapPoint point_me3 = addMarker(1, mCall.getDriverNm() + "(" + call_count + ")",
                            lo3.getLatitude(), lo3.getLongitude());
                    mapPolyLine_bound.addPoint(point_me3);
                }

                MapPolyline polyline_me_for_pikcup = new MapPolyline();
                polyline_me_for_pikcup.setTag(1000);
                polyline_me_for_pikcup.setLineColor(Utils.getLineColor(mCall.getDlvrSttus()));
                if (lo3 != null) {
                    polyline_me_for_pikcup.addPoint(MapPoint.mapPointWithGeoCoord(lo3.getLatitude(), lo3.getLongitude()));
                    polyline_me_for_pikcup.addPoint(MapPoint.mapPointWithGeoCoord(mCall.getAlocLa(), mCall.getAlocLo()));
                }

                mapView.addPolyline(polyline_me_for_pikcup);
                break;
            // Finished or cancelled calls show the rider, when located, and a plain
            // shop-to-customer line.
            case 완료:
            case 대기완료:
            case 취소:
                Location lo4 = UMem.Inst.getLocation();
                if (lo4 != null) {
                    int call_count = mCall.getDriverCallCount() == null ? 0 : mCall.getDriverCallCount();
                    MapPoint point_me4 = addMarker(1, mCall.getDriverNm() + "(" + call_count + ")",
                            lo4.getLatitude(), lo4.getLongitude());
                    mapPolyLine_bound.addPoint(point_me4);
                }

                MapPolyline polyline = new MapPolyline();
                polyline.setTag(1000);
                polyline.setLineColor(Utils.getLineColor(mCall.getDlvrSttus()));
                polyline.addPoint(MapPoint.mapPointWithGeoCoord(mCall.getStrtpntLa(), mCall.getStrtpntLo()));
                polyline.addPoint(MapPoint.mapPointWithGeoCoord(mCall.getAlocLa(), mCall.getAlocLo()));

                mapView.addPolyline(polyline);
                break;
            default:
                break;
        }

        // Only the first draw fits the camera, to the collected points with 150 padding. Location
        // redraws pass true so that a map the rider has panned is not pulled back.
        if(!isMoveCenter) {
            MapPointBounds mapPointBounds = new MapPointBounds(mapPolyLine_bound.getMapPoints());
            mapView.moveCamera(CameraUpdateFactory.newMapPointBounds(mapPointBounds, 150));
        }
    }

    /**
     * Adds one marker and returns its point for the bounds. The tag picks the icon: 0 gets the
     * flag, 1 the pilot, any other value a home icon chosen by the call's status.
     */
    private MapPoint addMarker(int tag_item, String itemName, Double latitude, Double longitude){
        MapPoint point = MapPoint.mapPointWithGeoCoord(latitude, longitude);

        MapPOIItem marker = new MapPOIItem();
        marker.setItemName(itemName);
        marker.setTag(tag_item);
        marker.setMapPoint(point);
        marker.setMarkerType(MapPOIItem.MarkerType.CustomImage);
        if(tag_item == 0){
            marker.setCustomImageResourceId(R.drawable.map_ico_flag_01);
        }else if(tag_item == 1){
            marker.setCustomImageResourceId(R.drawable.map_ico_pilot_01);
        }else{
            // 접수대기, 보류, 접수 and 배차 use home_03 and 운행 uses home_02; 픽업 and every other status use
            // home_01. Without a call it falls back to home_03.
            if(mCall != null) {
                if (DLVR_STTUS.valueOf(mCall.getDlvrSttus()).getCode() == DLVR_STTUS.접수대기.getCode()
                        || DLVR_STTUS.valueOf(mCall.getDlvrSttus()).getCode() == DLVR_STTUS.보류.getCode()
                        || DLVR_STTUS.valueOf(mCall.getDlvrSttus()).getCode() == DLVR_STTUS.접수.getCode()
                        || DLVR_STTUS.valueOf(mCall.getDlvrSttus()).getCode() == DLVR_STTUS.배차.getCode()) {
                    marker.setCustomImageResourceId(R.drawable.map_ico_home_03);
                } else if (DLVR_STTUS.valueOf(mCall.getDlvrSttus()).getCode() == DLVR_STTUS.운행.getCode()){
                    marker.setCustomImageResourceId(R.drawable.map_ico_home_02);
                } else if (DLVR_STTUS.valueOf(mCall.getDlvrSttus()).getCode() == DLVR_STTUS.픽업.getCode()) {
                    marker.setCustomImageResourceId(R.drawable.map_ico_home_01);
                }else{
                    marker.setCustomImageResourceId(R.drawable.map_ico_home_01);
                }
            }else {
                marker.setCustomImageResourceId(R.drawable.map_ico_home_03);
            }
        }

        // The icon scales with the map and is centred on its point.
        marker.setCustomImageAutoscale(true);
        marker.setCustomImageAnchor(0.5f, 0.5f);
        marker.setShowDisclosureButtonOnCalloutBalloon(false);

        // Each added marker is also selected, so the last one added ends up as the selected item.
        mapView.addPOIItem(marker);
        mapView.selectPOIItem(marker, true);

        return marker.getMapPoint();
    }

    /**
     * All map events are received but none changes anything.
     */
    private MapView.MapViewEventListener mapViewEventListener = new MapView.MapViewEventListener() {
        @Override
        public void onMapViewInitialized(MapView mapView) {}

        @Override
        public void onMapViewCenterPointMoved(MapView mapView, MapPoint mapPoint) {}

        @Override
        public void onMapViewZoomLevelChanged(MapView mapView, int zoomLevel) {}

        @Override
        public void onMapViewSingleTapped(MapView mapView, MapPoint mapPoint) {}

        @Override
        public void onMapViewDoubleTapped(MapView mapView, MapPoint mapPoint) {}

        @Override
        public void onMapViewLongPressed(MapView mapView, MapPoint mapPoint) {}

        @Override
        public void onMapViewDragStarted(MapView mapView, MapPoint mapPoint) {}

        @Override
        public void onMapViewDragEnded(MapView mapView, MapPoint mapPoint) {}

        @Override
        public void onMapViewMoveFinished(MapView mapView, MapPoint mapPoint) {}
    };

    private MapView.POIItemEventListener poiItemEventListener = new MapView.POIItemEventListener() {
        @Override
        public void onPOIItemSelected(MapView mapView, MapPOIItem mapPOIItem) {
            mapPOIItem.getTag();
        }

        @Override
        public void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem mapPOIItem) {
            mapPOIItem.getTag();
        }

        @Override
        public void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem mapPOIItem, MapPOIItem.CalloutBalloonButtonType calloutBalloonButtonType) {}

        @Override
        public void onDraggablePOIItemMoved(MapView mapView, MapPOIItem mapPOIItem, MapPoint mapPoint) {}
    };

    /**
     * Location callbacks from the map only write log lines; the markers move through
     * locationBroadcastReceiver instead.
     */
    private MapView.CurrentLocationEventListener currentLocationEventListener = new MapView.CurrentLocationEventListener() {
        @Override
        public void onCurrentLocationUpdate(MapView mapView, MapPoint mapPoint, float accuracyInMeters) {
            ULog.d(TAG, "onCurrentLocationUpdate");
        }

        @Override
        public void onCurrentLocationDeviceHeadingUpdate(MapView mapView, float headingAngle) {
            ULog.d(TAG, "onCurrentLocationDeviceHeadingUpdate");
        }

        @Override
        public void onCurrentLocationUpdateFailed(MapView mapView) {
            ULog.d(TAG, "onCurrentLocationUpdateFailed");
        }

        @Override
        public void onCurrentLocationUpdateCancelled(MapView mapView) {
            ULog.d(TAG, "onCurrentLocationUpdateCancelled");
        }
    };

    @Override
    public void onDaumMapOpenAPIKeyAuthenticationResult(MapView mapView, int resultCode, String resultMessage) {

    }


    // 위치 변경 받는 이벤트
    private BroadcastReceiver locationBroadcastReceiver = new BroadcastReceiver() {
        // Missing extras read as -1, and the map is redrawn only when both are present. The redraw
        // takes the rider position from UMem and keeps the camera where it is.
        @Override
        public void onReceive(Context context, Intent intent) {
            double lat = intent.getDoubleExtra("lat", -1);
            double lot = intent.getDoubleExtra("lot", -1);
            if(lat != -1 && lot != -1){
                addMarker(true);
            }
        }
    };

    /**
     * Sends the request on a WorkInThread with a progress message. The response goes into the
     * result bundle under "resp", and the PROTO ordinal is the request code that onSuccess maps
     * back.
     */
    private void requestPutRunCall(final Long callSn){
        final Bundle sendData = new Bundle();

        new WorkInThread(mContext,
                API.PROTO.PUTRUNCALL.ordinal(),
                CallMapActivity.this){

            @Override
            public void doWork(Bundle data) throws IOException {
                // Uses the current session id from UMem; the empty sendData bundle only carries
                // the response back.
                data.putSerializable("resp",
                        AsyncRequest.putRunCall(callSn, UMem.Inst.getSessionId()));
            }
        }
                .setData(sendData)
                .setProgress(true)
                .setMessage("요청중입니다...")
                .start();
    }

    /**
     * Same pattern as requestPutRunCall, for releasing the grab on this call.
     */
    private void requestReleaseCallGrab(final Long callSn){
        final Bundle sendData = new Bundle();

        new WorkInThread(mContext,
                API.PROTO.RELEASECALLGRAB.ordinal(),
                CallMapActivity.this){

            @Override
            public void doWork(Bundle data) throws IOException {
                data.putSerializable("resp",
                        AsyncRequest.releaseCallGrab(callSn, UMem.Inst.getSessionId()));
            }
        }
                .setMinTime(500)
                .setData(sendData)
                .setProgress(true)
                .setMessage("요청중입니다...")
                .start();
    }

    /**
     * Both request types use this method, and a response that is not a success is passed to
     * onFail. It returns true in both cases.
     */
    @Override
    public boolean onSuccess(int requestCode, Bundle resultData) {
        HCallResp resp = (HCallResp)resultData.getSerializable("resp");
        if(resp.getCode() == Validation.SUCCESS.getCode()){
            switch (API.PROTO.valueOf(requestCode)) {
                case PUTRUNCALL:
                    // RESULT_OK tells the caller that the call was taken before the screen closes.
                    setResult(RESULT_OK);
                    delayFinish();
                    break;
                case RELEASECALLGRAB:
                    // A release made in battle mode raises the main screen's cancel count by one
                    // over the value passed in. Example: an extra of 2 stores 3 there, if
                    // MainActivity exists.
                    if(isBattleMode){
                        if (MainActivity.gMainActivity != null) {
                            MainActivity.gMainActivity.callCancelLimit = callCancelLimit + 1;
                        }
                    }
                    delayFinish();
                    break;
            }
            return true;
        }else{
            onFail(requestCode, resp.getCode(), resp.getMsg());
            return true;
        }
    }

    @Override
    public void onFail(int requestCode, int code, String msg) {
        ULog.w(TAG, "code: " + code + ", message : " + msg);
        // A 401 code makes the rider log in again; any other failure shows the server's message as
        // a toast.
        if(code == 401){
            onForceReLogin();
        }else{
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
