package com.renlevo.videocutter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.security.Permission;
import java.util.concurrent.Callable;

/**
 * The host's part that the tests and the start command play: the process exit that the app asks
 * for, and time passing on the main looper.
 */
public class Host {

	/** Turns System.exit into a SecurityException until release is called. */
	public static void catchExit() {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
	}

	public static void releaseExit() {
		System.setSecurityManager(null);
	}

	/** Idles the main looper until done answers true, for at most 30 s. */
	public static void idleUntil(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 600 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}
}
