/*
 * Checks that a location fed to the shadow LocationManager reaches the ResultCallback of
 * LocationHelper's request unchanged.
 */
package com.umeng.comm.core.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The community SDK's location fix, from the platform's LocationManager. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    @Test
    public void aFixOnTheLocationManagerReachesTheCallback() throws Exception {
        // The fine-location permission and an enabled GPS provider are in place before the request
        // is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // setup runs the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location[] answer = new Location[1];
        LocationHelper.getInstance().requestLocation(activity, new ResultCallback<Location>() {
            @Override
            public void onSuccess(Location location) {
                answer[0] = location;
            }
        });

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // The shadow hands the fix to the listeners registered on the manager.
        shadowOf(manager).simulateLocation(fix);
        // Up to 100 rounds of 50 ms, running main-looper messages, until the callback has fired.
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A delta of 0 requires the coordinates to come through exactly.
        assertEquals(31.23, answer[0].getLatitude(), 0);
        assertEquals(121.47, answer[0].getLongitude(), 0);
    }
}
