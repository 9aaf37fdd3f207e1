/*
 * Tab that shows the loot screen: the inventory receives input only while the tab has focus, and
 * rendering draws the buff text and then the inventory.
 */
package com.galtevik.idlelootquest.tabs;

import com.galtevik.idlelootquest.mainmenu.BuffText;
import com.galtevik.idlelootquest.mainmenu.Inventory;

public class LootTab extends Tab
{
	public static LootTab I = new LootTab();
	
	
	@Override
	public void ir(float x, float y, float w, float h, float border, String name)
	{
		super.ir(x, y, w, h, border, name);
	}
	
	
	@Override
	public void manage()
	{
		super.manage();
	}
	
	
	@Override
	public void focusManage()
	{
		Inventory.manage();
		super.manage();
	}
	
	
	@Override
	public void render()
	{
		BuffText.render();
		Inventory.render();
	}
}
