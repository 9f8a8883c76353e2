/*
 * Checks LocationFinder against Robolectric's location manager. Each case enables both providers
 * and sets their last known fixes, cancels the finder's timer, runs its 20-second task at once,
 * and then checks the fix given to the callback and that no listeners are left. A last case checks
 * that nothing is requested when no provider is enabled.
 */
package com.syrinex.antitheftalarm.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationFinderTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
	/**
	 * Starts as a dummy non-null location, so assertNull can pass only if the callback really
	 * delivered null.
	 */
	private Location found = new Location("none");

	private static Location fix(String provider, long time) {
		Location location = new Location(provider);
		location.setTime(time);
		return location;
	}

	/** Requests a location with these last known fixes and runs the 20 s task at once. */
	private LocationFinder find(Location gps, Location network) {
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);
		LocationFinder finder = new LocationFinder();
		// With both providers enabled, the request must be accepted.
		assertTrue(finder.requestLocation(app, new LocationCallback() {
			@Override
			public void onLocationFound(Location location) {
				found = location;
			}
		}));
		// The real timer is cancelled so it cannot fire later; running the task directly replaces
		// the 20-second wait.
		finder.timeoutTimer.cancel();
		new LastKnownLocationTask(finder).run();
		return finder;
	}

	@Test
	public void theNewestLastKnownFixIsHandedOnAfterTheWait() {
		Location network = fix(LocationManager.NETWORK_PROVIDER, 2000);
		find(fix(LocationManager.GPS_PROVIDER, 1000), network);
		assertSame(network, found);
		// The listeners registered for both providers must be gone once the task has run.
		assertTrue(locations.getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void aNewerGpsFixWinsATieGoesToTheNetworkAndNoFixGivesNull() {
		// GPS at 3000 against network at 2000 picks GPS; at 3000 each, the network fix is
		// returned, so GPS wins only when it is strictly newer.
		Location gps = fix(LocationManager.GPS_PROVIDER, 3000);
		find(gps, fix(LocationManager.NETWORK_PROVIDER, 2000));
		assertSame(gps, found);
		Location network = fix(LocationManager.NETWORK_PROVIDER, 3000);
		find(gps, network);
		assertSame(network, found);
		find(gps, null);
		assertSame(gps, found);
		// found still holds gps from the previous call, so assertNull proves the callback ran and
		// delivered null.
		find(null, null);
		assertNull(found);
	}

	@Test
	public void noEnabledProviderMeansNoRequest() {
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		// A null callback is passed; the refused request must not touch it, and no listener may be
		// registered.
		assertFalse(new LocationFinder().requestLocation(app, null));
		assertTrue(locations.getLocationUpdateListeners().isEmpty());
	}
}
