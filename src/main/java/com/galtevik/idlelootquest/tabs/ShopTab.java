/*
 * Shows a four-row list of in-app purchases and sends a purchase request for the row touched. ir
 * builds each row from a bordered FilledRectangle, a ShopItemUI for the title, description and
 * price, and a gem sprite on the description line, all centred on the same row y. onFocus rewrites
 * the third row when Stats.permIdle is set, and focusManage picks that row's product id from the
 * same flag. Touches are ignored while TutorialManager.active is true.
 */
package com.galtevik.idlelootquest.tabs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.galtevik.corelibrary.IAPManager;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.FilledRectangle;
import com.galtevik.idlelootquest.utilities.Fnt;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.MyBitmapFontCache;
import com.galtevik.idlelootquest.utilities.MySprite;
import com.galtevik.idlelootquest.utilities.TRWrapper;
import com.galtevik.idlelootquest.utilities.TextObjectFactory;
import com.galtevik.idlelootquest.utilities.UtilStatics;

public class ShopTab extends Tab
{

	/**
	 * Row backgrounds from first to fourth; their back parts are the touch targets in focusManage.
	 */
	public static FilledRectangle a;
	public static FilledRectangle b;
	public static FilledRectangle c;
	public static FilledRectangle d;

	public static ShopItemUI item1;
	public static ShopItemUI item2;
	public static ShopItemUI item3;
	public static ShopItemUI item4;

	/**
	 * One gem icon per row, drawn over that row's description line.
	 */
	public static MySprite gem1;
	public static MySprite gem2;
	public static MySprite gem3;
	public static MySprite gem4;
	
	public static MyBitmapFontCache adNotice;
	
	//-------------------
	
	public static ShopTab I = new ShopTab();
	
	//---------------------------------------

	public void ir(float x, float y, float w, float h, float borderWidth, String txt)
	{
		super.ir(x, y, w, h, borderWidth, txt);
		
		float bufferHeight = C.p(18);
		
		float topAlignment = -C.p(32.5f);
		
		// Places the notice at topAlignment + 1.38*bufferHeight.
		float i = 1.38f;
		
		adNotice = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.L));
		adNotice.setCenteredText("Any purchase disables banner Ads!", 0, topAlignment+i*bufferHeight, 0, Align.center, false);
		
		item1 = new ShopItemUI();
		item2 = new ShopItemUI();
		item3 = new ShopItemUI();
		item4 = new ShopItemUI();
		
		float gemSize = C.p(5);
		
		gem1 = MySprite.init(TRWrapper.gem);
		// A scale of gemSize divided by the sprite width makes the icon gemSize across.
		gem1.setScale(gemSize / gem1.getWidth());
		
		gem2 = MySprite.init(TRWrapper.gem);
		gem2.setScale(gemSize / gem1.getWidth());
		
		gem3 = MySprite.init(TRWrapper.gem);
		gem3.setScale(gemSize / gem1.getWidth());
		
		gem4 = MySprite.init(TRWrapper.gem);
		gem4.setScale(gemSize / gem1.getWidth());
		
		//-------------------
		
		float startHeight = C.p(22);
		
		startHeight = C.p(-6);
		bufferHeight = C.p(16.75f);
		// Row centres are startHeight - (bufferHeight/2)*k for k = 3, 5, 7 and 9, so neighbouring
		// rows are exactly one bufferHeight apart.
		startHeight += bufferHeight-C.p(5.5f);
		
		item1.set(startHeight-(bufferHeight/2.0f)*3.0f, bufferHeight, "Uncommon Gem Cache", "1,000             + 1 Random Brief Scroll!", "$1.99");
		item2.set(startHeight-(bufferHeight/2.0f)*5.0f, bufferHeight, "Rare Gem Cache", "2,500             + 5 Random Brief Scrolls!", "$4.99");
		item3.set(startHeight-(bufferHeight/2.0f)*7.0f, bufferHeight, "Epic Gem Cache", "6,000             + 15 Random Brief Scrolls,\n+ a Permanently Hired Idle Associate!", "$9.99");
		item4.set(startHeight-(bufferHeight/2.0f)*9.0f, bufferHeight, "Legendary Gem Cache", "15,000               + 30 Random Brief Scrolls!", "$19.99");
		
		//-------------------
		
		float gemOffsetY = C.p(2.5f);
		// gemOffsetY equals the C.p(2.5) drop ShopItemUI uses for the description, so each gem
		// sits on its row's description line.
		gem1.setCenter(-C.p(18.1f), startHeight-(bufferHeight/2.0f)*3.0f-gemOffsetY);
		gem2.setCenter(-C.p(17.5f), startHeight-(bufferHeight/2.0f)*5.0f-gemOffsetY);
		// gem3 is raised by C.p(2.25) because item3's description runs to two lines; onFocus drops
		// this raise when it swaps in a one-line text.
		gem3.setCenter(-C.p(18.6f), startHeight-(bufferHeight/2.0f)*7.0f-gemOffsetY+C.p(2.25f));
		gem4.setCenter(-C.p(18.5f), startHeight-(bufferHeight/2.0f)*9.0f-gemOffsetY);
		
		//-------------------
		
		float bevel = C.p(0.5f);
		
		Color borderColor = Color.GRAY;
		Color backingColor = new Color(0.8f, 1, 0.9137254901960784f, 1);
		
		// Each box is centred at x 0 and is bufferHeight + C.p(1) tall, so neighbouring boxes
		// overlap by C.p(1).
		a = new FilledRectangle().setCenter(0, startHeight-(bufferHeight/2.0f)*3.0f, C.p(90)-C.p(2), bufferHeight+C.p(1), bevel, borderColor, backingColor);
		b = new FilledRectangle().setCenter(0, startHeight-(bufferHeight/2.0f)*5.0f, C.p(90)-C.p(2), bufferHeight+C.p(1), bevel, borderColor, backingColor);
		c = new FilledRectangle().setCenter(0, startHeight-(bufferHeight/2.0f)*7.0f, C.p(90)-C.p(2), bufferHeight+C.p(1), bevel, borderColor, backingColor);
		d = new FilledRectangle().setCenter(0, startHeight-(bufferHeight/2.0f)*9.0f, C.p(90)-C.p(2), bufferHeight+C.p(1), bevel, borderColor, backingColor);
		
	}

	//---------------------------------------

	public void manage()
	{
		super.manage();
	}

	//---------------------------------------

	public void onFocus()
	{
		// Recomputes the same startHeight as ir; bufferHeight*7/2 gives the same centre as
		// (bufferHeight/2)*7.
		if (Stats.permIdle)
		{
			float startHeight = C.p(-6);
			float bufferHeight = C.p(16.75f);
			startHeight += bufferHeight-C.p(5.5f);
			
			item3.set(startHeight-bufferHeight*7.0f/2.0f, bufferHeight, "Epic Loot Cache", "6,000             + 15 Random Brief Scrolls!", "$9.99");
			gem3.setCenter(-C.p(18.6f), startHeight-bufferHeight*7.0f/2.0f-C.p(2.5f));
		}
	}

	//---------------------------------------

	public void focusManage()
	{
		// The base manage keeps the tab label active while this tab is focused.
		super.manage();
		
		//---------------------------------------
		
		if (!TutorialManager.active)
		{
			//---------------------------------------
			
			if (a.back.checkTouch(C.down))
			{
				// Each touch test checks C.down against a row's back; the else-if chain sends at
				// most one request per frame.
				IAPManager.requestPurchase("com.galtevik.idlelootquest.iap1_c");
			}
			
			//---------------------------------------
			
			else if (b.back.checkTouch(C.down))
			{
				IAPManager.requestPurchase("com.galtevik.idlelootquest.iap2_c");
			}
			
			//---------------------------------------
			
			else if (c.back.checkTouch(C.down))
			{
				// The third row's product id depends on permIdle, matching the text onFocus shows
				// for that row.
				if (!Stats.permIdle)
				{
					IAPManager.requestPurchase("com.galtevik.idlelootquest.iap3_p");
				}
				else
				{
					IAPManager.requestPurchase("com.galtevik.idlelootquest.iap3_c");
				}
			}
			
			else if (d.back.checkTouch(C.down))
			{
				IAPManager.requestPurchase("com.galtevik.idlelootquest.iap4_c");
			}
			
		}
	}

	//---------------------------------------

	public void render()
	{
		// Backgrounds are drawn first, then the text, then the gems, so later items are painted
		// over earlier ones.
		a.draw();
		b.draw();
		c.draw();
		d.draw();
		
		item1.render();
		item2.render();
		item3.render();
		item4.render();
		
		gem1.draw(UtilStatics.spriteBatch);
		gem2.draw(UtilStatics.spriteBatch);
		gem3.draw(UtilStatics.spriteBatch);
		gem4.draw(UtilStatics.spriteBatch);
	}

	//---------------------------------------

}
