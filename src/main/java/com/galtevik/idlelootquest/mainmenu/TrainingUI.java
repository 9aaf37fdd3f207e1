/*
 * Lays out and draws one training row: title and description on the left, now and next values in
 * the middle, and a fame-cost button on the right. The constructor builds all texts and the button
 * from the row's top y and height, then calls set with placeholders; TrainingManager.setButtons
 * later calls set with real values, and render draws the row each frame.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.utils.Align;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.Fnt;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.MyBitmapFontCache;
import com.galtevik.idlelootquest.utilities.MyButton;
import com.galtevik.idlelootquest.utilities.TextObjectFactory;

public class TrainingUI
{
	public MyBitmapFontCache title;
	public MyBitmapFontCache desc;
	public MyBitmapFontCache desc2;
		
	public MyBitmapFontCache nowImpact;
	public MyBitmapFontCache afterImpact;
	public MyBitmapFontCache nowImpact2;
	public MyBitmapFontCache afterImpact2;
	public MyBitmapFontCache fameCost;
	public MyButton fameButton;
	
	public float y;
	public float h;
	public float x;
	
	public boolean special;
	public float rowOffset;
	public TrainingUI(float argRowY, String titleString, String descString, float argHeight, float argRowOffset)
	{
	    // rowOffset shifts the fame button and the impact text by the same amount, keeping them on one
	    // line.
	    rowOffset = argRowOffset;
		// Left edge for the title; the description starts C.p(2) further right, and they sit
		// C.p(4) and C.p(9) below the row's top y.
		x =  -C.p(42);
		special = false;
		y = argRowY;
		h = argHeight;
		
		title = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.L));
		title.setText(titleString, x, y - C.p(4), 0, Align.left, false);
		
		desc = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));
		desc.setText(descString, x + C.p(2), y - C.p(9), 0, Align.left, false);
		
		nowImpact = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));
		afterImpact = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));
		fameCost = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));

	    // y - h/2 - rowOffset matches the y used for the impact text in set, so the button lines up with
	    // its row.
	    fameButton = new MyButton(C.p(36), y - h/2 - rowOffset,
	        C.p(12), C.p(8), MyButton.ButtonColor.greySimple,
		                    "100", FontManager.FontSize.M, true);

		set("x1.00", "x1.00", "9999", false);
	}

	/**
	 * Each call re-centres both values at the row's middle (y - h/2 - rowOffset) after trim
	 * shortens long strings, and recolours the cost button green when enabled, grey otherwise.
	 */
	public void set(String argNow, String argAfter, String argFameCost, boolean argEnabled)
	{

		nowImpact.setCenteredText(trim(argNow), C.p(9), y - h/2f - rowOffset, 0, Align.center, false);
		afterImpact.setCenteredText(trim(argAfter), C.p(23), y - h/2f - rowOffset, 0, Align.center, false);
		fameButton.setText(argFameCost);
		if(argEnabled)
		{
			fameButton.setColor(MyButton.ButtonColor.allGreen);
		}
		else
		{
			fameButton.setColor(MyButton.ButtonColor.allGrey);
		}
	}
	//drops the first character of long impact strings
	private String trim(String impactString)
	{
		// Strings with a decimal point may be one character longer: "x12.34" (6) becomes "12.34"
		// while "x1.23" stays; without one, "x1234" (5) becomes "1234".
		if(impactString.contains("."))
		{
			if(impactString.length() >= 6)
			{
				impactString = impactString.substring(1); 
			}
		}
		else
		{
			if(impactString.length() >= 5)
			{
				impactString = impactString.substring(1);
			}
		}
		
			return impactString;
	}
	//like trim, with longer length limits
		private String trim2(String impactString)
		{
			// Example: "x123.456" (8) loses its first character, "x12.345" (7) is kept; without a
			// point the cut starts at length 7.
			if(impactString.contains("."))
			{
				if(impactString.length() >= 8)
				{
					impactString = impactString.substring(1); 
				}
			}
			else
			{
				if(impactString.length() >= 7)
				{
					impactString = impactString.substring(1);
				}
			}
			
				return impactString;
		}
	
	public void render()
	{
		title.draw();
		desc.draw();
		nowImpact.draw();
		afterImpact.draw();
		fameButton.render();
		// desc2, nowImpact2 and afterImpact2 are drawn only when special is set; the constructor
		// leaves it false.
		if(special)
		{
			desc2.draw();
			nowImpact2.draw();
			afterImpact2.draw();
		}
	}
}
