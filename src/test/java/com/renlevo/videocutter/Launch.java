package com.renlevo.videocutter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts the app as a launcher does and plays the host's part
 * (an ANDROID_ID, the process exit, the alarm firing), saving a picture of each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "launch");
		final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		Host.catchExit();
		try {
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			show(Robolectric.buildActivity(Splash.class, launch).setup().get());
			Host.idleUntil(() -> alarms.peekNextScheduledAlarm() != null);
			System.out.println("The process ended; the alarm fires.");
		} finally {
			Host.releaseExit();
		}
		Intent home = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
		show(Robolectric.buildActivity(Home.class, home).setup().get());
	}

	static void show(Activity activity) throws Exception {
		Host.idleUntil(() -> false == activity.getWindow().getDecorView().isLayoutRequested());
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File picture = new File("target", activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(activity.getClass().getSimpleName() + " is up; its picture: " + picture.getAbsolutePath());
	}
}
