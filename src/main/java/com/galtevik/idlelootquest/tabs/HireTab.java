/*
 * Tab that shows the hire screen: ir builds the hire layout, focusing refreshes two helper panels
 * and may start the hiring tutorial, and rendering and helper input happen only through the
 * focused path.
 */
package com.galtevik.idlelootquest.tabs;

import com.galtevik.idlelootquest.IdleLootQuestGame;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.tutorial.TutorialManager;

public class HireTab extends Tab
{
	public static HireTab I = new HireTab();
	
	@Override
	public void ir(float x, float y, float w, float h, float border, String name)
	{
		super.ir(x, y, w, h, border, name);
		HireManager.ir();
	}
	
	
	@Override
	public void onFocus()
	{
		// The tutorial state is offered only until the hiring tutorial is completed, and only
		// while IdleLootQuestGame.canSave is true.
		if(Stats.completedHiringTutorial == false && IdleLootQuestGame.canSave)
		{
			TutorialManager.initializePotentialState(TutorialManager.TutorialState.hire);
		}
		// Button colours depend on the gem count, which can change while the tab is hidden; the
		// looting helper is not refreshed here.
		IdleSalesHelper.I.refreshAll();
		ActiveSalesHelper.I.refreshAll();
	}
	
	
	@Override
	public void manage()
	{
		super.manage();
	}
	
	
	@Override
	public void focusManage()
	{
		// Helpers receive input only while this tab has focus; the unfocused manage runs just the
		// base tab logic.
		HireManager.manage();
		super.manage();
	}
	
	
	@Override
	public void render()
	{
		HireManager.render();
	}
}
