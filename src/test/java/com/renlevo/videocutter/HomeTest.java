/*
 * Checks Home's two flows. When picking a video, a cancelled result starts nothing, a good one
 * fills SavedData and starts Selector, and the settings button opens Setting. With "pop" stored as
 * "1", two launches of Home load the pop-up ad once.
 */
package com.renlevo.videocutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void pickedVideoOpensSelectorWithItsPathAndSeconds() {
		Home home = Robolectric.setupActivity(Home.class);
		ShadowActivity shadow = shadowOf(home);
		Uri picked = Uri.parse("content://media/external/video/media/7");
		// MediaRows answers any query, so the picked Uri only has to reach the content resolver.
		MediaRows.serve(new String[] { MediaStore.MediaColumns.DATA }, new Object[] { "/sdcard/DCIM/clip.mp4" });
		ShadowMediaMetadataRetriever.addMetadata("/sdcard/DCIM/clip.mp4",
				MediaMetadataRetriever.METADATA_KEY_DURATION, "12500");

		home.pick.performClick();
		Intent request = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, request.getAction());
		assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, request.getData());
		// The cancel carries no data, which also checks that Home returns before reading it.
		shadow.receiveResult(request, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());

		shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(Selector.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertEquals("/sdcard/DCIM/clip.mp4", SavedData.path);
		assertEquals(12, SavedData.time);

		home.setting.performClick();
		assertEquals(Setting.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void popUpAdShowsOnceAfterSplash() {
		// Any activity serves as the context, since the preferences belong to the app.
		SavedData.saveSharedData(Robolectric.setupActivity(Activity.class), "pop", "1");
		Robolectric.setupActivity(Home.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

		Robolectric.setupActivity(Home.class);
		shadowOf(Looper.getMainLooper()).idle();
		// Still one log, because the first Home stored "pop" as "0".
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}
