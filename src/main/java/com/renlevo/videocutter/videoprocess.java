/*
 * Result screen shown after a trim. It builds the trim folder path on external storage and handles
 * three image buttons for the file named by SavedData.Filename. Share and Preview hand that file
 * to other apps, through a chooser or the default viewer, and New closes this screen and opens
 * Home.
 */
package com.renlevo.videocutter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

public class videoprocess extends Activity implements View.OnClickListener {
	String path;
	ImageView Share, New, Preview;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoprocess);

		path = Environment.getExternalStorageDirectory().getPath()
				+ File.separator
				+ getResources().getString(R.string.TrimFolder);
		Share = (ImageView) findViewById(R.id.imgShare);
		New = (ImageView) findViewById(R.id.imgNew);
		Preview = (ImageView) findViewById(R.id.preview);

		Share.setOnClickListener(this);
		New.setOnClickListener(this);
		Preview.setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v == Share) {

			// The file is not checked for existence before it is shared.
			File shareFile = new File(path + "/" + SavedData.Filename);

			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("video/*");
			Uri uri = Uri.fromFile(shareFile);
			sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(sharingIntent,
					"Share video using"));
		}
		if (v == Preview) {

			File videoFile = new File(path + "/" + SavedData.Filename);

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(videoFile), "video/*");
			startActivity(intent);

		}
		// finish removes this screen from the back stack, so pressing Back from Home does not
		// return here.
		if (v == New) {
			finish();
			Intent i = new Intent(this, Home.class);
			startActivity(i);
		}
	}

	@Override
	public void onBackPressed() {
		// Back navigation is disabled on this screen
		return;
	}

}
