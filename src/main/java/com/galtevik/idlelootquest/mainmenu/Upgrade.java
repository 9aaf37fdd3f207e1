/*
 * Single upgrade entry: initialize builds a yellow button, starts at level 1, then setCost fixes
 * cost at 10 and writes the level into the button label, so the button must exist first.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.MyButton;

public enum Upgrade
{
	
	boostPow;

	public MyButton button;
	
	public int level;
	
	public float cost;
	
	public void initialize()
	{
		button = new MyButton(0, -C.p(20), C.p(45), C.p(15), MyButton.ButtonColor.yellow,
			"Boost Pow", FontManager.FontSize.M);
		level = 1;
		setCost();
		setButtonColor();
	}
	
	public void setButtonColor()
	{
	}

	private void setCost()
	{
		cost = 10;
		button.setText("Boost Pow\nLvl "+level);
	}

	public void render()
	{
		button.render();
	}
}
