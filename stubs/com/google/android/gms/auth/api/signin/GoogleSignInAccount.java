package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Sign-In's GoogleSignInAccount: a signed-in player. */
public class GoogleSignInAccount {
}
