package kr.norsanex.rider.app;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import kr.norsanex.rider.app.service.LocationUpdateService;

/**
 * The application: a singleton reachable from anywhere, and the holder of the binding to
 * LocationUpdateService. While bound, the service writes every location fix to UMem.Inst and
 * broadcasts it.
 */
public class MainApplication extends Application {
	/**
	 * Set in onCreate, so getInstance returns null until the application has been created.
	 */
	private static MainApplication instance;

	private boolean isBoundLocation = false;

	/** Being bound is all the service needs; nothing here listens to it. */
	private ServiceConnection locationConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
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
		// A failed bind leaves the flag false, so the next call tries again. A call while bound is
		// skipped, so the service is never bound twice.
		isBoundLocation = bindService(new Intent(this, LocationUpdateService.class), locationConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Unbinds LocationUpdateService, which stops the location updates when it is unbound.
	 */
	public void StopLocationService() {
		if (!isBoundLocation) return;
		unbindService(locationConnection);
		// Cleared only after unbinding, so a later StartLocationService binds anew.
		isBoundLocation = false;
	}
}
