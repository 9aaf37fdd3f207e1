package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Sign-In's GoogleSignInApi: reads the sign-in screen's result intent. It is a
 * success when the intent carries the player's account name (extra AccountManager.KEY_ACCOUNT_NAME),
 * and that player then counts as signed in. A screen closed with no result intent gives no result, as
 * the real API does.
 */
public class GoogleSignInApi {
	public GoogleSignInResult getSignInResultFromIntent(Intent data) {
		if (data == null) {
			return null;
		}
		String name = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
		if (name == null) {
			return new GoogleSignInResult(null, new Status("Sign-in did not complete: no player was chosen"));
		}
		GoogleSignIn.account = new GoogleSignInAccount();
		return new GoogleSignInResult(GoogleSignIn.account, new Status(null));
	}
}
