// Stand-in for the HttpUtils2 library module httputils2service (no registry serves it): a service that runs the requests.
package Synonia.Sisseg;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httputils2service extends Service {
public static BA processBA;
@Override
public void onCreate() {
super.onCreate();
processBA = new BA(this, null, null, "Synonia.Sisseg", "Synonia.Sisseg.httputils2service");
processBA.loadHtSubs(this.getClass());
}
@Override
public IBinder onBind(Intent intent) {
return null;
}
public static Class<?> getObject() {
return httputils2service.class;
}
public static String  _process_globals() throws Exception{
return "";
}
/** Makes the request off the main thread, then calls the target's JobDone on it. */
public static String  _submitjob(final httpjob _job) throws Exception{
// Runs each job on a thread of its own, unlike the library, whose service passes every request to
// one shared HTTP client.
new Thread(() -> {
try {
HttpURLConnection c = (HttpURLConnection) new URL(_job._link).openConnection();
c.setConnectTimeout(30000);
c.setReadTimeout(30000);
if (_job._postdata != null) {
c.setDoOutput(true);
c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
try (OutputStream out = c.getOutputStream()) {
out.write(_job._postdata.getBytes(StandardCharsets.UTF_8));
}
}
_job._success = c.getResponseCode() / 100 == 2;
try (InputStream in = _job._success ? c.getInputStream() : c.getErrorStream()) {
String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
if (_job._success)
_job._response = body;
else
_job._errormessage = c.getResponseCode() + " " + body;
}
} catch (Exception e) {
_job._errormessage = e.toString();
}
Common.CallSubDelayed2(processBA,_job._target,"JobDone",_job);
}).start();
return "";
}
}
