/*
 * Loads banner and interstitial ads for one Activity through the Google Mobile Ads library, and
 * each request lists test devices. A banner is found by view id, then shown when it loads and
 * collapsed when it fails. An interstitial is shown as soon as it loads unless it is suppressed,
 * so setInterstitialSuppressed must run before the ad from loadInterstitial arrives.
 */
package com.renlevo.videocutter.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.renlevo.videocutter.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobUtils {

	/**
	 * Starts null; setInterstitialSuppressed must be called before an interstitial loads, since
	 * onAdLoaded unboxes it.
	 */
	Boolean interstitialSuppressed;
	private AdView adview;
	private InterstitialAd mInterstitial;
	private Activity mActivity;

	public AdMobUtils(Activity activity) {
		mActivity = activity;

	}

	/**
	 * Returns without loading when the activity layout has no view with this id.
	 */
	public void loadBanner(int id) {
		adview = (AdView) mActivity.findViewById(id);
		if (adview == null) {
			return;
		}
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("F1910E3E9DCD442E03F4FA362112983C")
				.addTestDevice("85361F1F391FC9B54EDEB0976138B704")
				.addTestDevice("315598764D569F2E6EE53C6E0E3096C3")
				.addTestDevice("84983B1155191086646C7E80DC091837")
				.addTestDevice("308D0BCBB28108B8ADAFDBCD36A7914D").build();
		adview.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				 adview.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				
				 // GONE, not INVISIBLE, so a failed banner takes no space in the layout.
				 adview.setVisibility(View.GONE);
			}
		});

		adview.loadAd(adRequest);

	}

	/**
	 * Each call makes a new InterstitialAd that replaces the previous one, with its unit id taken
	 * from the full_id string resource.
	 */
	public void loadInterstitial() {

		mInterstitial = new InterstitialAd(mActivity);
		mInterstitial.setAdUnitId(mActivity.getResources().getString(
				R.string.full_id));

		// Request for Interstitial Ad
		mInterstitial.loadAd(new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("42C04C61155145C9F510D265C8667377")
				.addTestDevice("F1910E3E9DCD442E03F4FA362112983C")
				.addTestDevice("85361F1F391FC9B54EDEB0976138B704")
				.addTestDevice("315598764D569F2E6EE53C6E0E3096C3")
				.addTestDevice("84983B1155191086646C7E80DC091837")
				.addTestDevice("308D0BCBB28108B8ADAFDBCD36A7914D").build());
		// This listener both logs failures and shows the ad, so no other code has to call show.
		mInterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.d("loaded", "onAdLoaded");
				// Show Interstitial Ad if it was successfully loaded.

				if (mInterstitial.isLoaded()) {
					// When suppression is true, this class does not show the loaded ad.
					if (!interstitialSuppressed) {
						mInterstitial.show();

					}

				} else {
					Log.d("Not show",
							"Interstitial ad was not ready to be shown.");
				}

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				String message = String.format("onAdFailedToLoad (%s)",
						getErrorReason(errorCode));
				Log.d("Loaded", message);
			}
		});

	}

	/**
	 * Codes outside the four listed give an empty reason, so the log reads "onAdFailedToLoad ()".
	 */
	private String getErrorReason(int errorCode) {
		String errorReason = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}

	public void setInterstitialSuppressed(final boolean suppressed) {

		interstitialSuppressed = suppressed;

	}

}
