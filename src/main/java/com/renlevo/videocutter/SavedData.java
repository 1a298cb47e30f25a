package com.renlevo.videocutter;

import android.content.Context;

/**
 * State handed between the screens, and the values kept across process restarts.
 */
public class SavedData {
	public static String path, Filename;
	public static int time, ads;

	public static void saveSharedData(Context context, String key, String value) {
		context.getSharedPreferences("SavedData", Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}

	/**
	 * Returns "" for a key never saved.
	 */
	public static String getSharedData(Context context, String key) {
		return context.getSharedPreferences("SavedData", Context.MODE_PRIVATE)
				.getString(key, "");
	}
}
