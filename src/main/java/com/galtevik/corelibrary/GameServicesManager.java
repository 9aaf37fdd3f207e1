package com.galtevik.corelibrary;

public class GameServicesManager {

	/**
	 * Starts the platform's game services and loads the stored achievements. Runs after
	 * Achieve.initializeResources, which opens the achievement prefs.
	 */
	public static void initialize() {
		TCL.OS.initializeGameServices();
		TCL.platformInterface.load();
	}
}
