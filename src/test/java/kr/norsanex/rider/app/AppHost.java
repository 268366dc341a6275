package kr.norsanex.rider.app;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.PowerManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import kr.norsanex.rider.app.service.LocationUpdateService;
import kr.norsanex.rider.app.service.MqttService;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the phone does for the app under Robolectric: the rider has granted the permissions, GPS is
 * on, battery optimisation is off, and bindService hands out the app's real services.
 */
public final class AppHost {

	private AppHost() {
	}

	public static Application prepare() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
		bindable(app, LocationUpdateService.class);
		bindable(app, MqttService.class);
		return app;
	}

	private static void bindable(Application app, Class<? extends Service> type) {
		Service service = Robolectric.setupService(type);
		Intent intent = new Intent(app, type);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
	}
}
