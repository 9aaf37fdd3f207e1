/*
 * Draws a bordered, filled rectangle: four white-pixel bars of thickness b around a back sprite,
 * all placed from the center x, y with y pointing up.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.graphics.Color;

public class FilledRectangle {

	public float x, y;

	public float w, h, b;

	public MySprite top, bottom, left, right, back;

	Color borderColor, backingColor;

	public FilledRectangle() {

		top = MySprite.init(TRWrapper.whitePixel);
		bottom = MySprite.init(TRWrapper.whitePixel);
		left = MySprite.init(TRWrapper.whitePixel);
		right = MySprite.init(TRWrapper.whitePixel);
		back = MySprite.init(TRWrapper.whitePixel);

	}

	public FilledRectangle setCorner(float xa, float ya, float wa, float ha, float bord, Color colBord,
			Color colInt) {

		this.w = wa;
		this.h = ha;

		// The corner is top-left: xa 10, ya 50, w 20, h 30 give center 20, 35.
		this.x = w / 2f + xa;
		this.y = ya - h / 2f;

		this.b = bord;

		this.borderColor = colBord;
		this.backingColor = colInt;

		return set();

	}

	public FilledRectangle setCenter(float x, float y, float w, float h, float b, Color c1, Color c2) {

		return setCorner(x - w / 2f, y + h / 2f, w, h, b, c1, c2);

	}

	public FilledRectangle set() {

		// width, height
		top.setScale(w, b);
		bottom.setScale(w, b);
		left.setScale(b, h);
		right.setScale(b, h);
		// The back shrinks by half of b in size only: w 40 and b 2 give 39 wide, centered, so it
		// stays under the bars.
		back.setScale(w - b / 2f, h - b / 2f);

		top.setColor(borderColor);
		bottom.setColor(borderColor);
		left.setColor(borderColor);
		right.setColor(borderColor);
		back.setColor(backingColor);

		// x, y
		top.setCenter(x, y + h / 2f - b / 2f);
		bottom.setCenter(x, y - h / 2f + b / 2f);
		left.setCenter(x - w / 2f + b / 2f, y);
		right.setCenter(x + w / 2f - b / 2f, y);
		back.setCenter(x, y);

		return this;
	}

	public void draw() {

		// The back draws first so the bars cover its edges.
		back.draw(UtilStatics.spriteBatch);

		top.draw(UtilStatics.spriteBatch);
		bottom.draw(UtilStatics.spriteBatch);
		left.draw(UtilStatics.spriteBatch);
		right.draw(UtilStatics.spriteBatch);

	}

	public void setBorderColor(Color c1) {

		top.setColor(c1);
		bottom.setColor(c1);
		left.setColor(c1);
		right.setColor(c1);

	}

	/**
	 * Only the sprites change, not the stored colors, so a later set restores those.
	 */
	public void setColors(Color c1, Color c2) {

		top.setColor(c1);
		bottom.setColor(c1);
		left.setColor(c1);
		right.setColor(c1);
		back.setColor(c2);

	}

	/**
	 * Moves all five sprites, keeping their sizes and colors.
	 */
	public void setCenter(float x, float y) {
		this.x = x;
		this.y = y;
		
		// x, y
		top.setCenter(x, y + h / 2f - b / 2f);
		bottom.setCenter(x, y - h / 2f + b / 2f);
		left.setCenter(x - w / 2f + b / 2f, y);
		right.setCenter(x + w / 2f - b / 2f, y);
		back.setCenter(x, y);

		
	}

	/**
	 * Same order as draw, through draw2 instead of passing UtilStatics.spriteBatch.
	 */
	public void draw2() {
		back.draw2();

		top.draw2();
		bottom.draw2();
		left.draw2();
		right.draw2();
	}

	/**
	 * The alpha goes to all five sprites alike.
	 */
	public void setAlpha(float alpha) {
		back.setAlpha(alpha);

		top.setAlpha(alpha);
		bottom.setAlpha(alpha);
		left.setAlpha(alpha);
		right.setAlpha(alpha);
	}

}
