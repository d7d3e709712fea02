/*
 * Settings screen for the server address, device id, password and language, all read from and
 * written to starter._kvs. onCreate builds the process-wide BA once, then a per-screen BA that
 * shares its state. It raises globals before activity_create, so the view fields exist when the
 * layout is loaded and filled from the store. Saving needs a non-blank server; it writes the four
 * values, copies the server into main._svr_mysql and closes the screen.
 */
package Synonia.Sisseg;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class server extends Activity {
	public static server mostCurrent;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is static, so only the first instance in a process creates it and registers
		// the subs. Later instances reuse it, and its shared state (the paused flag and pending
		// waits) carries over.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "Synonia.Sisseg", "Synonia.Sisseg.server");
			processBA.loadHtSubs(this.getClass());
		}
		BALayout layout = new BALayout(this);
		setContentView(layout);
		// Passing processBA makes this BA share its subs and state instead of starting a fresh
		// set.
		activityBA = new BA(this, layout, processBA, "Synonia.Sisseg", "Synonia.Sisseg.server");
		_activity = new ActivityWrapper(activityBA, "activity");
		// Order matters: _globals gives the view fields new wrapper objects, and activity_create
		// calls setText on them, so the other order would meet null fields.
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
		// firsttime is always true here, even when an earlier instance already ran in this
		// process.
		processBA.raiseEvent2(null, true, "activity_create", false, true);
	}
public static Class<?> getObject() {
		return server.class;
	}
public anywheresoftware.b4a.objects.EditTextWrapper _txt_server = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_id = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_password = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_lenguaje = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("server",mostCurrent.activityBA);
// _valor turns a missing key into "", so an empty store shows empty fields instead of the text
// "null".
mostCurrent._txt_server.setText(BA.ObjectToCharSequence(_valor("server")));
mostCurrent._txt_id.setText(BA.ObjectToCharSequence(_valor("id_disp")));
mostCurrent._txt_password.setText(BA.ObjectToCharSequence(_valor("password")));
// IndexOf gives -1 when the stored language is not one of the spinner items, for instance when
// none is stored and _valor gives "". The spinner then keeps its current selection.
if (mostCurrent._spn_lenguaje.IndexOf(_valor("lenguaje"))>-1) { 
mostCurrent._spn_lenguaje.setSelectedIndex(mostCurrent._spn_lenguaje.IndexOf(_valor("lenguaje")));
 };
return "";
}
public static String  _btn_save_click() throws Exception{
// Only the server is required, and text that is blank after trimming counts as empty; id and
// password may be left empty.
if ((mostCurrent._txt_server.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(lenguaje._lbl_ingrese_datos_svr(mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.True);
return "";
 };
starter._kvs._put("server",mostCurrent._txt_server.getText().trim());
starter._kvs._put("id_disp",mostCurrent._txt_id.getText().trim());
// The password is stored untrimmed, unlike server and id, and validate compares the typed text
// with it exactly, so surrounding spaces must be typed again.
starter._kvs._put("password",mostCurrent._txt_password.getText());
// The text of the selected item is stored, and on the next open IndexOf looks for that same text.
starter._kvs._put("lenguaje",mostCurrent._spn_lenguaje.getSelectedItem());
// Copied straight into main so that the new server is used without reading the store again.
main._svr_mysql = mostCurrent._txt_server.getText().trim();
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._txt_server = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txt_id = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txt_password = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._spn_lenguaje = new anywheresoftware.b4a.objects.SpinnerWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/** The stored value of the key, or "" when it has none. */
public static String  _valor(String _key) throws Exception{
// The store is queried twice, once for the null check and once for the value.
if (starter._kvs._get(_key)== null) { 
return "";
 };
return BA.ObjectToString(starter._kvs._get(_key));
}
}
