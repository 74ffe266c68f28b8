/*
 * Forwards batched location updates to a LocationListenerCompat one at a time, in list order. The
 * status, provider-enabled, provider-disabled and status-with-extras methods have empty bodies and
 * call nothing on the listener.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;

import androidx.core.location.LocationListenerCompat;

import java.util.List;

public final class LocationListenerHelper {

	public static void dispatchStatus(LocationListenerCompat listener, int status) {
	}

	public static void dispatchLocations(LocationListenerCompat listener, List locations) {
		int locationsSize = locations.size();
		for (int i = 0; i < locationsSize; i++) {
			// Each list element must be a Location, or the cast throws ClassCastException.
			Location location = (Location) locations.get(i);
			listener.onLocationChanged(location);
		}
	}

	public static void dispatchProviderEnabled(LocationListenerCompat listener, String provider) {
	}

	public static void dispatchProviderDisabled(LocationListenerCompat listener, String provider) {
	}

	public static void dispatchStatusExtras(LocationListenerCompat listener,
									 String provider, int status, Bundle extras) {
	}
}
