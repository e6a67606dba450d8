/*
 * Drives MainActivity through Robolectric with and without a network, checking whether NoNet is
 * launched. It also checks that both activities end up in the shared static list in creation
 * order.
 */
package com.calmeto.puwang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The list is static and outlives each test, so stale entries would shift the index checks
	 * below.
	 */
	@Before
	public void clear() {
		MainActivity.activityList.clear();
	}

	@Test
	public void noNetworkOpensNoNet() {
		ActivityController<MainActivity> c=Robolectric.buildActivity(MainActivity.class);
		// Network state must be faked on the shadow before setup(), because onCreate reads it
		// during setup.
		shadowOf((ConnectivityManager) c.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainActivity main=c.setup().get();
		// The captured intent is used directly to build NoNet, so the test sees exactly what
		// MainActivity asked for.
		Intent intent=shadowOf(main).getNextStartedActivity();
		assertEquals(NoNet.class.getName(), intent.getComponent().getClassName());
		// Starting NoNet from that intent lets the test check its no-title window, its image
		// content view and its static instance field.
		NoNet noNet=Robolectric.buildActivity(NoNet.class, intent).setup().get();
		assertTrue(noNet.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue(((ViewGroup) noNet.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView);
		assertSame(noNet, NoNet.instance);
		// Index 0 is MainActivity and index 1 is NoNet, since the test expects each activity's
		// creation to append it in turn.
		assertEquals(main, MainActivity.activityList.get(0));
		assertEquals(noNet, MainActivity.activityList.get(1));
	}

	@Test
	public void networkOpensNothing() {
		// With the default simulated network left in place, onCreate is expected to start nothing.
		MainActivity main=Robolectric.setupActivity(MainActivity.class);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(MainActivity.activityList.contains(main));
	}
}
