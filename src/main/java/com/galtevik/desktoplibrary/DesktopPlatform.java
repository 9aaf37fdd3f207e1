/*
 * Gives the platform layer answers for a desktop. The three purchase calls put IAPManager's state
 * at notSetup. The ad and sign-in calls do nothing, and the queries return false or 0.
 */
package com.galtevik.desktoplibrary;

import com.galtevik.corelibrary.AdManager;
import com.galtevik.corelibrary.IAPManager;
import com.galtevik.corelibrary.Platform;

/**
 * The desktop has no store, ads or game services: those calls answer that they are not there.
 */
public class DesktopPlatform extends Platform {

	public DesktopPlatform() {
		this.name = OSName.desktop;
	}

	@Override
	public void initializeIAP() {
		// The same value is written by emptyInventory and initiatePurchaseFlow, so any store call
		// leaves IAPManager in the one notSetup state.
		IAPManager.state = IAPManager.IapState.notSetup;
	}

	@Override
	public void emptyInventory() {
		IAPManager.state = IAPManager.IapState.notSetup;
	}

	@Override
	public void initiatePurchaseFlow() {
		IAPManager.state = IAPManager.IapState.notSetup;
	}

	@Override
	public boolean rewardedVideoAvailable(String placement) {
		return false;
	}

	@Override
	public void showRewardedVideo(String placement) {
	}

	@Override
	public void initializeInterstitial(String interstitialID) {
	}

	@Override
	public void loadInterstitial() {
	}

	@Override
	public void showInterstitial() {
	}

	@Override
	public void pauseBanner() {
	}

	@Override
	public void destroyBanner() {
	}

	@Override
	public float initializeBanner(String bannerID, AdManager.BannerPosition bannerPosition, float tabletWidth, float threshold) {
		// No banner is created, so the float returned is 0.
		return 0f;
	}

	@Override
	public void resumeBanner() {
	}

	@Override
	public void hideBanner() {
	}

	@Override
	public void showBanner() {
	}

	@Override
	public void signIn() {
	}

	@Override
	public void signOut() {
	}

	@Override
	public boolean isSignedIn() {
		// When this is the platform in use, PlatformInterfacer.update never syncs achievements or
		// submits a score. Its sign-in checks fall through to signIn, which does nothing here.
		return false;
	}
}
