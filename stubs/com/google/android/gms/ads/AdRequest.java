/*
 * Stand-in for the ad service's request (the ad SDK is not served here): called members only.
 * Every request made from it loads; see AdView and InterstitialAd.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";
	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	/** Answers a load as an ad that loaded, posted on the main looper after the caller's code. */
	static void answer(final Runnable loaded) {
		new Handler(Looper.getMainLooper()).post(loaded);
	}

	public static final class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
