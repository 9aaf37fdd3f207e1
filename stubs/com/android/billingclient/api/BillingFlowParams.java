package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing 1.x's BillingFlowParams (and its Builder). Every purchase flow of the
 * stand-in ends cancelled, so the SKU and type are not kept.
 */
public class BillingFlowParams {
	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		public Builder setSku(String sku) {
			return this;
		}

		public Builder setType(String type) {
			return this;
		}

		public BillingFlowParams build() {
			return new BillingFlowParams();
		}
	}
}
