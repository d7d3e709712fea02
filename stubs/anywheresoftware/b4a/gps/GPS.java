// Stand-in for the runtime's GPS (no registry serves the runtime): LocationManager's GPS provider.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class GPS {
	private String eventName;
	private LocationListener listener;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	private static LocationManager manager() {
		return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public boolean getGPSEnabled() {
		return manager().isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public Intent getLocationSettingsIntent() {
		return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	}

	/** Raises eventName_locationchanged with each location that the GPS provider gives. */
	public void Start(final BA ba, long minimumTime, float minimumDistance) {
		Stop();
		// Only eventName_locationchanged is raised in this stub, whereas the runtime's GPS also
		// raises events when the user enables or disables the provider and for satellite status.
		listener = l -> ba.raiseEvent(null, eventName + "_locationchanged", AbsObjectWrapper.ConvertToWrapper(new LocationWrapper(), l));
		manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, listener);
	}

	public void Stop() {
		if (listener != null)
			manager().removeUpdates(listener);
		listener = null;
	}
}
