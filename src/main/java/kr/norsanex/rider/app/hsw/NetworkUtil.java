/*
 * Replaces the calling thread's StrictMode policy with one that permits every operation, so
 * network calls on that thread aren't flagged.
 */
package kr.norsanex.rider.app.hsw;

import android.annotation.SuppressLint;
import android.os.StrictMode;

public class NetworkUtil
{
    @SuppressLint("NewApi")
    public static void setNetworkPolicy()
    {
        StrictMode.ThreadPolicy policies = new StrictMode.ThreadPolicy.
                Builder().
                permitAll().
                build();
        StrictMode.setThreadPolicy(policies);
    }
}
