/*
 * Geometry helpers that return their results through the static fields dist, xVect and yVect.
 * Callers must read these fields right after the call, before another call overwrites them.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.math.MathUtils;

public class PhysicsUtils {
	public static float dist;
	public static float xVect;
	public static float yVect;
	
	public static void calcVectorComponents(float x1, float y1, float x2, float y2) {
		
		xVect = x2-x1;
		yVect = y2-y1;
		
		
			// Divides by the dist left by an earlier calcDist or calcVector call, so dist must be
			// set first.
			xVect /= dist;
			yVect /= dist;
		
		
		// a zero distance gives NaN; fall back to zero
		if(Float.isNaN(xVect)) {
			xVect = 0;
		}
		if(Float.isNaN(yVect)) {
			yVect = 0;
		}
	}
	
	public static void calcVector(float x1, float y1, float x2, float y2) {
		xVect = x2-x1;
		yVect = y2-y1;
		
		// Example: (0,0) to (3,4) gives dist 5, xVect 0.6 and yVect 0.8.
		dist = (float) Math.sqrt(xVect*xVect + yVect*yVect);
		
		xVect /= dist;
		yVect /= dist;
		
		// a zero distance gives NaN; fall back to zero
		if(Float.isNaN(xVect)) {
			xVect = 0;
		}
		if(Float.isNaN(yVect)) {
			yVect = 0;
		}
	}
	
	/**
	 * Same as calcVector without the NaN guard: equal points leave both components NaN.
	 */
	public static void calcVectorUnsafe(float x1, float y1, float x2, float y2) {
		xVect = x2-x1;
		yVect = y2-y1;
		
		dist = (float) Math.sqrt(xVect*xVect + yVect*yVect);
		
		xVect /= dist;
		yVect /= dist;
	}
	
	public static void calcDist(float x1, float y1, float x2, float y2) {
		dist = (float) Math.sqrt((x2-x1)*(x2-x1) + (y2-y1)*(y2-y1));
	}

	public static boolean isOnScreen(float x, float y, float w, float h) {
		float zoom = DisplayUtils.zoomReal;

		float cX = C.cx;
		float cY = C.cy;
		float cW = C.wp*zoom;
		float cH = C.hp*zoom;

		// Overlap test of a w by h box centred on (x, y) against a view centred on (C.cx, C.cy),
		// sized C.wp and C.hp times zoomReal; touching edges count as on screen.
		if(x+w/2 < cX-cW/2)
			return false;
		if(x-w/2 > cX+cW/2)
			return false;
		if(y+h/2 < cY-cH/2)
			return false;
		if(y-h/2 > cY+cH/2)
			return false;

		return true;
	}

	public static float getAngle() {
		// Angle in radians of the vector from the last calcVector-style call.
		return MathUtils.atan2(yVect, xVect);
	}
}
