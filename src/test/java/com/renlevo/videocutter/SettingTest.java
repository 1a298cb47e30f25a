/*
 * Checks Setting's buttons and side effects. Share sends the store link as text through a chooser,
 * rate opens the store page, more opens a web search that only a browser handles, and contact,
 * with no handler, shows a toast. Back finishes, schedules an alarm that reopens Home and ends the
 * process. Other tests cover when the banner and pop-up ad show and how MobyiUtils decides a
 * network is connected.
 */
package com.renlevo.videocutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.renlevo.videocutter.utils.MobyiUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	@After
	public void tearDown() {
		Host.releaseExit();
	}

	@Test
	public void shareRateMoreFallsBackToTheWebSupportToastsWithoutBrowser() {
		Setting setting = Robolectric.setupActivity(Setting.class);
		ShadowActivity shadow = shadowOf(setting);
		String store = "https://play.google.com/store/apps/details?id=com.renlevo.videocutter";

		setting.share.performClick();
		// The share intent is wrapped in a chooser and read back from its EXTRA_INTENT.
		Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(store, send.getStringExtra(Intent.EXTRA_TEXT));

		setting.rate.performClick();
		assertEquals(Uri.parse(store), shadow.getNextStartedActivity().getData());

		// Only a browser for the web search is installed: no store app, nothing for support.
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=SampleStudio"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(setting.getPackageManager()).addResolveInfoForIntent(web, browser);
		// With activity checking on, starting an intent that no activity resolves throws, and
		// Setting turns that into the toast.
		shadowOf(setting.getApplication()).checkActivities(true);

		setting.more.performClick();
		assertEquals(web.getData(), shadow.getNextStartedActivity().getData());

		setting.contact.performClick();
		assertEquals("Browser not found.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backBringsHomeUpThroughAnAlarmThenEndsTheProcess() throws Exception {
		Setting setting = Robolectric.setupActivity(Setting.class);
		Host.catchExit();
		// The process exit comes last, after the finish and the alarm, and arrives here as the
		// SecurityException from catchExit.
		assertThrows(SecurityException.class, setting::onBackPressed);
		assertTrue(setting.isFinishing());
		Intent home = Host.nextAlarm();
		assertEquals(Home.class.getName(), home.getComponent().getClassName());
	}

	@Test
	public void bannerShowsAndInterstitialLoadsOncePerProcessUnlessFlagged() {
		// SavedData.ads is static and so outlives activities; it is zeroed before each part.
		SavedData.ads = 0;
		// Built without resume; the banner stays hidden until the looper runs after the rate
		// click.
		Setting flagged = Robolectric.buildActivity(Setting.class).create().start().get();
		assertEquals(View.GONE, flagged.findViewById(R.id.adView).getVisibility());
		flagged.rate.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, flagged.findViewById(R.id.adView).getVisibility());
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("SettingActivity"));

		SavedData.ads = 0;
		Robolectric.setupActivity(Setting.class);
		Robolectric.setupActivity(Setting.class);
		shadowOf(Looper.getMainLooper()).idle();
		// Two Settings in one process give one pop-up load.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void networkCountsOnlyWhenActiveAvailableAndConnected() {
		Context context = Robolectric.setupActivity(Setting.class);
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network counts as not connected.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(MobyiUtils.isNetworkConnection(context));
		// Connected but marked unavailable still counts as not connected; only the next one,
		// available and connected, passes.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, true));
		assertFalse(MobyiUtils.isNetworkConnection(context));
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		assertTrue(MobyiUtils.isNetworkConnection(context));
	}
}
