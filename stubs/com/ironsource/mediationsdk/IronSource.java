package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;

/**
 * Stand-in for ironSource's IronSource mediation entry point. No ad network is here: after init the
 * rewarded-video listener hears that no video is available, and a show reports a show failure
 * (error 509, no ads to show). With no video ever shown, no placement reaches its cap. There is no
 * network state to track and no ad session to pause or resume.
 */
public class IronSource {
	public enum AD_UNIT {
		REWARDED_VIDEO
	}

	private static RewardedVideoListener rewardedVideoListener;

	public static void setRewardedVideoListener(RewardedVideoListener listener) {
		rewardedVideoListener = listener;
	}

	public static void shouldTrackNetworkState(Context context, boolean track) {
	}

	/** The availability is reported on the main thread's next turn, once init has returned. */
	public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
		if (rewardedVideoListener != null && Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO)) {
			final RewardedVideoListener listener = rewardedVideoListener;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onRewardedVideoAvailabilityChanged(false);
				}
			});
		}
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static boolean isRewardedVideoPlacementCapped(String placementName) {
		return false;
	}

	public static boolean isRewardedVideoAvailable() {
		return false;
	}

	public static void showRewardedVideo(String placementName) {
		if (rewardedVideoListener != null) {
			rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError("No ads to show for placement " + placementName));
		}
	}
}
