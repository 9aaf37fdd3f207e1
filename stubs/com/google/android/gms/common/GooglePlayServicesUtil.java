package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Stand-in for Google Play services' GooglePlayServicesUtil: the error dialog names the error. There is
 * no fix-up flow here, so the request code is not used.
 */
public class GooglePlayServicesUtil {
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage("Google Play services error " + errorCode)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
