/*
 * Train tab that hands its focused update and its drawing to TrainingManager, and whose ir also
 * creates a square reset button of size C.p(10).
 */
package com.galtevik.idlelootquest.tabs;

import com.galtevik.idlelootquest.mainmenu.TrainingManager;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.FontManager.FontSize;
import com.galtevik.idlelootquest.utilities.MyButton.ButtonColor;
import com.galtevik.idlelootquest.utilities.MySquareButton;

public class TrainTab extends Tab {

	//use singleton
	public static TrainTab I = new TrainTab();
	
	public static MySquareButton reset;
	
	@Override
	public void ir(float x, float y, float w, float h, float b, String name) {
		super.ir(x, y, w, h, b, name);
		reset = new MySquareButton(-C.p(45) + C.p(5), -C.chp + C.p(5), C.p(10), C.p(10), C.p(1), ButtonColor.plain, "reset", FontSize.M);
	}

	@Override
	public void manage() {
		super.manage();
	}
	
	@Override
	public void focusManage() {
		// TrainingManager runs only while this tab is selected, because TabManager calls
		// focusManage only on the selected tab.
		TrainingManager.manage();
		
		if(reset.border.checkTouch(C.down)) {
			
		}
	}
	
	@Override
	public void render() {
		TrainingManager.render();
	}
}
