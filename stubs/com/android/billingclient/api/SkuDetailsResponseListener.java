package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing 1.x's SkuDetailsResponseListener: hears the product details found. */
public interface SkuDetailsResponseListener {
	void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
