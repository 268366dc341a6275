/*
 * Runs the start-up and login flow for the rider app. A Handler chain first obtains runtime
 * permissions, then a working GPS and a battery-optimization exemption, then fills the form from
 * saved credentials. Login takes two WorkInThread requests: the first fetches the API and MQTT
 * endpoints to use, the second opens the session. Their results return through onSuccess and
 * onFail, keyed by API.PROTO ordinal. After a good login the session and profile values are
 * written to UPref and UMem, one position is reported, and RequestInfoTask loads notices, state,
 * call counts and user lists before MainActivity opens. When the server reports a newer version
 * code, the APK is downloaded, its signing certificates are compared with the installed app's, and
 * it is handed to the installer.
 */
package kr.norsanex.rider.app.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorremex.driver.gen.request.Retrofit2Api;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.ui.activity.BaseActivity;
import kr.norsanex.lib.app.ui.dialog.ChangeServerDialog;
import kr.norsanex.lib.app.utils.DeviceUtils;
import kr.norsanex.lib.app.utils.ManifestUtils;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.lib.app.utils.Utils;
import kr.norsanex.rider.app.MainApplication;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;
import kr.norsanex.rider.app.network.API;
import kr.norsanex.rider.app.network.AsyncRequest;
import kr.norsanex.rider.app.network.SyncRequest;
import kr.lantevo.driver.api.resp.call.GetCallCountsResp;
import kr.lantevo.driver.api.resp.driver.GetStateResp;
import kr.lantevo.driver.api.resp.message.GetNoticeListResp;
import kr.lantevo.driver.api.resp.session.PostSessionResp;
import kr.lantevo.driver.api.resp.user.GetDriverListResp;
import kr.lantevo.driver.api.resp.user.GetOrgnztuserListResp;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.etc.GetServerInfoResp;
import kr.lantevo.lib.api.resp.etc.PairInteger;
import kr.lantevo.lib.api.resp.etc.ServerInfo;
import kr.lantevo.lib.api.validation.Validation;
import kr.lantevo.lib.type.DLVR_STTUS;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the WorkInThread result listener for both login requests, so every network result in
 * this screen funnels into onSuccess or onFail on the request code it was started with.
 */
public class LoginActivity extends BaseActivity implements WorkInThread.OnResultListener {

    private static String TAG = "LoginActivity";

    /**
     * The view fields are filled by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.edt_id)
    EditText edt_id;

    @BindView(R.id.edt_pw)
    EditText edt_pw;

    @BindView(R.id.txt_login)
    TextView txt_login;

    @BindView(R.id.txt_version)
    TextView txt_version;

    @BindView(R.id.layout_login)
    ConstraintLayout layout_login;

    /**
     * One dialog is shared by showProgress, hideProgress and both AsyncTasks. showProgress
     * dismisses the previous dialog first, so at most one is on screen at a time.
     */
    private ProgressDialog mProgress;

    /**
     * The ordinals of these constants are the request codes given to startActivityForResult,
     * requestPermissions and the DeviceUtils helpers, and results are mapped back by ordinal.
     * Reordering or inserting constants changes the codes; appending at the end keeps the existing
     * ones.
     */
    private enum REQUEST_CODE {

        PERMISSION_READ_PHONE_STATE,
        PERMISSION_WRITE_EXTERNAL_STORAGE,
        CLOSE_SCREEN_CLOSED,
        REQUEST_ID_MULTIPLE_PERMISSIONS,
        REQUEST_GPS_SETTING,
        BATTERY_IGNORE_OPTIMIZATION_REQUEST,
        PERMISSION_ACCESS_FINE_LOCATION;

        /**
         * Indexes values() directly, so a request code outside 0 to 6 throws
         * ArrayIndexOutOfBoundsException instead of returning null. Both result callbacks pass
         * every code they receive through this method.
         */
        static REQUEST_CODE valueOf(int ordinal) {
            return REQUEST_CODE.values()[ordinal];
        }
    }

    /**
     * Message ids for handleStart. MSG_CHECK_PERMISSION starts the chain, MSG_INIT runs initView,
     * and MSG_AUTO_LOGIN is posted by initView.
     */
    private final int MSG_CHECK_PERMISSION = 1;
    private final int MSG_INIT = 2;
    private final int MSG_AUTO_LOGIN = 3;

    /**
     * Set to this in onCreate and null before then, so nothing may read it earlier.
     */
    private Context mContext;

    /**
     * Written only by the server-change dialog callback in onClickTxtVersion.
     */
    private boolean isChangeServer = false;
    /**
     * Created with the default constructor on the thread that builds the activity, so its messages
     * run on the main thread. The usual order is MSG_CHECK_PERMISSION, then MSG_INIT when nothing
     * needs asking. When permissions must be requested, the chain continues from
     * onRequestPermissionsResult instead.
     */
    private Handler handleStart = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHECK_PERMISSION: {
                    // requestPermissions returns true only below Android M or when all six
                    // permissions are already held. Otherwise the system dialog is shown, and
                    // MSG_INIT is sent later by the REQUEST_ID_MULTIPLE_PERMISSIONS result.
                    if (requestPermissions()) {
                        handleStart.sendEmptyMessage(MSG_INIT);
                    }
                    break;
                }
                case MSG_INIT: {
                    initView();
                    break;
                }
                // Posted by initView 500 ms after it fills both fields from saved credentials.
                // onBackPressed removes any copy that is still pending.
                case MSG_AUTO_LOGIN: {
                    String id = UPref.getString(mContext, UPref.StringKey.USER_ID);
                    String pw = UPref.getString(mContext, UPref.StringKey.USER_PW);

                    if (!UString.isEmpty(id) && !UString.isEmpty(pw)) {

                    }
                    break;
                }
            }
        }
    };

    /**
     * Set in onCreate to a file in the public Downloads directory. DownloadTask writes it,
     * hasSameSigner reads its signatures, and ProcInstall hands it to the installer.
     */
    private String apkInstallPath;
    /**
     * Filled when the user confirms the update popup. Kept in a field so that the retry after a
     * storage-permission denial downloads the same URL.
     */
    private String mDownloadUrl;

    /**
     * Stays null when onCreate returns early, and onDestroy relies on that. It is assigned again
     * in the LOGIN branch of onSuccess.
     */
    private LocationManager locManager;
    /**
     * Normalized in initView. It is sent as the cid argument of the login request and saved as
     * DRIVER_PHONE after a successful login.
     */
    private String localPhoneNumber;

    /**
     * Registered for both the GPS and network providers when no last GPS fix exists at login. Each
     * fix triggers one coordinate upload. The listener is removed once the server accepts an
     * upload, or in onDestroy.
     */
    final LocationListener gpsLocationListenerAtLoginActivity = new LocationListener() {
        public void onLocationChanged(Location location) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            requestPutCoordAsync(longitude, latitude);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Order matters: the view binding and mContext must exist before the early return check, and
     * the endpoints, preferences and location service must be set before the permission chain
     * starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_login);

	    mContext = this;

	    ButterKnife.bind(this);

        // A non-null MainActivity.gMainActivity closes this screen at once. The return skips every
        // later step, including the location service start and the locManager assignment.
        if (MainActivity.gMainActivity != null) {
            finish();
            return;
        }

	    /*
	     * api server setting
         */
        UMem.Inst.setApiServer("http://api-server.example:18033/");
        UMem.Inst.setMqttServer("tcp://api-server.example:2585");

        // The same default endpoints go to memory, to preferences and to the API base URL. The
        // server-info request is therefore sent to them, and its success replaces all three
        // places.
        UPref.setString(mContext, UPref.StringKey.API_SERVER, "http://api-server.example:18033/");
        UPref.setString(mContext, UPref.StringKey.MQTT_SERVER, "tcp://api-server.example:2585");
        API.Factory.setApiBaseUrl("http://api-server.example:18033/");


        Utils.getKeyHash(mContext);

        DeviceUtils.keepScreenOn(this);

        locManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        // The download target lives under the shared Downloads directory, which is why the update
        // path needs WRITE_EXTERNAL_STORAGE.
        apkInstallPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/HCallDriver.apk";

        MainApplication mainApplication = (MainApplication) getApplication();
        mainApplication.StartLocationService();

        // Restores the notice, admin-message and driver-message read markers from preferences into
        // memory before any screen uses them.
        UMem.Inst.setNoticeRead(UPref.getString(mContext, UPref.StringKey.NOTICE_READ));
        UMem.Inst.setAdminMsgReadTime(UPref.getString(mContext, UPref.StringKey.ADMIN_MSG));
        UMem.Inst.setDriverMsgReadTime(UPref.getString(mContext, UPref.StringKey.DRIVER_MSG));

        // Starts the start-up Handler chain. Everything after this runs asynchronously through
        // handleStart.
        handleStart.sendEmptyMessage(MSG_CHECK_PERMISSION);

        // The version label is also the tap target that opens the server-change dialog.
        txt_version.setText("ver " + ManifestUtils.getVersionName(mContext));

        initSkin();

    }

    /**
     * Runs on every resume, so coming back from the settings screen checks power-save mode again.
     * The popup offers only a button that finishes the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            if (pm.isPowerSaveMode()) {
                showAlertPopup(getString(R.string.app_name), "절전모드를 사용중입니다.\n절전모드를 꺼고 다시 시작해 주세요.", getString(R.string.finish), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }, "");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Dismisses any visible progress dialog so it is not left attached to a window that is being
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();

        // Only a screen that got past onCreate's early return started the location service.
        if (locManager != null) {
            locManager.removeUpdates(gpsLocationListenerAtLoginActivity);
            MainApplication mainApplication = MainApplication.getInstance();
            mainApplication.StopLocationService();
        }


    }

    /**
     * super.onBackPressed finishes the activity. Removing the pending MSG_AUTO_LOGIN stops it from
     * firing after that.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        handleStart.removeMessages(MSG_AUTO_LOGIN);
    }

    /**
     * A FORCE extra clears the in-memory and saved login state, passing false to UPref.onLogout,
     * and closes the screen. A RE_LOGIN extra runs onLogin with whatever the fields currently
     * hold.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.getBooleanExtra("FORCE", false)) {
            UMem.Inst.logout();
            UPref.onLogout(mContext, false);
            finish();
        } else if (intent.getBooleanExtra("RE_LOGIN", false)) {
            onLogin();
        }
    }

    /**
     * Every request code passes through REQUEST_CODE.valueOf before dispatch, so the codes must
     * stay within the enum's ordinals.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, "requestCode: " + requestCode + ", resultCode: " + resultCode);

        switch (REQUEST_CODE.valueOf(requestCode)) {
            // goMain opens MainActivity with this code. A RESULT_OK answer logs out in memory and
            // in preferences.
            case CLOSE_SCREEN_CLOSED: {
                if (resultCode == RESULT_OK) {
                    // The FINISH extra decides both what UPref.onLogout receives and whether the
                    // login screen closes as well. Without it, the screen stays open with the
                    // session cleared.
                    boolean isFinish = intent.getBooleanExtra("FINISH", false);

                    UMem.Inst.logout();

                    UPref.onLogout(mContext, isFinish);

                    if (isFinish) {
                        finish();
                    }
                }
                break;
            }
            // On return from the location settings, GPS is checked again. If it is still off, a
            // popup can only finish the app. If it is on, initView runs again and continues past
            // its GPS gate.
            case REQUEST_GPS_SETTING: {
                if (!locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showAlertPopup(getString(R.string.app_name), "GPS를 켜고 다시 시작해 주세요.", getString(R.string.finish), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }, "");
                } else {
                    initView();
                }
                break;
            }
            // On return from the exemption screen, checkBatteryOptimize asks again until the app
            // is exempt or the user picks the exit button.
            case BATTERY_IGNORE_OPTIMIZATION_REQUEST: {
                checkBatteryOptimize();

                break;
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        Log.d(TAG, "grantResults: " + Arrays.toString(grantResults));

        switch (REQUEST_CODE.valueOf(requestCode)) {
            // This is the code initView passes to DeviceUtils.getPhoneNumber. A denial shows a
            // popup whose only button finishes the activity. An empty grantResults array does
            // nothing.
            case PERMISSION_READ_PHONE_STATE: {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showAlertPopup("권한 오류", "앱 업데이트 필요한 파일 쓰기 권한이 없습니다.\n앱을 삭제 후 재설치하거나, 설정에서 초기화 후 다시 시도하세요.", "확인", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }, "");
                }
                break;
            }
            // The denial count is stored in preferences, so it carries over between launches. From
            // 0 it becomes 1, which is below 2, so downloadApk asks again. From 1 it becomes 2,
            // and the popup that finishes the activity is shown instead.
            case PERMISSION_WRITE_EXTERNAL_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    int cnt = UPref.getInt(this, UPref.IntKey.PERMISSION_DENY_CNT_WRITE_EXTERNAL_STORAGE);
                    UPref.setInt(this, UPref.IntKey.PERMISSION_DENY_CNT_WRITE_EXTERNAL_STORAGE, ++cnt);
                    if (cnt < 2) {
                        downloadApk();
                    } else {
                        showAlertPopup("권한 오류", "앱 업데이트 필요한 파일 쓰기 권한이 없습니다.\n앱을 삭제 후 재설치하거나, 설정에서 초기화 후 다시 시도하세요.", "확인", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        }, "");
                    }
                }
                break;
            }
            // Only permissions that were actually requested appear in the map. Already-granted
            // ones give null and are skipped by the null checks, so they never count as denied. An
            // empty grantResults array, as after a cancelled dialog, leaves the start-up chain
            // stopped here.
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                Map<String, Integer> perms = new HashMap<>();

                if (grantResults.length > 0) {
                    // Indexes grantResults with the permissions index. The platform returns both
                    // arrays with the same length.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    // Check for any resultCode of any fail
                    if ((perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != null && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                            (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != null && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                            (perms.get(Manifest.permission.READ_PHONE_STATE) != null && perms.get(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) ||
                            (perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) != null && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) ||
                            (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) != null && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) ||
                            (perms.get(Manifest.permission.CALL_PHONE) != null && perms.get(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)) {
                        Log.d(TAG, "Some permissions are not granted ask again ");
                        // permission is denied but may still be asked again, so explain the usage of permission and try again
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)
                                ) {

                            showAlertPopup(mContext.getResources().getString(R.string.permission_confirm), mContext.getResources().getString(R.string.permission_den), mContext.getResources().getString(R.string.apply), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Asks again only for the permissions that are still missing,
                                    // and the answer comes back to this same case.
                                    requestPermissions();
                                }
                            }, mContext.getResources().getString(R.string.reject), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showAlertPopup(getString(R.string.app_name), mContext.getResources().getString(R.string.permission_desc), getString(R.string.finish), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            finish();
                                        }
                                    }, "");
                                }
                            });
                        } else {
                            // permission is denied and never ask again is checked: tell the user to enable it in the settings
                            Toast.makeText(this, mContext.getResources().getString(R.string.permission_desc2), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Log.d(TAG, "permission granted");
                        // Everything requested was granted, so the Handler chain resumes at
                        // initView.
                        handleStart.sendEmptyMessage(MSG_INIT);
                    }
                }
                break;
            }
            default:
                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    @OnClick(R.id.txt_login)
    public void onClickTxtLogin() {
        onLogin();
    }


    /**
     * Static, so taps keep counting across activity re-creation within the same process.
     */
    private static int clickServerCount = 0;

    /**
     * 버전 클릭 시
     */
    @OnClick(R.id.txt_version)
    public void onClickTxtVersion() {
        // The two literals differ, so this condition is always true and every tap on the version
        // label counts.
        if (!"NORSANEX".equals("REAL")) {
            clickServerCount++;
            // The dialog opens on the 11th tap: taps 1 to 10 raise the count to 10, the 11th makes
            // it 11, which is above 10. The count then resets to 0.
            if (clickServerCount > 10) {
                clickServerCount = 0;
                new ChangeServerDialog(mContext, UMem.Inst.getApiServer(), UMem.Inst.getMqttServer()).setOnChangeListener(new ChangeServerDialog.onServerChange() {
                    @Override
                    public void onServer(String apiServer, String mqttServer) {
                        if (!apiServer.startsWith("http://") && !apiServer.startsWith("https://"))
                            apiServer = "http://" + apiServer;

                        UMem.Inst.setApiServer(apiServer);
                        API.Factory.setApiBaseUrl(apiServer);
                        if (!mqttServer.startsWith("tcp://"))
                            mqttServer = "tcp://" + mqttServer;
                        UMem.Inst.setMqttServer(mqttServer);

                        isChangeServer = true;
                    }
                });
            }
        }
    }

    /**
     * Reached from MSG_INIT and again from the GPS-settings result, so it can run more than once.
     * Each run replaces the editor listener and may post another MSG_AUTO_LOGIN.
     */
    private void initView() {
        edt_id.setInputType(InputType.TYPE_CLASS_TEXT);
        edt_pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // With GPS off, the popup's button opens the location settings for a result. The return
        // leaves the rest of the setup to the second call from onActivityResult.
        if(!locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showAlertPopup(getString(R.string.app_name), "GPS가 켜져 있지 않습니다.\n설정에서 GPS를 켜 주세요.", getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                            REQUEST_CODE.REQUEST_GPS_SETTING.ordinal());
                }
            }, "");
            return;
        }

        // The READ_PHONE_STATE ordinal passed here is the code whose denial
        // onRequestPermissionsResult handles.
        localPhoneNumber = DeviceUtils.getPhoneNumber(this, "권한을 수락해야 합니다.", REQUEST_CODE.PERMISSION_READ_PHONE_STATE.ordinal());
        if (!TextUtils.isEmpty(localPhoneNumber)) {
            // Turns the country prefix into a leading zero and drops dashes, for example
            // "+821012345678" becomes "01012345678" and "010-1234-5678" becomes "01012345678".
            // String.replace changes every occurrence.
            localPhoneNumber = localPhoneNumber.replace("+82", "0");
            localPhoneNumber = localPhoneNumber.replace("-", "");
        }


        // The Done action returns onLogin's result, which is false when a field is empty, so the
        // event is reported as not handled. Every other action returns true and is consumed.
        edt_pw.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE)

                    return onLogin();

                return true;
            }
        });


        // Saved credentials are written to preferences only after a successful login, so they
        // prefill the form here. Both must be non-empty before MSG_AUTO_LOGIN is posted.
        final String id = UPref.getString(mContext, UPref.StringKey.USER_ID);
        final String pw = UPref.getString(mContext, UPref.StringKey.USER_PW);

        edt_id.setText(id);
        edt_pw.setText(pw);

        if (!UString.isEmpty(id) && !UString.isEmpty(pw)) {
            handleStart.sendEmptyMessageDelayed(MSG_AUTO_LOGIN, 500);
        }
        // Runs after the prefill whether or not saved credentials exist.
        checkBatteryOptimize();
    }

    /**
     * Does nothing below Android M. Above it, a non-exempt app gets a popup that either opens the
     * system exemption request for this package, with its result handled in onActivityResult, or
     * finishes the activity.
     */
    private void checkBatteryOptimize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

            boolean isWhiteListing = powerManager.isIgnoringBatteryOptimizations(getPackageName());
            if (!isWhiteListing) {
                showAlertPopup("배터리 최적화 확인", "프로그램 시작을 위해 배터리 최적화를 해제해 주세요!", "확인", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, REQUEST_CODE.BATTERY_IGNORE_OPTIMIZATION_REQUEST.ordinal());
                    }
                }, "종료", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

            }
        }
    }

    /**
     * Called when RequestInfoTask finishes, and also when a GETNOTICELIST result arrives.
     */
    private void goMain() {

        int newCode = ManifestUtils.getVersionCode(mContext);

        // A stored value of 0 that differs from the installed code triggers the restart path. For
        // example, stored 0 and installed 57: 57 is saved, a popup appears, and the app restarts.
        // On the next login the stored value is 57, so MainActivity opens.
        if (UPref.getInt(mContext, UPref.IntKey.CFG_VERSION_CODE) == 0 && UPref.getInt(mContext, UPref.IntKey.CFG_VERSION_CODE) != newCode) {
            UPref.setInt(mContext, UPref.IntKey.CFG_VERSION_CODE, newCode);

            showAlertPopup("", "프로그램 등록 완료!\n프로그램을 다시 실행합니다!", "확인", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    restartApp(1000);
                }
            }, "");

        } else {
            // The CLOSE_SCREEN_CLOSED code routes MainActivity's result back to onActivityResult,
            // where it logs out.
            startActivityForResult(new Intent(mContext, MainActivity.class), REQUEST_CODE.CLOSE_SCREEN_CLOSED.ordinal());
        }
    }

    private void initSkin(){
        switch (UPref.getSkin(this)){
            case 0:
                break;
            case 1:

                break;
        }
    }

    @OnClick(R.id.imageView4)
    public void onClickImageView4() {
    }

    @OnClick(R.id.edt_pw)
    public void onClickEdtPw() {
    }

    @OnClick(R.id.edt_id)
    public void onClickEdtId() {
    }

    /**
     * Returns false after a toast and a focus move when either field is empty. True means only
     * that the server-info request was started, not that the login succeeded.
     */
    private boolean onLogin() {

        String strId = edt_id.getText().toString();
        String strPw = edt_pw.getText().toString();

        if (UString.isEmpty(strId)) {
            Toast.makeText(mContext, R.string.login_empty_id, Toast.LENGTH_SHORT).show();
            edt_id.requestFocus();
            return false;
        }

        if (UString.isEmpty(strPw)) {
            Toast.makeText(mContext, R.string.login_empty_pw, Toast.LENGTH_SHORT).show();
            edt_pw.requestFocus();
            return false;
        }

        requestGetServerInfo(strId, strPw);

        return true;
    }

    /**
     * Schedules this activity through an RTC alarm at wall-clock now plus delayMillis, then
     * finishes the current one. RTC alarms do not wake a sleeping device, so the launch can wait
     * until it wakes.
     */
    private void restartApp(int delayMillis) {
        PendingIntent intent = PendingIntent.getActivity(LoginActivity.this,
                0, new Intent(LoginActivity.this, LoginActivity.class), 0);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC, System.currentTimeMillis() + delayMillis, intent);
        finish();
    }

    /**
     * Below Android M, permissions are granted at install time, so the method returns true.
     * Otherwise it collects the missing ones among the six, for example only CALL_PHONE gives a
     * one-element array, and requests them in one dialog, returning false. It returns true only
     * when nothing is missing.
     */
    private boolean requestPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        int WriteExternalStoragePermissionResult = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int ReadExternalStoragePermissionResult = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int ReadPhoneStatePermissionResult = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE);
        int AccessCoarseLocationPermissionResult = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int AccessFineLocationPermissionResult = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        int CallPhonePermissionResult = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CALL_PHONE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (WriteExternalStoragePermissionResult != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (ReadExternalStoragePermissionResult != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (ReadPhoneStatePermissionResult != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);

        if (AccessCoarseLocationPermissionResult != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        if (AccessFineLocationPermissionResult != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);

        if (CallPhonePermissionResult != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_CODE.REQUEST_ID_MULTIPLE_PERMISSIONS.ordinal());
            return false;
        }

        return true;
    }

    /**
     * The version check comes first. If the server reports 58 and 57 is installed, the update
     * popup shows and the method returns before any profile value is stored or RequestInfoTask
     * starts.
     */
    private void onResultLogin(PostSessionResp respLogin) {
        if (respLogin.getVersion() != null) {
            int curVer = ManifestUtils.getVersionCode(mContext);
            if (respLogin.getVersion().getCode() > curVer) {
                Utils.showPopupDlg(
                        mContext,
                        "업데이트",
                        "새로운 버전이 업데이트 되었습니다.\n",
                        "확인",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The URL is read from the response at click time and kept in
                                // mDownloadUrl so that a permission retry reuses it.
                                mDownloadUrl = respLogin.getVersion().getUrl();
                                System.out.println("ASQW Download URL : " + mDownloadUrl);
                                System.out.println("ASQW Download URL : " + apkInstallPath);
                                downloadApk();
                            }
                        },
                        "종료",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LoginActivity.this.finish();
                            }
                        },
                        null
                );
                return;
            }
        }

        // The ads JSON is persisted only when the list is non-empty, so an earlier saved list
        // stays in preferences. The in-memory list below is set even when it is null or empty.
        if (respLogin.getAdvs() != null && respLogin.getAdvs().size() > 0) {
            String adsJson = new Gson().toJson(respLogin.getAdvs());
            UPref.setString(mContext, UPref.StringKey.ADVERTISE, adsJson);
        }

        UMem.Inst.setAdvertisList(respLogin.getAdvs());
        UPref.setString(mContext, UPref.StringKey.VIR_BANK_NAME, respLogin.getVirtualBankNm());
        UPref.setString(mContext, UPref.StringKey.VIR_BANK_NUM, respLogin.getVirtualBankAccount());
        UPref.setString(mContext, UPref.StringKey.BANK_NAME, respLogin.getBankNm());
        UPref.setString(mContext, UPref.StringKey.BANK_ACCOUNT, respLogin.getBankAccount());
        UMem.Inst.setBhfId(respLogin.getBhfId());
        UMem.Inst.setOpratCo(respLogin.getOpratCo());
        UMem.Inst.setOrderDlyTm(respLogin.getOrderDlyTm());
        UMem.Inst.setToastMsg(respLogin.getToastMsg());



        //via적용 사용여부를 값으로 받음.
        UMem.Inst.setUseDistanceFilter(respLogin.getUseDriverToMrhstRange());
        // Every login resets the distance position to 0 and clears the distance filter.
        // RequestInfoTask therefore sends a null distance.
        UMem.Inst.setDistancePos(0);
        UMem.Inst.setDistanceFilter(null);

        // A missing head-office id is handled as a failed login. The popup clears the saved login
        // and closes, and neither RequestInfoTask nor MainActivity runs.
        if (respLogin.getHedofcId() == null) {
            showAlertPopup("", "로그인 중 오류가 발생했습니다.\n관리자에게 문의하세요.", "종료", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UPref.onLogout(mContext, false);
                    LoginActivity.this.finish();
                }
            }, "");
        } else {
            UPref.setLong(mContext, UPref.LongKey.HEDOFC_ID, respLogin.getHedofcId());
            UPref.setLong(mContext, UPref.LongKey.ECLL_ID, respLogin.getEcllId());
            UPref.setLong(mContext, UPref.LongKey.BRFFC_ID, respLogin.getBrffcId());
            UPref.setLong(mContext, UPref.LongKey.BHF_ID, respLogin.getBhfId());
            // DRIVER_ID copies USER_ID, which the LOGIN branch of onSuccess saves just before
            // calling this method, so that order must be kept.
            UPref.setString(mContext, UPref.StringKey.DRIVER_ID, UPref.getString(mContext, UPref.StringKey.USER_ID));
            UPref.setString(mContext, UPref.StringKey.DRIVER_NAME, respLogin.getDrverNm());
            UPref.setString(mContext, UPref.StringKey.CID, respLogin.getCid());
            UPref.setString(mContext, UPref.StringKey.ORDER_CHANGE_YN, respLogin.getSetleMthChangSe());
            // A null or empty value is stored as "N".
            UPref.setString(mContext, UPref.StringKey.OTHER_DRIVER_SEE_AT, (UString.isEmpty(respLogin.getOtherOpratSeeAt())) ? "N" : respLogin.getOtherOpratSeeAt());
            UPref.setString(mContext, UPref.StringKey.MRHST_MONEY_TRANSFER, respLogin.getMrhstReserveMoneyTransfer());

            // These optional values are written only when present, so earlier saved values survive
            // when the server omits them. The call-limit count and time are written only as a
            // pair.
            if (respLogin.getMad_clk_lmtt() != null) {
                UPref.setInt(mContext, UPref.IntKey.MAD_CLK_LIMIT, respLogin.getMad_clk_lmtt());
            }

            if (respLogin.getNewCallLimitCount() != null && respLogin.getNewCallLimitTime() != null) {
                UPref.setInt(mContext, UPref.IntKey.NEW_CALL_LIMIT_CNT, respLogin.getNewCallLimitCount());
                UPref.setInt(mContext, UPref.IntKey.NEW_CALL_LIMIT_TIME, respLogin.getNewCallLimitTime());
            }

            if (respLogin.getNewCallListSortKey() != null) {
                UPref.setInt(mContext, UPref.IntKey.NEW_CALL_SORT_KEY, respLogin.getNewCallListSortKey());
            }

            UMem.Inst.setCaralcLmttMrhstIds(respLogin.getCaralcLmttMrhstIds());

            UMem.Inst.setShowDriverPhone(respLogin.getBtwn_mssage_at());

            // 한줄 공지
            UMem.Inst.setLineNotice(respLogin.getOnelineNotice());

            // The final step. The task's onPostExecute calls goMain whatever its requests return.
            new RequestInfoTask(this).execute();
        }

    }


    /**
     * Uses checkCallingOrSelfPermission, which from the app's own code checks the app's own grant.
     */
    static boolean checkPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * With fine-location permission, LocationManager is asked directly. Without it, the result
     * comes from settings: before KitKat, whether the allowed-providers list contains "gps"; from
     * KitKat on, whether the location mode is high accuracy or sensors only, both of which use
     * GPS. A missing setting gives false.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isGpsEnabled(Context context) {
        if (checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }

        int locationMode;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (TextUtils.isEmpty(locationProviders)) return false;
            else return locationProviders.contains(LocationManager.GPS_PROVIDER);
        } else {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY || locationMode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY;
        }
    }

    /**
     * The account and password travel in the data bundle. onSuccess reads the same keys back from
     * the result bundle to start the second step. The request code is the GETSERVERINFO ordinal,
     * which onSuccess maps back through API.PROTO.valueOf.
     */
    private void requestGetServerInfo(final String account, final String password) {
        final Bundle param = new Bundle();
        param.putString("account", account);
        param.putString("password", password);

        new WorkInThread(mContext, API.PROTO.GETSERVERINFO.ordinal(), this) {
            @Override
            public void doWork(Bundle resultData) throws IOException {
                GetServerInfoResp result = AsyncRequest.getServerInfo(account, password);
                resultData.putSerializable("resp", result);
            }
        }.setData(param).setProgress(true).setMessage("요청중입니다...").start();
    }


    /**
     * The request carries the password after Utils.encryptPassword, but the bundle keeps the typed
     * value, which the LOGIN branch saves to USER_PW for the next prefill. cid is the normalized
     * phone number, and deviceId comes from getDeviceUUId.
     */
    private void requestLogin(final String loginId, final String loginPw, final String cid, final String deviceId, final int publishBrandCode) {
        final Bundle param = new Bundle();
        param.putString("account", loginId);
        param.putString("password", loginPw);

        new WorkInThread(mContext, API.PROTO.LOGIN.ordinal(), this) {
            @Override
            public void doWork(Bundle resultData) throws IOException {

                PostSessionResp result = AsyncRequest.login(loginId, Utils.encryptPassword(loginPw), cid, deviceId, publishBrandCode);
                resultData.putSerializable("resp", result);
            }
        }.setData(param).setProgress(false).setMessage("요청중입니다...").start();
    }


    /**
     * Any response code other than Validation.SUCCESS goes to onFail with the server's message and
     * ends the flow. Successful responses are dispatched on API.PROTO.valueOf(requestCode). The
     * method always returns true.
     */
    @Override

    public boolean onSuccess(int requestCode, Bundle resultData) {
        HCallResp baseResp = (HCallResp) resultData.getSerializable("resp");
        final int code = baseResp.getCode();
        if (code != Validation.SUCCESS.getCode()) {
            onFail(requestCode, baseResp.getCode(), baseResp.getMsg());
            return true;
        }

        API.PROTO request = API.PROTO.valueOf(requestCode);
        switch (request) {
            case GETSERVERINFO: {
                GetServerInfoResp getServerInfoResp = (GetServerInfoResp) baseResp;
                String apiServer = "";
                String mqttServer = "";

                if(getServerInfoResp.getServerInfoList()!=null){
                    for(ServerInfo serverInfo : getServerInfoResp.getServerInfoList()){
                        if(serverInfo.getApp_flag() == 2){
                            apiServer = serverInfo.getUrl() + ":" + serverInfo.getPort();
                        }else if(serverInfo.getApp_flag() == 3){
                            mqttServer = serverInfo.getUrl().replace("http", "tcp") + ":" + serverInfo.getPort();
                        }
                    }
                }

                // Both addresses are required. Otherwise onFail reports the fixed code and
                // message, and no login request is sent.
                if (UString.isEmpty(apiServer) || UString.isEmpty(mqttServer)) {
                    onFail(requestCode, 109109, "서버 정보를 확인할 수 없습니다.\n관리자에게 문의하세요.");
                    return true;
                }
                // The new endpoints go to memory, preferences and the API base URL before
                // requestLogin, so the login request goes to the server just returned.
                UMem.Inst.setApiServer(apiServer);
                UMem.Inst.setMqttServer(mqttServer);
                UPref.setString(mContext, UPref.StringKey.API_SERVER, apiServer);
                UPref.setString(mContext, UPref.StringKey.MQTT_SERVER, mqttServer);
                API.Factory.setApiBaseUrl(apiServer);

                final String loginId = resultData.getString("account");
                final String loginPw = resultData.getString("password");

                // The brand code comes from a string resource looked up by name. A missing
                // resource gives id 0, and text that is not an integer fails to parse; both fall
                // back to 3001.
                int version_brand_code;
                int apk_code = this.getResources().getIdentifier("publish_brand_code", "string", this.getPackageName());
                if(apk_code != 0 ){
                    try{
                        version_brand_code = Integer.parseInt(this.getResources().getString(apk_code));
                    }catch(Exception e){
                        version_brand_code = 3001;
                    }
                }else {
                    version_brand_code = 3001;
                }

                // localPhoneNumber can still be null or empty when initView obtained no number.
                requestLogin(loginId, loginPw, localPhoneNumber, getDeviceUUId(), version_brand_code);
                break;
            }
            case LOGIN: {
                PostSessionResp respLogin = (PostSessionResp) baseResp;

                // The session id is read from UMem and persisted as ATHRKY right after the login
                // succeeds.
                String athrKey = UMem.Inst.getSessionId();

                UPref.setString(mContext, UPref.StringKey.ATHRKY, athrKey);

                String loginId = resultData.getString("account");
                String loginPw = resultData.getString("password");

                // Credentials are saved only here, after a successful login, and initView prefills
                // the form from them on later starts.
                UPref.setString(mContext, UPref.StringKey.USER_ID, loginId);
                UPref.setString(mContext, UPref.StringKey.USER_PW, loginPw);
                UPref.setString(mContext, UPref.StringKey.DRIVER_PHONE, localPhoneNumber);

                locManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);

                // Without fine-location permission, it is requested with
                // PERMISSION_ACCESS_FINE_LOCATION, which falls to the default branch of
                // onRequestPermissionsResult. In that case no position is sent from this screen.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                        getApplicationContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION
                            },
                            REQUEST_CODE.PERMISSION_ACCESS_FINE_LOCATION.ordinal());
                } else {
                    // The last GPS fix is uploaded at once. When there is none, the listener is
                    // registered on GPS and network with a 1000 ms and 1 m minimum until the
                    // server accepts an upload.
                    android.location.Location location = locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location != null) {
                        double longitude = location.getLongitude();
                        double latitude = location.getLatitude();
                        requestPutCoordAsync(longitude, latitude);
                    } else {
                        locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, gpsLocationListenerAtLoginActivity);
                        locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, gpsLocationListenerAtLoginActivity);
                    }
                }

                // Runs whichever location branch was taken. The coordinate upload is asynchronous
                // and does not hold up the rest of the login.
                onResultLogin(respLogin);
                break;
            }
            // Stores the notices in memory and as JSON under MAIN_NOTICE, then continues to
            // goMain.
            case GETNOTICELIST: {
                GetNoticeListResp noticeList = (GetNoticeListResp) baseResp;
                UMem.Inst.setNoticeList(noticeList.getNotices());
                String json = new Gson().toJson(noticeList.getNotices());
                UPref.setString(mContext, UPref.StringKey.MAIN_NOTICE, json);
                goMain();
                break;
            }
        }
        return true;
    }

    /**
     * Logs the failure and shows the message as a toast. The form stays open with no retry, so the
     * user must tap login again.
     */
    @Override
    public void onFail(int requestCode, int code, String msg) {
        ULog.w(TAG, "onFail: " + requestCode + " , " + code + " , " + msg);
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes any current dialog first. Nothing is shown while the activity is finishing, so no
     * dialog opens on a closing window.
     */
    public void showProgress(String msg) {
        hideProgress();

        if (!isFinishing()) {
            mProgress = new ProgressDialog(mContext);
            mProgress.setMessage(msg);
            mProgress.setCancelable(false);
            mProgress.setCanceledOnTouchOutside(false);
            mProgress.show();
        }
    }

    /**
     * The field is kept after dismissal, and only a visible dialog is dismissed, so a second call
     * does nothing.
     */
    public void hideProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    /**
     * When DeviceUtils.checkPermission returns true, DownloadTask receives the URL and the
     * destination path. Otherwise the answer arrives in the PERMISSION_WRITE_EXTERNAL_STORAGE
     * case, which may call this method again.
     */
    private void downloadApk() {
        if (DeviceUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, "앱 업데이트를 위해서는 권한이 필요합니다.", REQUEST_CODE.PERMISSION_WRITE_EXTERNAL_STORAGE.ordinal()))
            new DownloadTask(this).execute(mDownloadUrl, apkInstallPath);

    }

    /**
     * From Android N on, file URIs may not be passed to other apps, so a FileProvider content URI
     * is used under the package name plus ".fileprovider". The read-grant flag lets the installer
     * open it. The login screen finishes after handing the file off.
     */
    private void ProcInstall() {
        Log.d(TAG, "ProcInstall");
        final File file = new File(apkInstallPath);
        Uri uri = Uri.fromFile(file);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        }

        Intent promptInstall = new Intent(Intent.ACTION_VIEW, uri);
        promptInstall.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
        promptInstall.setDataAndType(uri, "application/vnd.android.package-archive");
        promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(promptInstall);

        finish();


    }

    /**
     * Takes the URL at index 0 and the destination path at index 1. It returns "true" on success
     * and an error text otherwise.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress("파일 다운로드 중입니다...");
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;

            try {
                URL url = new URL(sUrl[0]);
                Log.d(TAG, "DownloadTask - doInBackground - sUrl[0]: " + sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                output = new FileOutputStream(sUrl[1]);

                // Progress is computed in long arithmetic and only when the length is known. For
                // example, 2,048,000 of 8,192,000 bytes gives 25.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
                // The output is closed so the file is complete on disk before its signatures are
                // read. Setting it to null keeps the finally block from closing it again.
                output.close();
                output = null;

                // An archive whose signers differ from the installed app's, or whose signatures
                // cannot be read, is deleted and reported as an error, so ProcInstall never
                // receives it.
                if (!hasSameSigner(sUrl[1])) {
                    new File(sUrl[1]).delete();
                    return "Downloaded package is not signed with the application certificate";
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a bad URL or an I/O failure, becomes the error result
                // through its toString.
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            // This exact string is the success marker that onPostExecute compares against.
            return "true";
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgress();

            if ("true".equals(result)) {
                ProcInstall();
            } else {
                if (!isFinishing()) {
                    showAlertPopup("다운로드 오류", "업데이트 파일을 다운로드할 수 없습니다.", "확인", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }, "");
                }
            }

            super.onPostExecute(result);

        }
    }

    /**
     * Returns false when either package has no readable signatures or the installed package cannot
     * be found. Signatures are compared as sets, so order does not matter: an app signed with A
     * matches an archive signed with A, but not one signed with A and B.
     */
    private boolean hasSameSigner(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0)
            return false;
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0)
                return false;
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The first call derives a name-based UUID from ANDROID_ID and caches it in preferences. Later
     * calls parse the cached value, so the id stays the same across logins. When ANDROID_ID equals
     * the literal checked below, the telephony device id is used instead, or a random UUID when
     * that is null.
     */
    private String getDeviceUUId() {
        String deviceId = UPref.getString(mContext, UPref.StringKey.PREFS_DEVICE_ID);

        UUID uuid;
        if (UString.isEmpty(deviceId)) {
            String androidDeviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

            try {
                if (!"9774d56d682e549c".equals(androidDeviceId)) {
                    uuid = UUID.nameUUIDFromBytes(androidDeviceId.getBytes("utf8"));
                } else {
                    final String deviceIdReadPhoneState = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    uuid = deviceIdReadPhoneState != null ? UUID.nameUUIDFromBytes(deviceIdReadPhoneState.getBytes("utf8")) : UUID.randomUUID();
                }

                UPref.setString(mContext, UPref.StringKey.PREFS_DEVICE_ID, uuid.toString());
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch only wraps
                // the checked exception.
                throw new RuntimeException(e);
            }
        } else {
            uuid = UUID.fromString(deviceId);
        }

        ULog.d(TAG,"getDeviceUUId : " + uuid.toString());
        return uuid.toString();
    }

    /**
     * No upload happens before an API server is known. The call is enqueued asynchronously, and
     * only an HTTP success carrying the SUCCESS code removes the listener. Failures keep it
     * registered, so the next fix tries again.
     */
    private void requestPutCoordAsync(Double longitude, Double latitude) {
        if (UString.isEmpty(UMem.Inst.getApiServer()))
            return;
        Retrofit2Api request = API.Factory.create(Retrofit2Api.class);
        Call<HCallResp> call = request.putCoordAsync(longitude, latitude, UMem.Inst.getSessionId());
        call.enqueue(new Callback<HCallResp>() {
            @Override
            public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                if(response.isSuccessful()){
                    if (response.body().getCode() == Validation.SUCCESS.getCode())
                        locManager.removeUpdates(gpsLocationListenerAtLoginActivity);
                }
            }

            @Override
            public void onFailure(Call<HCallResp> call, Throwable t) {

            }
        });
    }


    /**
     * Runs five synchronous requests in order on a background thread. A null result skips only its
     * own step, so one failure does not stop the rest. onPostExecute hides the progress dialog and
     * calls goMain regardless of the results.
     */
    private class RequestInfoTask extends AsyncTask<String, Integer, String> {

        private Context context;

        public RequestInfoTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress("정보 확인 중입니다...");
        }

        @Override
        protected String doInBackground(String... sUrl) {

            // The notices are kept in memory only here. The GETNOTICELIST branch of onSuccess also
            // persists them as JSON.
            GetNoticeListResp noticeList = SyncRequest.requestGetNoticeListSync(1, 20);
            if (noticeList != null) {
                UMem.Inst.setNoticeList(noticeList.getNotices());
            }

            GetStateResp getStateResp = SyncRequest.requestGetStateSync();
            if (getStateResp != null) {
                // The balance is written only when the state response includes it. The latest
                // message time is always copied.
                if (getStateResp.getAccmlBlce() != null) {
                    UMem.Inst.setAccmlBlce(getStateResp.getAccmlBlce().getNumber2());
                }

                UMem.Inst.setLatestMsgTime(getStateResp.getLastMessageDt());
            }

            // The distance is null after onResultLogin cleared the filter, and x and y stay null
            // when UMem holds no location, so the count request may receive all nulls.
            Double distance = UMem.Inst.getDistanceFilter();

            Double x = null;
            Double y = null;
            try {
                if (UMem.Inst.getLocation() != null) {
                    x = UMem.Inst.getLocation().getLongitude();
                    y = UMem.Inst.getLocation().getLatitude();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            GetCallCountsResp getCallCountsResp = SyncRequest.requestGetCallCountsSync(x, y, distance, null);
            if (getCallCountsResp != null) {
                // New, running and complete counts are stored under their DLVR_STTUS codes. The
                // two further counts use the fixed keys 3333 and 9999.
                UMem.Inst.addCallCounts(new PairInteger(DLVR_STTUS.접수.getCode(), getCallCountsResp.getNewCount()));
                UMem.Inst.addCallCounts(new PairInteger(DLVR_STTUS.운행.getCode(), getCallCountsResp.getRunningCount()));
                UMem.Inst.addCallCounts(new PairInteger(DLVR_STTUS.완료.getCode(), getCallCountsResp.getCompleteCount()));
                // 오더엔 카드사 갯수도 내려온다.
                UMem.Inst.addCallCounts(new PairInteger(3333, getCallCountsResp.getCardCompleteCount()));
                UMem.Inst.addCallCounts(new PairInteger(9999, getCallCountsResp.getOtherRunningCount()));
            }

            GetOrgnztuserListResp getOrgnztuserListResp = SyncRequest.requestGetOrgnztuserListSync();
            if (getOrgnztuserListResp != null) {
                UMem.Inst.setOrgnztUsers(getOrgnztuserListResp.getUsers());
            }

            GetDriverListResp getDriverListResp = SyncRequest.requestGetDriverListSync();
            if (getDriverListResp != null) {
                UMem.Inst.setmDriverUsers(getDriverListResp.getDrivers());
            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgress();

            // Moves on to the main screen, or to the first-run restart, even when some of the
            // requests above failed.
            goMain();

            super.onPostExecute(result);
        }
    }
}
