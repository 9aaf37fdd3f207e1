/*
 * Draws a rectangle outline as four white-pixel sprites scaled into bars of thickness b inside the
 * bounds, with x, y as the center and y pointing up.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.graphics.Color;

public class EmptyRectangle {

	public float x, y;

	public float w, h, b;

	public MySprite top, bottom, left, right;

	Color borderColor;

	public EmptyRectangle() {

		top = MySprite.init(TRWrapper.whitePixel);
		bottom = MySprite.init(TRWrapper.whitePixel);
		left = MySprite.init(TRWrapper.whitePixel);
		right = MySprite.init(TRWrapper.whitePixel);

	}

	public EmptyRectangle setCorner(float xa, float ya, float wa, float ha, float bord, Color colBord) {

		this.w = wa;
		this.h = ha;

		// The corner is top-left: setCorner(0, 100, 40, 20, 2, c) gives center 20, 90, and the top
		// bar, centered at 99, fills 98 to 100.
		this.x = w / 2f + xa;
		this.y = ya - h / 2f;

		this.b = bord;

		this.borderColor = colBord;
		
		return set();

	}

	public EmptyRectangle setCenter(float x, float y, float w, float h, float b, Color c1) {

		return setCorner(x - w / 2f, y + h / 2f, w, h, b, c1);

	}

	/**
	 * set applies the stored size, thickness and color to the bars, so it must follow direct field
	 * changes.
	 */
	public EmptyRectangle set() {
		
		// width, height
		top.setScale(w, b);
		bottom.setScale(w, b);
		left.setScale(b, h);
		right.setScale(b, h);

		top.setColor(borderColor);
		bottom.setColor(borderColor);
		left.setColor(borderColor);
		right.setColor(borderColor);
		
		// x, y
		top.setCenter(x, y + h / 2f - b / 2f);
		bottom.setCenter(x, y - h / 2f + b / 2f);
		left.setCenter(x - w / 2f + b / 2f, y);
		right.setCenter(x + w / 2f - b / 2f, y);
		
		return this;

	}

	public void draw() {

		top.draw(UtilStatics.spriteBatch);
		bottom.draw(UtilStatics.spriteBatch);
		left.draw(UtilStatics.spriteBatch);
		right.draw(UtilStatics.spriteBatch);

	}

	/**
	 * Only the sprites change, not borderColor, so a later set restores the stored color.
	 */
	public void setBorderColor(Color c1) {

		top.setColor(c1);
		bottom.setColor(c1);
		left.setColor(c1);
		right.setColor(c1);

	}

	public void setColors(Color c1) {

		top.setColor(c1);
		bottom.setColor(c1);
		left.setColor(c1);
		right.setColor(c1);

	}

	/**
	 * Moves the bars without resizing or recoloring them.
	 */
	public void setCenter(float x, float y) {
		this.x = x;
		this.y = y;
		
		// x, y
		top.setCenter(x, y + h / 2f - b / 2f);
		bottom.setCenter(x, y - h / 2f + b / 2f);
		left.setCenter(x - w / 2f + b / 2f, y);
		right.setCenter(x + w / 2f - b / 2f, y);

		
	}

}
