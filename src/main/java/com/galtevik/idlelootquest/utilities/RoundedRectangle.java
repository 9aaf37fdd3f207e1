/*
 * A rounded rectangle built from two crossing white-pixel rectangles and four circle sprites at
 * the corners, all taken from the pool. The six-argument setCenter stores the geometry in fields
 * and calls set, which scales the parts and places them. free returns all six sprites to the pool
 * and nulls them, so the shape cannot be used afterwards.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.graphics.Color;

public class RoundedRectangle {
	
	public MySprite upDown, leftRight, c1, c2, c3, c4;
	public float w, h, x, y, b, s;
	Color color;
	
	public RoundedRectangle() {
		upDown = MySprite.init(TRWrapper.whitePixel);
		leftRight = MySprite.init(TRWrapper.whitePixel);
		
		c1 = MySprite.init(TRWrapper.circle);
		c2 = MySprite.init(TRWrapper.circle);
		c3 = MySprite.init(TRWrapper.circle);
		c4 = MySprite.init(TRWrapper.circle);
	}
	
	public boolean checkTouch(boolean down) {
		if(down) {
			return checkTouch();
		} else {
			return false;
		}
	}
	
	public boolean checkTouch() {
		// Only the two rectangles are tested, so the rounded corner areas outside them miss.
		return upDown.checkTouchScaled() || leftRight.checkTouchScaled();
	}
	
	/**
	 * Needs w, h, b, x, y and color to be set first.
	 */
	public RoundedRectangle set() {
		upDown.setScale(w-b*2,h);
		leftRight.setScale(w,h-b*2);
		this.setColor(color);
		// The circles get a diameter of 2b. Example: w 100, h 40 and b 8 give upDown scale 84 by
		// 40 and leftRight scale 100 by 24, with circles 16 across centred at x±42, y±12.
		s = 2*b/c1.getWidth();
		c1.setScale(s);
		c2.setScale(s);
		c3.setScale(s);
		c4.setScale(s);
		this.setCenter(x, y);

		return this;
	}

	public void render() {
		c1.draw(UtilStatics.spriteBatch);
		c2.draw(UtilStatics.spriteBatch);
		c3.draw(UtilStatics.spriteBatch);
		c4.draw(UtilStatics.spriteBatch);
		upDown.draw(UtilStatics.spriteBatch);
		leftRight.draw(UtilStatics.spriteBatch);
	}

	public RoundedRectangle setCenter(float x, float y, float w, float h, float cornerRadius, Color color) {
		this.w = w;
		this.h = h;
		this.x = x;
		this.y = y;
		this.b = cornerRadius;
		this.color = color;
		set();
		return this;
	}

	public void setColor(Color color) {
		upDown.setColor(color);
		leftRight.setColor(color);
		c1.setColor(color);
		c2.setColor(color);
		c3.setColor(color);
		c4.setColor(color);
	}

	public void setCenter(float x, float y) {
		this.x = x;
		this.y = y;
		this.upDown.setCenter(x, y);
		this.leftRight.setCenter(x, y);
		c1.setCenter(x-w/2+b,y+h/2-b);
		c2.setCenter(x+w/2-b,y+h/2-b);
		c3.setCenter(x-w/2+b,y-h/2+b);
		c4.setCenter(x+w/2-b,y-h/2+b);
		
	}

	public void free() {
		c1.free();
		c2.free();
		c3.free();
		c4.free();
		
		upDown.free();
		leftRight.free();
		
		c1 = c2 = c3 = c4 = null;
		upDown = leftRight = null;
	}
}
