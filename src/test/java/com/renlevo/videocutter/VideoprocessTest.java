/*
 * Checks the screen shown after a cut. Share and preview both point at the cut's file Uri in
 * TrimFolder, back leaves the screen open, and New finishes it and opens Home.
 */
package com.renlevo.videocutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoprocessTest {

	@Test
	public void shareAndPreviewTheCutNewGoesHomeBackStays() {
		// The expected Uri is built from this name in TrimFolder under external storage.
		SavedData.Filename = "Trim20260101_120000.mp4";
		Uri cut = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "TrimFolder/" + SavedData.Filename));
		videoprocess screen = Robolectric.setupActivity(videoprocess.class);
		ShadowActivity shadow = shadowOf(screen);

		screen.Share.performClick();
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The file goes as a stream extra, not as the intent's data.
		assertEquals(cut, send.getParcelableExtra(Intent.EXTRA_STREAM));

		screen.Preview.performClick();
		Intent view = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(cut, view.getData());
		// Preview sets both the data and a video MIME type for viewer apps.
		assertEquals("video/*", view.getType());

		// Back is not allowed to finish the screen.
		screen.onBackPressed();
		assertFalse(screen.isFinishing());

		screen.New.performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Home.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}
}
