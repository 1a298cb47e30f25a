/*
 * Launches the app through Splash with exit caught and checks what the start leaves: TrimFolder
 * emptied of an earlier file, "pop" stored as "1" for Home, and an alarm that opens Home.
 */
package com.renlevo.videocutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		// An earlier cut left in TrimFolder, which the start should delete.
		File old = new File(Environment.getExternalStorageDirectory(), "TrimFolder/Trim1.mp4");
		old.getParentFile().mkdirs();
		old.createNewFile();

		Host.catchExit();
		Host.launch();
		Intent fired = Host.nextAlarm();

		assertFalse(old.exists());
		assertEquals("1", SavedData.getSharedData(app, "pop"));
		assertEquals(Home.class.getName(), fired.getComponent().getClassName());
	}
}
