// Stand-in for the runtime's B4XViewWrapper (no registry serves the runtime).
package anywheresoftware.b4a.objects;

public class B4XViewWrapper {
	public static class XUI {
	}
}
