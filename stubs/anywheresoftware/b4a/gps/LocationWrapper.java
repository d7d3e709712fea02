// Stand-in for the runtime's LocationWrapper (no registry serves the runtime).
package anywheresoftware.b4a.gps;

import android.location.Location;

public class LocationWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Location> {
	public double getLatitude() {
		return getObject().getLatitude();
	}

	public double getLongitude() {
		return getObject().getLongitude();
	}
}
