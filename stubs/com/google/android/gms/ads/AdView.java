/*
 * Stand-in for the ad service's banner (the ad SDK is not served here): a plain grey View for
 * layouts whose every load succeeds.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.answer(new Runnable() {
			public void run() {
				adListener.onAdLoaded();
			}
		});
	}
}
