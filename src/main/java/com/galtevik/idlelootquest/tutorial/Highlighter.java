/*
 * Dims the screen in a tutorial, fully or around one rectangle. initializeResources must run first
 * to create h1 and the four sprites; dimAll or highlightArea then set the flags and sprite
 * geometry that render reads each frame.
 */
package com.galtevik.idlelootquest.tutorial;

import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.MySprite;
import com.galtevik.idlelootquest.utilities.TRWrapper;
import com.galtevik.idlelootquest.utilities.UIWindow;
import com.galtevik.idlelootquest.utilities.UtilStatics;

public class Highlighter {

	public static UIWindow h1;

	public static boolean renderh1, renderh2, renderGrey;

	public static MySprite grey, grey2, grey3, grey4;
	
	public static void initializeResources() {

		// An earlier h1 is freed before it is replaced.
		if (h1 != null)
			h1.free();

		h1 = new UIWindow();

		h1.setBorderColor(0, 0, 0);

		grey = MySprite.init(TRWrapper.whitePixel);
		grey2 = MySprite.init(TRWrapper.whitePixel);
		grey3 = MySprite.init(TRWrapper.whitePixel);
		grey4 = MySprite.init(TRWrapper.whitePixel);

	}

	public static void initialize() {

		renderh1 = false;

		renderGrey = false;

	}

	public static void render() {

		// renderh1 wins over renderGrey; dimAll clears renderh1, but highlightArea leaves
		// renderGrey as it was.
		if (renderh1) {
			grey.draw(UtilStatics.spriteBatch);
			grey2.draw(UtilStatics.spriteBatch);
			grey3.draw(UtilStatics.spriteBatch);
			grey4.draw(UtilStatics.spriteBatch);

			h1.renderEmpty2();
		} else if (renderGrey)
			grey.draw(UtilStatics.spriteBatch);

	}

	public static void turnOff() {

		renderh1 = false;

		renderGrey = false;

	}

	// grey all areas
	public static void dimAll() {
		renderh1 = false;
		renderh2 = false;

		renderGrey = true;

		grey.setColor(0, 0, 0, 0.6f);

		grey.setScaledCenter(0f, 0f, C.wp, C.hp);

	}

	public static void highlightArea(float x, float y, float w, float h) {

		renderh1 = true;

		grey.setColor(0, 0, 0, 0.60f);
		grey2.setColor(0, 0, 0, 0.6f);
		grey3.setColor(0, 0, 0, 0.6f);
		grey4.setColor(0, 0, 0, 0.6f);

		// Reading each call as center then size, the four strips cover the ±cwp by ±chp screen
		// around the origin except h1's bounds: with chp 960 and h1.bottom -100, the bottom strip
		// is 860 high centered at -530, spanning -960 to -100, while the left and right strips
		// span only h1's height.
		h1.setBounds(x, y, w, h);

		// bottom
		grey.setScaledCenter(0f, (h1.bottom - C.chp) / 2f, C.wp,
				C.chp + h1.bottom);

		// top
		grey2.setScaledCenter(0f, (C.chp + h1.top) / 2f, C.wp,
				C.chp - h1.top);

		// left
		grey3.setScaledCenter((h1.left - C.cwp) / 2f, h1.y,
				C.cwp + h1.left, h1.h);

		// right
		grey4.setScaledCenter((C.cwp + h1.right) / 2f, h1.y,
				C.cwp - h1.right, h1.h);

	}
}
