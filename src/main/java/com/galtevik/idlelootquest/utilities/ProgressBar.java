/*
 * A horizontal bar made of a FilledRectangle frame and a white-pixel fill whose width comes from a
 * fraction and is anchored to the inner left edge. It must be positioned through setCorner or
 * setCenter before update, which reads the border's x, y, w, h and b.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.graphics.Color;

public class ProgressBar {
	
	public FilledRectangle border;
	public MySprite fill;
	public ProgressBar() {
		border = new FilledRectangle();
		fill = MySprite.init(TRWrapper.whitePixel);
	}
	
	public ProgressBar setCorner(float x, float y, float w, float h, float borderWidth, Color frameColor, Color backColor, Color fill) {
		this.border.setCorner(x, y, w, h, borderWidth, frameColor, backColor);
		this.fill.setColor(fill);
		// The bar starts empty.
		update(0);
		return this;
	}
	
	//fraction is percent as decimal
	public void update(float frac) {
		float frac2;
		// Fractions above 1 are clamped so the fill never passes the frame. Example: width 100,
		// border 2 and fraction 0.5 give a fill scale of 48, centred 26 right of the left edge.
		if(frac > 1)
			frac2 = 1;
		else frac2 = frac;
		float newW = (border.w-border.b*2)*frac2;
		fill.setScaledCenter(border.x-border.w/2+border.b+newW/2, border.y, newW, border.h-border.b*2);
	}

	public void render() {
		border.back.draw(UtilStatics.spriteBatch);
		border.top.draw(UtilStatics.spriteBatch);
		border.bottom.draw(UtilStatics.spriteBatch);
		border.left.draw(UtilStatics.spriteBatch);
		border.right.draw(UtilStatics.spriteBatch);
		fill.draw(UtilStatics.spriteBatch);
		
	}

	public ProgressBar setCenter(float x, float y, float w, float h, float borderWidth,
			MyButton.ButtonColor color) {
		// Converts the center to the top-left corner (y grows upward). Order: main as the frame,
		// border as the back, border2 as the fill.
		return setCorner(x-w/2,y+h/2, w,h,borderWidth, color.main, color.border, color.border2);
	}

	public void setProgress(float x) {
		update(x);
	}

	public boolean checkHit() {
		return border.back.checkHitScaled();
	}

	public void setCenter(float x, float y) {
		// The fill moves by the offset from the border's old centre, so this must come before
		// border.setCenter.
		fill.translate(x - border.x, y - border.y);
		border.setCenter(x, y);		
	}

	/**
	 * Draws the same parts on the HUD batch.
	 */
	public void render2() {
		border.draw2();
		fill.draw2();
	}

	public void setAlpha(float a) {
		border.setAlpha(a);
		fill.setAlpha(a);
	}
}
