package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

/** Stand-in for ironSource's IntegrationHelper: logs what is integrated, which here is no ad network. */
public class IntegrationHelper {
	public static void validateIntegration(Activity activity) {
		Log.i("IntegrationHelper", "ironSource stand-in: no ad network adapters are integrated");
	}
}
