/*
 * Sells time for a sales helper that works while the game runs, with three gem-priced buttons that
 * add 5, 15 or 30 minutes to a shared countdown in Stats. manage handles purchases and redraws the
 * duration text when the countdown changes. update, called elsewhere, spends the countdown: it
 * sells the inventory whenever it is full and collects a gem each time the whole seconds left
 * reach 1 past a multiple of 30. Button colours show which purchases the current gem count allows.
 */
package com.galtevik.idlelootquest.tabs;

import com.badlogic.gdx.utils.Align;
import com.galtevik.idlelootquest.F;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.mainmenu.Inventory;
import com.galtevik.idlelootquest.mainmenu.MainUI;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.Fnt;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.MyBitmapFontCache;
import com.galtevik.idlelootquest.utilities.MyButton;
import com.galtevik.idlelootquest.utilities.TextObjectFactory;

public class ActiveSalesHelper extends HelperInterface
{
	public MyButton purchaseButton1;
	
	public MyButton purchaseButton2;
	public MyButton purchaseButton3;
	public MyBitmapFontCache timeText;
	public static ActiveSalesHelper I = new ActiveSalesHelper();
	/**
	 * Last countdown value shown on screen, so the text is rebuilt only when the countdown
	 * changes.
	 */
	public static float lastTime = 0;
	/**
	 * Whole-second countdown value at which the last gem was collected; it stops the same second
	 * from paying out on several frames.
	 */
	public int lastGemAt;
	
	
	@Override
	public void ir()
	{
		Stats.activeSalesTimeRemaining = 0;
		lastGemAt = 0;
		timeText = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));
		purchaseButton1 = new MyButton(-C.p(30), y - h / 2 + C.p(10), C.p(20), 
				C.p(12), MyButton.ButtonColor.yellow, 
				"+5 min\n" + "25 gems", FontManager.FontSize.M);
		purchaseButton2 = new MyButton(-C.p(10), y - h / 2 + C.p(10), C.p(20), 
				C.p(12), MyButton.ButtonColor.yellow, 
				"+15 min\n" + "50 gems", FontManager.FontSize.M);
		purchaseButton3 = new MyButton(C.p(10), y - h / 2 + C.p(10), C.p(20), 
				C.p(12), MyButton.ButtonColor.yellow, 
				"+30 min\n" + "100 gems", FontManager.FontSize.M);
		refreshAll();
	}
	
	
	void setText()
	{
		timeText.setCenteredText("Duration\n" + F.formatLongTime(Stats.activeSalesTimeRemaining), 
				C.p(32), y - h / 2 + C.p(10), 0, Align.center, false);
	}
	
	
	void refreshAll()
	{
		setText();
		refreshButtonColor();
	}
	
	
	/**
	 * Each button turns green only when the gems cover its price (25, 50 or 100), otherwise grey.
	 */
	private void refreshButtonColor()
	{
		if(Stats.gems >= 25)
		{
			purchaseButton1.setColor(MyButton.ButtonColor.green);
		}
		else
		{
			purchaseButton1.setColor(MyButton.ButtonColor.grey);
		}
		
		if(Stats.gems >= 50)
		{
			purchaseButton2.setColor(MyButton.ButtonColor.green);
		}
		else
		{
			purchaseButton2.setColor(MyButton.ButtonColor.grey);
		}
		
		if(Stats.gems >= 100)
		{
			purchaseButton3.setColor(MyButton.ButtonColor.green);
		}
		else
		{
			purchaseButton3.setColor(MyButton.ButtonColor.grey);
		}
	}
	
	
	@Override
	public void manage()
	{
		purchaseButton1.update();
		purchaseButton2.update();
		purchaseButton3.update();
		
		// Times are in seconds (25 gems buy 300). The else-if chain handles at most one purchase
		// per frame, and a released button the player cannot afford does nothing.
		if(purchaseButton1.released)
		{
			if(Stats.gems >= 25)
			{
				Stats.gems -= 25;
				Stats.activeSalesTimeRemaining += 60 * 5;
				refreshAll();
				MainUI.updateGemCountText();
			}
		}
		else if(purchaseButton2.released)
		{
			if(Stats.gems >= 50)
			{
				Stats.gems -= 50;
				Stats.activeSalesTimeRemaining += 60 * 15;
				refreshAll();
				MainUI.updateGemCountText();
			}
		}
		else if(purchaseButton3.released)
		{
			if(Stats.gems >= 100)
			{
				Stats.gems -= 100;
				Stats.activeSalesTimeRemaining += 60 * 30;
				refreshAll();
				MainUI.updateGemCountText();
			}
		}
		
		if(Stats.activeSalesTimeRemaining < 0)
		{
			Stats.activeSalesTimeRemaining = 0;
		}
		
		if(lastTime != Stats.activeSalesTimeRemaining)
		{
			lastTime = Stats.activeSalesTimeRemaining;
			setText();
		}
	}

	
	@Override
	public void render()
	{
		super.render();
		timeText.draw();
		purchaseButton1.render();
		purchaseButton2.render();
		purchaseButton3.render();
	}


	public static void setContractTime() 
	{
		if(Stats.activeSalesTimeRemaining < 0)
		{
			Stats.activeSalesTimeRemaining = 0;
		}
    }

    
    public void update()
    {
    	if(Stats.activeSalesTimeRemaining > 0)
		{
			// A full inventory is sold at once, and the manual sell button is greyed with a
			// cooldown of 1.
			if(Inventory.items.size >= Inventory.inventoryCapacity)
			{
				Inventory.sell();
		    	MainUI.canSell = false;
		    	MainUI.sellButton.setColor(MyButton.ButtonColor.grey);
		    	MainUI.sellTimer = 1;
		    	
		    	/*
		    	 * Times inventory full for achievements
		    	 */
		    	if(Inventory.items.size < Inventory.inventoryCapacity)
		    	{
		    		Stats.timesInvSold++;
		    	}
			}
			
			// True when the whole seconds left, modulo 30, equal 1. Example: 31.4 becomes 31, then
			// 61, 91 and so on, so one gem every 30 seconds, which is 2 per minute.
			if((int)Stats.activeSalesTimeRemaining % 30 - 1 == 0 
					&& lastGemAt != (int)Stats.activeSalesTimeRemaining)
			{
				lastGemAt = (int)Stats.activeSalesTimeRemaining;
				Inventory.collectGem();
			}
			
			// Decremented after the checks, so a purchase's first frame still sells and can
			// collect a gem.
			Stats.activeSalesTimeRemaining -= C.delta;
			
			if(Stats.activeSalesTimeRemaining < 0)
			{
				Stats.activeSalesTimeRemaining = 0;
			}
		}
    }
}
