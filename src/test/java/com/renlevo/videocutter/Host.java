package com.renlevo.videocutter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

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

	/** Starts the app as a launcher does, on a device with an ANDROID_ID. */
	public static Activity launch() {
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(Splash.class, launch).setup().get();
	}

	/** Waits for the alarm that the app sets before it ends, and gives the intent that it fires. */
	public static Intent nextAlarm() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		idleUntil(() -> alarms.peekNextScheduledAlarm() != null);
		return shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
	}

	/** Idles the main looper until done answers true, for at most 30 s. */
	public static void idleUntil(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 600 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}
}
