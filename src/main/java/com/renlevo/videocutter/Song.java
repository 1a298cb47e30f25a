/*
 * Holds one audio entry's id, title, artist, duration text, file path and picture; only the title
 * and path can be read back.
 */
package com.renlevo.videocutter;

import android.graphics.Bitmap;

/**
 * One audio file as MediaStore lists it.
 */
public class Song {
	private long id;
	private String title, artist, duration, path;
	private Bitmap art;

	public Song(long id, String title, String artist, String duration, String path, Bitmap art) {
		this.id = id;
		this.title = title;
		this.artist = artist;
		this.duration = duration;
		this.path = path;
		this.art = art;
	}

	public String getTitle() {
		return title;
	}

	public String getPath() {
		return path;
	}
}
