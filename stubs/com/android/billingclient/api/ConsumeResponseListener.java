package com.android.billingclient.api;

/** Stand-in for Google Play Billing 1.x's ConsumeResponseListener: hears how a consumption went. */
public interface ConsumeResponseListener {
	void onConsumeResponse(int responseCode, String purchaseToken);
}
