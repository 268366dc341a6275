package kr.norsanex.rider.app;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import kr.norsanex.lib.app.utils.Utils;
import kr.norsanex.rider.app.config.UPref;
import kr.norsanex.rider.app.ui.LoginActivity;
import kr.norsanex.rider.app.ui.MainActivity;

import kr.norsanex.rider.app.service.LocationUpdateService;
import kr.norsanex.rider.app.service.MqttService;
import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the phone does for the app under Robolectric: it has a device id, the rider has granted the
 * permissions, GPS is on, battery optimisation is off, and bindService hands out the app's real services.
 */
public final class AppHost {

	/** the MQTT service of the app's last start, which a new start replaces */
	private static Service mqtt;

	/** the launcher screen of the last login, which started the home screen for its result */
	public static LoginActivity loginScreen;

	private AppHost() {
	}

	public static Application prepare() {
		// a new start of the app: the last one's MQTT client and the screens' statics are gone
		close();
		// The home screen keeps itself in this static, and one left from the last start makes the
		// next login screen close at once.
		MainActivity.gMainActivity = null;
		// Utils' double-tap guard compares against this static time; a value left from the last
		// start could drop the first tap of this one.
		ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.CALL_PHONE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
		// A fixed ANDROID_ID gives the app the same device id on every start.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e2b3c4d5e6f70");
		bindable(app, LocationUpdateService.class);
		// Only the MQTT service is kept, so that close() can end its client before the next start
		// replaces it.
		mqtt = bindable(app, MqttService.class);
		return app;
	}

	/**
	 * Ends the last start's MQTT client with a clean disconnect, so that no connection lost (the broker
	 * stopped, or a new client under the same id) makes it reconnect later and push the next start's out.
	 */
	public static void close() {
		// Calling onDestroy disconnects cleanly; only dropping the reference would leave the old
		// client able to reconnect.
		if (mqtt != null)
			mqtt.onDestroy();
		mqtt = null;
	}

	/** Stops the stand-in after the app's MQTT client has gone, as a test class ends. */
	public static void stop(StubServer server) {
		close();
		server.stop();
	}

	/**
	 * Logs in from the launcher screen as a rider would (not the first run, which restarts the app)
	 * and opens the home screen that the login starts.
	 */
	public static MainActivity login(String id, String password) {
		Application app = prepare();
		// A stored version code marks this as not the first run, which would restart the app
		// instead of logging in.
		UPref.setInt(app, UPref.IntKey.CFG_VERSION_CODE, 1);
		LoginActivity login = loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edt_id)).setText(id);
		((EditText) login.findViewById(R.id.edt_pw)).setText(password);
		login.findViewById(R.id.txt_login).performClick();
		Intent[] next = new Intent[1];
		// The login answer arrives on another thread, so the home screen's intent shows up only
		// after several looper rounds.
		waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
		if (next[0].getComponent() == null || !MainActivity.class.getName().equals(next[0].getComponent().getClassName()))
			throw new AssertionError("login opened " + next[0] + " " + next[0].getExtras());
		return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
	}

	/** Runs the main looper until the condition holds, while the app's threads and the stand-in answer. */
	public static void waitFor(BooleanSupplier condition) {
		// 15 s deadline, checked after each round of idling the main looper and a 20 ms sleep that
		// gives real threads time to answer.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private static Service bindable(Application app, Class<? extends Service> type) {
		Service service = Robolectric.setupService(type);
		Intent intent = new Intent(app, type);
		// bindService for this intent now connects to the binder of the service already set up, so
		// the app talks to the real service.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
		return service;
	}
}
