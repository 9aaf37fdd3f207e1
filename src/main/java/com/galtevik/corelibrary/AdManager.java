/*
 * Keeps banner and interstitial ad state in static flags. The platform layer updates these flags
 * through the on...Complete callbacks, while showBanner and hideBanner only record the wanted
 * visibility in bannerRequested. initialize must run after TCL.OS is set, because it writes
 * TCL.OS.networkStatus; TCL.initialize assigns OS before calling it.
 */
package com.galtevik.corelibrary;

public class AdManager {

    public static String bannerID;
    public static boolean bannerRequested;
    public static boolean bannerShowing;
    public static boolean bannerHiding;
    public static boolean bannerShown;
    public static boolean bannerInitialized;
    public static boolean bannerLoaded;
    public static BannerPosition bannerPosition;

    public static boolean interstitialRequested;
    public static boolean interstitialShowing;
    public static boolean interstitialHiding;
      public static boolean interstitialLoaded;
    public static boolean interstitialInitialized;
    public static String interstitialID;

    /**
     * Leaves bannerRequested, bannerLoaded and both ad IDs untouched, so a requested visibility
     * carries over a re-initialize.
     */
    public static void initialize(){
        bannerHiding = false;
        bannerShowing = false;
        bannerShown = false;
        bannerInitialized = false;

        interstitialLoaded = false;
        interstitialRequested = false;
        interstitialInitialized = false;
        interstitialShowing = false;
        TCL.OS.networkStatus = "done";

    }

    public enum BannerPosition {
        TOP,
        BOTTOM
    }

    public static float initializeBanner(BannerPosition bp, float tabletWidth, float threshold){
        return 0;
    }

    /**
     * interstitialID must be assigned before this call; it is passed to the platform as is.
     */
    public static void initializeInterstitial(){
        TCL.OS.initializeInterstitial(interstitialID);
    }

    public static void showBanner(){
        bannerRequested = true;
    }

    public static void hideBanner(){
        bannerRequested = false;
    }

    public static void manage(){
    }

    /**
     * Only ever sets the flag, so a later false report leaves an earlier true in place.
     */
    public static void onBannerLoaded(boolean loaded) {
        if(loaded) bannerLoaded=true;
    }

    /**
     * bannerShowing is cleared even on failure so a later show attempt is not blocked, while
     * bannerShown changes only on success.
     */
    public static void onShowBannerComplete(boolean success) {
        if(success) bannerShown = true;
        bannerShowing = false;
    }

    public static void onHideBannerComplete(boolean success) {
        if(success) bannerShown = false;
        bannerHiding = false;

    }


    public static void showInterstitial() {

    }

    public static void resume(){
    }

    public static void handleResume(boolean haveConnection){
    }

    public static void pause(){
    }

    public static void destroy(){
    }
}
