package com.galtevik.idlelootquest;

import com.galtevik.corelibrary.AdManager;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.utilities.MyInputPreProcessor;

public class MyAdManager {

    public static boolean adsEnabled = true;

    public static void initializeResources(){
            switch(TCL.OS.name){
                    default:
                            // The shorter raw screen side, whichever way the device is held.
                            float minPixel = MyInputPreProcessor.rawWidth > MyInputPreProcessor.rawHeight ? MyInputPreProcessor.rawHeight : MyInputPreProcessor.rawWidth;
                            break;
            }
    }

    public static void update(){
            AdManager.manage();
    }
    
}
