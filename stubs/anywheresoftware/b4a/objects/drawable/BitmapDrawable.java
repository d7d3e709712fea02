// Stand-in for the runtime's BitmapDrawable wrapper (no registry serves the runtime).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

public class BitmapDrawable extends anywheresoftware.b4a.AbsObjectWrapper<android.graphics.drawable.BitmapDrawable> {
	@SuppressWarnings("deprecation")
	public void Initialize(Bitmap bitmap) {
		setObject(new android.graphics.drawable.BitmapDrawable(bitmap));
	}
}
