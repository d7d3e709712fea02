// Stand-in for the runtime's ConcreteViewWrapper (no registry serves the runtime).
package anywheresoftware.b4a.objects;

public class ConcreteViewWrapper extends ViewWrapper<android.view.View> {
}
