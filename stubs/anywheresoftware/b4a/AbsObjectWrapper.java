// Stand-in for the runtime's AbsObjectWrapper (no registry serves the runtime): a wrapper of one object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
	private T object;

	@SuppressWarnings("unchecked")
	public void setObject(Object object) {
		this.object = (T) object;
	}

	/**
	 * Gives null when no object is set, unlike the runtime, which throws an error saying the
	 * object should first be initialized.
	 */
	public T getObject() {
		return object;
	}

	public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object object) {
		wrapper.setObject(object);
		return wrapper;
	}

	@Override
	public String toString() {
		return String.valueOf(object);
	}
}
