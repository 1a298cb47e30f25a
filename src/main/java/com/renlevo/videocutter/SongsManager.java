/*
 * Builds a pick-one dialog of mp3 tracks found through MediaStore and reports the chosen file to
 * registered FileSelectedListeners. createFileDialog queries external audio by the MIME type
 * mapped from the mp3 extension and keeps rows whose duration is not "0". Titles and paths go into
 * two arrays that share indexes, so a tapped row maps to its path. The tap wraps that path in a
 * File and hands it to fireFileSelectedEvent.
 */
package com.renlevo.videocutter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SongsManager 
{
   final String MEDIA_PATH = Environment.getExternalStorageDirectory().getPath() + "/";
   /**
    * Parallel to fileListTitle: both are rebuilt by each createFileDialog call, and index i of
    * each describes the same track.
    */
   private String[] fileListPath;
   private String[] fileListTitle;
	private final Activity activity;
	/**
	 * Listeners added and removed here receive the File chosen in the dialog.
	 */
	private ListenerList<FileSelectedListener> fileListenerList = new ListenerList<FileSelectedListener>();
	public SongsManager(Activity activity){
		this.activity = activity;
	}
	public void addFileListener(FileSelectedListener listener){
		fileListenerList.add(listener);
	}
	
	public void removeFileListener(FileSelectedListener listener){
		fileListenerList.remove(listener);
	}
	
	/**
	 * @return file dialog
	 */
	public Dialog createFileDialog(){
		// fuction to load songs from sd card
		
		ArrayList<Song> myList=new ArrayList<Song>();

		ContentResolver musicResolver = activity.getContentResolver();

		String selection = null;
	
		String[] selectionArgs = null;
		String sortOrder = null;
		// The selection matches this MIME type exactly, so audio stored under another type is not
		// listed.
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3");

		
			 selection = MediaStore.Audio.Media.MIME_TYPE+ "=?";
			 selectionArgs =  new String[] { mimeType };
		


		
		
		Uri musicUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

		// Query the MediaStore for mp3 files only
		Cursor musicCursor = musicResolver.query(musicUri, null, selection,
				selectionArgs, sortOrder);

		// Move the query result iterator to the start
		// check the query produced results, and loop through
		if (musicCursor != null && musicCursor.moveToFirst()) {
			// local variables for information the have extracted and to 
			// store the Ids of the columns that have that data
			int titleColumn = musicCursor
					.getColumnIndex(android.provider.MediaStore.Audio.Media.TITLE);
			int idColumn = musicCursor
					.getColumnIndex(android.provider.MediaStore.Audio.Media._ID);
			int artistColumn = musicCursor
					.getColumnIndex(android.provider.MediaStore.Audio.Media.ARTIST);
			int durationColumn = musicCursor
					.getColumnIndex(android.provider.MediaStore.Audio.Media.DURATION);
			
			
			// Throws if the DATA column is absent, whereas the other columns use getColumnIndex,
			// which returns -1 instead.
			int dataColumn = musicCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);

			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			BitmapFactory.Options bfo = new BitmapFactory.Options();

			// Reads embedded art only for the first row, before the loop, and releases the
			// retriever right after.
			mmr.setDataSource(activity, ContentUris.withAppendedId(musicUri, musicCursor.getLong(idColumn)));
			byte[] rawArt;
			

			rawArt = mmr.getEmbeddedPicture();
			if (null != rawArt) 
				BitmapFactory.decodeByteArray(rawArt, 0,
						rawArt.length, bfo);
			try {
				mmr.release();
			} catch (IOException e) {
			}


			// Loop the records... ...
			do {
				// variables to store the data from current record pointed to
				long thisId = musicCursor.getLong(idColumn);
				String thisTitle = musicCursor.getString(titleColumn);
				String thisArtist = musicCursor.getString(artistColumn);
				String thisDuration = musicCursor.getString(durationColumn);
				String path = musicCursor.getString(dataColumn);
				Log.e("path :", ""+path);
				// add them to the Song ArrayList
				// DURATION holds milliseconds; a row with no duration is kept.
				if (!"0".equals(thisDuration)) {
					myList.add(new Song(thisId, thisTitle, thisArtist,thisDuration, path, null));
				}

			}
			while (musicCursor.moveToNext());
		}else {
			Toast.makeText(activity, "No mp3 file found", Toast.LENGTH_LONG).show();
			
		}
		// The cursor is closed whether or not it had rows.
		if (musicCursor != null) musicCursor.close();
		
		 String titles="";
		  String paths="";
		  AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		    builder.setCancelable(false);
		    // Each entry is followed by "<#>", and String.split drops trailing empty strings, so
		    // songs "A" and "B" give "A<#>B<#>" and then ["A","B"].
		    for( Song song : myList){
		      paths+=song.getPath()+"<#>";
		      titles+=song.getTitle()+"<#>";
		    }
		  
		  fileListTitle =titles.split("<#>");
		  fileListPath =paths.split("<#>");
		    builder.setTitle("Select");
		    builder.setItems(fileListTitle, new DialogInterface.OnClickListener() {
		      @Override
		      public void onClick(DialogInterface dialog, int which) {
		        // The dialog's row index selects the path at the same position in fileListPath.
		        fireFileSelectedEvent(new File(fileListPath[which]));
		      }
		    });
		  
	      // builder.show() builds and displays the dialog and returns it.
	      return builder.show();
	}
	
	
	
	
	
	   /**
	   * Show file selection dialog
	   */
	  public void showDialog(){
	    // Calls show on the dialog that createFileDialog has already displayed.
	    createFileDialog().show();
	  }
	  
	  /**
	   * The handler's fireEvent calls fileSelected with the chosen file on the listener it is
	   * given.
	   */
	  private void fireFileSelectedEvent(final File file){
	    fileListenerList.fireEvent(new ListenerList.FireHandler<FileSelectedListener>() {
	      @Override
	      public void fireEvent(FileSelectedListener listener) {
	        listener.fileSelected(file);
	      }
	    });

	  }
	  /**
	   * File selection listener
	   */
	  public interface FileSelectedListener {
	    /**
	     * Called with a File built from the MediaStore DATA path of the tapped row.
	     */
	    void fileSelected(File file);
	  }
}
