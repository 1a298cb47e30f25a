package com.renlevo.videocutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@After
	public void tearDown() {
		Host.releaseExit();
	}

	@Test
	public void startEmptiesTrimFolderStoresPopAndAlarmBringsHome() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File old = new File(Environment.getExternalStorageDirectory(), "TrimFolder/Trim1.mp4");
		old.getParentFile().mkdirs();
		old.createNewFile();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

		Host.catchExit();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(Splash.class, launch).setup();
		Host.idleUntil(() -> alarms.peekNextScheduledAlarm() != null);

		assertFalse(old.exists());
		assertEquals("1", SavedData.getSharedData(app, "pop"));
		Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(Home.class.getName(), fired.getComponent().getClassName());
	}
}
