// Stand-in for the runtime's ActivityWrapper (no registry serves the runtime): layouts and views of an activity.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

@SuppressWarnings("unchecked")
public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String eventName) {
		innerInitialize(ba, eventName, ba.vg);
	}

	/** Inflates the layout into the activity, sets each view's field, hooks its events and runs the designer script. */
	public void LoadLayout(String layout, BA ba) throws Exception {
		int first = ba.vg.getChildCount();
		// This stub inflates an Android layout resource of that name, whereas the runtime reads
		// the designer's layout file from the assets.
		LayoutInflater.from(ba.context).inflate(ba.context.getResources().getIdentifier(layout, "layout", ba.packageName), ba.vg, true);
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
		for (int i = first; i < ba.vg.getChildCount(); i++) {
			View v = ba.vg.getChildAt(i);
			String name = ba.context.getResources().getResourceEntryName(v.getId());
			ViewWrapper<View> w;
			try {
				Field f = ba.activity.getClass().getField("_" + name);
				w = (ViewWrapper<View>) f.get(ba.activity);
				if (w == null)
					f.set(ba.activity, w = (ViewWrapper<View>) f.getType().getDeclaredConstructor().newInstance());
			} catch (NoSuchFieldException e) {
				w = new ConcreteViewWrapper();
			}
			w.innerInitialize(ba, name, v);
			views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(v));
		}
		try {
			Class.forName(ba.packageName + ".designerscripts.LS_" + layout).getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
					.invoke(null, views, ba.vg.getWidth(), ba.vg.getHeight(), Common.Density);
		} catch (ClassNotFoundException e) {
			// a layout without a designer script
		}
	}

	public void Finish() {
		((android.app.Activity) getObject().getContext()).finish();
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}
}
