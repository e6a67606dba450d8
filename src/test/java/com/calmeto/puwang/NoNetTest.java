/*
 * Checks NoNet's options menu, its two-press back-key exit and ExitSystem's sweep over the shared
 * activity list. Each test uses a freshly set-up NoNet, with the list emptied first.
 */
package com.calmeto.puwang;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.KeyEvent;
import java.security.Permission;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoNetTest {
	/**
	 * One reusable back-key down event; onKeyDown is called with it directly rather than through
	 * key dispatch.
	 */
	private static final KeyEvent BACK=new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
	private NoNet noNet;

	@Before
	public void open() {
		MainActivity.activityList.clear();
		noNet=Robolectric.setupActivity(NoNet.class);
	}

	@Test
	public void menuHoldsSettings() {
		RoboMenu menu=new RoboMenu(noNet);
		assertTrue(noNet.onCreateOptionsMenu(menu));
		assertEquals("设置", menu.getItem(0).getTitle());
	}

	@Test
	public void firstBackOnlyWarns() {
		// A true return means the back key was consumed, so only a toast appears and the activity
		// stays open.
		assertTrue(noNet.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(noNet.isFinishing());
	}

	@Test
	public void otherKeyGoesToActivity() {
		// False lets keys other than back fall through to the activity's default handling.
		assertFalse(noNet.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}

	@Test
	public void exitSystemFinishesListSkippingNull() {
		Activity main=Robolectric.setupActivity(MainActivity.class);
		// The null entry checks that ExitSystem skips empty slots instead of failing partway
		// through the list.
		MainActivity.activityList.add(null);
		noNet.ExitSystem();
		assertTrue(main.isFinishing());
		assertTrue(noNet.isFinishing());
	}

	@Test
	public void secondBackExits() {
		SecurityManager old=System.getSecurityManager();
		// This manager allows every permission but turns System.exit into an exception carrying
		// the status, so the test JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			noNet.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
			// A second press right after the first is expected to finish the activity and then
			// call System.exit(0).
			noNet.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
			// Reaching this line means exit was never attempted.
			fail();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
			assertTrue(noNet.isFinishing());
		} finally {
			// Restoring the previous manager stops exit blocking from leaking into later tests.
			System.setSecurityManager(old);
		}
	}
}
