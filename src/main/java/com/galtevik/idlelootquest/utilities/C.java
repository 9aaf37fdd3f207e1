/*
 * Holds screen sizes copied from DisplayUtils, a clock, and the touch point in world coordinates
 * with down/drag/up flags. initializeResources must run after DisplayUtils sizing; update runs
 * each frame and uses the camera center cx, cy.
 */
package com.galtevik.idlelootquest.utilities;

import com.galtevik.idlelootquest.Focusable;

public class C {

	public static float cwp, chp, wp, hp, cwm, chm, wm, hm;

	static public float cwpR, chpR, wpR, hpR, cwmR, chmR, wmR, hmR;

	public static float time, delta;
	
	public static float tx, ty;
	
	private static float lastTx, lastTy;

	public static Focusable focus;

	public static float cx, cy;
	
	public static boolean down, drag, up;
	
	static {
		time = 0;
	}

	public static void initializeResources() {
		
		cwp = DisplayUtils.wp / 2;
		chp = DisplayUtils.hp / 2;
		cwm = DisplayUtils.wm / 2;
		chm = DisplayUtils.hm / 2;
		wp = DisplayUtils.wp;
		hp = DisplayUtils.hp;
		wm = DisplayUtils.wm;
		hm = DisplayUtils.hm;
		cwpR = DisplayUtils.wp / 2;
		chpR = DisplayUtils.hp / 2;
		cwmR = DisplayUtils.wm / 2;
		chmR = DisplayUtils.hm / 2;
		wpR = DisplayUtils.wp;
		hpR = DisplayUtils.hp;
		wmR = DisplayUtils.wm;
		hmR = DisplayUtils.hm;
		// delta is captured only here, so update adds this value each frame until
		// initializeResources runs again.
		delta = UtilStatics.delta;
		
		tx = 0;
		ty = 0;
		
		MyInputPreProcessor.tx = 0;
		MyInputPreProcessor.ty = 0;

	}

	public static float p(float meters) {
		return DisplayUtils.pxPerM * meters;
	}

	
	public static float m(float pixels) {
		return DisplayUtils.mPerPx * pixels;
	}

	
	public static void update(){
		
		time += delta; 
		
		lastTx = tx;
		lastTy = ty;
		
		// Raw touch is offset from the raw screen middle, scaled by zoom and moved to the camera
		// center: with rawWidth 1080, a touch at 540 gives cx.
		tx = (MyInputPreProcessor.tx - MyInputPreProcessor.rawWidth/2) * DisplayUtils.zoom + C.cx;
		ty = (MyInputPreProcessor.ty - MyInputPreProcessor.rawHeight/2) * DisplayUtils.zoom + C.cy;
		
		
		if (MyInputPreProcessor.touchState == TouchState.DOWN){
			down = true;
			drag = false;
			up = false;
		} else if (MyInputPreProcessor.touchState == TouchState.DRAG){
			down = false;
			drag = true;
			up = false;
		} else if (MyInputPreProcessor.touchState == TouchState.UP){
			down = false;
			drag = false;
			up = true;
		} else if (down == false && drag == false){
			down = false;
			drag = false;
			up = false;
		} else {
			down = false;
			drag = true;
			up = false;
		}
	}
	
	public static boolean onScreen(float x, float y, float w, float h){
		
		float x2 = C.cx;
		float y2 = C.cy;
		float w2 = C.wp;
		float h2 = C.hp;
	     // Box overlap test: both boxes are given by their centers, the view is wp by hp at cx,
	     // cy, and touching edges count as on screen.
	     if(x + w/2 < x2 - w2/2) return false;
	     if(x - w/2 > x2 + w2/2) return false;
	     if(y + h/2 < y2 - h2/2) return false;
	     if(y - h/2 > y2 + h2/2) return false;
	     return true;
	}
	
}
