package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Sign-In's GoogleSignInAccount: a signed-in player, known by account name. */
public class GoogleSignInAccount {
	final String name;

	GoogleSignInAccount(String name) {
		this.name = name;
	}
}
