/*
 * Custom view with two draggable thumbs over a numeric scale. The thumbs are set to the scale's
 * ends on the first layout, so the scale setters must run before then. A press picks the nearer
 * thumb, and moves turn the touch x into a snapped, clamped value. The listener hears create,
 * start, move and stop events with the thumb index and value. onDraw maps both values back to x to
 * place the track, the range between the thumbs, and the thumbs themselves.
 */
package solnefen.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar with two thumbs, 0 the start and 1 the stop, dragged over scaleMin..scaleMax
 * in scaleStep steps.
 */
public class RangeSeekBar extends View {

	public interface RangeSeekBarListener {
		void onCreate(RangeSeekBar seekBar, int thumbIndex, float value);

		void onSeekStart(RangeSeekBar seekBar, int thumbIndex, float value);

		void onSeek(RangeSeekBar seekBar, int thumbIndex, float value);

		void onSeekStop(RangeSeekBar seekBar, int thumbIndex, float value);
	}

	private final Drawable track, range, thumb;
	/**
	 * A step of 0 turns snapping off in toValue.
	 */
	private float scaleMin = 0, scaleMax = 100, scaleStep = 0;
	/**
	 * Nothing keeps the start below the stop; onDraw uses min and max so the range still draws
	 * between them.
	 */
	private final float[] values = new float[2];
	private boolean created;
	/**
	 * -1 means no drag, so moves that arrive without a press are ignored.
	 */
	private int activeThumb = -1;
	private RangeSeekBarListener listener;

	public RangeSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		track = getResources().getDrawable(R.drawable.trackgradient);
		range = getResources().getDrawable(R.drawable.rangegradient);
		thumb = getResources().getDrawable(R.drawable.thumb);
	}

	public void setScaleRangeMin(float scaleMin) {
		this.scaleMin = scaleMin;
	}

	public void setScaleRangeMax(float scaleMax) {
		this.scaleMax = scaleMax;
	}

	public void setScaleStep(float scaleStep) {
		this.scaleStep = scaleStep;
	}

	public void setListener(RangeSeekBarListener listener) {
		this.listener = listener;
	}

	/** Places the thumbs at the two ends of the scale on the first layout. */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!created) {
			created = true;
			values[0] = scaleMin;
			values[1] = scaleMax;
			for (int i = 0; i < values.length; i++) {
				if (listener != null) {
					listener.onCreate(this, i, values[i]);
				}
			}
		}
	}

	/** The track runs between the centres of the thumbs at the two ends. */
	private float trackLeft() {
		return getPaddingLeft() + thumb.getIntrinsicWidth() / 2f;
	}

	private float trackWidth() {
		return getWidth() - getPaddingRight() - thumb.getIntrinsicWidth() / 2f - trackLeft();
	}

	private float toX(float value) {
		// Example: scale 0..10, trackLeft 20, trackWidth 200 and value 4 give 20 + 0.4 * 200 =
		// 100.
		return trackLeft() + (value - scaleMin) / (scaleMax - scaleMin) * trackWidth();
	}

	/** The value under x, snapped to scaleStep and kept within the scale. */
	private float toValue(float x) {
		float value = scaleMin + (x - trackLeft()) / trackWidth() * (scaleMax - scaleMin);
		if (scaleStep > 0) {
			// Example: with scale 0..10, step 1, trackLeft 20 and width 200, x 96 gives 3.8,
			// rounded to 4; x 300 gives 14, clamped to 10.
			value = scaleMin + Math.round((value - scaleMin) / scaleStep) * scaleStep;
		}
		return Math.max(scaleMin, Math.min(scaleMax, value));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Equal distances go to thumb 0, so when both thumbs sit together a press moves the
			// start.
			activeThumb = Math.abs(event.getX() - toX(values[0])) <= Math.abs(event.getX()
					- toX(values[1])) ? 0 : 1;
			if (listener != null) {
				listener.onSeekStart(this, activeThumb, values[activeThumb]);
			}
			// Consuming the press is what makes the view receive the move and up events that
			// follow.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (activeThumb >= 0) {
				values[activeThumb] = toValue(event.getX());
				invalidate();
				if (listener != null) {
					listener.onSeek(this, activeThumb, values[activeThumb]);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		// A cancelled gesture still ends the drag and reports a stop.
		case MotionEvent.ACTION_CANCEL:
			if (activeThumb >= 0 && listener != null) {
				listener.onSeekStop(this, activeThumb, values[activeThumb]);
			}
			activeThumb = -1;
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int centre = getHeight() / 2;
		int halfThumbWidth = thumb.getIntrinsicWidth() / 2;
		int halfThumbHeight = thumb.getIntrinsicHeight() / 2;
		int x0 = (int) toX(values[0]), x1 = (int) toX(values[1]);
		track.setBounds((int) trackLeft(), centre - 2, (int) (trackLeft() + trackWidth()), centre + 2);
		track.draw(canvas);
		// The range band is 6 px tall against the track's 4 px, so it covers the track between the
		// thumbs.
		range.setBounds(Math.min(x0, x1), centre - 3, Math.max(x0, x1), centre + 3);
		range.draw(canvas);
		for (int x : new int[] { x0, x1 }) {
			thumb.setBounds(x - halfThumbWidth, centre - halfThumbHeight, x + halfThumbWidth,
					centre + halfThumbHeight);
			thumb.draw(canvas);
		}
	}
}
