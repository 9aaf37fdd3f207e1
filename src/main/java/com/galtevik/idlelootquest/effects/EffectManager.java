/*
 * Keeps the live effects in one ordered DelayedRemovalArray: ir creates it with room for 16 and
 * runs ir on FlyingGear, FloatingText and FallingGold, manage calls update on each effect, render
 * draws each, and freeResources calls free on each.
 */
package com.galtevik.idlelootquest.effects;

import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.galtevik.idlelootquest.mainmenu.FallingGold;
import com.galtevik.idlelootquest.mainmenu.FloatingText;
import com.galtevik.idlelootquest.mainmenu.FlyingGear;

public class EffectManager {
	public static DelayedRemovalArray<Effect> effects;
	
	/**
	 * Reads the effects array, so ir must already have run.
	 */
	public static void initialize(){
		freeResources();
	}
	
	public static void ir(){
		effects = new DelayedRemovalArray<Effect>(true, 16);
	
		FlyingGear.ir();
		FloatingText.ir();		
		FallingGold.ir();			
	}
	
	public static void manage(){
		// begin and end defer removals made during update until end, so the cached size and index
		// loop stay valid.
		effects.begin();
		int r = effects.size;
		for(int i = 0; i < r; i++){
			effects.get(i).update();
		}
		effects.end();
	}
	
	public static void render(){
		// No begin or end here, so an effect removing itself during render would shift the loop
		// under it.
		int r = effects.size;
		for(int i = 0; i < r; i++){
			effects.get(i).render();
		}
	}
		
	public static void freeResources(){
		effects.begin();
		int r = effects.size;
		for(int i = 0; i < r; i++){
			effects.get(i).free();
		}
		effects.end();
	}
}
