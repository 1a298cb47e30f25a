/*
 * Main screen that lets the user pick a video from the device's video collection or open Setting.
 * onCreate wires both image buttons to onClick and loads a banner. It loads the pop-up ad only
 * when the stored "pop" value is "1", and resets that value first. A picked video comes back
 * through onActivityResult, which puts its file path and whole-second duration into SavedData's
 * static fields and then starts Selector, which reads them.
 */
package com.renlevo.videocutter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renlevo.videocutter.utils.AdMobUtils;

import java.io.IOException;

/**
 * Main screen: picks the video that Selector cuts, and opens Setting.
 */
public class Home extends Activity implements View.OnClickListener {
	/**
	 * Request code that onActivityResult checks to tell the pick result apart from others.
	 */
	static final int PICK_VIDEO = 1;
	ImageView pick, setting;
	private static AdMobUtils ads;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.home);
		pick = (ImageView) findViewById(R.id.pickVideo);
		setting = (ImageView) findViewById(R.id.settings);
		pick.setOnClickListener(this);
		setting.setOnClickListener(this);

		ads = new AdMobUtils(this);
		ads.loadBanner(R.id.adView);
		// Splash stores "pop" = "1" before the restart that brings Home up; the pop-up ad shows
		// once for it.
		if (SavedData.getSharedData(this, "pop").equals("1")) {
			// Reset before the load so later creations of Home skip the pop-up; HomeTest expects
			// one load over two launches.
			SavedData.saveSharedData(this, "pop", "0");
			ads.setInterstitialSuppressed(false);
			ads.loadInterstitial();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == pick) {
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI), PICK_VIDEO);
		}
		if (v == setting) {
			startActivity(new Intent(this, Setting.class));
		}
	}

	/**
	 * Reads the picked video's path and its duration in whole seconds for Selector.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On cancel, data may be null, so this check must come before data is read.
		if (requestCode != PICK_VIDEO || resultCode != RESULT_OK) {
			return;
		}
		Cursor cursor = getContentResolver().query(data.getData(),
				new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		cursor.moveToFirst();
		SavedData.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
		cursor.close();
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(SavedData.path);
		// Duration metadata is in milliseconds and integer division drops the remainder, so 12500
		// ms gives 12.
		SavedData.time = Integer.parseInt(retriever.extractMetadata(
				MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
		// release is declared to throw IOException, so it has to be caught.
		try {
			retriever.release();
		} catch (IOException e) {
		}
		startActivity(new Intent(this, Selector.class));
	}
}
