/*
 * Drives Selector end to end against a real ffmpeg binary. setUp links the system ffmpeg into the
 * app's files directory, writes a 10 s source video, fills SavedData as Home would and builds a
 * visible Selector. drag presses the seek bar at one fraction of its width, then moves and lifts
 * at another. The tests cover a trim checked with ffprobe, a failed trim, an empty range, and
 * playback, full screen and back.
 */
package com.renlevo.videocutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import solnefen.android.view.RangeSeekBar;

@RunWith(RobolectricTestRunner.class)
public class SelectorTest {
	Selector selector;

	/** The host's part: Debian's ffmpeg as the device's binary, and a real 10 s source video. */
	@Before
	public void setUp() throws Exception {
		ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "riscv64");
		// Clearing the cached FFmpeg instance makes the next one be built under the ABI set just
		// above.
		ReflectionHelpers.setStaticField(FFmpeg.class, "instance", null);
		Application app = RuntimeEnvironment.getApplication();
		Files.createSymbolicLink(new File(app.getFilesDir(), "ffmpeg").toPath(), new File("/usr/bin/ffmpeg").toPath());
		File source = new File(app.getCacheDir(), "source.mp4");
		// Ten seconds at 10 fps with a keyframe every 10 frames gives one keyframe per second;
		// waitFor blocks until the file is written.
		new ProcessBuilder("ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=duration=10:size=160x120:rate=10",
				"-c:v", "mpeg4", "-g", "10", source.getPath()).inheritIO().start().waitFor();
		SavedData.path = source.getPath();
		SavedData.time = 10;
		selector = Robolectric.buildActivity(Selector.class).setup().visible().get();
		// Runs posted main-thread work before the tests touch the view.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags the thumb nearest to fraction from of the bar's width to fraction to. */
	void drag(float from, float to) {
		RangeSeekBar bar = selector.rangeSeekBar;
		long now = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int action : actions) {
			// Fractions are of the whole view width, padding included; the press picks the nearer
			// thumb, so from decides which thumb moves.
			float x = bar.getWidth() * (action == MotionEvent.ACTION_DOWN ? from : to);
			bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0));
		}
	}

	@Test
	public void trimCutsTheMarkedRangeAndOpensVideoprocess() throws Exception {
		drag(0, 0.38f);
		// Starting at the right end picks the stop thumb.
		drag(1, 0.75f);
		assertEquals("0:0:4", selector.stime.getText().toString());
		assertEquals("0:0:8", selector.etime.getText().toString());

		selector.Trim.performClick();
		// Idles the looper, for at most 30 s, until Selector finishes after the cut.
		Host.idleUntil(() -> selector.isFinishing());

		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(videoprocess.class.getName(),
				shadowOf(selector).getNextStartedActivity().getComponent().getClassName());
		assertTrue(SavedData.Filename.matches("Trim\\d{8}_\\d{6}\\.mp4"));
		File cut = new File(Environment.getExternalStorageDirectory(), "TrimFolder/" + SavedData.Filename);
		Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
				"-of", "csv=p=0", cut.getPath()).start();
		double seconds = Double.parseDouble(new String(probe.getInputStream().readAllBytes()).trim());
		// The marked range is 8 - 4 = 4 s, and one second of slack is allowed.
		assertEquals(4, seconds, 1);
	}

	@Test
	public void failedTrimStaysOnTheSource() throws Exception {
		// A source that is not a video makes the cut fail.
		Files.write(new File(SavedData.path).toPath(), "not a video".getBytes());
		String source = SavedData.path;
		// Only the stop moves, so the range is not empty and the cut is tried.
		drag(1, 0.5f);
		selector.Trim.performClick();
		Host.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

		assertEquals("Trim failed", ShadowToast.getTextOfLatestToast());
		assertFalse(selector.isFinishing());
		assertNull(shadowOf(selector).getNextStartedActivity());
		assertEquals(source, SavedData.path);
	}

	@Test
	public void emptyRangeOnlyAsksForTimes() {
		selector.Trim.performClick();
		assertEquals("Select Starting and Ending Time", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void controlsPlayTheRangeSwapFullScreenAndBackResets() {
		drag(0, 0.25f);
		// Going past the right end clamps to the scale's top, 10 s.
		drag(1, 1.3f);
		assertEquals("0:0:10", selector.etime.getText().toString());
		// The stop moves back to the middle, 5 s, so the range runs from 2 s to 5 s.
		drag(1, 0.5f);
		ShadowVideoView video = shadowOf(selector.frame);
		selector.playvideo.performClick();
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		// Playback starts at the start value, 2 s, given in milliseconds.
		assertEquals(2000, selector.frame.getCurrentPosition());
		// Three seconds of looper time is the range's length, after which playback is paused.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());

		selector.full.performClick();
		assertEquals(View.GONE, selector.rangeSeekBar.getVisibility());
		selector.videoLayout.performClick();
		assertEquals(View.VISIBLE, selector.rangeSeekBar.getVisibility());

		// Back opens Home and clears the range, so Trim asks for times again.
		selector.back.performClick();
		assertEquals(Home.class.getName(), shadowOf(selector).getNextStartedActivity().getComponent().getClassName());
		selector.Trim.performClick();
		assertEquals("Select Starting and Ending Time", ShadowToast.getTextOfLatestToast());
	}
}
