/*
 * Password gate in front of the settings screen. It loads the "validate" layout and, when the
 * button is pressed, compares the typed text with the password in starter._kvs. A match opens
 * server and closes this screen; a mismatch shows a toast and leaves the user here to try again.
 * onCreate keeps the same order as in server: shared process BA, screen BA, globals, then
 * activity_create.
 */
package Synonia.Sisseg;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class validate extends Activity {
	public static validate mostCurrent;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Created once per process and reused by later instances, as in server.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "Synonia.Sisseg", "Synonia.Sisseg.validate");
			processBA.loadHtSubs(this.getClass());
		}
		BALayout layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "Synonia.Sisseg", "Synonia.Sisseg.validate");
		_activity = new ActivityWrapper(activityBA, "activity");
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
		processBA.raiseEvent2(null, true, "activity_create", false, true);
	}
public static Class<?> getObject() {
		return validate.class;
	}
public anywheresoftware.b4a.objects.EditTextWrapper _txt_password = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("validate",mostCurrent.activityBA);
return "";
}
public static String  _btn_validate_click() throws Exception{
// The typed text must equal the stored one exactly, with no trimming and case kept: "1234" matches
// a stored "1234", but " 1234" does not.
if ((mostCurrent._txt_password.getText()).equals(BA.ObjectToString(starter._kvs._get("password")))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,server.getObject());
// Finishing here means that when server closes, the user goes back past this screen rather than to
// the password prompt.
mostCurrent._activity.Finish();
 }else {
// The error text is fetched in the current language at the moment of the failure.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(lenguaje._lbl_password_error(mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _globals() throws Exception{
// Gives the password field its wrapper, which the button handler reads.
mostCurrent._txt_password = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
