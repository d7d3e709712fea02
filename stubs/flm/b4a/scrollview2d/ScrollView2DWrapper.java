// Stand-in for the two-way scroll view library (no registry serves it): a panel that scrolls both ways.
package flm.b4a.scrollview2d;

import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ScrollView2DWrapper extends ViewWrapper<ScrollView> {
	private final PanelWrapper panel = new PanelWrapper();

	public void Initialize(BA ba, int width, int height, String eventName) {
		panel.Initialize(ba, "");
		HorizontalScrollView horizontal = new HorizontalScrollView(ba.context);
		horizontal.addView(panel.getObject(), new android.view.ViewGroup.LayoutParams(width, height));
		innerInitialize(ba, eventName, new ScrollView(ba.context));
		getObject().addView(horizontal);
	}

	public PanelWrapper getPanel() {
		return panel;
	}
}
