package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google Sign-In's GoogleSignIn: the signed-in player is kept in a static, where the real
 * one keeps it in Play services on the device. Null until a sign-in has completed, and after sign-out.
 */
public class GoogleSignIn {
	static GoogleSignInAccount account;

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient();
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return account;
	}
}
