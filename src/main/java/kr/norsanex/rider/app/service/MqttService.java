/*
 * Maintains one MQTT session for the rider app and turns broker events into calls on bound
 * MqttListener objects. Callers bind, register listeners through MqttBinder, then call connect,
 * which builds a client from the stored server and preference values, reports onMqttConnected and
 * subscribes to the topics from getTopics. Incoming payloads are trimmed to start at their first
 * brace before they reach listeners. Lost links, failed connects and failed subscribes mostly
 * route through delayConnect, whose CONNECT message later runs reconnect on a dedicated
 * HandlerThread. The static BuildTopicFor* helpers assemble separate topic ladders from mutable
 * static ID fields, and the subscription path does not call them.
 */
package kr.norsanex.rider.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;
import kr.norsanex.rider.app.ui.MainActivity;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Foreground service that keeps one Paho MQTT client, relays its connection state and payloads to
 * registered listeners, and retries a failed or lost connection every 3 seconds through a handler
 * on its own thread, so a retry never blocks the main thread.
 */
public class MqttService extends Service implements MqttCallback {
    /**
     * Used both as the log tag and as the name of the HandlerThread that runs retries.
     */
    private static final String TAG = "MqttService";

    /**
     * Shared by the channel created on Android O and newer and by the notification builder; on
     * those versions the two must match or the notification has no channel to post to.
     */
    private static final String NOTI_CHANNEL_ID = "kr.brzabara.shop.app.mqtt";

    /**
     * Mutable public statics that the BuildTopicFor* helpers read at call time, so callers must
     * set them before building topic lists; getTopics writes its own prefix and codes as literals
     * and reads none of them.
     */
    public static String TOPIC_PLATFORM_ID = "M";

    public static String TOPIC_USER_ADMIN_ID   = "1404";
    public static String TOPIC_USER_SHOP_ID    = "1405";
    public static String TOPIC_USER_TYPE_ID    = "1406";

    /**
     * Third segment of the BuildTopicFor* topics; each builder differs from the others only in
     * which of these codes it inserts.
     */
    public static String TOPIC_DELIVERY_FOOD ="7201";
    public static String TOPIC_DELIVERY_ERND = "7202";
    public static String TOPIC_DELIVERY_WDR = "7203";
    public static String TOPIC_CONVENIENCE = "7204";
    public static String TOPIC_DELIVERY_ETC = "7209";

    // 본사 ID
    public static String TOPIC_HQ_ID = "";
    // 대리점 ID
    public static String TOPIC_FRANCHISE_ID = "";
    // 매장 ID
    public static String TOPIC_BRANCH_ID = "";
    public static String TOPIC_POINT_ID = "";

    /**
     * The same binder instance is handed to every client in onBind, so all bound clients share one
     * listener list and one MQTT client.
     */
    private IBinder binder = new MqttBinder();
    /**
     * Null whenever no client exists: connect replaces it with a fresh instance, and disconnect
     * clears it whether or not the broker disconnect succeeded.
     */
    private MqttClient mqttClient;
    /**
     * Built once and reused by every connect, so its credentials and flags apply to each retry as
     * well.
     */
    private MqttConnectOptions conOpts = new MqttConnectOptions();
    private Handler mqttHandler;
    /**
     * Read by Paho callbacks, the retry thread and binder callers alike.
     */
    private List<MqttListener> listeners;

    public MqttService() {
        conOpts.setUserName("apiServer");
        conOpts.setPassword("YOUR_MQTT_PASSWORD".toCharArray());
        // With Paho's own reconnect turned off, the delayConnect cycle is the only path that
        // restores a dropped link.
        conOpts.setAutomaticReconnect(false);
        listeners = new CopyOnWriteArrayList<>();
        // The thread starts here and stops only through quitSafely in onDestroy; every scheduled
        // reconnect runs on its looper.
        HandlerThread mqttThread = new HandlerThread(TAG);
        mqttThread.start();
        mqttHandler = new MqttHandler(this, mqttThread.getLooper());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ULog.d(TAG, "MqttService is created");



        Intent notificationIntent = new Intent(this, MainActivity.class);

        // CLEAR_TOP makes a tap on the notification return to an existing MainActivity by closing
        // any activities above it, instead of stacking a new copy.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent contentIntent = PendingIntent.getActivities(this, 0,
                new Intent[] { notificationIntent }, PendingIntent.FLAG_UPDATE_CURRENT);

        /**
         * Android O 에서 필수
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on, so older versions skip this and the channel
            // id passed to the builder has no effect there.
            NotificationChannel mChannel = new NotificationChannel(NOTI_CHANNEL_ID, getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);

        }

        int icon;
        // Android O and newer use a dedicated status icon; older versions fall back to the
        // launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            icon = R.drawable.status_icon;
        } else {
            icon = R.mipmap.ic_launcher;
        }

        Notification notification = new NotificationCompat.Builder(this, NOTI_CHANNEL_ID)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText("앱으로 돌아가기")
                .setSmallIcon(icon)
                .setContentIntent(contentIntent)
                .build();

        // The notification id is derived from the clock, for example a time ending in ...1234567
        // gives 4568. Non-zero ids are required by startForeground, hence the + 1.
        int SERVICE_ID = (int) (System.currentTimeMillis() % 10000) + 1;
        // Promotes the service at creation; the id is kept in a local only, so nothing here can
        // later update or cancel this notification by id.
        startForeground(SERVICE_ID, notification);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Tearing the client down first lets listeners hear onMqttDisconnected; removing the
        // pending CONNECT and quitting the looper afterwards keeps a queued retry from opening a
        // new client once the service is gone.
        disconnect();

        ULog.d(TAG, "MqttService is destoried");
        mqttHandler.removeMessages(WHAT.CONNECT.ordinal());
        mqttHandler.getLooper().quitSafely();
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ULog.d(TAG, "intent: " + intent + ", flags: " + flags + ", startId: " + startId);
        // NOT_STICKY: if the process is killed, the system does not recreate this service by
        // itself; it comes back only when started or bound again.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        ULog.e(TAG, "Service Unbound!");
        // Returning false means onRebind is not called when a client binds again; the next bind
        // goes through onBind.
        return false;
    }

    @Override
    public void connectionLost(Throwable cause) {
        ULog.d(TAG, "cause: " + cause);
        // Listeners are told first, then a retry is queued. The stale client is not cleared here,
        // so the retry's connect calls disconnect on it and listeners receive onMqttDisconnected a
        // second time.
        for (MqttListener listener : listeners) {
            listener.onMqttDisconnected();
        }
        delayConnect();
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        ULog.e(TAG, "topic: " + topic + ", message: " + message);


        // Runs on Paho's callback thread; each listener receives the same trimmed payload,
        // recomputed on every iteration.
        for (MqttListener listener : listeners) {

            // 메시지 앞에 붙은 JSON 이외의 부분을 제거
            String tempMessage = message.toString();
            if (!message.toString().startsWith("{")) {
                // A payload with no brace at all is skipped for that listener. Example: 'id:7
                // {"a":1}' reaches listeners as '{"a":1}', while 'ping' reaches none.
                if (tempMessage.indexOf("{") < 0) continue;
                tempMessage = tempMessage.substring(tempMessage.indexOf("{"), tempMessage.length());
            }
            listener.onMqttMessageArrived(topic, tempMessage);
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        // Only logs; nothing in this service reacts to delivery tokens.
        ULog.d(TAG, "token: " + token);
    }

    /**
     * Always tears down the previous client first, so at most one client exists. Returns true only
     * when the new client reports connected, and in that case only onMqttConnected has been sent;
     * subscribing is left to the caller. Every failure path schedules a retry, except missing stored
     * server or login data, which sends the rider back to the login screen.
     */
    private boolean connect() {
        // If a previous client exists, listeners get onMqttDisconnected before the new attempt;
        // with no previous client nothing is sent.
        disconnect();

        String server = UMem.Inst.getMqttServer();
        ULog.w(TAG, "mqtt server:" + server);



        // Preference values fill the id, for example organisation type 2, driver id abc and MQTT
        // id 7 give clientId__2_abc_7; two devices holding the same three values present the same
        // client id to the broker.
        String mqttClientId = String.format("clientId__%d_%s_%d"
                , UPref.getLong(this, UPref.LongKey.ORGNZT_TY)
                , UPref.getString(this, UPref.StringKey.DRIVER_ID)

                , UPref.getInt(this, UPref.IntKey.MQTT_ID)
        );

        ULog.d(TAG, "url: " + server + ", mqttClientId: " + mqttClientId);

        try {
            // MemoryPersistence keeps in-flight state only in memory, so it is lost with the
            // process; the synchronous connect blocks the calling thread until the broker answers
            // or the attempt fails.
            mqttClient = new MqttClient(server, mqttClientId, new MemoryPersistence());

            mqttClient.setCallback(this);
            mqttClient.connect(conOpts);

        } catch(MqttException e) {
            e.printStackTrace();
            // Broker or network errors queue a retry 3 seconds later.
            delayConnect();
            return false;
        } catch(NullPointerException e) {
            // No retry is queued on this path, so the service stays disconnected until some caller
            // invokes connect again; if no MainActivity is alive, nothing else happens.
            if (MainActivity.gMainActivity != null) {
                MainActivity.gMainActivity.onForceReLogin();
            }
            return false;
        }



        ULog.d(TAG, "mqtt connect");
        try {
            // Only a client that reports connected counts as success; a false result falls through
            // to the retry below.
            if (mqttClient.isConnected()) {
                for (MqttListener listener : listeners) {
                    listener.onMqttConnected();
                }
                return true;
            }
        } catch(NullPointerException e) {
            e.printStackTrace();
            // Unlike the NullPointerException caught during construction above, this one is
            // retried like a broker error.
            delayConnect();
            return false;
        }


        delayConnect();

        return false;
    }

    /**
     * Subscribes to every topic from getTopics at once. A subscribe error drops the whole
     * connection and schedules a retry.
     */
    private boolean subscribe() {
        // Makes subscribe a no-op returning false when connect has not produced a live client.
        if(mqttClient == null || !mqttClient.isConnected()) return false;

        try {
            String[] topics = getTopics();
            ULog.d(TAG, "topics: " + Arrays.toString(topics));
            // All topics go out in a single subscribe call instead of one call per topic.
            mqttClient.subscribe(topics);
        } catch(MqttException e) {
            e.printStackTrace();
            // Clearing the client before queuing the retry matters: reconnect returns early for a
            // connected client, so a still-connected client would never be retried and would stay
            // unsubscribed.
            disconnect();
            delayConnect();
            return false;
        }
        ULog.d(TAG, "mqtt subscribe");
        return true;
    }

    private void unsubscribe() {
        // Returns quietly when not connected, so it must run before disconnect, as
        // MqttBinder.disconnect does.
        if(mqttClient == null || !mqttClient.isConnected()) return;

        try {
            mqttClient.unsubscribe(getTopics());
        } catch(MqttException e) {
            // Failures are only logged; the caller goes on to disconnect regardless.
            e.printStackTrace();
        }
        ULog.d(TAG, "mqtt unsubscribe");
    }

    private void disconnect() {
        // No client means nothing to tear down and no listener notification.
        if(mqttClient == null) return;

        // A client that already lost its link is not asked to disconnect, but it is still dropped
        // and reported to listeners.
        if(mqttClient.isConnected()) {
            try {
                mqttClient.disconnect();
            } catch(MqttException e) {
                e.printStackTrace();
            }
        }

        mqttClient = null;
        ULog.d(TAG, "mqtt disconnect");
        for (MqttListener listener : listeners) {
            listener.onMqttDisconnected();
        }
    }

    /**
     * 구독할 토픽 목록
     * */
    private String[] getTopics() {
        // Read once and used as the first level after the M prefix in every topic below.
        long organType = UPref.getLong(this, UPref.LongKey.ORGNZT_TY);

        // Collects eight topics: 7201 ending in BHF_ID and in the driver id; 7202, 7203 and 7204
        // ending in the driver id; 7209 ending in BRFFC_ID, in BHF_ID and in the driver id.
        // Example: type 3, ids 10, 20, 30, 40 and driver d1 give M/3/7201/10/20/30/40 and
        // M/3/7201/10/20/30/40/d1.
        ArrayList<String> topics = new ArrayList<>();

        topics.add(String.format("M/%d/%d/%d/%d/%d/%d"
                , organType
                //배송 종류/
                , 7201
                , UPref.getLong(this, UPref.LongKey.HEDOFC_ID)
                , UPref.getLong(this, UPref.LongKey.ECLL_ID)
                , UPref.getLong(this, UPref.LongKey.BRFFC_ID)
                , UPref.getLong(this, UPref.LongKey.BHF_ID)
        ));

        topics.add(String.format("M/%d/%d/%d/%d/%d/%d/%s"
                , organType
                //배송 종류/
                , 7201
                , UPref.getLong(this, UPref.LongKey.HEDOFC_ID)
                , UPref.getLong(this, UPref.LongKey.ECLL_ID)
                , UPref.getLong(this, UPref.LongKey.BRFFC_ID)
                , UPref.getLong(this, UPref.LongKey.BHF_ID)
                // 배송기사 ID
                , UPref.getString(this, UPref.StringKey.DRIVER_ID))
        );


        topics.add(String.format("M/%d/%d/%d/%d/%d/%d/%s"
                , organType
                //배송 종류/
                , 7202
                , UPref.getLong(this, UPref.LongKey.HEDOFC_ID)
                , UPref.getLong(this, UPref.LongKey.ECLL_ID)
                , UPref.getLong(this, UPref.LongKey.BRFFC_ID)
                , UPref.getLong(this, UPref.LongKey.BHF_ID)
                // 배송기사 ID
                , UPref.getString(this, UPref.StringKey.DRIVER_ID))
        );

        topics.add(String.format("M/%d/%d/%d/%d/%d/%d/%s"
                , organType
                //배송 종류/
                , 7203
                , UPref.getLong(this, UPref.LongKey.HEDOFC_ID)
                , UPref.getLong(this, UPref.LongKey.ECLL_ID)
                , UPref.getLong(this, UPref.LongKey.BRFFC_ID)
                , UPref.getLong(this, UPref.LongKey.BHF_ID)
                // 배송기사 ID
                , UPref.getString(this, UPref.StringKey.DRIVER_ID))
        );

        topics.add(String.format("M/%d/%d/%d/%d/%d/%d/%s"
                , organType
                //배송 종류/
                , 7204
                , UPref.getLong(this, UPref.LongKey.HEDOFC_ID)
                , UPref.getLong(this, UPref.LongKey.ECLL_ID)
                , UPref.getLong(this, UPref.LongKey.BRFFC_ID)
                , UPref.getLong(this, UPref.LongKey.BHF_ID)
                // 배송기사 ID
                , UPref.getString(this, UPref.StringKey.DRIVER_ID))
        );

        // Only five numeric levels here: this topic stops at BRFFC_ID, one level short of the next
        // one.
        topics.add(String.format("M/%d/%d/%d/%d/%d"
                , organType
                //배송 종류/
                , 7209
                , UPref.getLong(this, UPref.LongKey.HEDOFC_ID)
                , UPref.getLong(this, UPref.LongKey.ECLL_ID)
                , UPref.getLong(this, UPref.LongKey.BRFFC_ID)
                )
        );

        topics.add(String.format("M/%d/%d/%d/%d/%d/%d"
                , organType
                //배송 종류/
                , 7209
                , UPref.getLong(this, UPref.LongKey.HEDOFC_ID)
                , UPref.getLong(this, UPref.LongKey.ECLL_ID)
                , UPref.getLong(this, UPref.LongKey.BRFFC_ID)
                , UPref.getLong(this, UPref.LongKey.BHF_ID)
                )
        );

        topics.add(String.format("M/%d/%d/%d/%d/%d/%d/%s"
                , organType
                //배송 종류/
                , 7209
                , UPref.getLong(this, UPref.LongKey.HEDOFC_ID)
                , UPref.getLong(this, UPref.LongKey.ECLL_ID)
                , UPref.getLong(this, UPref.LongKey.BRFFC_ID)
                , UPref.getLong(this, UPref.LongKey.BHF_ID)
                // 배송기사 ID
                , UPref.getString(this, UPref.StringKey.DRIVER_ID))
        );

        // The list is rebuilt on every call, so unsubscribe removes the subscribed topics only if
        // these preferences have not changed since subscribe ran.
        return topics.toArray(new String[topics.size()]);
    }

    /**
     * Builds five topics, each one level deeper than the last: platform, user type,
     * TOPIC_DELIVERY_ETC and HQ, then franchise, branch, point and finally drvID. With the default
     * statics, HQ 1, franchise 2, branch 3, point 4 and drvID d, the last entry is
     * M/1406/7209/1/2/3/4/d.
     */
    public static ArrayList<String> BuildTopicForETC(String drvID){
        ArrayList<String> aryList = new ArrayList<>();

        String tString;

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_ETC+"/"+TOPIC_HQ_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_ETC+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_ETC+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID+"/"+TOPIC_BRANCH_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_ETC+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID+"/"+TOPIC_BRANCH_ID+"/"+TOPIC_POINT_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_ETC+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID+"/"+TOPIC_BRANCH_ID+"/"+TOPIC_POINT_ID+"/"+drvID;
        aryList.add(tString);

        return aryList;
    }

    /**
     * Same five-level ladder as BuildTopicForETC, with TOPIC_CONVENIENCE as the third segment.
     */
    public static ArrayList<String> BuildTopicForStore(String drvID){
        ArrayList<String> aryList = new ArrayList<>();

        String tString;

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_CONVENIENCE+"/"+TOPIC_HQ_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_CONVENIENCE+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_CONVENIENCE+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID+"/"+TOPIC_BRANCH_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_CONVENIENCE+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID+"/"+TOPIC_BRANCH_ID+"/"+TOPIC_POINT_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_CONVENIENCE+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID+"/"+TOPIC_BRANCH_ID+"/"+TOPIC_POINT_ID+"/"+drvID;
        aryList.add(tString);

        return aryList;
    }

    /**
     * Same five-level ladder as BuildTopicForETC, with TOPIC_DELIVERY_FOOD as the third segment.
     */
    public static ArrayList<String> BuildTopicForFood(String drvID){
        ArrayList<String> aryList = new ArrayList<>();

        String tString;

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_FOOD+"/"+TOPIC_HQ_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_FOOD+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_FOOD+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID+"/"+TOPIC_BRANCH_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_FOOD+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID+"/"+TOPIC_BRANCH_ID+"/"+TOPIC_POINT_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_FOOD+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID+"/"+TOPIC_BRANCH_ID+"/"+TOPIC_POINT_ID+"/"+drvID;
        aryList.add(tString);

        return aryList;
    }

    /**
     * Same five-level ladder as BuildTopicForETC, with TOPIC_DELIVERY_ERND as the third segment.
     */
    public static ArrayList<String> BuildTopicForErrand(String drvID){
        ArrayList<String> aryList = new ArrayList<>();

        String tString;

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_ERND+"/"+TOPIC_HQ_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_ERND+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_ERND+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID+"/"+TOPIC_BRANCH_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_ERND+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID+"/"+TOPIC_BRANCH_ID+"/"+TOPIC_POINT_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_ERND+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID+"/"+TOPIC_BRANCH_ID+"/"+TOPIC_POINT_ID+"/"+drvID;
        aryList.add(tString);

        return aryList;
    }

    /**
     * Same five-level ladder as BuildTopicForETC, with TOPIC_DELIVERY_WDR as the third segment.
     */
    public static ArrayList<String> BuildTopicForWideRange(String drvID){
        ArrayList<String> aryList = new ArrayList<>();

        String tString;

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_WDR+"/"+TOPIC_HQ_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_WDR+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_WDR+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID+"/"+TOPIC_BRANCH_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_WDR+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID+"/"+TOPIC_BRANCH_ID+"/"+TOPIC_POINT_ID;
        aryList.add(tString);

        tString = TOPIC_PLATFORM_ID + "/" + TOPIC_USER_TYPE_ID + "/" + TOPIC_DELIVERY_WDR+"/"+TOPIC_HQ_ID + "/" + TOPIC_FRANCHISE_ID+"/"+TOPIC_BRANCH_ID+"/"+TOPIC_POINT_ID+"/"+drvID;
        aryList.add(tString);

        return aryList;
    }

    /**
     * Messages carry a constant's ordinal as their what; valueOf maps it back and throws
     * ArrayIndexOutOfBoundsException for any what outside the declared constants.
     */
    private enum WHAT {
        CONNECT;
        static WHAT valueOf(int ordinal) {
            return WHAT.values()[ordinal];
        }
    }

    /**
     * Static, holding only a weak reference, so a queued CONNECT message does not keep a destroyed
     * service reachable; once the service is collected, messages are ignored.
     */
    private static class MqttHandler extends Handler {
        private final WeakReference<MqttService> wRef;

        private MqttHandler(MqttService service, Looper looper) {
            super(looper);
            this.wRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            MqttService service = wRef.get();
            if(service == null) return;

            switch(WHAT.valueOf(msg.what)) {
                case CONNECT :
                    service.reconnect();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    private void delayConnect() {
        ULog.w(TAG, "delayConnect");
        // Removing first keeps at most one pending retry, so repeated failures within 3 seconds
        // push the retry back instead of stacking attempts.
        mqttHandler.removeMessages(WHAT.CONNECT.ordinal());
        mqttHandler.sendEmptyMessageDelayed(WHAT.CONNECT.ordinal(), 3000);
    }

    private void reconnect() {
        ULog.w(TAG, "reconnect");
        // If a client is connected by the time the retry runs, the retry does nothing.
        if(mqttClient != null && mqttClient.isConnected()) return;

        if(connect()) {
            // Subscribing only after a successful connect matches MqttBinder.connect; a subscribe
            // error queues its own retry.
            subscribe();
        }
    }

    /**
     * Callbacks arrive on Paho's callback thread, the retry thread or the binder caller's thread,
     * depending on which path fired them, so implementations cannot assume the main thread.
     */
    public interface MqttListener {
        void onMqttConnected();
        void onMqttDisconnected();
        void onMqttMessageArrived(String topic, String message);
    }

    public class MqttBinder extends Binder {
        /**
         * The listener list is a CopyOnWriteArrayList, so Paho threads may iterate it meanwhile.
         * Adding a duplicate listener makes it receive every event twice.
         */
        public void addListener(MqttListener listener) {
            listeners.add(listener);
            ULog.d(TAG, "listener: " + listener + ", listeners.size: " + listeners.size());
        }

        public void removeListener(MqttListener listener) {
            // CopyOnWriteArrayList.remove drops only the first match, so a listener added twice
            // stays registered once.
            listeners.remove(listener);
            ULog.d(TAG, "listener: " + listener + ", listeners.size: " + listeners.size());
        }

        public void connect() {
            // Runs connect and subscribe on the calling thread and blocks it for the broker
            // handshake; a listener added only after this returns misses onMqttConnected.
            if(MqttService.this.connect()) {
                MqttService.this.subscribe();
            }
        }

        public void disconnect() {
            // Does not cancel a retry already queued by delayConnect, so such a retry can still
            // open a new connection afterwards.
            MqttService.this.unsubscribe();
            MqttService.this.disconnect();
        }
    }
}
