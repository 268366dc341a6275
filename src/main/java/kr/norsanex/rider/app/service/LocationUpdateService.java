/*
 * Bound service that requests GPS and network location updates when a client binds, and removes
 * them on unbind. Each fix is stored in UMem.Inst, broadcast within the app's own package and
 * passed as strings to the registered ICallback. Provider on/off changes go to the same callback,
 * and isEnabled filters them so that only real transitions are reported. Clients reach the service
 * through the binder that onBind returns and must call registerCallback to receive data.
 * getLastBestLocation picks the newer of the two providers' cached fixes.
 */
package kr.norsanex.rider.app.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;

import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.rider.app.config.UMem;

public class LocationUpdateService extends Service
{
    private String                   TAG              = LocationUpdateService.class.getSimpleName();
    private LocationManager locationManager = null;
    /**
     * Holds a single callback, so registering again replaces it; while null, fixes are still
     * stored and broadcast.
     */
    private ICallback mCallback;
    /**
     * Last reported provider state, shared by both listeners; it becomes true when the location
     * manager is first obtained.
     */
    private boolean isEnabled = false;
    /**
     * Index 0 is GPS and index 1 is network; onBind refers to each listener by this index.
     */
    LocationListener[] mLocationListeners =
            new LocationListener[]
                    {
                            new LocationListener(LocationManager.GPS_PROVIDER),
                            new LocationListener(LocationManager.NETWORK_PROVIDER)
                    };
    private final IBinder mBinder = new LocationUpdateServiceBinder();

    public void registerCallback(ICallback callback)
    {
        mCallback = callback;
    }

    public boolean isEnabled()
    {
        return isEnabled;
    }

    public void setEnabled(boolean enabled)
    {
        isEnabled = enabled;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Must run first, since the manager is created lazily and every later call in this method
        // dereferences it.
        initializeLocationManager();
        // Each provider is requested in its own try, so a missing permission or provider for one
        // does not stop the other; updates come at most every 3000 ms and 3 m.
        try
        {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[1]);
        }
        catch (SecurityException | IllegalArgumentException ex)
        {
        }
        try
        {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[0]);
        }
        catch (SecurityException | IllegalArgumentException ex)
        {
        }

        ULog.e(TAG, "Service Bound!");

        // Seeds the shared location from a cached fix, so a value exists before the first update
        // arrives.
        Location location = getLastBestLocation();
        if (location != null) UMem.Inst.setLocation(location);
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        ULog.e(TAG, "Service Unbound!");
        if (locationManager != null)
        {
            for (int i = 0; i < mLocationListeners.length; i++)
            {
                try
                {
                    // No listener is removed when neither fine nor coarse location permission is
                    // granted.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                        return false;

                    locationManager.removeUpdates(mLocationListeners[i]);
                }
                catch (Exception ex)
                {
                }
            }
        }
        // Returning false tells the system not to call onRebind.
        return false;
    }

    private void broadCastLocation(Location location)
    {
        // The broadcast is limited to this app's package and carries latitude as "lat" and
        // longitude as "lot", both as doubles.
        Intent intent = new Intent("kr.lantevo.shop.config.LOCATION_CHANGE_BROADCAST");
        intent.setPackage(getPackageName());
        intent.putExtra("lat", location.getLatitude());
        intent.putExtra("lot", location.getLongitude());
        sendBroadcast(intent);
    }

    public class LocationUpdateServiceBinder extends Binder
    {
        public LocationUpdateService getService()
        {
            return LocationUpdateService.this;
        }
    }

    public interface ICallback
    {
        void recvData(final String longitude, final String latitude);

        void recvOnOff(boolean onOff);
    }

    /**
     * One instance per provider; mLastLocation keeps a copy of that provider's latest fix.
     */
    private class LocationListener implements android.location.LocationListener
    {
        Location mLastLocation;

        public LocationListener(String provider)
        {
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location)
        {
            ULog.w(TAG, "onLocationChanged:" + location.toString());

            mLastLocation.set(location);

            // Each fix, from either provider, overwrites the shared location, so the last arrival
            // wins whatever its accuracy.
            UMem.Inst.setLocation(location);

            broadCastLocation(location);

            if (mCallback != null)
            {
                mCallback.recvData(
                        String.valueOf(location.getLongitude()),
                        String.valueOf(location.getLatitude())
                );
            }
        }

        @Override
        public void onProviderDisabled(String provider)
        {
            ULog.e(TAG, "onProviderDisabled");
            // Because isEnabled is shared, disabling GPS and then network reports off once, and
            // the second disable sends nothing.
            if (mCallback != null && isEnabled) mCallback.recvOnOff(false);
            isEnabled = false;
        }

        @Override
        public void onProviderEnabled(String provider)
        {
            ULog.e(TAG, "onProviderEnabled");
            // Enabling either provider reports on only if the shared state was off.
            if (mCallback != null && !isEnabled) mCallback.recvOnOff(true);
            isEnabled = true;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
            // A status change only refreshes the stored location from the cached fixes; it sends
            // no callback and no broadcast.
            Location location = getLastBestLocation();
            ULog.w(TAG, "onStatusChanged " + status + ", Location:" + location);
            if (location != null) UMem.Inst.setLocation(location);
        }
    }

    /**
     * Minimum time between updates in milliseconds; the distance below is the minimum movement in
     * metres.
     */
    private static final int LOCATION_INTERVAL = 3000;

    private static final float LOCATION_DISTANCE = 3f;

    private void initializeLocationManager()
    {
        if (locationManager == null)
        {
            locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            setEnabled(true);
        }
    }

    // Returns the more recent of the last GPS and network fixes
    public Location getLastBestLocation()
    {
        // Returns null without fine or coarse permission; otherwise locationManager must already
        // exist, which onBind ensures.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            return null;
        }

        Location locationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location locationNet = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        // A missing fix counts as time 0. GPS wins only when it is strictly newer, so equal times
        // or two missing fixes return the network fix, which may be null. For example, GPS at 1000
        // and network at 900 give 100 > 0, so the GPS fix is returned.
        long GPSLocationTime = 0;
        if (null != locationGPS) { GPSLocationTime = locationGPS.getTime(); }

        long NetLocationTime = 0;

        if (null != locationNet)
        {
            NetLocationTime = locationNet.getTime();
        }

        if (0 < GPSLocationTime - NetLocationTime)
        {
            return locationGPS;
        }
        else
        {
            return locationNet;
        }
    }
}
