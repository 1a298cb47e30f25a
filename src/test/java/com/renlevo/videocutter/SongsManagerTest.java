/*
 * Checks SongsManager against MediaRows rows. The dialog lists each row's title in order, and a
 * tap hands that row's file to every added listener. With no rows it shows a toast instead.
 */
package com.renlevo.videocutter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.provider.MediaStore.Audio.Media;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SongsManagerTest {
	/**
	 * Row arrays given to MediaRows.serve follow this column order.
	 */
	static final String[] COLUMNS = { Media._ID, Media.TITLE, Media.ARTIST, Media.DURATION, Media.DATA };

	@Test
	public void dialogListsTheMp3sAndTellsListenersTheChosenFile() {
		MediaRows.serve(COLUMNS, new Object[] { 1, "Intro", "A", "61000", "/sdcard/Music/intro.mp3" },
				new Object[] { 2, "Outro", "B", "95000", "/sdcard/Music/outro.mp3" });
		Activity activity = Robolectric.setupActivity(Activity.class);
		// As on a device, the retriever reads one file and not the whole collection.
		ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(activity, Media.EXTERNAL_CONTENT_URI),
				new IllegalArgumentException());
		SongsManager songs = new SongsManager(activity);
		final List<File> chosen = new ArrayList<File>();
		// The listener records each File it is told of.
		songs.addFileListener(chosen::add);

		AlertDialog dialog = (AlertDialog) songs.createFileDialog();
		ListAdapter items = dialog.getListView().getAdapter();
		assertEquals(2, items.getCount());
		assertEquals("Intro", items.getItem(0));
		assertEquals("Outro", items.getItem(1));
		// Item 1 is the second row, so its path comes back as the File.
		shadowOf(dialog).clickOnItem(1);
		assertEquals(new File("/sdcard/Music/outro.mp3"), chosen.get(0));
	}

	@Test
	public void noMp3GivesAToast() {
		// No row arrays give an empty cursor.
		MediaRows.serve(COLUMNS);
		new SongsManager(Robolectric.setupActivity(Activity.class)).createFileDialog();
		assertEquals("No mp3 file found", ShadowToast.getTextOfLatestToast());
	}
}
