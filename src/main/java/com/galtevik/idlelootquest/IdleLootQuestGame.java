/*
 * libGDX lifecycle entry for the game. create sets up display scaling, shared statics, the splash
 * screen, the GameInitializer state list and fonts. render then draws the splash and advances
 * GameInitializer one step per frame until UtilStatics.initializationComplete is set; after that
 * it runs input and scene updates and renders the current scene. resize, pause and resume touch
 * display, audio, quests and preferences only after loadOnResume becomes true, except that pause
 * always saves preferences.
 */
package com.galtevik.idlelootquest;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galtevik.corelibrary.AdManager;
import com.galtevik.corelibrary.Platform;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.mainmenu.QuestManager;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.D;
import com.galtevik.idlelootquest.utilities.DisplayUtils;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.MyInputPreProcessor;
import com.galtevik.idlelootquest.utilities.PoolManager;
import com.galtevik.idlelootquest.utilities.UtilStatics;

public class IdleLootQuestGame implements ApplicationListener{

	public static long startTime;
	public static boolean loadOnResume = false;
	public static boolean canSave = false;
	public static boolean activeFrame = true;
	public static boolean highQuality = true;
	public static float timer = 0f;
	
	private double deltaTime = 1f/60f;
	public Viewport viewport;
	
	public IdleLootQuestGame(){
		// Static flags outlive any single instance, so they are cleared here and again in create.
		loadOnResume = false;
		canSave = false;
	}
	
	/**
	 * Create method
	 * Only called once during life cycle
	 */
	@Override
	public void create(){
		D.d("Go Go Idle Loot Quest!!!");
		
		Gdx.input.setCatchBackKey(true);
		canSave = false;
		loadOnResume = false;
		UtilStatics.game = this; //GIVE ME A REFERENCE
		UtilStatics.delta = .016666667f;
		timer = 1f;
		DisplayUtils.setupGraphics(); //calculate scaling factors, screen capabilities
		UtilStatics.initializeResources(); //begin loading
        UtilStatics.ss.initialize();
        
		GameInitializer.initializeResources(); //wrap up the rest
		FontManager.initializeResources(); //load fonts
        // The splash-fade step in GameInitializer waits until minTime seconds have passed since
        // this moment.
        startTime = System.currentTimeMillis();
	}

	/**
	 * RENDER everything and do a little update work
	 */
	@Override
	public void render() {
		if(UtilStatics.initializationComplete){
 			// With highQuality off, a frame after an update only re-arms activeFrame, so state
 			// updates run every other frame while rendering still runs every frame.
 			if(!activeFrame && !highQuality){
 				activeFrame = true;
 			}else{
 				timer += C.delta;
 				MyInputPreProcessor.updateInputState();
 				SceneManager.manageScene(); //begin managing calculation of state updates
 				activeFrame = false;
 			}
			SceneManager.renderScene();
		}else{
			UtilStatics.ss.render(); //render splash screen
			GameInitializer.update(); //continue initializing game
		}
	}

	/**
	 * When resized, refresh viewport/camera and re-adjust ALL relative coordinates for Objects
	 */
	@Override
	public void resize(int width, int height){
		if(loadOnResume){
			DisplayUtils.onResize(width, height);
			TCL.positionBanner(AdManager.BannerPosition.TOP);
		}
	}

	@Override
	public void pause(){
		D.d("  paused");
		if(loadOnResume){
			MyAudio.pause();
			QuestManager.finishSpeedQuesting();
		}
		// Saving runs on every pause, even before loading has finished.
		Prefs.save();
		
		//IOS
		if(TCL.OS.name == Platform.OSName.ios) TCL.onPause();
	}

	@Override
	public void resume(){
		D.d("  resumed");
		if(loadOnResume){
			Prefs.load();
			MyAudio.resume();
		}
		
		//IOS
		if(TCL.OS.name == Platform.OSName.ios) TCL.onResume();
	}

	@Override
	public void dispose(){
		D.d("  dispose");
		UtilStatics.dispose();
		DisplayUtils.freeResources();
		PoolManager.freeResources();
		
		//IOS
		if(TCL.OS.name == Platform.OSName.ios) TCL.onDestroy();
	}

	
}
