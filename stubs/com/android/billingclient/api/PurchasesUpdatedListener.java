package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing 1.x's PurchasesUpdatedListener: hears how a purchase flow ended. */
public interface PurchasesUpdatedListener {
	void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
