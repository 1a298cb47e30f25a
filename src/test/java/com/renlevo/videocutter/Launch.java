package com.renlevo.videocutter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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
		Intent home;
		Host.catchExit();
		try {
			show(Host.launch());
			home = Host.nextAlarm();
			System.out.println("The process ended; the alarm fires.");
		} finally {
			Host.releaseExit();
		}
		show(Robolectric.buildActivity(Home.class, home).setup().get());
	}

	static void show(Activity activity) throws Exception {
		Host.idleUntil(() -> !activity.getWindow().getDecorView().isLayoutRequested());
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
