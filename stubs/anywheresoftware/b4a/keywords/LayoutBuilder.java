// Stand-in for the runtime's LayoutBuilder (no registry serves the runtime): what the designer scripts call.
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.widget.AbsoluteLayout;

import java.util.LinkedHashMap;

@SuppressWarnings("deprecation")
public class LayoutBuilder {
	private static double scaleRate = 1;

	public static class ViewWrapperAndAnchor {
		public final View view;

		public ViewWrapperAndAnchor(View view) {
			this.view = view;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/**
	 * Scales only position and size, unlike the runtime's scaleAll, which also scales text size.
	 */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		for (ViewWrapperAndAnchor v : views.values()) {
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.view.getLayoutParams();
			lp.x = (int) (lp.x * scaleRate);
			lp.y = (int) (lp.y * scaleRate);
			lp.width = (int) (lp.width * scaleRate);
			lp.height = (int) (lp.height * scaleRate);
			v.view.setLayoutParams(lp);
		}
	}
}
