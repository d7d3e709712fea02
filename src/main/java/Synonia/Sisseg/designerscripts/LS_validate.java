/*
 * Runs the validate layout's general designer script by scaling the views in the map to the
 * screen.
 */
package Synonia.Sisseg.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_validate {

	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// The rate is set first so that the scaleAll call below applies it.
		LayoutBuilder.setScaleRate(0.30);
		LayoutBuilder.scaleAll(views);
	}

}
