// Stand-in for the runtime's ServiceHelper (no registry serves the runtime).
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** True when the starter runs; else starts it and runs afterStarter once it is created. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable afterStarter, boolean unused) {
			Class<?> starter;
			try {
				starter = Class.forName(processBA.packageName + ".starter");
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
			if (BA.processBAOf(starter) != null)
				return true;
			BA.whenRunning(activity, starter, afterStarter);
			return false;
		}
	}
}
