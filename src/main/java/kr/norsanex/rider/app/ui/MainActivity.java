/*
 * Runs the rider's main screen: a drawer menu, a title bar and one content slot that swaps between
 * a home fragment and a call-list fragment, and it is the hub for live order events. On create it
 * starts and binds MqttService and registers itself as the listener. Each MQTT message is routed
 * by its topic category either to notice, login, chat and balance handling or to call-order
 * handling, which filters, delays, lists and sounds an alarm for new orders. Calls that must wait
 * are parked in timerCallMap, which the MQTT callback and a one-second CallDelayTimer share under
 * the map's own lock; the timer releases due calls into the list. Retrofit and WorkInThread
 * requests push coordinates and pull counts and balances into UMem, a phone-state listener mutes
 * SoundPlayer while the phone rings, and onDestroy undoes the registrations made in onCreate.
 */
package kr.norsanex.rider.app.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorremex.driver.gen.request.Retrofit2Api;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import kr.norsanex.lib.app.audio.SoundPlayer;
import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.network.data.MqttCall;
import kr.norsanex.lib.app.network.data.MqttUtil;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.lib.app.utils.DeviceUtils;
import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.Constants;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;
import kr.norsanex.rider.app.hsw.KeyOrValue;
import kr.norsanex.rider.app.hsw.NetworkUtil;
import kr.norsanex.rider.app.network.API;
import kr.norsanex.rider.app.network.AsyncRequest;
import kr.norsanex.rider.app.service.MqttService;
import kr.norsanex.rider.app.ui.dialog.EditDriverStatusDialog;
import kr.norsanex.rider.app.ui.dialog.QuickMenuDialog;
import kr.norsanex.rider.app.ui.fragment.CallFragment;
import kr.norsanex.rider.app.ui.fragment.HomeFragment;
import kr.norsanex.rider.app.ui.view.MenuView;
import kr.lantevo.driver.api.resp.call.GetCallCountsResp;
import kr.lantevo.driver.api.resp.call.GetCallResp;
import kr.lantevo.driver.api.resp.driver.GetStateResp;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.api.resp.etc.PairInteger;
import kr.lantevo.lib.api.validation.Validation;
import kr.lantevo.lib.type.DLVR_STTUS;
import kr.lantevo.lib.type.MQTT_MESSAGE_TYPE;
import kr.lantevo.lib.type.OWNER_SE;

import retrofit2.Response;

/**
 * Serves as the listener for four sources: WorkInThread results arrive in onSuccess and onFail,
 * title-bar taps in onTitleClick, drawer-menu taps in onMenuClick, and broker events in the
 * onMqtt* callbacks.
 */
public class MainActivity extends AppBaseActivity implements WorkInThread.OnResultListener, TitleBarView.TitleClickListener, MenuView.MenuClickListener, MqttService.MqttListener {
    /**
     * Static handle to the live instance. It is set in onCreate and set back to null as the last
     * step of onDestroy, so any reader must check for null.
     */
    public static MainActivity gMainActivity = null;
    private String TAG = MainActivity.class.getSimpleName();

    // Layout View
    @BindView(R.id.layout_drawer) DrawerLayout layout_drawer;
    @BindView(R.id.v_titlebar) TitleBarView v_titlebar;
    @BindView(R.id.nav_view) NavigationView nav_view;
    @BindView(R.id.fragment_main) FrameLayout fragment_main;

    private MenuView menuView;
    private CallFragment callFragment;
    private HomeFragment homeFragment;

    // Context
    private Context mContext;
    /**
     * Request code passed when the location settings screen is opened from onResume;
     * onActivityResult only logs it.
     */
    private final int REQUEST_GPS_SETTING = 1212;

    /**
     * True while the home fragment fills the content slot. changeFragment flips it on every swap,
     * and the title bar and the menu read it to decide what to show.
     */
    private boolean isHome = true;

    /**
     * Stays null until onServiceConnected runs, which is why onDestroy checks it before removing
     * the listener.
     */
    MqttService.MqttBinder mqttServiceBinder;
    ServiceConnection mqttServiceConnection;

    /**
     * Calls held back until their orderDelayTime, keyed by callSn. The MQTT callback adds and
     * removes entries and the Timer thread releases them, so every access locks on the map itself.
     */
    public HashMap<Long, Call> timerCallMap = new HashMap<>();
    /**
     * Countdowns in CallDelayTimer ticks, one tick per second. Zero means inactive; a nonzero
     * value is decremented each tick, and when it reaches zero the receipt tab colour is
     * refreshed. For example, 3 becomes 0 after three seconds.
     */
    public int callCancelLimit = 0;
    public int doubleClickLimit = 0;

    /**
     * Time of the last coordinate post made by locationBroadcastReceiver; null means nothing has
     * been posted yet, so the first fix always goes out.
     */
    private Calendar mPutCoordTime;
    /**
     * Drives CallDelayTimer on its own background thread; it is cancelled in onDestroy.
     */
    private Timer mTimer;

    private LocationManager locManager;
    private TelephonyManager telephonyManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_main);
        NetworkUtil.setNetworkPolicy();

        mContext = this;
        ButterKnife.bind(this);

        // Published before the service is started, so the handle is already set by the time any
        // MQTT callback runs.
        gMainActivity = this;

        DeviceUtils.keepScreenOn(this);

        locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // On API 23 and later, location updates start here only when permission is already granted;
        // otherwise onRequestPermissionsResult starts them once it is granted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            // Request code 0 is the value that onRequestPermissionsResult checks before it starts
            // location updates.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }else{
            locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            startLocationUpdates();
        }

        // Resets the list filter on every launch. A value of 0 means no branch filter: the count
        // request sends null for its local flag, and new calls are listed and sounded for every
        // organisation.
        UPref.setInt(mContext, UPref.IntKey.CFG_LIST_LOCAL, 0);
        UPref.setInt(mContext, UPref.IntKey.CFG_LIST_TIME, 0);

        // Default tab
        CallFragment.currentTab = 0;

        // Builds the title bar, the drawer menu and both fragments before the MQTT service is
        // bound, so callbacks that touch v_titlebar, menuView or the fragment slot find them in
        // place.
        initView();

        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Only call-state changes are requested. onDestroy passes LISTEN_NONE with the same
        // listener object to stop them.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        // Applies the stored volume level once at start-up; settings changed later are not
        // reapplied here.
        initSoundVolume();

        // mqtt service - connection
        mqttServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ULog.d(TAG, "name: " + name);
                mqttServiceBinder = (MqttService.MqttBinder) service;
                mqttServiceBinder.addListener(MainActivity.this);
                mqttServiceBinder.connect();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                ULog.d(TAG, "name: " + name);
            }
        };

        Intent mqttServiceIntent = new Intent(this, MqttService.class);
        // From Android O on, a service started from the app must go through
        // startForegroundService; older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(mqttServiceIntent);
        } else {
            startService(mqttServiceIntent);
        }
        // Because the service is both started and bound, unbinding alone does not end it;
        // onDestroy therefore also calls stopService.
        bindService(mqttServiceIntent, mqttServiceConnection, BIND_AUTO_CREATE);

        IntentFilter timeTickFilter = new IntentFilter();
        timeTickFilter.addAction(Intent.ACTION_TIME_TICK);

        // ACTION_TIME_TICK is delivered only to receivers registered at runtime, about once a
        // minute, which is why it is registered here and not in the manifest.
        registerReceiver(timeTickReceiver, timeTickFilter);

        mTimer = new Timer();
        // The first run comes after 2 s and then every 1 s on the Timer thread, so CallDelayTimer
        // must post any UI work through runOnUiThread.
        mTimer.schedule(new CallDelayTimer(), 2000, 1000);

        // Copies the stored phone number into a static field that other code reads.
        KeyOrValue.PHONE_NUMBER = UPref.getString(mContext, UPref.StringKey.DRIVER_PHONE);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes order counts and the balance state each time the screen returns to the
        // foreground, for example after leaving a detail or settings screen.
        requestGetCallCountsAsync();
        requestGetStateAsync();

        // Checked on every resume, so the prompt appears again until GPS is turned on. The button
        // opens the system location settings screen.
        if (!locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showAlertPopup(getString(R.string.app_name), "GPS가 켜져 있지 않습니다.\n설정에서 GPS를 켜 주세요.",
                    getString(R.string.confirm), new View.OnClickListener() {
                        public void onClick(View v) {
                            startActivityForResult(new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_GPS_SETTING);
                        }
                    }, "");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The teardown mirrors onCreate: location and phone listeners first, then the MQTT
        // listener, binding and service, then the receiver and the timer.
        locManager.removeUpdates(gpsLocationListener);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

        if (mqttServiceBinder != null) {
            mqttServiceBinder.removeListener(this);
        }
        // unbindService is called even if the connection never completed, because bindService was
        // issued in onCreate.
        unbindService(mqttServiceConnection);
        stopService(new Intent(MainActivity.this, MqttService.class));

        if (timeTickReceiver != null) {
            unregisterReceiver(timeTickReceiver);
        }

        // The timer is cancelled before the map is cleared so no later tick can release a held
        // call into a destroyed screen.
        mTimer.cancel();

        clearTimerCallMap();
        super.onDestroy();
        // Cleared after super.onDestroy so the static handle stays valid for the whole teardown.
        gMainActivity = null;
    }

    @Override
    public void onBackPressed() {
        // Back is handled in three steps: an open drawer is closed first, the call list returns to
        // home, and from home the user is asked to confirm exit.
        if (layout_drawer.isDrawerOpen(nav_view)) {
            layout_drawer.closeDrawer(nav_view);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);

            if (fragment instanceof CallFragment) {
                changeFragment();
            } else {
                // On confirmation, logout is only sent; appClose(true) runs without waiting for
                // the server's reply.
                showAlertPopup("프로그램 종료", "종료하시겠습니까?", getString(R.string.yes),
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                requestLogoutAsync();
                                appClose(true);
                            }
                        }, getString(R.string.no));
            }
        }
    }

    /**
     * Drops every held call under the map's lock, so no pending release survives.
     */
    public void clearTimerCallMap() {
        if (timerCallMap != null) {
            synchronized(timerCallMap) {
                timerCallMap.clear();
            }
        }
    }

    /**
     * The containsKey check runs outside the lock, and the removal inside it. Java monitors are
     * reentrant, so calling this from code that already holds timerCallMap, as
     * onMqttMessageArrived does, does not block.
     */
    public void removeTimerCallMap(Long callSn) {
        if (timerCallMap != null && timerCallMap.containsKey(callSn)) {
            synchronized(timerCallMap) {
                timerCallMap.remove(callSn);
            }
        }
    }

    /**
     * Keyed by callSn, so a second message for the same call replaces the held copy and with it
     * its orderDelayTime.
     */
    public void putTimerCallMap(Call call) {
        if (timerCallMap != null) {
            synchronized(timerCallMap) {
                timerCallMap.put(call.getCallSn(), call);
            }
        }
    }

    /**
     * Counts the held calls whose organisation id equals UMem's branch id. For example, with three
     * held calls of which two belong to this branch, the result is 2.
     */
    public int getCallMapCount() {
        int cnt = 0;
        Call call;

        if (timerCallMap != null && timerCallMap.size() > 0) {
            synchronized (timerCallMap) {
                for (Long callSn : timerCallMap.keySet()) {
                    call = timerCallMap.get(callSn);

                    if (UMem.Inst.getBhfId().equals(call.getOrgnztId())) {
                        cnt++;
                    }
                }
            }
        }

        return cnt;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is dispatched here; even the GPS settings request code is only logged.
        Log.d(TAG, "requestCode: " + requestCode + ", resultCode: " + resultCode);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Updates start only when request 0 was granted; on denial the activity runs without
        // location listeners.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        }
    }

    /**
     * Registers the same listener for both the GPS and the network provider, with at least 5000 ms
     * and 3 m between updates, so either source can report a fix.
     */
    private void startLocationUpdates() {
        locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                5000L, 3.0F, gpsLocationListener);
        locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                5000L, 3.0F, gpsLocationListener);
    }

    @Override
    public void onTitleClick(View v) {
        // Dispatches on the tapped view's id: the logo returns to home only while the call list is
        // showing, the menu icon opens the drawer, and the setting icon builds the quick menu
        // dialog.
        switch(v.getId()) {
            case R.id.layout_bi:
                if (!isHome) {
                    changeFragment();

                }
                break;
            case R.id.img_menu: {
                if (!layout_drawer.isDrawerOpen(nav_view)) {
                    layout_drawer.openDrawer(nav_view);
                }
                break;
            }
            case R.id.img_setting:
                // The dialog is constructed with mContext and no reference to it is kept here.
                new QuickMenuDialog(mContext);
                break;
        }
    }

    @Override
    public void onMenuClick(View v) {
        // The drawer is closed before any action, so the new screen or dialog is not covered by
        // it.
        layout_drawer.closeDrawer(nav_view);

        switch(v.getId()) {
            case R.id.v_delivery:
                changeFragment();
                break;
            case R.id.v_edit_status:
                new EditDriverStatusDialog(mContext, 1);
                break;
            case R.id.v_settle_a_day:
                goSettleADay();
                break;
            case R.id.v_saved_manage:
                goSavedManage();
                break;
            case R.id.v_mesage:
                goMessage();
                break;
            case R.id.v_notice:
                goNotice();
                break;
            case R.id.v_setting:
                goSetting();
                break;
            case R.id.v_driver_info:
                goDriverInfo();
                break;
            case R.id.txt_logout:
                // Logout is sent without waiting for a reply, and appClose(false) returns a result
                // whose FINISH extra is false.
                requestLogoutAsync();
                appClose(false);
                break;
        }
    }

    private void initTitleBar() {
        v_titlebar.setTitleClickListener(this);
        // Sets the same colour and text as both branches of changeFragment, so the title bar
        // matches the home fragment that initFragment adds.
        v_titlebar.setSettingRes(R.color.c_24232c);

        v_titlebar.setSettingText(mContext.getResources().getString(R.string.quick_menu));
    }

    private void initView() {
        initTitleBar();
        initMenuView();
        initFragment();
    }

    /**
     * Uses the stored CFG_SND_VOLUME as the music stream level and scales the notification stream
     * to the same share of its own maximum.
     */
    private void initSoundVolume() {
        // 설정 볼륨 조절
        int alarmVol = UPref.getInt(mContext, UPref.IntKey.CFG_SND_VOLUME);
        AudioManager audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // 미디어 볼륨 설정
        int maxVol = audioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        int maxNotificationVol = audioMgr.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // From API 23 on, any exception from setting the volume is caught and ignored, so
                // a refused change does not stop onCreate.
                audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, alarmVol, 0);
                // Integer scaling example: with alarmVol 10, a music maximum of 15 and a
                // notification maximum of 7, the notification level is 10*7/15, which is 4.
                audioMgr.setStreamVolume(AudioManager.STREAM_NOTIFICATION, (alarmVol * maxNotificationVol) / maxVol, 0);
            } catch (Exception e) {

            }
        } else {
            audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, alarmVol, 0);
            audioMgr.setStreamVolume(AudioManager.STREAM_NOTIFICATION, (alarmVol * maxNotificationVol) / maxVol, 0);

        }
    }

    private void initMenuView() {
        // Uses a fully transparent scrim, so the content stays undimmed while the drawer is open.
        layout_drawer.setScrimColor(Color.parseColor("#00000000"));
        menuView = new MenuView(this);
        menuView.setMenuClickListener(this);
        nav_view.addView(menuView);
    }

    /**
     * Both fragments are created once and reused. Only home is added here; changeFragment later
     * replaces the slot with one instance or the other.
     */
    private void initFragment(){
        homeFragment = new HomeFragment();
        callFragment = new CallFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_main, homeFragment);
        // commitAllowingStateLoss does not throw when the state has already been saved, at the
        // cost of the change possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Forwards the call count and money strings to the title bar, whose rider display is visible
     * only while the call list is showing.
     */
    public void updateCallCntSavedMoney(String cnt, String money) {
        v_titlebar.setUpdateRiderCntMoney(cnt, money);
    }

    /**
     * Swaps the content slot to whichever fragment is not showing. Both branches set the same
     * setting colour and text; only the visibility of the rider count on the title bar differs.
     */
    public void changeFragment() {

        Fragment fragment = null;
        if (isHome) {
            fragment = callFragment;
            v_titlebar.setSettingRes(R.color.c_24232c);
            v_titlebar.setSettingText(mContext.getResources().getString(R.string.quick_menu));
            v_titlebar.setUpdateRiderVisible(View.VISIBLE);

        } else {
            fragment = homeFragment;
            v_titlebar.setSettingRes(R.color.c_24232c);
            v_titlebar.setSettingText(mContext.getResources().getString(R.string.quick_menu));
            v_titlebar.setUpdateRiderVisible(View.GONE);
        }

        // isHome is flipped before menuView is told about it, so the menu reflects the screen
        // being shown, not the one being replaced.
        isHome = !isHome;
        menuView.setHomeMenu(isHome);
        FragmentTransaction transaction= getSupportFragmentManager().beginTransaction();
        // replace detaches the current fragment, and the same instance is shown again on the next
        // toggle.
        transaction.replace(R.id.fragment_main, fragment);
        transaction.commitAllowingStateLoss();
    }

    public void goSettleADay() {
        Intent intent = new Intent(mContext, SettleMoneyActivity.class);
        startActivity(intent);
    }

    public void goSavedManage() {
        Intent intent = new Intent(mContext, SavedListActivity.class);
        startActivity(intent);
    }

    public void goMessage() {
        showAlertPopup("", "준비중입니다.", "확인", null, null,null);
    }

    public void goNotice() {
        Intent intent = new Intent(mContext, NoticeActivity.class);
        startActivity(intent);
    }

    public void goSetting() {
        Intent intent = new Intent(mContext, SetMainActivity.class);
        startActivity(intent);
    }

    public void goDriverInfo() {
        Intent intent = new Intent(mContext, DriverInfoActivity.class);
        startActivity(intent);
    }

    /**
     * Returns RESULT_OK with a FINISH extra to whatever started this activity, then calls
     * delayFinish.
     */
    public void appClose(boolean isFinish) {
        Intent intent = new Intent();
        intent.putExtra("FINISH", isFinish);

        setResult(RESULT_OK, intent);
        delayFinish();
    }

    /**
     * 오더 count 요청
     */
    public void requestGetCallCountsAsync() {
        // With no API server set in UMem, the request is skipped entirely; the other REST helpers
        // in this class use the same guard.
        if (UString.isEmpty(UMem.Inst.getApiServer())) {
            return;
        }

        // CFG_LIST_LOCAL selects the branch filter that the server uses when it counts.
        int list_local = UPref.getInt(mContext, UPref.IntKey.CFG_LIST_LOCAL);

        Double distanceFilter = UMem.Inst.getDistanceFilter();

        // Both coordinates stay null when UMem has no location, and the request is sent with null
        // coordinates instead of being skipped.
        Double longitude = null;
        Double latitude = null;
        try {
            if (UMem.Inst.getLocation() != null) {
                longitude = UMem.Inst.getLocation().getLongitude();
                latitude = UMem.Inst.getLocation().getLatitude();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The filter maps to a nullable flag: 0 sends null (no filter), 1 sends false, and any
        // other value sends true.
        API.Factory.create(Retrofit2Api.class).getCallCountsAsync(longitude, latitude, distanceFilter,
                list_local == 0 ? null : (list_local == 1 ? false : true), UMem.Inst.getSessionId()).enqueue(new retrofit2.Callback<GetCallCountsResp>() {

            @Override
            public void onResponse(retrofit2.Call<GetCallCountsResp> call, Response<GetCallCountsResp> response) {
                if (response.isSuccessful()) {
                    GetCallCountsResp body = response.body();
                    if (body != null) {
                        if (body.getCode() == Validation.SUCCESS.getCode()) {
                            // Each count is stored in UMem under a status code, plus two further
                            // keys, 3333 and 9999, that the call list reads back.
                            UMem.Inst.addCallCounts(new PairInteger(DLVR_STTUS.접수.getCode(), body.getNewCount()));
                            UMem.Inst.addCallCounts(new PairInteger(DLVR_STTUS.운행.getCode(), body.getRunningCount()));
                            UMem.Inst.addCallCounts(new PairInteger(DLVR_STTUS.완료.getCode(), body.getCompleteCount()));
                            UMem.Inst.addCallCounts(new PairInteger(3333, body.getCardCompleteCount()));
                            UMem.Inst.addCallCounts(new PairInteger(9999, body.getOtherRunningCount()));


                            // Only a visible call list is told to redraw its counts; the home
                            // fragment reads UMem when it needs them.
                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
                            if (fragment instanceof CallFragment) {
                                ((CallFragment)fragment).onUpdateCallCount();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<GetCallCountsResp> call, Throwable t) {

            }
        });
    }

    /**
     * 위치 정보 전달
     */
    private void requestPutCoordAsync(Double longitude, Double latitude) {
        // Posts the coordinates in longitude, latitude order; callers must pass them in that
        // order.
        if (UString.isEmpty(UMem.Inst.getApiServer())) {
            return;
        }

        API.Factory.create(Retrofit2Api.class).putCoordAsync(longitude, latitude, UMem.Inst.getSessionId()).enqueue(
            new retrofit2.Callback<HCallResp>() {

            @Override
            public void onResponse(retrofit2.Call<HCallResp> call, Response<HCallResp> response) {
                if (response.isSuccessful()) {
                    HCallResp body = response.body();

                    if (body.getCode() == Validation.SUCCESS.getCode()) {
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<HCallResp> call, Throwable t) {
            }
        });
    }

    /**
     * 적립금 관련 state 가져오기
     */
    private void requestGetStateAsync() {
        if (UString.isEmpty(UMem.Inst.getApiServer())) {
            return;
        }

        // Loads the balance, delivery count, delivery fee sum and last message time into UMem,
        // then refreshes whichever fragment is showing.
        API.Factory.create(Retrofit2Api.class).getStateAsync(UMem.Inst.getSessionId()).enqueue(
            new retrofit2.Callback<GetStateResp>() {

            @Override
            public void onResponse(retrofit2.Call<GetStateResp> call, Response<GetStateResp> response) {
                if (response.isSuccessful()) {
                    GetStateResp body = response.body();

                    if (body.getCode() == Validation.SUCCESS.getCode()) {
                        // The balance is updated only when the server sends one, so a missing
                        // value keeps the previous figure in UMem.
                        if (body.getAccmlBlce() != null) {
                            UMem.Inst.setAccmlBlce(body.getAccmlBlce().getNumber2());
                        }
                        UMem.Inst.setDeliveryCnt(body.getDeliveryCount());
                        UMem.Inst.setDeliveryFee(body.getDeliveryChargeSum());
                        UMem.Inst.setLatestMsgTime(body.getLastMessageDt());

                        // Home redraws the balance; the call list refreshes its bottom button
                        // instead.
                        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
                        if (fragment instanceof HomeFragment) {
                            ((HomeFragment) fragment).onUpdateAccmlBlce();
                        } else if (fragment instanceof CallFragment) {
                            ((CallFragment) fragment).setBotButton();
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<GetStateResp> call, Throwable t) {
            }
        });
    }

    /**
     * 로그아웃
     */
    private void requestLogoutAsync() {
        if (UString.isEmpty(UMem.Inst.getApiServer())) {
            return;
        }

        // Sends the session id to end the session; none of the callers wait for or act on the
        // reply.
        API.Factory.create(Retrofit2Api.class).logoutAsync(UMem.Inst.getSessionId()).enqueue(
            new retrofit2.Callback<HCallResp>() {

            @Override
            public void onResponse(retrofit2.Call<HCallResp> call, Response<HCallResp> response) {
                if (response.isSuccessful()) {
                    HCallResp body = response.body();

                    if (body.getCode() == Validation.SUCCESS.getCode()) {
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<HCallResp> call, Throwable t) {
            }
        });
    }

    /**
     * callSn으로 오더 하나 받아오기
     * @param callSn
     * @param option 0일 때만 상세 화면으로 진입
     */
    private void requestGetCall(final Long callSn, int option) {
        // The option travels in the request bundle and comes back in the result that onSuccess
        // reads.
        Bundle data = new Bundle();
        data.putInt("option", option);
        // The proto index GETCALL.ordinal() is how onSuccess recognises this reply. The work runs
        // off the main thread behind a progress message.
        new WorkInThread(mContext, API.PROTO.GETCALL.ordinal(), this) {
            @Override
            public void doWork(Bundle result) throws IOException {
                GetCallResp response = AsyncRequest.getCall(callSn, UMem.Inst.getSessionId());

                result.putSerializable("resp", response);
            }
        }.setData(data).setProgress(true).setMessage("요청중입니다...").start();
    }


    @Override
    public boolean onSuccess(int protoIndex, Bundle result) {
        // Every reply is first read as HCallResp. A non-success code is diverted to onFail and
        // reported as handled by returning true.
        HCallResp resp = (HCallResp) result.getSerializable("resp");
        if (resp.getCode() != Validation.SUCCESS.getCode()) {
            onFail(protoIndex, resp.getCode(), resp.getMsg());
            return true;
        }
        switch (API.PROTO.valueOf(protoIndex)) {
            case LOGOUT:
                // Reads the finish flag from the result bundle and closes with it.
                appClose(result.getBoolean("finish"));
                break;

            case GETCALL:
                GetCallResp getCallResp = (GetCallResp)resp;
                // Only option 0 opens CallDetailActivity; other options fetch the call without
                // showing anything.
                int option = result.getInt("option");

                if (getCallResp.getCall() != null) {
                    Call call = getCallResp.getCall();

                    // 0일때만 하자.
                    if (option == 0) {
                        Intent intent = new Intent(mContext, CallDetailActivity.class);
                        intent.putExtra("ext_reg_call_detail", call);
                        intent.putExtra("ext_reg_call_detail_force_enter", true);
                        startActivity(intent);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    public void onFail(int protoIndex, int code, String msg) {
        // The fail path is chosen in this order: any failed logout still closes the app, a 401
        // forces a fresh login, and any other code shows its message as a toast.
        ULog.w(TAG, "onFail: " + protoIndex + " , " + code + " , " + msg);

        if (protoIndex == API.PROTO.LOGOUT.ordinal()) {
            appClose(true);
        } else {
            if (code == 401) {
                onForceReLogin();

            } else {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * True between a connect and the next disconnect. onMqttDisconnected checks and clears it, so
     * its toast appears once for each lost connection, not on every retry.
     */
    boolean isMqttConnected = false;

    /**
     * MQTT Callback functions.
     */
    @Override
    public void onMqttConnected() {
        ULog.e(TAG, "onMqttConnected");

        isMqttConnected = true;

        // A retry connects on the service's own thread: the list and the title bar change on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reloads the current tab after a (re)connection so the list catches up on
                // messages missed while disconnected.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
                if (fragment instanceof CallFragment) {
                    ((CallFragment) fragment).changeTab(CallFragment.currentTab);
                }

                v_titlebar.setBiRes(R.drawable.ico_title_bi);
            }
        });
    }

    @Override
    public void onMqttMessageArrived(String topic, String message) {
        ULog.e(TAG, "topic: " + topic + ", payload: " + message);

        // Topic levels are split on "/". Index 2 is the category and index 7, when present, is
        // strMyID. For example "a/b/c/d/e/f/g/h" gives category "c" and strMyID "h".
        String[] splitTopic = topic.split("\\/");

        // Topics with fewer than four levels are logged and dropped before any parsing of the
        // payload.
        if (splitTopic.length < 4) {
            ULog.e(TAG, "TOPIC requires More Than 4 Items");
            return;
        }

        String category = splitTopic[2];
        String categorySub = splitTopic[3];
        String categorySub2 = "";
        String categorySub3 = "";

        if (splitTopic.length > 4) {
            categorySub2 = splitTopic[4];
        }
        if (splitTopic.length > 5) {
            categorySub3 = splitTopic[5];
        }

        String strMyID;
        // An empty strMyID marks a message not addressed to one driver; the chat and call branches
        // both test for it.
        if (splitTopic.length > 7) {
            strMyID = splitTopic[7];
        } else {
            strMyID = "";
        }

        // The whole payload is parsed once with the shared Gson, and every branch below reads this
        // same object.
        final MqttCall mqtt = UMem.Inst.getGson().fromJson(message, MqttCall.class);

        // The etc category carries non-order events dispatched by MESSAGE_TYPE; every other
        // category is handled as a call order.
        if (category.equals(Constants.TOPIC_DELIVERY_ETC)) {

            // valueOf takes the type code from the payload; types not matched below fall to the
            // default branch and are ignored.
            MQTT_MESSAGE_TYPE msgType = MQTT_MESSAGE_TYPE.valueOf(mqtt.getMESSAGE_TYPE());
            switch (msgType) {
                case 한줄공지:
                    // update notice
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The notice is stored in UMem first, so whichever fragment is showing
                            // reads the new text when told to update.
                            UMem.Inst.setLineNotice(mqtt.getNOTICE());


                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
                            if (fragment instanceof CallFragment) {
                                ((CallFragment) fragment).updateLineNotice();
                            } else if (fragment instanceof HomeFragment) {
                                ((HomeFragment) fragment).updateLineNotice();
                            }
                            SoundPlayer.getInstance().playAlarm(mContext, 2);
                        }
                    });

                    break;

                case 로그인:
                    // receive message about login
                    String athrKey = mqtt.getATHRKY();
                    // An empty key is ignored. A key that differs from this device's session id
                    // closes the app through onForceClose on the main thread.
                    if (!UString.isEmpty(athrKey)) {
                        if (!UMem.Inst.getSessionId().equals(athrKey)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onForceClose();
                                }
                            });
                        }
                    }
                    break;

                case 음식준비완료:
                    // Only the call list reacts to this type, marking the call by its CALL_SN;
                    // nothing happens on home.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
                            if (fragment instanceof CallFragment) {
                                ((CallFragment) fragment).onUpdateFoodReady(mqtt.getCALL_SN());
                            }
                        }
                    });
                    break;

                case 공지:

                    // Every notice is added to UMem before the user is alerted, so the home list
                    // has it when it refreshes below.
                    UMem.Inst.addNotice(mqtt);

                    // With the toast setting "N", a PopupActivity carrying the message is started;
                    // any other value shows only a short toast.
                    if (UMem.Inst.getToastMsg().equals("N")) {
                        String msg = "발신:" + mqtt.getTRNSMITER_NM() + "\n공지 메시지가 수신되었습니다.";
                        Intent intent = new Intent(mContext, PopupActivity.class);
                        intent.putExtra("ext_show_popup_activity_title", "공지 수신 알림");
                        intent.putExtra("ext_show_popup_activity_msg", msg);
                        intent.putExtra("ext_show_popup_activity_button_ok", "목록보기");
                        intent.putExtra("ext_show_popup_activity_button_cancel", "닫기");
                        intent.putExtra("ext_show_popup_activity_alerting", true);
                        intent.putExtra("ext_show_popup_activity_from_mqtt", mqtt);
                        startActivity(intent);
                    } else {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                String msg = "발신:" + mqtt.getTRNSMITER_NM() + "\n공지 메시지가 수신되었습니다.";
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    // The home notice list refreshes whether the alert was a popup or a toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
                            if (fragment instanceof HomeFragment) {
                                ((HomeFragment) fragment).updateNoticeList();
                            }

                        }
                    });
                    break;

                case 채팅:
                    // 본인이 보낸 메시지는 무시
                    if (OWNER_SE.DRVER.getCode() == UString.convertToInt(mqtt.getTRNSMITER_SE()) && UPref.getString(this, UPref.StringKey.DRIVER_ID).equals(mqtt.getTRNSMITER_ID())) {
                        return;
                    }

                    // Empty strMyID means a group message; otherwise it is a private one.
                    if (UString.isEmpty(strMyID)) {
                        // The group chat list gets the message by broadcast only when that list is
                        // open and no private chat screen is; otherwise a sound, a toast and a new
                        // latest-message time notify the user.
                        if (MsgUserActivity.msgUserActivity != null && MsgChatActivity.msgChatActivity == null) {
                            final Intent intent = new Intent("kr.lantevo.shop.config.GROUP_CHAT_BROADCAST");
                            intent.putExtra("topic", topic);
                            intent.putExtra("msg_type", mqtt.getMESSAGE_TYPE());
                            intent.putExtra("mqtt", mqtt);
                            sendBroadcast(intent);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SoundPlayer.getInstance().playMsgAlarm(mContext);
                                    String pushMsg = String.format("%s님이 보낸 단체메시지가 도착했습니다.", mqtt.getTRNSMITER_NM()) ;
                                    Toast.makeText(mContext, pushMsg, Toast.LENGTH_SHORT).show();

                                    UMem.Inst.setLatestMsgTime(mqtt.getRECP_TIME());

                                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
                                    if (fragment instanceof HomeFragment) {
                                        ((HomeFragment) fragment).onUpdateMsg();
                                    }
                                }
                            });
                        }


                    } else {
                        // A private message goes straight to an open chat screen only when that
                        // screen's sender type and user id match the message; otherwise a popup is
                        // shown and the receive time is recorded.
                        if (MsgChatActivity.msgChatActivity != null && UString.convertToInt(mqtt.getTRNSMITER_SE()) == MsgChatActivity.msgChatActivity.OWNER_SE_CODE && MsgChatActivity.msgChatActivity.mUserId.equals(mqtt.getTRNSMITER_ID())) {
                            final Intent intent = new Intent("kr.lantevo.app.config.PRIVATE_CHAT_BROADCAST");
                            intent.putExtra("topic", topic);
                            intent.putExtra("msg_type", mqtt.getMESSAGE_TYPE());
                            intent.putExtra("mqtt", mqtt);
                            sendBroadcast(intent);
                        } else {

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    onAlertChat(mqtt, false);

                                    // The receive time goes to the driver table for driver senders
                                    // and to the admin table for any sender that is not a
                                    // merchant; merchant senders record nothing.
                                    if (UString.convertToInt(mqtt.getTRNSMITER_SE()) == OWNER_SE.DRVER.getCode()) {
                                        UMem.Inst.addDriverMsgRecv(mqtt.getTRNSMITER_ID(), mqtt.getRECP_TIME());


                                    } else if (UString.convertToInt(mqtt.getTRNSMITER_SE()) != OWNER_SE.MRHST.getCode()) {
                                        UMem.Inst.addAdminMsgRecv(mqtt.getTRNSMITER_ID(), mqtt.getRECP_TIME());

                                    }

                                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
                                    if (fragment instanceof HomeFragment) {
                                        ((HomeFragment) fragment).onUpdateMsg();
                                    }
                                }
                            });
                        }
                    }

                    break;

                case 적립금:
                    // The payload itself is not read; a fresh state request reloads the balance
                    // from the server.
                    requestGetStateAsync();
                    break;

                default:
                    break;
            }
        } else {
            // call order
            Call call = MqttUtil.convertCallFromMqtt(mqtt);
            // An open CallDetailActivity hears when its call changed for another driver (not this
            // driver's own accept, whose 운행 can arrive before that screen has closed).
            if (!UPref.getString(this, UPref.StringKey.DRIVER_ID).equals(mqtt.getDRVER_ID())) {
                sendBroadcast(new Intent("kr.lantevo.shop.config.CALL_DLVR_STTUS_BROADCAST").putExtra("mqtt", mqtt));
            }

            // A new 접수 call passes several filters before it is listed or held; any other status
            // first removes a held copy of the same call.
            if (call.getDlvrSttus() == DLVR_STTUS.접수.getCode()) {

                // 접수 리스트 최신화 안 함 설정이면 무시
                if (UPref.getBool(mContext, UPref.BoolKey.IS_MQTT_NOT_UPDATE)) {
                    // The user has turned live list updates off, so new calls are dropped here,
                    // before any filter, list or alarm.
                    return;
                }

                Location loc = null;
                boolean isLimit = false;
                // The distance check applies only when a distance filter is set; without our
                // location or the pickup point, the distance stays 0 and the call passes.
                if (UMem.Inst.getDistanceFilter() != null) {
                    loc = UMem.Inst.getLocation();

                    Location mqttLoc = null;
                    if (call.getStrtpntLa() != null && call.getStrtpntLo() != null) {
                        mqttLoc = new Location("shop");
                        mqttLoc.setLatitude(call.getStrtpntLa());
                        mqttLoc.setLongitude(call.getStrtpntLo());
                    }

                    float disKm = 0;
                    if (loc != null && mqttLoc != null) {
                        // Location.distanceTo returns metres; the value goes through
                        // UString.formatKillo and is parsed back to a float before the comparison.
                        disKm = mqttLoc.distanceTo(loc);
                    }

                    String disStr = UString.formatKillo(disKm);
                    float meters = Float.valueOf(disStr);

                    // The limit is the filter divided by 1000. For example, a filter of 3000 gives
                    // a limit of 3.0, and a parsed value of 3.4 drops the call.
                    if (meters > (UMem.Inst.getDistanceFilter() / 1000.0)) {
                        isLimit = true;
                    }
                }


                if (isLimit) {
                    return;
                }

                // strMyID가 있으면 접수 알림 팝업만 띄운다
                if (!TextUtils.isEmpty(strMyID)) {
                    // A 접수 message carrying strMyID only raises this popup; the call is neither
                    // listed nor held.
                    String msg = "운행중인 출발지: " + mqtt.getSTART_INFO() + "\n" +
                            "도착지: " + mqtt.getALOC_DONG() + "\n" +
                            "콜이 접수되었습니다.";
                    Intent intent = new Intent(mContext, PopupActivity.class);
                    intent.putExtra("ext_show_popup_activity_title", "알림 메세지");
                    intent.putExtra("ext_show_popup_activity_msg", msg);
                    intent.putExtra("ext_show_popup_activity_button_cancel", "닫기");
                    intent.putExtra("ext_show_popup_activity_alerting", true);
                    startActivity(intent);
                    return;
                }

                // 배차 제한 가맹점의 콜은 더하지 않는다.
                if (UMem.Inst.getCaralcLmttMrhstIds() != null) {
                    // Calls from merchants in the restricted list are dropped before they are held
                    // or listed.
                    for (Long mrhstId : UMem.Inst.getCaralcLmttMrhstIds()) {
                        if (mrhstId.equals(call.getMrhstId())) {
                            return;
                        }
                    }
                }

                try {
                    // cnrs_delay_time 결과 값을 초단위로 계산하여 orderDelayTime 과 합산하여 orderDelayTime 에 넣어준다.
                    // Call(mqtt).orderDelayTime => 결과

                    // Delay
                    Long delayTime = Calendar.getInstance().getTimeInMillis();
                    // Shifts local time by the server's offset between request and server time.
                    // For example, with reqTime 2 s before serverTime, the result starts 2000 ms
                    // before now.
                    delayTime += (call.getReqTime() - call.getServerTime());
                    // Adds the configured order delay in seconds. Continuing the example: now
                    // minus 2000 plus 10000 for a 10 s delay is 8 s from now.
                    delayTime += (UMem.Inst.getOrderDlyTm() * 1000);

                    int cnrs_delay_time = 0;
                    // The shared-call delay applies only to calls from another organisation; calls
                    // from this branch keep 0.
                    if (!UMem.Inst.getBhfId().equals(call.getOrgnztId())) {
                        cnrs_delay_time = call.getCnrsDelayTime();
                    }

                    int runningYnDelayTime = 0;
                    // An extra hold applies only when both limit settings are positive and the
                    // running count exceeds the limit. For example, limit 2, time 30 and 3 running
                    // calls add 30 s.
                    if (UPref.getInt(mContext, UPref.IntKey.NEW_CALL_LIMIT_CNT) > 0 && UPref.getInt(mContext, UPref.IntKey.NEW_CALL_LIMIT_TIME) > 0) {
                        if (UMem.Inst.getCallCount(DLVR_STTUS.운행.getCode()) > UPref.getInt(mContext, UPref.IntKey.NEW_CALL_LIMIT_CNT)) {
                            runningYnDelayTime = UPref.getInt(mContext, UPref.IntKey.NEW_CALL_LIMIT_TIME);
                        }
                    }

                    ULog.e(TAG, "local time: " + UDate.convertStringFromLong(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
                    ULog.e(TAG, "server time: " + UDate.convertStringFromLong(call.getServerTime(), "yyyy-MM-dd HH:mm:ss"));
                    ULog.e(TAG, "request time: " + UDate.convertStringFromLong(call.getReqTime(), "yyyy-MM-dd HH:mm:ss"));
                    ULog.e(TAG, "delay time: " + UDate.convertStringFromLong(delayTime, "yyyy-MM-dd HH:mm:ss"));
                    ULog.e(TAG, "share delay time: " + (cnrs_delay_time == 0 ? "0" : UDate.convertStringFromLong(cnrs_delay_time * 1000, "yyyy-MM-dd HH:mm:ss")));

                    // A call marked "Y" for grab is never held back and goes straight on to the
                    // list.
                    if (!"Y".equals(call.getCallGrabYn())) {
                        // && binds tighter than ||, so a hold happens when the order delay is
                        // still in the future, or when either extra delay is positive.
                        if (UMem.Inst.getOrderDlyTm() > 0 && delayTime > Calendar.getInstance().getTimeInMillis() ||
                            (cnrs_delay_time > 0) ||
                            (runningYnDelayTime > 0)) {
                            // Worked total: a delay ending 8 s from now, plus a 20 s shared delay
                            // and a 30 s running delay, releases the call 58 s from now.
                            call.setOrderDelayTime(delayTime + (cnrs_delay_time * 1000) + (runningYnDelayTime * 1000));

                            Log.e(TAG, "insert : " + (call.getReqTime() + (UMem.Inst.getOrderDlyTm() * 1000)) + " => " + Calendar.getInstance().getTimeInMillis());
                            // The held call is not listed now; CallDelayTimer lists it and sounds
                            // the alarm once the time passes.
                            putTimerCallMap(call);
                            return;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Any non-접수 update for a held call cancels its pending release.
                if (timerCallMap != null && timerCallMap.size() > 0) {
                    synchronized (timerCallMap) {
                        for (Long callSn : timerCallMap.keySet()) {
                            if (timerCallMap.get(callSn).getCallSn().equals(call.getCallSn())) {
                                removeTimerCallMap(call.getCallSn());
                                // The loop stops right after the removal, because advancing a
                                // keySet iteration after the map changed would throw
                                // ConcurrentModificationException.
                                break;
                            }
                        }
                    }
                }
            }

            // All list and popup work for the call runs on the main thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    // An update addressed to this driver for a 픽업 or 운행 call shows only a popup
                    // (or the server's ALARM_MESSAGE) and skips the list refresh.
                    if ("Y".equals(mqtt.getUPDATE_YN())) {

                        String myId = UPref.getString(MainActivity.this.mContext, UPref.StringKey.DRIVER_ID);
                        if (strMyID.equals(myId)) {

                            DLVR_STTUS dlvrSttus = DLVR_STTUS.valueOf(mqtt.getDLVR_STTUS());
                            if (dlvrSttus == DLVR_STTUS.픽업 || dlvrSttus == DLVR_STTUS.운행) {
                                String msg = "운행중인 출발지: " + mqtt.getSTART_INFO() + "\n" +
                                        "도착지: " + mqtt.getALOC_DONG() + "\n" +
                                        "콜 정보가 변경되었습니다.";

                                if (UString.isEmpty(mqtt.getALARM_MESSAGE()) == false) {
                                    msg = mqtt.getALARM_MESSAGE();
                                }

                                Intent intent = new Intent(MainActivity.this.mContext, PopupActivity.class);
                                intent.putExtra("ext_show_popup_activity_title", "알림 메세지");
                                intent.putExtra("ext_show_popup_activity_msg", msg);
                                intent.putExtra("ext_show_popup_activity_button_cancel", "닫기");
                                intent.putExtra("ext_show_popup_activity_alerting", true);
                                startActivity(intent);
                                return;
                            }
                        }
                    } else if ("Y".equals(mqtt.getFORCE_REQUEST_YN()) || "Y".equals(mqtt.getFORCE_ALLOT_YN())) {
                        // A forced request or allot opens the detail screen for 배차, 운행 or 픽업 and
                        // always returns, so the list is not refreshed for it.
                        DLVR_STTUS dlvrSttus = DLVR_STTUS.valueOf(mqtt.getDLVR_STTUS());

                        if (dlvrSttus == DLVR_STTUS.배차) {
                            Intent intent = new Intent(mContext, CallDetailActivity.class);
                            intent.putExtra("ext_reg_call_detail", call);
                            intent.putExtra("ext_reg_call_detail_force_enter", true);
                            startActivity(intent);

                        } else if (dlvrSttus == DLVR_STTUS.운행 || dlvrSttus == DLVR_STTUS.픽업) {
                            Intent intent = new Intent(mContext, CallDetailActivity.class);
                            intent.putExtra("ext_reg_call_detail", call);
                            intent.putExtra("ext_reg_call_detail_force_enter", true);
                            startActivity(intent);
                        }
                        return;
                    }

                    // 운행 완료일 경우 popup
                    if (mqtt.getDLVR_STTUS() == DLVR_STTUS.완료.getCode() && (mqtt.getREAL_SETLE_SE() != 0 && mqtt.getSETLE_SE() != 0) && !mqtt.getSETLE_SE().equals(mqtt.getREAL_SETLE_SE())) {
                        // 수정한 주체가 본인 조직 유형이 아닌 경우
                        if (!String.valueOf(UPref.getLong(MainActivity.this.mContext, UPref.LongKey.ORGNZT_TY)).equals(String.valueOf(mqtt.getUPDUSR_SE()))) {
                            // Reached only for a 완료 message whose SETLE_SE and REAL_SETLE_SE are
                            // both nonzero and differ, and whose UPDUSR_SE differs from the stored
                            // ORGNZT_TY; the popup further requires strMyID to be this driver's
                            // id.
                            if (!TextUtils.isEmpty(strMyID)) {

                                // only myId
                                if (strMyID.equals(UPref.getString(MainActivity.this.mContext, UPref.StringKey.DRIVER_ID))) {
                                    // Picks the suffix "으로" when the new payment name is "현금", and
                                    // "로" otherwise.
                                    String msg = "콜(도착지: " + mqtt.getALOC_DONG() + ")의 결제 수단이 " + mqtt.getSETLE_SE_NM() + "에서 " +
                                            mqtt.getREAL_SETLE_SE_NM() + ((mqtt.getREAL_SETLE_SE_NM().equals("현금") ? "으로" : "로")) + " 변경되었습니다.";
                                    Intent intent = new Intent(MainActivity.this.mContext, PopupActivity.class);
                                    intent.putExtra("ext_show_popup_activity_title", "알림 메세지");
                                    intent.putExtra("ext_show_popup_activity_msg", msg);
                                    intent.putExtra("ext_show_popup_activity_button_cancel", "닫기");
                                    intent.putExtra("ext_show_popup_activity_alerting", true);
                                    startActivity(intent);
                                }
                            }
                        }
                    }

                    // fragment stays null unless the call list is showing, and the alarm code
                    // below relies on that.
                    CallFragment fragment = null;
                    Fragment findFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
                    if (findFragment instanceof CallFragment) {
                        fragment = (CallFragment) findFragment;
                    }

                    if (fragment != null) {
                        int cfgLocal = UPref.getInt(MainActivity.this.mContext, UPref.IntKey.CFG_LIST_LOCAL);

                        // On tab 0, CFG_LIST_LOCAL 1 keeps only calls from this branch and 2 keeps
                        // only calls from others. A filtered-out call returns here, so no cancel
                        // popup or alarm follows; other tabs take every update.
                        if (CallFragment.currentTab == 0) {
                            if (cfgLocal == 1) {
                                if (!UMem.Inst.getBhfId().equals(call.getOrgnztId())) {
                                    return;
                                }
                            } else if (cfgLocal == 2) {
                                if (UMem.Inst.getBhfId().equals(call.getOrgnztId())) {
                                    return;
                                }
                            }
                            fragment.updateCall(call);

                        } else {
                            fragment.updateCall(call);
                        }
                    }

                    // 내 콜이 취소된 경우 popup
                    if ((UPref.getString(MainActivity.this.mContext, UPref.StringKey.DRIVER_ID).equals(strMyID) ||
                            UPref.getString(MainActivity.this.mContext, UPref.StringKey.DRIVER_ID).equals(mqtt.getDRVER_ID())) &&
                            DLVR_STTUS.valueOf(mqtt.getDLVR_STTUS()) == DLVR_STTUS.취소) {
                        // A 취소 addressed to this driver, by strMyID or by DRVER_ID, shows this
                        // popup instead of the new-call alarm.
                        String msg = "운행중인 출발지: " + mqtt.getSTART_INFO() + "\n" +
                                "도착지: " + mqtt.getALOC_DONG() + "\n" +
                                "콜이 취소되었습니다.";
                        Intent intent = new Intent(MainActivity.this.mContext, PopupActivity.class);
                        intent.putExtra("ext_show_popup_activity_title", "알림 메세지");
                        intent.putExtra("ext_show_popup_activity_msg", msg);
                        intent.putExtra("ext_show_popup_activity_button_cancel", "닫기");
                        intent.putExtra("ext_show_popup_activity_alerting", true);
                        startActivity(intent);
                    } else {
                        // The alarm is considered only for a non-grab 접수 call while no continuous
                        // sound is playing. The single & evaluates both operands, but the result
                        // matches &&.
                        if (!"Y".equals(call.getCallGrabYn()) && DLVR_STTUS.valueOf(mqtt.getDLVR_STTUS()) == DLVR_STTUS.접수 & !SoundPlayer.getInstance().isPlayingCountinue) {

                            // Same release time as in the hold step, recomputed here against the
                            // current clock.
                            Long delayTime = Calendar.getInstance().getTimeInMillis();
                            delayTime += (call.getReqTime() - call.getServerTime());
                            delayTime += (UMem.Inst.getOrderDlyTm() * 1000);

                            // The alarm sounds now unless the screen has focus with the list open
                            // and a pending order delay; in that case CallDelayTimer sounds it on
                            // release.
                            if (!hasWindowFocus() || fragment == null || UMem.Inst.getOrderDlyTm() == 0 || delayTime <= Calendar.getInstance().getTimeInMillis()) {
                                // A food-ready notice for an unchanged call makes no sound.
                                if ("N".equals(mqtt.getUPDATE_YN()) && "Y".equals(mqtt.getFOOD_READY())) {
                                    return;
                                }

                                // The branch filter for sound is applied only while the list is
                                // showing; otherwise every passing call sounds the alarm.
                                if (fragment != null) {
                                    if (call.getDlvrSttus() == DLVR_STTUS.접수.getCode()) {
                                        int cfgLocal = UPref.getInt(MainActivity.this.mContext, UPref.IntKey.CFG_LIST_LOCAL);
                                        if (cfgLocal == 1) {
                                            if (!UMem.Inst.getBhfId().equals(call.getOrgnztId())) {
                                                return;
                                            } else {
                                                SoundPlayer.getInstance().playAlarm(MainActivity.this.mContext, UPref.getInt(MainActivity.this.mContext, UPref.IntKey.CFG_SND_TYPE));
                                            }
                                        } else if (cfgLocal == 2) {
                                            if (UMem.Inst.getBhfId().equals(call.getOrgnztId())) {
                                                return;
                                            } else {
                                                SoundPlayer.getInstance().playAlarm(MainActivity.this.mContext, UPref.getInt(MainActivity.this.mContext, UPref.IntKey.CFG_SND_TYPE));
                                            }
                                        } else {
                                            SoundPlayer.getInstance().playAlarm(MainActivity.this.mContext, UPref.getInt(MainActivity.this.mContext, UPref.IntKey.CFG_SND_TYPE));
                                        }
                                    } else {
                                        SoundPlayer.getInstance().playAlarm(MainActivity.this.mContext, UPref.getInt(MainActivity.this.mContext, UPref.IntKey.CFG_SND_TYPE));
                                    }
                                } else {
                                    SoundPlayer.getInstance().playAlarm(MainActivity.this.mContext, UPref.getInt(MainActivity.this.mContext, UPref.IntKey.CFG_SND_TYPE));
                                }
                            }
                        }
                    }
                }
            });
        }
    }



    @Override
    public void onMqttDisconnected() {
        ULog.e(TAG, "onMqttDisconnected");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast appears only on the first disconnect after a connection; the title
                // icon is reset every time.
                if (isMqttConnected) {
                    isMqttConnected = false;
                    Toast.makeText(mContext, "네트워크가 새로 연결되어, 화면을 새로 갱신합니다.", Toast.LENGTH_LONG).show();
                }

                v_titlebar.setBiRes(R.drawable.ico_title_bi);
            }
        });
    }

    private void onAlertChat(MqttCall call, boolean isForceReLaunch) {
        // Builds a chat popup with the sender and text; the MqttCall is attached so the popup's
        // chat button can open the conversation.
        String msg = "발신:" + call.getTRNSMITER_NM() + "\n메시지:" + call.getMSG();
        Intent intent = new Intent(mContext, PopupActivity.class);
        intent.putExtra("ext_show_popup_activity_title", "채팅 수신 알림");
        intent.putExtra("ext_show_popup_activity_msg", msg);
        // Callers in this class pass false.
        intent.putExtra("ext_show_popup_activity_to_all", isForceReLaunch);
        intent.putExtra("ext_show_popup_activity_button_ok", "대화하기");
        intent.putExtra("ext_show_popup_activity_button_cancel", "닫기");
        intent.putExtra("ext_show_popup_activity_alerting", true);
        intent.putExtra("ext_show_popup_activity_from_mqtt", call);
        startActivity(intent);
    }

    /**
     * 위치 변경 시 호출
     */
    private BroadcastReceiver locationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Coordinates arrive as "lat" and "lot" extras; a 0 in either one means no fix, and
            // the broadcast is ignored.
            double lat = intent.getDoubleExtra("lat", 0f);
            double lot = intent.getDoubleExtra("lot", 0f);
            if (lat == 0 || lot == 0) {
                return;
            }

            // 5초 간격으로 갱신
            if (mPutCoordTime == null || UDate.diffOfTime(Calendar.getInstance(), mPutCoordTime) >= 5000L) {
                // Posts at most once per 5000 ms, timed from mPutCoordTime. For example, a fix 3 s
                // after the last post is skipped. lot is passed as the longitude.
                requestPutCoordAsync(lot, lat);
                mPutCoordTime = Calendar.getInstance();

                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);

                if (fragment instanceof CallFragment) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((CallFragment) fragment).updateCallMinute();
                        }
                    });
                }
            }
        }
    };

    /**
     * GPS location listener - 위치 변경 시 서버로 좌표 전달
     */
    final LocationListener gpsLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            location.getProvider();
            // Every fix is posted as it arrives; only the 5000 ms and 3 m minimums given to
            // requestLocationUpdates limit how often.
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            location.getAltitude();

            requestPutCoordAsync(longitude, latitude);

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
            if (fragment instanceof CallFragment) {
                // The minute display on the call list is refreshed on the main thread after each
                // fix.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((CallFragment) fragment).updateCallMinute();
                    }
                });

            }

        }

        @Override
        public void onProviderDisabled(String gpsprovider) {

        }

        @Override
        public void onProviderEnabled(String gpsprovider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Once a minute, refreshes the elapsed-minute display on the call list; exceptions are only
     * logged.
     */
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter only admits ACTION_TIME_TICK, so this test passes for every delivery.
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                try {
                    final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
                    if (fragment instanceof CallFragment) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((CallFragment) fragment).updateCallMinute();
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }
        }
    };

    /**
     * Runs once a second on the Timer thread. It counts down the two click limits and releases
     * held calls whose time has passed, and it posts every UI change to the main thread.
     */
    class CallDelayTimer extends TimerTask {

        @Override
        public void run() {

            if (callCancelLimit != 0) {
                ULog.e(TAG, "call click limit time: " + callCancelLimit);
                // Decremented without a lock, from the Timer thread.
                callCancelLimit--;

                if (callCancelLimit == 0) {
                    // The fragment is looked up on the Timer thread, and the recolour itself runs
                    // on the main thread.
                    final Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
                    if (currentFragment instanceof CallFragment) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((CallFragment)currentFragment).updateReceiptTabColor();
                            }
                        });
                    }
                }
            }

            if (doubleClickLimit != 0) {
                ULog.e(TAG, "double double click time: " + doubleClickLimit);
                doubleClickLimit--;

                if (doubleClickLimit == 0) {
                    final Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
                    if (currentFragment instanceof CallFragment) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((CallFragment)currentFragment).updateReceiptTabColor();
                            }
                        });
                    }
                }
            }
            // Holds the map's lock for the whole scan, so the MQTT callback cannot add or remove a
            // call mid-iteration.
            synchronized(timerCallMap) {

                Call heldCall;
                Iterator<Long> iteratorKeys = timerCallMap.keySet().iterator() ;
                while(iteratorKeys.hasNext()) {
                    Long key = iteratorKeys.next();
                    heldCall = timerCallMap.get(key);

                    ULog.e(TAG, "local time: " + UDate.convertStringFromLong(Calendar.getInstance().getTimeInMillis(), "MM-dd HH:mm:ss"));
                    ULog.e(TAG, "delay time: " + UDate.convertStringFromLong((heldCall.getOrderDelayTime()), "MM-dd HH:mm:ss"));

                    // Due means orderDelayTime is at or before now. For example, a release time of
                    // 12:00:05 is due on the 12:00:05 tick.
                    if (heldCall.getOrderDelayTime() <= Calendar.getInstance().getTimeInMillis()) {
                        // Removing through the iterator is the only way to drop an entry during
                        // this loop without a ConcurrentModificationException.
                        iteratorKeys.remove();


                        // Copied to a final local so the posted Runnable keeps this call after
                        // heldCall is reassigned.
                        final Call call = heldCall;

                        // The call is already removed, so if the list is not showing, the released
                        // call is not listed.
                        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
                        if (fragment instanceof CallFragment) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // check local
                                    int cfgLocal = UPref.getInt(MainActivity.this.mContext, UPref.IntKey.CFG_LIST_LOCAL);

                                    // Applies the same branch filter as live calls: 1 lists and
                                    // sounds only this branch's calls, 2 only others', and any
                                    // other value all of them. The count refresh runs in every
                                    // case.
                                    if (cfgLocal == 1) {
                                        if (UMem.Inst.getBhfId().equals(call.getOrgnztId())) {
                                            ((CallFragment)fragment).updateCall(call);
                                            if (!SoundPlayer.getInstance().isPlayingCountinue) {
                                                SoundPlayer.getInstance().playAlarm(MainActivity.this.mContext,
                                                        UPref.getInt(MainActivity.this.mContext, UPref.IntKey.CFG_SND_TYPE));
                                            }
                                        }
                                    } else if (cfgLocal == 2) {
                                        if (!UMem.Inst.getBhfId().equals(call.getOrgnztId())) {
                                            ((CallFragment)fragment).updateCall(call);
                                            if (!SoundPlayer.getInstance().isPlayingCountinue) {
                                                SoundPlayer.getInstance().playAlarm(MainActivity.this.mContext,
                                                        UPref.getInt(MainActivity.this.mContext, UPref.IntKey.CFG_SND_TYPE));
                                            }
                                        }
                                    } else {

                                        ((CallFragment)fragment).updateCall(call);
                                        if (!SoundPlayer.getInstance().isPlayingCountinue) {
                                            SoundPlayer.getInstance().playAlarm(MainActivity.this.mContext,
                                                    UPref.getInt(MainActivity.this.mContext, UPref.IntKey.CFG_SND_TYPE));
                                        }
                                    }

                                    ((CallFragment)fragment).onUpdateCallCount();
                                }
                            });

                        }
                    }
                }

            }
        }
    }


    /**
     * Silences SoundPlayer while the phone rings and allows playback again when the phone is idle.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener(){
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // OFFHOOK changes nothing, so sound stays off through an answered call until the state
            // returns to idle.
            if(state == TelephonyManager.CALL_STATE_RINGING){
                // 전화가 걸려온 상태, 전화가 오면서 벨이 울리고 있는 상태를 의미한다.

                // 사운드 정지 설정
                SoundPlayer.getInstance().SetPlayable(false);

            } else if(state == TelephonyManager.CALL_STATE_IDLE){
                // 유휴 상태 상태 또는 통화가 끝난 후 화면이 공회전하는 상태를 의미한다.
                // 전화를 받거나 안받거나 전화가 끝나면 나오는 상태이다.

                // 사운드 재생 설정
                SoundPlayer.getInstance().SetPlayable(true);

            }

            // The superclass is called after the player flag is set.
            super.onCallStateChanged(state, incomingNumber);
        }
    };

}
