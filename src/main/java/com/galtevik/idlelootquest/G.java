/*
 * Static game state shared across the game: focus target, level counters, credits, xp, gems and a
 * rate flag, with helpers that add to credits and xp. transferFocus logs the switch, replaces
 * focus and can clear touch flags on C.
 */
package com.galtevik.idlelootquest;

import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.D;

public class G {
	public static Focusable focus;
	
	public static int maxLevelSubmitted;
	public static int maxLevel;
	public static long lastPlayTime;
	public static int frameCounter;
	
	public static int level;
	public static double credits;
	
	public static double xp; //experience points
	public static double gems;
	
	public static boolean askedToRate;
	
	public static void addCredits(double amt){
		credits += amt;
	}
	
	public static boolean canSpend(){
		return false;
	}
	
	public static void cheat(){
		
	}
	
	public static void idle(float idleTime){
		
	}
	
	/**
	 * Resets the focus, levels, frame counter and credits.
	 */
	public static void initialize(){
		// xp, gems, lastPlayTime and askedToRate keep their values.
		focus = null;
		
		maxLevel = 1;
		maxLevelSubmitted = 0;
		frameCounter = 0;
		
		level = 1;
		credits = 0;
	}
	
	public static void addXp(double amt){
		xp += amt;
	}
	
	/**
	 * Transfers current focus, optionally resetting the touch state.
	 * 
	 * @param f
	 * @param resetTouch
	 */
	public static void transferFocus(Focusable f, boolean resetTouch){
		D.d("focus transfered");
		focus = f;

		// With resetTouch set, the down, drag and up flags on C start cleared for the new focus.
		if(resetTouch){
			C.down = false;
			C.drag = false;
			C.up = false;
		}
	}
	
}
