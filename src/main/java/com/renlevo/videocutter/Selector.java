/*
 * Lets the user pick a start and end second on a range bar over the video named by SavedData.path,
 * preview that span in a VideoView, and cut it with FFmpeg into a timestamped mp4 in the trim
 * folder. onCreate loads the FFmpeg binary and wires every view. The chosen seconds live in
 * videoPlayerState: the seek bar writes them, and the play and trim buttons read them. A
 * successful cut points SavedData.path at the output and opens videoprocess, while a failed one
 * points it back at the source.
 */
package com.renlevo.videocutter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.renlevo.videocutter.utils.AdMobUtils;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import solnefen.android.view.RangeSeekBar;

import net.video.trimmer.model.VideoPlayerState;

public class Selector extends Activity {
	ImageView btnplay,back,full,playvideo;
	KeyguardManager.KeyguardLock lock;
	ImageView Trim;
	String path;
	Bitmap bmFrame;
	RangeSeekBar rangeSeekBar;
	VideoView frame;
	String filename;
	TextView stime,etime;
	/**
	 * 0 means the play image shows and a playvideo tap plays the range; 1 means that tap pauses
	 * instead. btnplay and onSeek also set it.
	 */
	int playvalue=0;
	/**
	 * Holds the source filename and the start and stop seconds; onCreate replaces it with a
	 * retained instance when one exists.
	 */
	private VideoPlayerState videoPlayerState = new VideoPlayerState();
	RelativeLayout videoLayout;
	MediaController mediaController;
	MediaMetadataRetriever mediaMetadataRetriever;
	/**
	 * Kept in a field so a later play can remove the pending pause before posting a new one.
	 */
	Runnable pauseRange;
	FFmpeg ffmpeg ;
  private static AdMobUtils ads;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
       getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.selector);
		ffmpeg = FFmpeg.getInstance(this);
		try {
		    // The Trim handler's ffmpeg.execute depends on this binary load; the callbacks are
		    // empty and an unsupported device ends in the empty catch, so nothing is shown either
		    // way.
		    ffmpeg.loadBinary(new LoadBinaryResponseHandler() {

		        @Override
		        public void onStart() {}

		        @Override
		        public void onFailure() {}

		        @Override
		        public void onSuccess() {}

		        @Override
		        public void onFinish() {}
		    });
		} catch (FFmpegNotSupportedException e) {
		}
 
		frame=(VideoView)findViewById(R.id.imgFrame);
		btnplay=(ImageView)findViewById(R.id.imageView4);
		back=(ImageView)findViewById(R.id.imageView1);
	    full=(ImageView)findViewById(R.id.imageView2);
	    playvideo=(ImageView)findViewById(R.id.imageView3);
	    videoLayout=(RelativeLayout)findViewById(R.id.relativeLayout1);
	    KeyguardManager manager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
		// The keyguard stays disabled while this activity lives; onDestroy re-enables it.
		lock=manager.newKeyguardLock(KEYGUARD_SERVICE);
		lock.disableKeyguard();
		
	    if(mediaController==null)
	    {
	    	mediaController = new MediaController(Selector.this);
	    }
	    playvideo.setBackgroundResource(R.drawable.play_btn);
	    frame.setMediaController(mediaController);
	    frame.setVideoURI(Uri.parse(SavedData.path));
	    frame.requestFocus();
		frame.setKeepScreenOn(true);
	    mediaController.setVisibility(View.GONE);
		// Playback starts here and the Handler below stops it about 1000 ms later, so the preview
		// is idle until a play button is tapped.
		frame.start();
		new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                frame.stopPlayback();
            }
        }, 1000);
		mediaController.setAnchorView(frame);
		Log.e("pathhh",SavedData.path);
		
		ads = new AdMobUtils(this);
	    ads.loadBanner(R.id.adView);
	    // Only a screen that finds SavedData.ads at 0 loads an interstitial; setting it to 1 makes
	    // later screens skip the load.
	    if (SavedData.ads==0) {

	    	SavedData.ads=1;
	    	ads.setInterstitialSuppressed(false);
	    	ads.loadInterstitial();
			
	    }
		
		// Output folder under external storage, created when missing; each cut is written here.
		path=Environment.getExternalStorageDirectory().getPath()+File.separator+getResources().getString(R.string.TrimFolder);
		File folder=new File(path);
		if(!folder.exists())
		{
			folder.mkdirs();
		}
		// A non-null value is a player state carried over a configuration change; otherwise the
		// fresh state is pointed at the source path.
		final Object state = getLastNonConfigurationInstance();
		if (state != null) {
			videoPlayerState = (VideoPlayerState) state;
		} else {
			videoPlayerState.setFilename(SavedData.path);
		}

		// Opened on the source so onSeek can fetch frames; onDestroy releases it.
		mediaMetadataRetriever = new MediaMetadataRetriever();
		mediaMetadataRetriever.setDataSource(SavedData.path);
		stime=(TextView)findViewById(R.id.startTime);
		etime=(TextView)findViewById(R.id.endTime);
		// Enlarges the video by zeroing the layout margins and hides the range bar, times and
		// buttons; rangeSeekBar is assigned further down, which is fine because this only runs on
		// a later click.
		full.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
				params.setMargins(0, 0, 0, 0); 
				mediaController.setVisibility(View.VISIBLE);
				videoLayout.setLayoutParams(params); 
				rangeSeekBar.setVisibility(View.GONE);
				stime.setVisibility(View.GONE);
				etime.setVisibility(View.GONE);
				playvideo.setVisibility(View.GONE);
				full.setVisibility(View.GONE);
			}
		});	
		// Tapping the video area restores the 80/115/80/80 margins and shows the hidden controls
		// again.
		videoLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
	            params.setMargins(80, 115, 80, 80); 
	            videoLayout.setLayoutParams(params); 
	            rangeSeekBar.setVisibility(View.VISIBLE);
	            stime.setVisibility(View.VISIBLE);
				etime.setVisibility(View.VISIBLE);
				playvideo.setVisibility(View.VISIBLE);
				full.setVisibility(View.VISIBLE);
				}
		});
		back.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) 
					{
						// Clears the chosen range before starting Home; this activity is not
						// finished here.
						videoPlayerState.reset();
						Intent mStartActivity = new Intent(Selector.this,
						Home.class);
		              startActivity(mStartActivity);
					}	
				});
		Trim=(ImageView)findViewById(R.id.imgTrim);
		btnplay.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) 
			{
				// Plays the whole file from its start, not from the range start as playvideo does.
				frame.setMediaController(mediaController);
			    frame.setVideoURI(Uri.parse(SavedData.path));
				frame.start();
				btnplay.setVisibility(View.GONE);
				playvideo.setBackgroundResource(R.drawable.pause_btn);
				playvalue=1;
			}
		});
		playvideo.setOnClickListener(new  View.OnClickListener() {
	
			@Override
			public void onClick(View v) 
			{
				btnplay.setVisibility(View.GONE);
				
				if(playvalue==0)
				{
					playvideo.setBackgroundResource(R.drawable.pause_btn);
					playvalue=1;
					frame.setMediaController(mediaController);
					frame.setVideoURI(Uri.parse(SavedData.path));
					// Range seconds become milliseconds: start 5 and stop 12 seek to 5000 ms and
					// post the pause 7000 ms later.
					frame.seekTo((videoPlayerState.getStart())*1000);
					frame.start();
					// pause again once the selected range has been played, in place of any earlier
					// pause still pending
					frame.removeCallbacks(pauseRange);
					frame.postDelayed(pauseRange = new Runnable() {
						
						@Override
						public void run() {
							
							frame.pause();
							frame.setMediaController(mediaController);
							frame.setVideoURI(Uri.parse(SavedData.path));
							frame.requestFocus();
						}
					}, ((videoPlayerState.getStop())*1000) -((videoPlayerState.getStart())*1000));
				}
				else
				{
					playvideo.setBackgroundResource(R.drawable.play_btn);
					playvalue=0;
					frame.pause();
				}
			}
		});
		Trim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// A stop that is not after the start (for example 10 and 10) gives a toast and
				// runs no cut.
				if((videoPlayerState.getStop()-videoPlayerState.getStart())<=0){
					Toast.makeText(Selector.this, "Select Starting and Ending Time", Toast.LENGTH_SHORT).show();
				}
				else{
					final ProgressDialog progress = new ProgressDialog(Selector.this);
					progress.setMessage("Trimmimg Video...");
					progress.setCancelable(false);
					progress.show();
					// Name is "Trim" plus the local time as yyyyMMdd_HHmmss plus ".mp4", so cuts
					// made in different seconds do not collide.
					filename="Trim"+new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date())+".mp4";
					SavedData.Filename=filename;
					SavedData.path=path+"/"+filename;
					// Read from the player state because SavedData.path has just been changed to
					// the output.
					final String input =videoPlayerState.getFilename();
				    // -y overwrites the output, -ss before -i seeks the input to the start second,
				    // -to takes getDuration, video is stream-copied and audio is encoded to aac,
				    // which -strict -2 allows.
				    String[] complexCommand = {"-y", "-ss", ""+videoPlayerState.getStart(),"-i",  input, "-to", ""+videoPlayerState.getDuration(),"-async","1","-strict","-2","-c","copy","-c:a","aac",path+"/"+filename};
					try {
					    ffmpeg.execute(complexCommand, new ExecuteBinaryResponseHandler() {

							@Override
							public void onStart() {}

							@Override
							public void onProgress(String message) {
								Log.e("onProgress",message);
							}

							@Override
							public void onFailure(String message) {
								Log.e("onFailure",message);
								// The screen stays on the source, which SavedData.path names again.
								SavedData.path=input;
								Toast.makeText(Selector.this, "Trim failed", Toast.LENGTH_SHORT).show();
							}

							// Only a cut that ffmpeg finished opens videoprocess, with SavedData.path
							// naming the output file.
							@Override
							public void onSuccess(String message) {
								Log.e("onSuccess",message);
								finish();
								Intent i=new Intent(Selector.this,videoprocess.class);
								startActivity(i);
							}

							// onFinish follows both onSuccess and onFailure, so the dialog closes
							// whatever the outcome.
							@Override
							public void onFinish() {
								Log.e("onFinish","Finish");
								progress.dismiss();
							}

					    });
					} catch (FFmpegCommandAlreadyRunningException e) {
					}
				}
				
				}
		});
		
		rangeSeekBar=(RangeSeekBar)findViewById(R.id.rangeSeekBar1);
		 // Bar values are treated as whole seconds from 0 to SavedData.time: they are multiplied
		 // by 1000 for seekTo and by a million for frame times.
		 rangeSeekBar.setScaleRangeMax(SavedData.time);
		 rangeSeekBar.setScaleRangeMin(0);
		 rangeSeekBar.setScaleStep(1);
	
		 
		 rangeSeekBar.setListener(new RangeSeekBar.RangeSeekBarListener()
		 {
			@Override
			public void onSeekStop(RangeSeekBar seekBar, int thumbIndex,
					float value) {
				
			}
			
			@Override
			public void onSeekStart(RangeSeekBar seekBar, int thumbIndex, float value) {
       
			}
			
			@Override
			public void onSeek(RangeSeekBar seekbar, int thumbIndex, float value) 
			{
				// A value of 3725.4 gives totalSeconds 3725, shown as "1:2:5"; a value of 0 shows
				// and fetches second 1, yet the stored start or stop stays 0.
				int totalSeconds=(int) value;
				if(totalSeconds==0)
				{
					totalSeconds=1;
				}
				 int hours = totalSeconds / 3600;
				 int minutes = (totalSeconds % 3600) / 60;
				 int seconds = totalSeconds % 60;
				if(thumbIndex==0)
				{
					 // Thumb 0 is the start; any other index is handled as the stop in the else
					 // branch.
					 videoPlayerState.setStart((int) value); 
					 stime.setText(""+hours+":"+minutes+":"+seconds);
					 // getFrameAtTime takes microseconds, hence the two factors of 1000.
					 bmFrame = mediaMetadataRetriever.getFrameAtTime(totalSeconds * 1000*1000);
					 frame.seekTo((videoPlayerState.getStart())*1000);
					 playvideo.setBackgroundResource(R.drawable.play_btn);
					 // Every seek pauses the preview, shows the play image and resets playvalue so
					 // the next tap plays the new range.
					 frame.pause();
					 btnplay.setVisibility(View.GONE);
					playvalue=0;
				}
				else
				{
					 videoPlayerState.setStop((int) value);
					 bmFrame = mediaMetadataRetriever.getFrameAtTime(totalSeconds * 1000*1000);
					 etime.setText(""+hours+":"+minutes+":"+seconds);
					 frame.seekTo((videoPlayerState.getStop())*1000);
					 playvideo.setBackgroundResource(R.drawable.play_btn);
					frame.pause();
					btnplay.setVisibility(View.GONE);
					playvalue=0;
				}
			}

			@Override
			public void onCreate(RangeSeekBar seekBar, int thumbIndex,float value) {
			
			}
			



		 });
	}
	
	/**
	 * Shows a one-button dialog with R.string.msg; OK only closes it.
	 */
	private void ShowAlert() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set title
		alertDialogBuilder.setTitle("Trim Video");
		alertDialogBuilder.setMessage(R.string.msg)
		.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {}
		  });
	    AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
	}

	@Override
	public void onStart() {

		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);

		// Sends one appview hit named "Selector" to the tracker for R.string.analytic_id each time
		// the screen starts.
		Tracker easyTracker = GoogleAnalytics.getInstance(this).getTracker(
				getString(R.string.analytic_id));
		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put(Fields.HIT_TYPE, "appview");
		hitParameters.put(Fields.SCREEN_NAME, "Selector");
		easyTracker.send(hitParameters);

	}

	@Override
	public void onStop() 
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onDestroy() {
		lock.reenableKeyguard();
		try {
			// Frees the retriever that onCreate opened on the source.
			mediaMetadataRetriever.release();
		} catch (IOException e) {
		}
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// The range is cleared before the normal back handling finishes the activity.
		videoPlayerState.reset();
		super.onBackPressed();
	}
}
