/*
 * Builds and drives the hire tab's content: three helper panels plus the filled background
 * rectangles behind them. ir gives each helper its position and text through init, then calls that
 * helper's own ir, which reads that layout. manage and render forward to the three helpers in a
 * fixed order, and render draws the backgrounds first so the helpers' text and buttons appear on
 * top.
 */
package com.galtevik.idlelootquest.tabs;

import com.badlogic.gdx.graphics.Color;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.FilledRectangle;

public class HireManager 
{
	public static FilledRectangle a;
	public static FilledRectangle b;
	public static FilledRectangle c;
	public static FilledRectangle d;
	
	
	/**
	 * For each helper, init must come before ir, because ir places buttons and text from the y and
	 * h that init sets.
	 */
	public static void ir()
	{
		IdleSalesHelper.I.init(
				-C.p(18),
				C.p(29),
				"Idle Associate (Offline)", 
				"Sells your inventory when full, equips every 5 min");
		IdleSalesHelper.I.ir();
		
		ActiveSalesHelper.I.init(
				-C.p(43),
				C.p(29),
				"Active Sales Associate", 
				"Sells your inventory when full, collects 2 gem/min");
		ActiveSalesHelper.I.ir();
		
		ActiveLootingHelper.I.init(
				-C.p(68),
				C.p(29),
				"Active Looting Associate", 
				"Boosts loot rate, gold bonus, and magic find");
		ActiveLootingHelper.I.ir();
		
		float border = C.p(.5f);
		Color gray = Color.GRAY;
		
		float y;
		float h;
		
		// Each step moves y down by half the previous height and then half the next, so the
		// rectangles stack top to bottom. Each is drawn C.p(1) taller than its step, so neighbours
		// overlap slightly.
		y = -C.p(17.5f);
		h = C.p(26f);
		a = new FilledRectangle().setCenter(0, 
				y, 
				C.p(90) - C.p(2), 
				C.p(1) + h, 
				border, 
				gray, 
				new Color(1f, 251f / 255f, 233f / 255f, 1f));
		
		y -= h / 2;
		h = C.p(25f);
		
		y -= h / 2;
		c = new FilledRectangle().setCenter(0, 
				y, 
				C.p(90) - C.p(2), 
				C.p(1) + h, 
				border, 
				gray, 
				new Color(1f, 235f / 255f, 244f / 255f, 1f));
		
		y -= h / 2;
		h = C.p(23f);
		
		y -= h / 2;
		d = new FilledRectangle().setCenter(0, 
				y, 
				C.p(90) - C.p(2), 
				C.p(1) + h, 
				border, 
				gray, 
				new Color(233f / 255f, 234f / 255f, 1f, 1f));
	}
	
	
	public static void manage()
	{
		IdleSalesHelper.I.manage();
		ActiveSalesHelper.I.manage();
		ActiveLootingHelper.I.manage();
	}
	
	
	/**
	 * Backgrounds first, then the helpers, so the panels draw over them.
	 */
	public static void render()
	{
		a.draw();
		c.draw();
		d.draw();
		
		IdleSalesHelper.I.render();
		ActiveSalesHelper.I.render();
		ActiveLootingHelper.I.render();
	}
}
