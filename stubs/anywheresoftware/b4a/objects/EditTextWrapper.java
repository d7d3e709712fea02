// Stand-in for the runtime's EditTextWrapper (no registry serves the runtime).
package anywheresoftware.b4a.objects;

public class EditTextWrapper extends TextViewWrapper<android.widget.EditText> {
}
