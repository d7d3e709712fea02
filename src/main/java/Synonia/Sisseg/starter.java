/*
 * Process-wide service that owns the key-value store, the GPS object and the permission helper
 * used by the screens. onCreate builds its BA, registers its subs and calls
 * main.initializeProcessGlobals, then raises service_create, which initializes the GPS under the
 * event name "GPS". Location fixes then reach _gps_locationchanged, which passes them on to
 * main._locationchanged. _startgps and _stopgps only switch the updates on and off.
 */
package Synonia.Sisseg;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;

public class starter extends Service {
	public static BA processBA;

	@Override
	public void onCreate() {
		super.onCreate();
		processBA = new BA(this, null, null, "Synonia.Sisseg", "Synonia.Sisseg.starter");
		processBA.loadHtSubs(this.getClass());
		main.initializeProcessGlobals();
		BA.LogInfo("** Service (starter) Create **");
		// _service_create calls Initialize on _gps1, which only _process_globals creates, so the
		// globals must be set up before this event.
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service cannot be bound.
		return null;
	}
public static Class<?> getObject() {
		return starter.class;
	}
public static Synonia.Sisseg.keyvaluestore _kvs = null;
public static anywheresoftware.b4a.gps.GPS _gps1 = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
main._locationchanged(_location1);
return "";
}
public static String  _process_globals() throws Exception{
_kvs = new Synonia.Sisseg.keyvaluestore();
_gps1 = new anywheresoftware.b4a.gps.GPS();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
public static String  _service_create() throws Exception{
// The name "GPS" makes the library raise its location event as gps_locationchanged, which is the
// sub above.
_gps1.Initialize("GPS");
return "";
}
public static String  _startgps() throws Exception{
// A minimum time and distance of zero ask for every update the provider gives.
_gps1.Start(processBA,0,0);
return "";
}
public static String  _stopgps() throws Exception{
_gps1.Stop();
return "";
}
}
