// Stand-in for the runtime's SpinnerWrapper (no registry serves the runtime).
package anywheresoftware.b4a.objects;

import android.widget.Spinner;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	public int IndexOf(String value) {
		for (int i = 0; i < getObject().getCount(); i++)
			if (String.valueOf(getObject().getItemAtPosition(i)).equals(value))
				return i;
		return -1;
	}

	public void setSelectedIndex(int index) {
		getObject().setSelection(index);
	}

	public String getSelectedItem() {
		return String.valueOf(getObject().getSelectedItem());
	}
}
