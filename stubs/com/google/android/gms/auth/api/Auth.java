package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

/** Stand-in for Google Play services' Auth entry point: holds the sign-in API. */
public class Auth {
	public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
