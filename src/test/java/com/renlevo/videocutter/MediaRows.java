/*
 * Content provider registered under the MediaStore authority that hands back the same fixed
 * MatrixCursor for every query, whatever the Uri, projection, selection or order; writes change
 * nothing.
 */
package com.renlevo.videocutter;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

/**
 * The host's MediaStore for tests: answers every query with the rows that serve was given.
 */
public class MediaRows extends ContentProvider {
	private final MatrixCursor rows;

	private MediaRows(MatrixCursor rows) {
		this.rows = rows;
	}

	/**
	 * Each data array is one row in column order, and no arrays give an empty cursor; each call
	 * registers a new provider.
	 */
	public static void serve(String[] columns, Object[]... data) {
		MatrixCursor rows = new MatrixCursor(columns);
		for (Object[] row : data) {
			rows.addRow(row);
		}
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaRows(rows));
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		// The projection is ignored, so the rows must already hold every column the caller reads;
		// a cursor closed by one caller stays closed for the next.
		return rows;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
