/*
 * Maps a tap's raw screen position into world coordinates, shows a floating "Yahoo!" text there
 * and sets QuestManager.tap.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.graphics.Color;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.DisplayUtils;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.MyInputPreProcessor;

public class TapManager {

	static String tapString = "Yahoo!";

	public static void ir() {

	}
	
	public static void manage(){

	}
	
	public static void render(){
		
	}

	public static void tap(float x, float y) {
		// Centering on the raw screen midpoint, scaling by zoom, then adding C.cx: rawWidth 1080
		// and x 540 give exactly C.cx; y follows the same steps with C.cy.
		x = x - MyInputPreProcessor.rawWidth / 2;
		x = x * DisplayUtils.zoom;
		x = x + C.cx;

		y = y - MyInputPreProcessor.rawHeight / 2;
		y = y * DisplayUtils.zoom;
		y = y + C.cy;

		FloatingText.init(tapString, Color.BLACK, FontManager.FontSize.L, x, y, C.p(20f) / 60f, 1f / 30f);
		QuestManager.tap = true;
	}
}
