package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

/** Stand-in for ironSource's RewardedVideoListener: only the callbacks the IronSource stand-in makes. */
public interface RewardedVideoListener {
	void onRewardedVideoAvailabilityChanged(boolean available);

	void onRewardedVideoAdShowFailed(IronSourceError error);
}
