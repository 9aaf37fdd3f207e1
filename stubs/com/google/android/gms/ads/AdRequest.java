package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest: only the type is used (no ads are requested). */
public class AdRequest {
}
