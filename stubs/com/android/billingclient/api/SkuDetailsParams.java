package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing 1.x's SkuDetailsParams (and its Builder). The stand-in store lists
 * no products, so the SKUs and type asked for are not kept.
 */
public class SkuDetailsParams {
	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		public Builder setSkusList(List<String> skusList) {
			return this;
		}

		public Builder setType(String type) {
			return this;
		}

		public SkuDetailsParams build() {
			return new SkuDetailsParams();
		}
	}
}
