// Stand-in for the runtime's List wrapper (no registry serves the runtime).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.BA;

public class List extends anywheresoftware.b4a.AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
	public int getSize() {
		return getObject().size();
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public void Set(int index, Object value) {
		getObject().set(index, value);
	}
}
