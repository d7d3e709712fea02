// Stand-in for the runtime's ButtonWrapper (no registry serves the runtime).
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends TextViewWrapper<android.widget.Button> {
}
