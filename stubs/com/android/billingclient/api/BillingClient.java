package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for Google Play Billing 1.x's BillingClient (and its Builder): a store where nothing is
 * sold or owned. Setup succeeds, product queries find no products, no purchases are owned, consuming
 * answers ITEM_NOT_OWNED (8), and a purchase flow ends in onPurchasesUpdated(USER_CANCELED, null).
 * There is no service connection to open or close.
 */
public class BillingClient {
	public interface BillingResponse {
		int OK = 0;
		int USER_CANCELED = 1;
		int ITEM_ALREADY_OWNED = 7;
	}

	public interface SkuType {
		String INAPP = "inapp";
	}

	private PurchasesUpdatedListener listener;

	private BillingClient() {
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public static class Builder {
		private final BillingClient client = new BillingClient();

		private Builder() {
		}

		public Builder setListener(PurchasesUpdatedListener listener) {
			client.listener = listener;
			return this;
		}

		public BillingClient build() {
			return client;
		}
	}

	public void startConnection(BillingClientStateListener listener) {
		listener.onBillingSetupFinished(BillingResponse.OK);
	}

	public void endConnection() {
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
		listener.onSkuDetailsResponse(BillingResponse.OK, new ArrayList<SkuDetails>());
	}

	public Purchase.PurchasesResult queryPurchases(String skuType) {
		return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<Purchase>());
	}

	public int launchBillingFlow(Activity activity, BillingFlowParams params) {
		listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
		return BillingResponse.USER_CANCELED;
	}

	public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
		listener.onConsumeResponse(8, purchaseToken);
	}
}
