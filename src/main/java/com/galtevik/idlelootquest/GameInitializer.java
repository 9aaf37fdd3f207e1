package com.galtevik.idlelootquest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.galtevik.idlelootquest.utilities.D;
import com.galtevik.corelibrary.GameServicesManager;
import com.galtevik.corelibrary.Platform;
import com.galtevik.corelibrary.PlatformInterface;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.achieve.Achieve;
import com.galtevik.idlelootquest.mainmenu.Dict;
import com.galtevik.idlelootquest.mainmenu.MainScene;
import com.galtevik.idlelootquest.mainmenu.N;
import com.galtevik.idlelootquest.tutorial.Highlighter;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.InitState;
import com.galtevik.idlelootquest.utilities.MyInputPreProcessor;
import com.galtevik.idlelootquest.utilities.PoolManager;
import com.galtevik.idlelootquest.utilities.TRWrapper;
import com.galtevik.idlelootquest.utilities.UtilStatics;

public class GameInitializer{
	
	/**
	 * Index of state in states. Only incrementState advances it.
	 */
	static int step;
	public static boolean launcherInitComplete;
	
	public static float timer;
	public static float fadeTime = .6f;
	public static float minTime = .6f;
	
	public static InitState state; //current game launch state
	public static Array<InitState> states;
	public static boolean spin; //if we trigger the spinning logo animation etc. through spin
	public static boolean fading;
	public static boolean initialAssetsLoaded;
	public static boolean initializationAlmostComplete;
	
	/**
	 * States run in list order, one update per frame, and a state returning false is retried next
	 * frame. The last state never returns true, so step never runs past the end and a state
	 * appended after it would never run.
	 */
	public static void initializeResources(){
		step = 0;
		initializationAlmostComplete = false;
		initialAssetsLoaded = false;
		fading = false;
		spin = false;
		
		//COLLECT ALL STATES
		states = new Array<InitState>(true, 32);
		
		//BEGIN LOAD PROCESS STATES
		states.add(new InitState(){
			@Override
			public boolean update(){
				if(TCL.OS.name == Platform.OSName.android) TCL.OS.useImmersiveMode(); //enable immersive mode on android
				PlatformInterfacer.initializeIAP(); //initialize IAP
				MyAdManager.initializeResources();
				Achieve.initializeResources();
				GameServicesManager.initialize();
				return true;
			}
		});

		//START LOADING SPLASH SCREEN PACK STATE
		states.add(new InitState(){
			@Override
			public boolean update(){
				new TextureLoader.TextureParameter();
	
				// Only queues the atlas. The next state pumps the loader until it finishes.
				UtilStatics.assetManager.load(UtilStatics.packPath, TextureAtlas.class);
				MyInputPreProcessor prep = new MyInputPreProcessor();
				Gdx.input.setInputProcessor(prep);  //MyInputPreProcessor for preprocessing
				return true;
			}
		});

		//WAIT UNTIL THE PACK IS LOADED AND GRAB THE ATLAS
		states.add(new InitState(){
			@Override
			public boolean update(){
				// update() loads a slice per call and returns true once everything queued is
				// loaded.
				if(UtilStatics.assetManager.update()){
					UtilStatics.atlas = UtilStatics.assetManager.get(UtilStatics.packPath);
					return true;
				}else return false;
			}
		});

		//INITIALIZE WRAPPED TEXT REGIONS
		states.add(new InitState(){
			@Override
			public boolean update(){
				// Needs UtilStatics.atlas from the previous state.
				for(TRWrapper trw: TRWrapper.values()){
					trw.initialize();
				}
				//some post processing on texture atlas
				UtilStatics.atlas.getTextures().first().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Nearest);
				return true; 
			}});
		
		//INITIALIZE OBJECT POOLS
		states.add(new InitState(){
			@Override
			public boolean update(){
				PoolManager.initializePools();
				return true;
			}
		});
		
		// LOAD ALL FONTS AND INITIALIZE TTC FONT
		states.add(new InitState(){
			@Override
			public boolean update(){
				// Retried every frame until FontManager reports the fonts ready.
				return FontManager.initializeFonts();
			}
		});
		
		// EMPTY STEP
		states.add(new InitState(){
			@Override
			public boolean update(){
				return true;
			}
		});
		
		//BUILD INITIAL SCENES AND DETERMINE THE CURRENT SCENE TO USE
		states.add(new InitState(){
			@Override
			public boolean update(){
				SceneManager.initializeResources();
				return true;
			}
		});

		//INITIALIZE ECONOMY
		states.add(new InitState(){
			@Override
			public boolean update(){
				Highlighter.initializeResources();
				TutorialManager.ir();
				N.ir();
				Dict.irDictionaries();
				Stats.ir();
				MainScene.I.initializeResources();
				Prefs.load();
				PlatformInterface.achieveSyncRequested = true;
				return true;
			}
		});
		
		//SPIN UP
		states.add(new InitState(){
			@Override
			public boolean update(){
				spin = true;
				MyAudio.initializeResources();
				return true;
			}
		});
	
		//BEGIN TRANSITION
		states.add(new InitState(){
			@Override
			public boolean update(){
				// startTime is set at the end of create, so the logo stays up for at least minTime
				// seconds from then.
				if((System.currentTimeMillis()-IdleLootQuestGame.startTime)/1000f > minTime){ //make sure we can show logo for full MIN TIME
					fading = true;
					// timer has been counting since launch. Resetting it makes the next state
					// measure fadeTime from the start of the fade.
					timer = 0f; //reset timer for fader
					return true; //BEGIN FADING
				}else return false;
			}
		});
		
		//ENTER IDLE SCENE
		states.add(new InitState(){
			@Override
			public boolean update(){
				// Once the fade is done, initializationComplete stops render from calling update
				// again, so returning false here never advances past the end.
				if(timer > fadeTime){
					UtilStatics.ss.dispose(); //bye splash screen
					UtilStatics.initializationComplete = true;
					SceneManager.currentScene = MainScene.I;
					SceneManager.initialize(); //finish initializing scenes
					IdleLootQuestGame.loadOnResume = true;
					D.d("   initilization complete");
				}
				return false;
			}
		});
		
		state = states.first();
	}
	
	public static void update(){
		// timer grows every frame, whether fading or not.
		timer += UtilStatics.delta;
		if(state.update()) incrementState();
	}
	
	public static void incrementState(){
		state = states.get(++step);
	}
}
