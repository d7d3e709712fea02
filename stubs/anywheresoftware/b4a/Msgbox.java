// Stand-in for the runtime's Msgbox (no registry serves the runtime): Common.Msgbox2 waits without it.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean onlyNonModal) {
	}
}
