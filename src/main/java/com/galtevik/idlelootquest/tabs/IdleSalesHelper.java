/*
 * Sells time for a sales helper that keeps working offline, tracked as seconds in
 * Stats.idleSalesTimeRemaining. A purchase adds 30 minutes at a price that depends on the time
 * already left. When Stats.permIdle is set, the panel shows an infinite duration and purchases are
 * disabled. setContractTime adjusts the stored time for either case.
 */
package com.galtevik.idlelootquest.tabs;

import com.badlogic.gdx.utils.Align;
import com.galtevik.idlelootquest.F;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.mainmenu.MainUI;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.Fnt;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.MyBitmapFontCache;
import com.galtevik.idlelootquest.utilities.MyButton;
import com.galtevik.idlelootquest.utilities.TextObjectFactory;

public class IdleSalesHelper extends HelperInterface
{
	public MyButton purchaseButton;
	public MyBitmapFontCache timeText;
	public static IdleSalesHelper I = new IdleSalesHelper();
	
	public static float sellTime = 60f * 5f;
	
	
	@Override
	public void ir()
	{
		// Every ir call sets the remaining time to 60 seconds.
		Stats.idleSalesTimeRemaining = 60f;
		timeText = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));
		purchaseButton = new MyButton(-C.p(20), y - h / 2 + C.p(10), C.p(40), 
				C.p(12), MyButton.ButtonColor.yellow, 
				"Boost Stat", FontManager.FontSize.M);
		refreshAll();
	}
	
	
	public void refreshAll()
	{
		if(Stats.permIdle == true)
		{
			timeText.setCenteredText("Duration\n" + "Infinite", C.p(32), y - h / 2 + C.p(10), 0, 
					Align.center, false);
			purchaseButton.setText("N/A");
		}
		else
		{
			timeText.setCenteredText("Duration\n" + F.formatLongTime(Stats.idleSalesTimeRemaining), 
					C.p(32), y - h / 2 + C.p(10), 0, Align.center, false);
			purchaseButton.setText("+30 min\n" + getCost() + " gems");
		}
		refreshButtonColor();
	}
	
	
	private void refreshButtonColor()
	{
		if(canBuy() == true)
		{
			purchaseButton.setColor(MyButton.ButtonColor.green);
		}
		else
		{
			purchaseButton.setColor(MyButton.ButtonColor.grey);
		}
	}
	

	private int getCost()
	{
		// Example: with 10 minutes left a purchase costs 50 gems; with 20 minutes left it costs
		// 100.
		return Stats.idleSalesTimeRemaining < 60f * 15f ? 50 : 100;
	}
	
	
	private boolean canBuy()
	{
		// Never true while permIdle is set, so the button stays grey whatever the gem count.
		return Stats.gems >= getCost() && !Stats.permIdle ;
	}
	
	
	public static float getTimeBonus()
	{
		// 30 minutes, in seconds: 1800.
		return 60f * 30f;
	}
	
	
	@Override
	public void manage()
	{
		purchaseButton.update();
		
		if(purchaseButton.released)
		{
			if(canBuy() == true)
			{
				// The cost is charged before the time is added, so the price reflects the time
				// left before the purchase.
				Stats.gems -= getCost();
				Stats.idleSalesTimeRemaining += getTimeBonus();
				refreshAll();
				MainUI.updateGemCountText();
			}
		}
	}

	
	@Override
	public void render()
	{
		super.render();
		timeText.draw();
		purchaseButton.render();
	}


	/**
	 * With permIdle the time is set to 1,000,000 seconds; otherwise it is raised to at least 250
	 * seconds and never lowered.
	 */
	public static void setContractTime() 
	{
		if(Stats.permIdle == true)
		{
			Stats.idleSalesTimeRemaining = 1000000;
		}
		else
		{
			if(Stats.idleSalesTimeRemaining < 250)
				Stats.idleSalesTimeRemaining = 250;
		}
    }
}
