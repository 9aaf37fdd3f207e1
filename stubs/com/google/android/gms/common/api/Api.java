package com.google.android.gms.common.api;

/** Stand-in for Google Play services' Api: an API a GoogleApiClient may use. */
public class Api {
}
