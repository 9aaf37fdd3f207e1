package com.galtevik.idlelootquest;

import com.galtevik.corelibrary.AdManager;
import com.galtevik.corelibrary.TCL;

public class MyAdManager {

    public static boolean adsEnabled = true;

    public static void initializeResources(){
            switch(TCL.OS.name){
                    default:
                            break;
            }
    }

    public static void update(){
            AdManager.manage();
    }
    
}
