/*
 * Holds an ad flag and forwards each update call to AdManager.manage; its initialization does
 * nothing.
 */
package com.galtevik.idlelootquest;

import com.galtevik.corelibrary.AdManager;

public class MyAdManager {

    public static boolean adsEnabled = true;

    public static void initializeResources(){
    }

    public static void update(){
            AdManager.manage();
    }
    
}
