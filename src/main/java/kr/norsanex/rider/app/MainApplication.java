package kr.norsanex.rider.app;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.rider.app.service.LocationUpdateService;

/**
 * The application: a singleton reachable from anywhere, and the holder of the binding to
 * LocationUpdateService. While bound, the service writes every location fix to UMem.Inst and
 * broadcasts it.
 */
public class MainApplication extends Application {
	private String TAG = MainApplication.class.getSimpleName();

	private static MainApplication instance;

	private LocationUpdateService mLocationService;
	private boolean isBoundLocation = false;

	private ServiceConnection locationConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mLocationService = ((LocationUpdateService.LocationUpdateServiceBinder) service).getService();
			mLocationService.registerCallback(new LocationUpdateService.ICallback() {
				@Override
				public void recvData(String longitude, String latitude) {
					ULog.d(TAG, "location: " + longitude + ", " + latitude);
				}

				@Override
				public void recvOnOff(boolean onOff) {
					ULog.d(TAG, "location provider: " + (onOff ? "on" : "off"));
				}
			});
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mLocationService = null;
		}
	};

	public static MainApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/**
	 * Binds LocationUpdateService, which starts the location updates when it is bound.
	 */
	public void StartLocationService() {
		if (isBoundLocation) return;
		isBoundLocation = bindService(new Intent(this, LocationUpdateService.class), locationConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Unbinds LocationUpdateService, which stops the location updates when it is unbound.
	 */
	public void StopLocationService() {
		if (!isBoundLocation) return;
		if (mLocationService != null) {
			mLocationService.registerCallback(null);
		}
		unbindService(locationConnection);
		isBoundLocation = false;
		mLocationService = null;
	}
}
