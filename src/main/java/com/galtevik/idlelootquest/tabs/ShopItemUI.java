/*
 * Holds the three text blocks of one shop row (title, description and price) and places them
 * around a row centre: set positions the text and render draws it, so set must run before the
 * first render.
 */
package com.galtevik.idlelootquest.tabs;

import com.badlogic.gdx.utils.Align;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.Fnt;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.MyBitmapFontCache;
import com.galtevik.idlelootquest.utilities.TextObjectFactory;

public class ShopItemUI
{
	
	public MyBitmapFontCache title;
	public MyBitmapFontCache desc;
	public MyBitmapFontCache cost;
	
	/**
	 * Row centre y and row height s from the last set call.
	 */
	public float y;
	public float s;

	//---------------------------------------
	
	public ShopItemUI()
	{
		title = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.L));
		desc  = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));
		cost  = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.L));
	}
	
	public void set(float rY, float sH, String t, String d, String c)
	{
		y = rY;
		s = sH;
		
		// The title is left-aligned at -C.p(40) and the price right-aligned at C.p(35), both
		// C.p(5.5) above the row centre; the description is centred at x 0, C.p(2.5) below it.
		title.setCenteredText(t, -C.p(40), y+C.p(5.5f), 0, Align.left, false);
		cost.setCenteredText(c, C.p(35), y+C.p(5.5f), 0, Align.right, false);
		desc.setCenteredText(d, 0, y-C.p(2.5f), 0, Align.center, false);
	}
	
	//---------------------------------------
	
	public void render()
	{
		title.draw();
		desc.draw();
		cost.draw();
	}
	
	//---------------------------------------
	
}
