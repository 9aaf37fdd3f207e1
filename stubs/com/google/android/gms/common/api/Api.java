package com.google.android.gms.common.api;

/** Stand-in for Google Play services' Api: names an API a GoogleApiClient may use. */
public class Api {
	final String name;

	public Api(String name) {
		this.name = name;
	}
}
