package com.android.billingclient.api;

/** Stand-in for Google Play Billing 1.x's SkuDetails: only the type is used (the store lists none). */
public class SkuDetails {
}
