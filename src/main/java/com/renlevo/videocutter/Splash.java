/*
 * Shows a splash layout, logs an uppercase MD5 hex of the device's ANDROID_ID, and empties the
 * trim folder in a background task. Two seconds after that task ends, a timer stores "pop" = "1",
 * sets an alarm that opens Home at once, and ends the process with System.exit(0).
 */
package com.renlevo.videocutter;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings.Secure;
import android.util.Log;
import android.view.Window;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

		String android_id = Secure.getString(getContentResolver(),
				Secure.ANDROID_ID);

		// A null ANDROID_ID would throw inside md5, and if MD5 is unavailable the logged id is
		// empty.
		String deviceID = md5(android_id).toUpperCase();
		Log.e("device id", deviceID);

		new delete().execute();

	}

	/**
	 * Writes each of the 16 digest bytes as two lowercase hex digits, 32 characters in all.
	 */
	public final static String md5(final String s) {
		final String MD5 = "MD5";
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance(MD5);
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuilder hexString = new StringBuilder();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking makes negative bytes positive: byte -1 gives "ff", and byte 10 gives
				// "a", which is padded to "0a".
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
		}
		return "";
	}

	/**
	 * Removes only the folder's direct entries; a non-empty subdirectory is not deleted, and
	 * failed deletes are ignored.
	 */
	private void deleteTrimFolderFiles() {

		String path = Environment.getExternalStorageDirectory().getPath()
				+ File.separator + getResources().getString(R.string.TrimFolder);
		File fd = new File(path);
		if (fd.isDirectory()) {
			String[] files = fd.list();
			for (int i = 0; i < files.length; i++) {
				Log.e("Delete", "" + i);
				File myFile = new File(fd, files[i]);
				myFile.delete();
			}
		}
	}

	class delete extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			deleteTrimFolderFiles();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Schedules a relaunch of Home and then kills the current process
			TimerTask tt = new TimerTask() {

				@Override
				public void run() {
					SavedData.saveSharedData(Splash.this, "pop", "1");
					Intent mStartActivity = new Intent(Splash.this, Home.class);
					int mPendingIntentId = 123456;
					PendingIntent mPendingIntent = PendingIntent
							.getActivity(Splash.this, mPendingIntentId,
									mStartActivity,
									PendingIntent.FLAG_CANCEL_CURRENT);
					AlarmManager mgr = (AlarmManager) Splash.this
							.getSystemService(Context.ALARM_SERVICE);
					// The system holds the alarm, so it still fires after System.exit(0);
					// FLAG_CANCEL_CURRENT replaces any earlier intent with the same request code.
					mgr.set(AlarmManager.RTC, System.currentTimeMillis(),
							mPendingIntent);
					System.exit(0);
				}
			};

			Timer t = new Timer();
			t.schedule(tt, 2000);
			super.onPostExecute(result);
		}

	}
}
