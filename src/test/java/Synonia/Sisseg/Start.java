/*
 * Interactive driver for the app. It runs as a single test, replays the steps from the steps
 * system property against the front screen, and prints the view tree and the latest toast after
 * each step. Each step runs the host for about two seconds, so replies from the server have time
 * to arrive before the screen is printed.
 */
package Synonia.Sisseg;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): launches main as Android would, with the location permission granted at install, then acts
 * as the user with -Dsteps, comma-separated: NAME=TEXT types into view NAME (or picks it in a spinner), NAME clicks it,
 * restart starts the app again in a new process. It prints what the screen shows after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Host.start();
		show("start");
		// An unset property gives one empty step, which is skipped, so only the start screen is
		// printed.
		for (String step : System.getProperty("steps", "").split(",")) {
			if (step.isEmpty())
				continue;
			// A limit of 2 keeps any further "=" inside the text, so url=a=b types "a=b".
			String[] nameText = step.split("=", 2);
			Activity a = Host.front();
			// A name that matches no view also gives null here, and so restarts the app just as
			// restart does.
			View v = nameText[0].equals("restart") ? null : a.findViewById(a.getResources().getIdentifier(nameText[0], "id", a.getPackageName()));
			if (v == null)
				Host.start();
			else if (v instanceof Spinner) {
				// Items are matched by their text. With no match the selection is unchanged, and
				// with several matches the last one wins.
				for (int i = 0; i < ((Spinner) v).getCount(); i++)
					if (((Spinner) v).getItemAtPosition(i).toString().equals(nameText[1]))
						((Spinner) v).setSelection(i);
			}
			else if (nameText.length > 1)
				((TextView) v).setText(nameText[1]);
			else
				v.performClick();
			// Waits the full two seconds even when nothing is pending.
			long end = System.currentTimeMillis() + 2000;
			while (System.currentTimeMillis() < end) {
				Host.run();
				Thread.sleep(50);
			}
			show(step);
		}
	}

	private static void show(String step) {
		Activity a = Host.front();
		// outside lists intents meant for other apps, such as the location settings screen.
		System.out.println("== after " + step + ": " + a.getClass().getSimpleName() + " in front" + (Host.outside.isEmpty() ? "" : ", started " + Host.outside));
		print(a.getWindow().getDecorView(), "  ");
		System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
	}

	private static void print(View v, String indent) {
		// Views without a positive id are printed without a name.
		String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) + ": " : "";
		if (v instanceof TextView)
			System.out.println(indent + id + ((TextView) v).getText());
		else if (v instanceof Spinner)
			System.out.println(indent + id + ((Spinner) v).getSelectedItem());
		// A spinner's children are not walked, since its selected item was already printed above.
		if (v instanceof ViewGroup && !(v instanceof Spinner))
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent);
	}
}
