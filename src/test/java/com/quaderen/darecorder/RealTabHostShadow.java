package com.quaderen.darecorder;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test helper: takes the place of Robolectric's TabHost and TabSpec shadows, which put the tab
 * indicators in the TabHost itself; with no shadowed method here, Android's own TabHost runs.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

	/**
	 * Empty TabSpec shadow, so Android's own TabSpec code runs as well.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
