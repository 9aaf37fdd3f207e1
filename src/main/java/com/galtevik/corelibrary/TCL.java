/*
 * Static entry point that holds the active Platform and the game-side PlatformInterface, and
 * dispatches store links and network checks by the platform's name. initialize must receive the
 * platform before anything touches OS. platformInterface is not set there and must be assigned
 * separately before IAPManager needs it.
 */
package com.galtevik.corelibrary;

import com.badlogic.gdx.Gdx;
import com.galtevik.corelibrary.AdManager.BannerPosition;

public class TCL {

	public static Platform OS;
	public static PlatformInterface platformInterface;

	/**
	 * Desktop, and any other name, reports no connection without asking the platform.
	 */
	public static boolean haveNetworkConnection(){
		boolean haveConnection = false;
		switch(OS.name){
			case amazon:
			case android:
			case ios: {
				haveConnection = OS.haveNetworkConnection();
				break;
			}
			case desktop:
				break;
			default:
				break;
		}
		return haveConnection;
	}

	/**
	 * OS is assigned first because AdManager.initialize writes OS.networkStatus.
	 */
	public static void initialize(Platform platform) {
		OS = platform;
		AdManager.initialize();
		PlatformInterface.achieveSyncRequested = false;
	}

	public static void onResume(){
		AdManager.resume();
	}
	
	public static void onPause(){
		AdManager.pause();
	}
	
	public static void onDestroy(){
		AdManager.destroy();
	}

	public static void rate() {
		switch(OS.name){
			case amazon: {
				Gdx.net.openURI(PlatformInterface.amazonRateUrl);
				break;
			}
			case desktop:
				break;
			case android: {
				Gdx.net.openURI(PlatformInterface.androidRateUrl);
				break;
			}
			case ios: {
				Gdx.net.openURI(PlatformInterface.iosRateUrl);
				break;
			}
			default:
				break;
		}
	}

	public static void share() {
		OS.share();
	}

	public static void moreGames() {
		switch(OS.name){
			case amazon: {
				Gdx.net.openURI(PlatformInterface.amazonMoreGamesUrl);
				break;
			}
			case desktop:
				break;
			case android: {
				Gdx.net.openURI(PlatformInterface.androidMoreGamesUrl);
				break;
			}
			case ios: {
				Gdx.net.openURI(PlatformInterface.iosMoreGamesUrl);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Calls are dropped while AdManager.bannerInitialized is false.
	 */
	public static void positionBanner(BannerPosition bp) {
		if(AdManager.bannerInitialized) OS.positionBanner(bp);
	}

}
