package com.ironsource.adapters.supersonicads;

/**
 * Stand-in for ironSource's SupersonicConfig: the stand-in has no ad server to call back, so rewards are
 * only ever reported in the app and the client-side-callbacks setting is not kept.
 */
public class SupersonicConfig {
	private static final SupersonicConfig configObj = new SupersonicConfig();

	public static SupersonicConfig getConfigObj() {
		return configObj;
	}

	public void setClientSideCallbacks(boolean clientSideCallbacks) {
	}
}
