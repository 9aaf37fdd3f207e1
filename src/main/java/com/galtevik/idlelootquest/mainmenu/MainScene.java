/*
 * Main scene that forwards each lifecycle stage to a list of Manager objects, which holds only
 * MainUI.I. initializeResources must run first because it creates the array that every other stage
 * iterates. Each frame, base scene management, audio and the tutorial run before the managers. The
 * app exits once MyInputPreProcessor.escHit is set.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.galtevik.corelibrary.AdManager;
import com.galtevik.idlelootquest.MyAdManager;
import com.galtevik.idlelootquest.MyAudio;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.utilities.Manager;
import com.galtevik.idlelootquest.utilities.MyInputPreProcessor;
import com.galtevik.idlelootquest.utilities.Scene;

public class MainScene extends Scene {
    public static MainScene I = new MainScene();
    public static Array<Manager> managers;
    @Override
    public void initializeResources() {
        // An ordered Array, so the managers are initialised, updated, rendered and freed in the
        // order they were added.
        managers = new Array<Manager>(true,8);

        managers.add(MainUI.I);


        for(Manager m : managers){
            m.initializeResources();
        }
    }

    @Override
    public void initializeScene() {
        for(Manager m : managers){
            m.initialize();
        }
        // The banner is shown only when ads are enabled, once per scene initialisation.
        if(MyAdManager.adsEnabled){
            AdManager.showBanner();
        }
    }

    @Override
    public void manageScene() {
        super.manageScene();
        MyAudio.manage();

        TutorialManager.I.manage();
        for(Manager m : managers){
            m.manage();
        }
        if(MyInputPreProcessor.escHit){Gdx.app.exit();}
    }

    @Override
    public void renderScene() {
        for(Manager m : managers){
            m.render();
        }
    }

    @Override
    public void freeResources() {
        for(Manager m : managers){
            m.freeResources();
        }
    }
}
