/*
 * Base class for a tab: a square label button that selects the tab, plus empty onFocus,
 * focusManage and render hooks for subclasses. manage makes this the current TabManager.tab when
 * its label is touched and no inventory chest is open. updateLabel colours the label by whether
 * this tab is current.
 */
package com.galtevik.idlelootquest.tabs;

import com.galtevik.idlelootquest.mainmenu.Inventory;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.MyButton;
import com.galtevik.idlelootquest.utilities.MySquareButton;

public class Tab
{
	public MySquareButton label;
	
	//---------------------------------------
	
	public void ir(float x, float y, float w, float h, float borderWidth, String txt)
	{
		label = new MySquareButton(x, y, w, h, borderWidth, MyButton.ButtonColor.plain, txt, FontManager.FontSize.M);
	}
	
	//---------------------------------------
	
	public void manage()
	{
		if (label.checkTouch(C.down)	&& !Inventory.chestOpen)
		{
			// onFocus runs before TabManager.tab changes, so the previous tab is still current
			// while it runs.
			onFocus();
			TabManager.tab = this;
		}
	}
	
	//---------------------------------------
	
	public void onFocus()
	{
		
	}
	
	//---------------------------------------
	
	public void focusManage()
	{
		
	}
	
	//---------------------------------------
	
	public void updateLabel()
	{
		// The current tab gets the plain colour and every other tab gets plainOff.
		if (TabManager.tab == this)
		{
			label.setColor(MyButton.ButtonColor.plain);
		}
		else
		{
			label.setColor(MyButton.ButtonColor.plainOff);
		}
	}
	
	//---------------------------------------
	
	public void render()
	{
		
	}
	
	//---------------------------------------
	
}
