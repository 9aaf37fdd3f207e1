/*
 * Base for the hire-tab helper panels: it stores each panel's vertical centre and height, and
 * draws its title and description near the panel's top-left corner. Subclasses override ir and
 * manage, call super.render to draw the shared text, and place their own widgets relative to y and
 * h.
 */
package com.galtevik.idlelootquest.tabs;

import com.badlogic.gdx.utils.Align;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.FilledRectangle;
import com.galtevik.idlelootquest.utilities.Fnt;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.MyBitmapFontCache;
import com.galtevik.idlelootquest.utilities.TextObjectFactory;

public class HelperInterface 
{
	public MyBitmapFontCache title;
	public MyBitmapFontCache desc;
	/**
	 * Vertical centre and height of the panel; subclasses use y - h / 2 to find the bottom edge.
	 */
	public float y;
	public float h;
	public FilledRectangle backing;
	
	
	/**
	 * Initializes position, height, title and description text.
	 */
	public void init(float y, float height, String title, String desc)
	{
		this.y = y;
		h = height;
		this.title = TextObjectFactory.createTextObject(
				Fnt.A.getSize(FontManager.FontSize.L));
		this.desc = TextObjectFactory.createTextObject(
				Fnt.A.getSize(FontManager.FontSize.M));
		
		// The title sits C.p(5) and the description C.p(10) below the top edge, both left-aligned
		// at x = -C.p(40).
		this.title.setCenteredText(title, -C.p(40), this.y + this.h / 2 - C.p(5), 0, 
				Align.left, false);
		this.desc.setCenteredText(desc, -C.p(40), this.y + this.h / 2 - C.p(10), 0, 
				Align.left, false);
	}
	
	
	/**
	 * ir and manage are empty hooks for subclasses.
	 */
	public void ir()
	{
		
	}
	
	
	public void manage()
	{
		
	}
	
	
	public void render()
	{
		title.draw();
		desc.draw();
	}
}
