package com.android.billingclient.api;

/** Stand-in for Google Play Billing 1.x's BillingClientStateListener: hears how billing setup went. */
public interface BillingClientStateListener {
	void onBillingSetupFinished(int responseCode);

	void onBillingServiceDisconnected();
}
