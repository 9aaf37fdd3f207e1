/*
 * Builds and drives a row of six tabs, and keeps the selected one in the shared static tab. ir
 * must run first: it lays out the tabs, selects the Loot tab and creates the backdrops, and manage
 * and render use these without null checks. Each manage call lets the selected tab handle its
 * focused input, then updates all six tabs, and refreshes the labels only if the selection
 * changed. render draws the backdrop, the chest backdrop while a chest is open, the selected tab,
 * a border over it, and then the tab labels.
 */
package com.galtevik.idlelootquest.tabs;

import com.badlogic.gdx.graphics.Color;
import com.galtevik.corelibrary.Platform.OSName;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.mainmenu.Inventory;
import com.galtevik.idlelootquest.mainmenu.TrainingManager;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.DisplayUtils;
import com.galtevik.idlelootquest.utilities.FilledRectangle;

//should maybe make things singletons
public class TabManager {

	//use singleton
	public static Tab tab;
	
	private static FilledRectangle back, border, chestBackA;
	
	public static void ir() {
		Inventory.chestY = C.p(41.5f);
		
		float b = C.p(1f);
		float y = C.p(11f) - C.p(12);
		float h = C.p(8f);
		// On platforms other than iOS with an aspect ratio below 1.35, the tab row is moved a
		// further C.p(.5f) down.
		if(TCL.OS.name != OSName.ios && DisplayUtils.aspectRatio < 1.35) {
			y -= C.p(.5f);
		}
		float w = C.p(93f) / 6f;
		float x = -C.p(44f) + (w / 2f);

		// Tabs are placed w - C.p(1) apart, so each one overlaps its neighbour by C.p(1).
		float s = w - C.p(1);
		
		LootTab.I.ir(x, y, w, h, b, "Loot");
		x += s;
		TrainTab.I.ir(x, y, w, h, b, "Train");
		x += s;
		HireTab.I.ir(x, y, w, h, b, "Hire");
		x += s;
		TradeTab.I.ir(x, y, w, h, b, "Trade");
		x += s;
		ShopTab.I.ir(x, y, w, h, b, "Shop");
		x += s;
		MoreTab.I.ir(x, y, w, h, b, "More");
		
		tab = LootTab.I;
		
		updateLabels();

		back = new FilledRectangle().setCenter(0, y - C.p(40.5f), C.p(90) - C.p(2), C.p(75), C.p(1), Color.GRAY, new Color(220f / 255f, 220f / 255f, 220f / 255f, 1));
		border = new FilledRectangle().setCenter(0, y - C.p(40.5f), C.p(90) - C.p(2), C.p(75), C.p(1), Color.GRAY, Color.CLEAR);
		
		chestBackA = new FilledRectangle().setCenter(0, Inventory.chestY, C.p(90) - C.p(2), C.p(51), C.p(1), Color.GRAY, new Color(220f / 255f, 220f / 255f, 220f / 255f, 1));	
	}
	
	public static void manage() {
		// Any of the calls below may change tab, and comparing against this copy afterwards is how
		// a change of selection is detected.
		Tab oldTab = tab;
		tab.focusManage();
		
		LootTab.I.manage();
		TrainTab.I.manage();
		HireTab.I.manage();
		TradeTab.I.manage();
		ShopTab.I.manage();
		MoreTab.I.manage();
		
		if(oldTab != tab) {
			updateLabels();
		}
	}
	
	private static void updateLabels() {
		LootTab.I.updateLabel();
		HireTab.I.updateLabel();
		TradeTab.I.updateLabel();
		ShopTab.I.updateLabel();
		MoreTab.I.updateLabel();
		TrainingManager.checkTraining();
	}
	
	public static void render() {
		back.draw();
		
		if(Inventory.chestOpen) {
			chestBackA.draw();
		}
		
		tab.render();
		
		// The border is drawn after the tab content so that its outline stays on top.
		border.draw();
		
		LootTab.I.label.render();
		HireTab.I.label.render();
		TradeTab.I.label.render();
		ShopTab.I.label.render();
		MoreTab.I.label.render();
		TrainTab.I.label.render();
	}
	
}
