package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Sign-In's GoogleSignInClient: a silent sign-in succeeds only for a player who
 * signed in before; otherwise the sign-in screen is needed, reached through getSignInIntent.
 */
public class GoogleSignInClient {
	GoogleSignInClient() {
	}

	public Task<GoogleSignInAccount> silentSignIn() {
		if (GoogleSignIn.account == null) {
			return Task.forException(new IllegalStateException("Sign-in required: no player has signed in"));
		}
		return Task.forResult(GoogleSignIn.account);
	}

	public Intent getSignInIntent() {
		return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
	}

	public Task<Void> signOut() {
		GoogleSignIn.account = null;
		return Task.forResult(null);
	}
}
