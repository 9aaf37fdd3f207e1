/*
 * Declares static sound, music and music-on fields with static audio hooks, which the game calls
 * during initialization, pause and resume.
 */
package com.galtevik.idlelootquest;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class MyAudio {

	public static Sound beep;
	public static Music music;
	public static boolean musicOn;

	public static void initializeResources(){

	}

	public static void playSound(){
		
	}

	public static void dispose(){

	}

	public static void turnOnMusic(){

	}

	public static void pause(){

	}

	public static void resume(){

	}

	public static void turnOffMusic(){

	}

	public static void manage(){

	}
}
