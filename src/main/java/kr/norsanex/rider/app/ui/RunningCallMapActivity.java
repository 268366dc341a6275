/*
 * Takes a serialized list of Call objects from the launching intent and wraps each one in a
 * SelectableCall. Those wrappers fill a recycler list whose rows toggle selection through
 * selectItem. For every selected call, addMarker places shop and customer markers on a map view.
 * When UMem holds a rider location, it also places a driver marker, and it draws status-dependent
 * lines between the markers. The map view is built and attached in onResume and discarded in
 * onPause, so each redraw first checks that it exists. Redraws happen on resume, on location
 * broadcasts and on selection toggles, and only the resume redraw moves the camera.
 */
package kr.norsanex.rider.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.network.data.MqttUtil;
import kr.norsanex.lib.app.ui.view.EmptyViewRecyclerView;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.lib.app.utils.DeviceUtils;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.lib.app.utils.Utils;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.network.data.SelectableCall;
import kr.norsanex.rider.app.ui.adapter.RunningCallMapListAdapter;
import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.type.DLVR_STTUS;

import net.daum.mf.map.api.CameraUpdateFactory;
import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapPointBounds;
import net.daum.mf.map.api.MapPolyline;
import net.daum.mf.map.api.MapView;

public class RunningCallMapActivity
    extends AppBaseActivity
    implements WorkInThread.OnResultListener, TitleBarView.TitleClickListener, MapView.OpenAPIKeyAuthenticationResultListener {
  private String TAG = RunningCallMapActivity.class.getSimpleName();
  private Context mContext;
  private RunningCallMapListAdapter mAdapter;
  private MapView mapView;
  /**
   * The same list instance is passed to the adapter in initRecyclerView, and addMarker reads each
   * entry's selection state from it.
   */
  private List<SelectableCall> mList = new ArrayList<>();
  /**
   * Reset to false at the start of every redraw and set true once a driver marker is placed.
   */
  private boolean isDrawDriver = false;
  @BindView(R.id.v_titlebar) TitleBarView v_titlebar;
  @BindView(R.id.v_map) LinearLayout v_map;
  @BindView(R.id.recycler_call) EmptyViewRecyclerView recycler_call;
  @BindView(R.id.txt_nodata) TextView txt_nodata;




  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.a_running_call_map);
    mContext = this;
    ButterKnife.bind(this);

    DeviceUtils.keepScreenOn(this);

    // The extra must hold a non-null list; a missing extra throws on calls.size() before the null
    // check in initView is reached.
    List<Call> calls =  (List<Call>) getIntent().getSerializableExtra("ext_modify_call");
    // Calls are wrapped in order, so list positions match the indexes of the intent's list.
    for(int i = 0 ; i < calls.size() ; i ++){
      SelectableCall selectableCall = new SelectableCall();
      selectableCall.setCall(calls.get(i));
      mList.add(selectableCall);
    }

    initView();

    // Registered here and unregistered in onDestroy. Broadcasts that arrive while paused do
    // nothing, because addMarker returns when mapView is null.
    registerReceiver(locationBroadcastReceiver, new IntentFilter("kr.lantevo.shop.config.LOCATION_CHANGE_BROADCAST"));

  }

  @Override
  public void onResume() {
    super.onResume();

    // Rebuilds and reattaches the map that onPause discarded, then redraws with camera framing.
    initMap();
  }

  @Override
  public void onPause() {
    super.onPause();

    // The map is detached and dropped on every pause, so each resume gets a new MapView from
    // initMap.
    v_map.removeAllViews();
    mapView = null;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Pairs with the registration in onCreate; unregistering a receiver that is not registered
    // throws.
    unregisterReceiver(locationBroadcastReceiver);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onTitleClick(View v) {
    // Only the title bar's menu image is handled, and it acts like the back key.
    if (v.getId() == R.id.img_menu) {
      onBackPressed();
    }
  }

  private void initTitleBar() {
    v_titlebar.setTitleClickListener(RunningCallMapActivity.this);
  }


  private void initView() {
    initTitleBar();

    if (mList == null) {
      Toast.makeText(mContext, "상점의 위치정보가 없습니다.", Toast.LENGTH_SHORT).show();
      finish();
      return;
    }

    initRecyclerView();
  }

  @Override
  public boolean onSuccess(int requestId, Bundle result) {
    return true;
  }

  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    recycler_call.setLayoutManager(layoutManager);
    recycler_call.setEmptyView(txt_nodata);
    recycler_call.setItemAnimator(new DefaultItemAnimator());
    recycler_call.setHasFixedSize(true);
    // Keeps a second divider from being stacked if this runs again on the same RecyclerView.
    if(recycler_call.getItemDecorationCount() == 0){
      DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
      dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recycle_line_divider_858eb1));
      recycler_call.addItemDecoration(dividerItemDecoration);
    }
    // An existing adapter is reused, so a repeat call reattaches it rather than rebuilding it from
    // mList.
    if (mAdapter == null) {
      mAdapter = new RunningCallMapListAdapter(mContext, mList);
      // Stable IDs can't be changed once the adapter has observers, so this must come before
      // setAdapter.
      mAdapter.setHasStableIds(true);
    }

    recycler_call.setAdapter(mAdapter);
  }

  private BroadcastReceiver locationBroadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // A missing extra yields -1, which makes the check below skip the redraw. The received
      // coordinates are not drawn, because addMarker takes the driver position from UMem.
      double lat = intent.getDoubleExtra("lat", -1.0d);
      double lot = intent.getDoubleExtra("lot", -1d);

      if(lat != -1 && lot != -1){
        // Passing true keeps the current camera, so location updates don't reset the user's view.
        addMarker(true);
      }
    }
  };


  /**
   * These callbacks only log, and the drawing code does not depend on them.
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


  private void initMap() {
    // A MapView is created only when none exists, which is always the case after onPause.
    if (mapView == null) {
      mapView = new MapView(this);
      mapView.setDaumMapApiKey(getResources().getString(R.string.kakao_app_key));
      mapView.setOpenAPIKeyAuthenticationResultListener(this);
      mapView.setMapViewEventListener(mapViewEventListener);
      mapView.setPOIItemEventListener(poiItemEventListener);
      mapView.setCurrentLocationEventListener(currentLocationEventListener);
      mapView.setMapType(MapView.MapType.Standard);
    }

    // This is the same container as v_map. The child-count check stops the map from being added
    // twice if initMap runs while it is still attached.
    ViewGroup group = (ViewGroup)findViewById(R.id.v_map);

    if (group.getChildCount() == 0) {
      group.addView(mapView);
    }

    // Passing false lets addMarker frame the camera around what it draws.
    addMarker(false);
  }

  private void addMarker(boolean isUpdateState) {
    // Location broadcasts and selection toggles can arrive while paused, when the map is gone.
    if(mapView == null) return;

    isDrawDriver = false;
    // Each redraw starts from an empty map, so markers and lines always match the current
    // selection and statuses.
    mapView.removeAllPOIItems();
    mapView.removeAllPolylines();


    // Collects this redraw's marker points only to compute the camera bounds; it is never added to
    // the map.
    MapPolyline mapRoutePolyline = new MapPolyline();

    // Unselected calls are skipped entirely.
    for (int i = 0; i < mList.size(); i++) {
      if (mList.get(i).isSelect()) {
        Call call = mList.get(i).getCall();
        // A call without shop or customer coordinates can't be drawn; the others still are.
        if (call.getStrtpntLo() == null || call.getStrtpntLa() == null) {
          Toast.makeText(mContext, "상점의 위치정보가 없습니다.", Toast.LENGTH_SHORT).show();
          continue;
        }
        if (call.getAlocLo() == null || call.getAlocLa() == null) {
          Toast.makeText(mContext, "고객의 위치정보가 없습니다.", Toast.LENGTH_SHORT).show();
          continue;
        }
        // A null count shows as 0, so a shop named ABC gets the title "ABC(0)".
        int call_staff_count = call.getMrhstCallCount() == null ? 0 : call.getMrhstCallCount();

        // Mode 0 draws the shop marker at the call's start point.
        MapPoint mp = addMarker(0, call.getMrhstNm() + "(" + call_staff_count + ")", call.getStrtpntLa(), call.getStrtpntLo(), call);
        mapRoutePolyline.addPoint(mp);

        // elapsed minutes since the request
        long elapsed = (Calendar.getInstance().getTimeInMillis() - call.getReqTime())/1000/60;
        // Integer division truncates: a call requested 150000 ms ago gives 150 s, then 2 minutes,
        // so the label ends in "(2)".
        String elapsedString = "(" + elapsed + ")";
        mp = addMarker(2, MqttUtil.getAlocName(call) + elapsedString, call.getAlocLa(), call.getAlocLo(), call);
        mapRoutePolyline.addPoint(mp);

        // valueOf throws IllegalArgumentException if the status string matches no DLVR_STTUS
        // constant. The status decides which lines are drawn and whether a driver marker appears.
        switch (DLVR_STTUS.valueOf(call.getDlvrSttus())){
          case 접수대기:
          case 보류:
          case 접수:
          case 대기:
          case 예약:
            // For 접수대기, 보류, 접수, 대기 and 예약, no driver marker is drawn, only a straight
            // shop-to-customer line in the status color.
            MapPolyline beforePolyline = new MapPolyline();
            beforePolyline.setTag(1000);
            beforePolyline.setLineColor(Utils.getLineColor(call.getDlvrSttus()));
            beforePolyline.addPoint(MapPoint.mapPointWithGeoCoord(call.getStrtpntLa(), call.getStrtpntLo()));
            beforePolyline.addPoint(MapPoint.mapPointWithGeoCoord(call.getAlocLa(), call.getAlocLo()));

            mapView.addPolyline(beforePolyline);

          break;
          case 배차:
          case 운행: {
            // This is the rider's stored location. Each selected call in these states adds its own
            // driver marker at that same point, so several selected calls stack driver markers.
            Location driver = UMem.Inst.getLocation();
            if (driver != null) {
              int driver_call_staff_count = call.getDriverCallCount() == null ? 0 : call.getDriverCallCount();
              mp = addMarker(1, call.getDriverNm() + "(" + driver_call_staff_count + ")", driver.getLatitude(), driver.getLongitude(), call);
              mapRoutePolyline.addPoint(mp);
            }

            // driver -> shop
            MapPolyline polyline = new MapPolyline();
            polyline.setTag(1000);
            polyline.setLineColor(Utils.getLineColor(call.getDlvrSttus()));
            // Without a stored location, this line gets no points but is still added to the map.
            if (driver != null) {
              polyline.addPoint(MapPoint.mapPointWithGeoCoord(driver.getLatitude(), driver.getLongitude()));
              polyline.addPoint(MapPoint.mapPointWithGeoCoord(call.getStrtpntLa(), call.getStrtpntLo()));
            }

            mapView.addPolyline(polyline);

            // shop -> customer
            polyline = new MapPolyline();
            polyline.setTag(1000);
            polyline.setLineColor(Utils.getLineColor(call.getDlvrSttus()));
            polyline.addPoint(MapPoint.mapPointWithGeoCoord(call.getStrtpntLa(), call.getStrtpntLo()));
            polyline.addPoint(MapPoint.mapPointWithGeoCoord(call.getAlocLa(), call.getAlocLo()));

            mapView.addPolyline(polyline);
            break;
          }
          // For 픽업, the line runs from the driver straight to the customer, with no shop leg.
          case 픽업: {
            Location driver = UMem.Inst.getLocation();
            if (driver != null) {
              int driver_call_staff_count = call.getDriverCallCount() == null ? 0 : call.getDriverCallCount();
              mp = addMarker(1, call.getDriverNm() + "(" + driver_call_staff_count + ")", driver.getLatitude(), driver.getLongitude(), call);
              mapRoutePolyline.addPoint(mp);
            }

            // driver -> customer
            MapPolyline polyline = new MapPolyline();
            polyline.setTag(1000);
            polyline.setLineColor(Utils.getLineColor(call.getDlvrSttus()));
            if (driver != null) {
              polyline.addPoint(MapPoint.mapPointWithGeoCoord(driver.getLatitude(), driver.getLongitude()));
              polyline.addPoint(MapPoint.mapPointWithGeoCoord(call.getAlocLa(), call.getAlocLo()));
            }

            mapView.addPolyline(polyline);
            break;
          }
          // For 완료, 대기완료 and 취소, only the driver marker is added, with no lines.
          case 완료:
          case 대기완료:
          case 취소: {
            Location driver = UMem.Inst.getLocation();
            if (driver != null) {
              int driver_call_staff_count = call.getDriverCallCount() == null ? 0 : call.getDriverCallCount();
              mp = addMarker(1, call.getDriverNm() + "(" + driver_call_staff_count + ")", driver.getLatitude(), driver.getLongitude(), call);
              mapRoutePolyline.addPoint(mp);
            }
            break;
          }
          // Any other status leaves just the shop and customer markers.
          default:
            break;
        }



      }

    }
    // Location and selection redraws skip camera moves, so the user's panning and zoom are kept.
    if(!isUpdateState){
      // Each drawn call adds at least two points, so this branch runs whenever one selected call
      // was drawable. It fits those points with a padding of 150; otherwise the camera falls back
      // to fitting all POI items.
      if(mapRoutePolyline.getMapPoints().length > 0){
        int padding = 150;
        MapPointBounds mapPointBounds = new MapPointBounds(mapRoutePolyline.getMapPoints());
        mapView.moveCamera(CameraUpdateFactory.newMapPointBounds(mapPointBounds, padding));
      }else{
        mapView.fitMapViewAreaToShowAllPOIItems();
      }
    }
  }

  // mode: 0 = shop, 1 = driver, 2 = customer
  private MapPoint addMarker(int mode, String name, Double lat, Double lng, Call call) {
    // Builds one custom-image marker at lat/lng, titled with name and tagged with mode, adds it to
    // the map and returns its point for the caller's bounds list.
    MapPoint mp = MapPoint.mapPointWithGeoCoord(lat, lng);
    MapPOIItem marker = new MapPOIItem();
    marker.setItemName(name);
    marker.setTag(mode);
    marker.setMapPoint(mp);
    marker.setMarkerType(MapPOIItem.MarkerType.CustomImage);
    if(mode == 0) {
      marker.setCustomImageResourceId(R.drawable.map_ico_flag_01);
    }else if(mode == 1) {
      marker.setCustomImageResourceId(R.drawable.map_ico_pilot_01);
      // Records that this redraw placed a driver marker.
      isDrawDriver = true;
    }else if(call != null){
      // Customer icon by status: 접수대기, 보류, 접수 and 배차 give home_03, 운행 gives home_02, and 픽업 and
      // every other status give home_01.
      if(DLVR_STTUS.valueOf(call.getDlvrSttus()).getCode() == DLVR_STTUS.접수대기.getCode() || DLVR_STTUS.valueOf(call.getDlvrSttus()).getCode() == DLVR_STTUS.보류.getCode() || DLVR_STTUS.valueOf(call.getDlvrSttus()).getCode() == DLVR_STTUS.접수.getCode() || DLVR_STTUS.valueOf(call.getDlvrSttus()).getCode() == DLVR_STTUS.배차.getCode()) {
        marker.setCustomImageResourceId(R.drawable.map_ico_home_03);
      }else if(DLVR_STTUS.valueOf(call.getDlvrSttus()).getCode() == DLVR_STTUS.운행.getCode()){
        marker.setCustomImageResourceId(R.drawable.map_ico_home_02);
      }else if(DLVR_STTUS.valueOf(call.getDlvrSttus()).getCode() == DLVR_STTUS.픽업.getCode()){
        marker.setCustomImageResourceId(R.drawable.map_ico_home_01);
      } else {
        marker.setCustomImageResourceId(R.drawable.map_ico_home_01);
      }
    } else {
      marker.setCustomImageResourceId(R.drawable.map_ico_home_01);
    }
    marker.setCustomImageAutoscale(true);
    // An anchor of 0.5, 0.5 centers the image on the coordinate rather than placing its corner
    // there.
    marker.setCustomImageAnchor(0.5f, 0.5f);
    marker.setShowDisclosureButtonOnCalloutBalloon(false);

    mapView.addPOIItem(marker);
    mapView.selectPOIItem(marker, true);

    return marker.getMapPoint();
  }

  /**
   * Every map event is ignored.
   */
  private MapView.MapViewEventListener mapViewEventListener = new MapView.MapViewEventListener() {
    @Override
    public void onMapViewInitialized(MapView mapView) { }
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


  /**
   * Marker taps and balloon touches have no visible effect.
   */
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
    public void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem mapPOIItem, MapPOIItem.CalloutBalloonButtonType calloutBalloonButtonType) {

    }

    @Override
    public void onDraggablePOIItemMoved(MapView mapView, MapPOIItem mapPOIItem, MapPoint mapPoint) {

    }
  };
  @Override
  public void onFail(int requestId, int errorCode, String errorMsg) {

    ULog.w(TAG, "code: " + errorCode + ", message : " + errorMsg);
    // A 401 goes through the base activity's forced re-login path. Any other failure is shown as a
    // toast with the error message.
    if (errorCode == 401) {
      onForceReLogin();
    } else {
      Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
    }
  }
  @Override
  public void onDaumMapOpenAPIKeyAuthenticationResult(MapView mapView, int result, String message) {}

  /**
   * Flips the selection of the row at position, which must be a valid index into mList. It then
   * refreshes every row and redraws the map without moving the camera; while paused, the redraw is
   * skipped.
   */
  public void selectItem(int position){
    mList.get(position).setSelect(!mList.get(position).isSelect());
    mAdapter.notifyDataSetChanged();
    addMarker(true);
  }

}
