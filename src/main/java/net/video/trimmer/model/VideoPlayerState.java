package net.video.trimmer.model;

/**
 * The video being cut and the range marked on it, in whole seconds.
 */
public class VideoPlayerState {
	private String filename;
	private int start, stop;

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getStop() {
		return stop;
	}

	public void setStop(int stop) {
		this.stop = stop;
	}

	public int getDuration() {
		return stop - start;
	}

	/**
	 * Back to no range; the file stays.
	 */
	public void reset() {
		start = 0;
		stop = 0;
	}
}
