/*
 * A settings screen whose four image buttons share the app, rate it, search the store for more
 * apps or open a support page, all routed through one onClick. While alive it keeps the keyguard
 * disabled and shows a banner. An interstitial loads only when SavedData.ads is still 0, and the
 * flag is then set to 1. Rate, more apps and support suppress the interstitial before leaving the
 * app. Back press schedules Home through AlarmManager and ends the process.
 */
package com.renlevo.videocutter;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.renlevo.videocutter.utils.AdMobUtils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;

public class Setting extends Activity implements View.OnClickListener 
{
	ImageView share, rate,more,contact;
	/**
	 * Disabled in onCreate and re-enabled in onDestroy.
	 */
	KeyguardManager.KeyguardLock lock;
	/**
	 * Static, so the newest Setting instance's AdMobUtils is the one onClick and onBackPressed
	 * use.
	 */
	private static AdMobUtils ads;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.setting);
		 KeyguardManager manager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
			lock=manager.newKeyguardLock(KEYGUARD_SERVICE);
			lock.disableKeyguard();
			
			ads = new AdMobUtils(this);
	        ads.loadBanner(R.id.adView);
	        if (SavedData.ads==0) {

		    	SavedData.ads=1;
		    	ads.setInterstitialSuppressed(false);
		    	ads.loadInterstitial();
				
		    }
		share = (ImageView) findViewById(R.id.shareApp);
		rate = (ImageView) findViewById(R.id.rateApp);
		more=(ImageView)findViewById(R.id.moreApp);
		contact=(ImageView)findViewById(R.id.support);
		share.setOnClickListener(this);
		rate.setOnClickListener(this);
		more.setOnClickListener(this);
		contact.setOnClickListener(this);
		
		
	}

	/**
	 * Sends the store link as plain text through a chooser, so the user picks the target app.
	 */
	public void ShareApp() {
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=com.renlevo.videocutter");
		share.putExtra(Intent.EXTRA_SUBJECT, "Check it out Nice App! ");
		startActivity(Intent.createChooser(share, "Share with.."));
	}

	/**
	 * Opens the store page over https with ACTION_VIEW.
	 */
	public void RateApp() {
		Intent rate = new Intent(Intent.ACTION_VIEW);
		rate.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.renlevo.videocutter"));
		startActivity(rate);
	}
	
	/**
	 * Tries a market: search first; if no app handles that scheme, ActivityNotFoundException falls
	 * back to the same search on the web store.
	 */
	public void MoreApp() {
		String query="SampleStudio";
		try {
		Intent market = new Intent(Intent.ACTION_VIEW);
        market.setData(Uri.parse("market://search?q="+query));
		startActivity(market);
		} catch (ActivityNotFoundException anfe) {
		Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q="+query));
		startActivity(browser); 
		}
	}
	/**
	 * Any exception while opening the page, not only a missing browser, ends in the toast.
	 */
	public void ContactSupport(){
		try{
			Intent supportPage=new Intent(Intent.ACTION_VIEW,Uri.parse("http://support-desk.example/open.php"));
			supportPage.putExtra(Intent.EXTRA_SUBJECT, "We need Support for "+getString(R.string.app_name));
			startActivity(supportPage);
		}catch(Exception e){
			Toast.makeText(getApplicationContext(), "Browser not found.", Toast.LENGTH_LONG).show();
		}
	}
	@Override
	public void onClick(View v) {
		// Matches by reference against the four fields; share is the only action that leaves the
		// interstitial unsuppressed.
		if(v == share) {
		ShareApp();
		}
		if(v == rate) {
		ads.setInterstitialSuppressed(true);
		RateApp();
		}
		if(v == more){
		ads.setInterstitialSuppressed(true);
		MoreApp();	
		}
		if(v == contact){
			ads.setInterstitialSuppressed(true);
			ContactSupport();
		}
	}
	
	@Override
	public void onStart() {

		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);

		Tracker easyTracker = GoogleAnalytics.getInstance(this).getTracker(getString(R.string.analytic_id));
		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put(Fields.HIT_TYPE, "appview");
		hitParameters.put(Fields.SCREEN_NAME, "SettingActivity");
		easyTracker.send(hitParameters);

	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);

	}
	
	@Override
	public void onBackPressed() {

		// The activity finishes first, then the interstitial is suppressed before the process is
		// killed.
		super.onBackPressed();
		ads.setInterstitialSuppressed(true);
		// schedule a restart of Home, then kill the process
		Intent mStartActivity = new Intent(Setting.this,
				Home.class);
		// With FLAG_CANCEL_CURRENT, a pending intent already held under this request code is
		// cancelled and replaced.
		int mPendingIntentId = 123456;
		PendingIntent mPendingIntent = PendingIntent.getActivity(Setting.this,
				mPendingIntentId, mStartActivity,
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr = (AlarmManager) Setting.this
				.getSystemService(Context.ALARM_SERVICE);
		// RTC at the current time makes the alarm due at once, so Home is launched again by the
		// system after System.exit ends this process.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis(),
				mPendingIntent);
		System.exit(0);

	}
	@Override
	protected void onDestroy() {
		// Pairs with disableKeyguard in onCreate.
		lock.reenableKeyguard();
		super.onDestroy();
	}
}
