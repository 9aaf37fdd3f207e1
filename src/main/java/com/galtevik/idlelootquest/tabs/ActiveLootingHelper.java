/*
 * Runs a paid looting helper whose bonus and gem price both come from one slider. The slider
 * position maps to a whole number of gems per minute, and the bonus multiplier is one percent per
 * gem. While the helper is hired, update deducts whole gems from a fractional accumulator and can
 * award an achievement after a long run at the top price. Moving the slider while hired dismisses
 * the helper. Each change to the hired state calls B.calcCoreStats, and bonus() exposes the
 * multiplier only while hired.
 */
package com.galtevik.idlelootquest.tabs;

import com.badlogic.gdx.utils.Align;
import com.galtevik.idlelootquest.utilities.D;
import com.galtevik.idlelootquest.F;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.achieve.Achieve;
import com.galtevik.idlelootquest.mainmenu.B;
import com.galtevik.idlelootquest.mainmenu.MainUI;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.Fnt;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.MyBitmapFontCache;
import com.galtevik.idlelootquest.utilities.MyButton;
import com.galtevik.idlelootquest.utilities.Slider;
import com.galtevik.idlelootquest.utilities.TextObjectFactory;

public class ActiveLootingHelper extends HelperInterface
{
	/**
	 * Multiplier that bonus() reports while the helper is hired; it always equals 1 plus the
	 * per-minute cost times .01.
	 */
	private static double bonus;
	private static double gemCostPerSec;
	// fractional gems owed, paid one at a time
	private static double costAccumulator;
	public static MyButton activateButton;
	public static boolean active;
	public static MyBitmapFontCache rateText;
	public static Slider slider;
	public static ActiveLootingHelper I = new ActiveLootingHelper();
	private static double gemCostPerMin;
	/**
	 * Seconds spent hired at 200 or more gems per minute; updateBonusCost clears it, so any slider
	 * change restarts the count.
	 */
	private static double aTimer;
	
	
	/**
	 * Uses y and h from HelperInterface.init, so init must be called first, as HireManager does.
	 */
	@Override
	public void ir()
	{
		active = false;
		aTimer = 0;
		bonus = 1;
		costAccumulator = 0;
		gemCostPerSec = 0;
		gemCostPerMin = 0;
		
		rateText = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));
		activateButton = new MyButton(-C.p(30), y - h / 2 + C.p(11), C.p(20), 
				C.p(10), MyButton.ButtonColor.yellow, 
				"+5 min\n" + "25 gems", FontManager.FontSize.M);
		
		slider = new Slider(C.p(13), y - h / 2 + C.p(10), C.p(50));
		
		refreshAll();
	}
	
	
	private static void updateBonusCost()
	{
		aTimer = 0;
		
		// At the far left the price is 1 gem per minute, so the bonus is 1.01.
		if(slider.position == 0f)
		{
			gemCostPerMin = 1;
		}
		else
		{
			// Truncated to a whole number. Example: position .5 gives .5^2.5 ≈ .177, times 198 ≈
			// 35.0, plus 2 makes 37 gems per minute and a bonus of 1.37. Position 1 gives 200 and
			// a bonus of 3.
			gemCostPerMin = (int)(2d + 198d * Math.pow(slider.position, 2.5d));
		}
		
		bonus = 1d + gemCostPerMin * .01d;
		gemCostPerSec = gemCostPerMin / 60d;
	}
	
	
	public static void refreshAll()
	{
		updateBonusCost();
		I.refreshText();
		refreshButton();
	}
	
	
	void refreshText()
	{
		String b = "Bonus: x" + F.formatDecimal(bonus) + "\n";
		String d = F.format(gemCostPerMin) + " gem";
		if(gemCostPerMin > 1)
			d += "s";
		d += " per min";
		rateText.setCenteredText(b + d, C.p(12), 
				y - h / 2 + C.p(10), 0, Align.center, false);
	}
	
	
	private static void refreshButton()
	{
		if(active == true)
		{
			activateButton.setText("Dismiss");
			activateButton.setColor(MyButton.ButtonColor.yellow);
		}
		else
		{
			activateButton.setText("Hire");
			activateButton.setColor(MyButton.ButtonColor.green);
		}
	}
	
	
	@Override
	public void manage()
	{
		activateButton.update();
		
		float oldPos = slider.position;
		slider.manage();
		// A changed price cancels an active hire, so the player has to hire again at the new rate.
		// The fractional debt is dropped in both cases.
		if(oldPos != slider.position)
		{
			updateBonusCost();
			
			//refresh button and text
			if(active == true)
			{
				active = false;
				refreshAll();
				B.calcCoreStats();
			}
			else
			{
				refreshText();
			}
			costAccumulator = 0;
		}
		
		if(activateButton.released)
		{
			if(active == false && gemCostPerMin > 0)
			{
				active = true;
			}
			else
			{
				active = false;
			}
			
			refreshButton();
			B.calcCoreStats();
		}
	}

	
	@Override
	public void render()
	{
		super.render();
		rateText.draw();
		activateButton.render();
		slider.render();
	}
	
	
	public void update()
	{
		// Example: at 60 gems per minute the accumulator gains 1 per second, so about one gem is
		// charged each second; at most one gem is deducted per call.
		if(active == true && Stats.gems > 0)
		{
			costAccumulator += C.delta * gemCostPerSec;
			if(costAccumulator >= 1d)
			{
				MainUI.addGems(-1);
				costAccumulator -= 1d;
			}
			
			// The achievement needs the top price held for over 300 seconds; after each attempt
			// the timer restarts.
			if(gemCostPerMin >= 200)
			{
				aTimer += C.delta;
				if(aTimer > 300d)
				{
					aTimer = 0;
					D.d("achieve checked!");
					Achieve.achievement_looting_companion.attemptObtain();
				}
			}
		}
		else if(active == true)
		{
			active = false;
			refreshButton();
			B.calcCoreStats();
		}
	}
	
	
	public static double bonus()
	{
		return active == true ? bonus : 1;
	}
}
