/*
 * Builds and drives the More tab, one screen with three views picked by state: a main grid of
 * platform actions (state 0), a help menu that starts tutorial pages (state 1), and a settings
 * page that flips values in Stats (state 2). ir must run first, because every other method reads
 * the static buttons and text caches it creates. onFocus returns to the main view and copies the
 * current Stats values and Android sign-in status into button labels. focusManage then updates
 * only the current view's buttons, acts on one released button, and may change state; render draws
 * the same subset. Checks on TCL.OS.name decide which controls are built, updated and drawn.
 */
package com.galtevik.idlelootquest.tabs;

import com.badlogic.gdx.utils.Align;
import com.galtevik.corelibrary.IAPManager;
import com.galtevik.corelibrary.Platform;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.PlatformInterfacer;
import com.galtevik.idlelootquest.Prefs;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.mainmenu.MainUI;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.Fnt;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.MyBitmapFontCache;
import com.galtevik.idlelootquest.utilities.MyButton;
import com.galtevik.idlelootquest.utilities.TextObjectFactory;

/**
 * Extends Tab, which supplies the label button that selects this tab and the TabManager switch.
 */
public class MoreTab extends Tab
{
	/**
	 * Single shared instance; the widgets and state are static, so each call to ir replaces them
	 * for the whole class.
	 */
	public static MoreTab I = new MoreTab();

	public static MyButton leaderboardButton;
	public static MyButton moreGamesButton;
	public static MyButton shareButton;
	public static MyButton rateButton;
	/**
	 * On Android, records the sign-in status the button label last showed, so the label is
	 * rewritten only when TCL.OS.isSignedIn() changes.
	 */
	public static MyButton signInOutButton; public static boolean signInState = false;
	public static MyButton helpButton;
	public static MyButton optionsButton;
	public static MyButton achieveButton;

	/**
	 * Settings rows pair a left-hand text cache with a toggle button on the right.
	 */
	public static MyButton autoSignInButton; public static MyBitmapFontCache autoSignInText;
	public static MyButton cloudSaveButton;
	public static MyButton showRankButton; public static MyBitmapFontCache showRankText;
	public static MyButton trainOption; public static MyBitmapFontCache trainText;
	public static MyButton quickTrainOption; public static MyBitmapFontCache quickTrainText;

	/**
	 * Help view buttons; each one except back starts a TutorialManager state.
	 */
	public static MyButton help1;
	public static MyButton help2;
	public static MyButton help3;
	public static MyButton statsButton;
	public static MyButton trainButton;
	public static MyButton aboutButton;

	/**
	 * Shared by the help and settings views, and in both it returns to state 0.
	 */
	public static MyButton backButton;

	//-------------------

	public static int state = 0;

	/**
	 * Lays out two sets of controls: the settings list, then a two-column grid used by the main
	 * and help views. Each row sits at topAlignment + i*bufferHeight, so lowering i by one moves
	 * the row one bufferHeight; i = 1, 0, -1, -2 gives four evenly spaced rows.
	 */
	public void ir(float x, float y, float w, float h, float borderWidth, String txt)
	{
		// Creates this tab's own label button before the tab contents.
		super.ir(x, y, w, h, borderWidth, txt);

		final float buttonWidth = C.p(30);
		float buttonHeight = C.p(10);
		float bufferHeight = C.p(12);
		
		// leftSide is the left column's x; the right column uses -leftSide, so each pair mirrors
		// around x = 0.
		float leftSide = -C.p(45.0f)/2.0f+C.p(2);
		float topAlignment = -C.p(26);
		
		// A float, so iOS can use half-row steps such as 0.5 and -1.5.
		float i = 1;
		
		autoSignInText = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));
		autoSignInText.setCenteredText("Auto Sign-In", leftSide, topAlignment+i*bufferHeight, 0, Align.center, false);
		// Built on every platform, even iOS where it is never updated or drawn, because
		// focusManage reads its released flag before it checks the platform; onFocus replaces the
		// starting label with the Stats value.
		autoSignInButton = new MyButton(-leftSide, topAlignment+i*bufferHeight, buttonWidth, buttonHeight, MyButton.ButtonColor.yellow, "Yes", FontManager.FontSize.M);
		
		// iOS has no auto sign-in row, so the remaining rows shift up by half a row
		if (TCL.OS.name != Platform.OSName.ios) i = 0;
		else i = 0.5f;
		showRankText = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));
		showRankText.setCenteredText("Display Rank", leftSide, topAlignment+i*bufferHeight, 0, Align.center, false);
		showRankButton  = new MyButton(-leftSide, topAlignment+i*bufferHeight, buttonWidth, buttonHeight, MyButton.ButtonColor.yellow, "Yes", FontManager.FontSize.M);
		
		if (TCL.OS.name != Platform.OSName.ios) i = -1;
		else i = -0.5f;
		trainText = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));
		trainText.setCenteredText("Training Warning", leftSide, topAlignment+i*bufferHeight, 0, Align.center, false);
		trainOption = new MyButton(-leftSide, topAlignment+i*bufferHeight, buttonWidth, buttonHeight, MyButton.ButtonColor.yellow, "On", FontManager.FontSize.M);
		
		if (TCL.OS.name != Platform.OSName.ios) i = -2;
		else i = -1.5f;
		quickTrainText = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));
		quickTrainText.setCenteredText("Disable Quick Train", leftSide, topAlignment+i*bufferHeight, 0, Align.center, false);
		quickTrainOption = new MyButton(-leftSide, topAlignment+i*bufferHeight, buttonWidth, buttonHeight, MyButton.ButtonColor.yellow, "No", FontManager.FontSize.M);
		
		// ----------------------
		
		float buttonWidthBig = C.p(38);
		// The grid uses taller buttons and wider row spacing than the settings list.
		buttonHeight = C.p(15);
		bufferHeight = C.p(18);
		leftSide = -C.p(45.0f)/2.0f+C.p(2);
		topAlignment = -C.p(32.5f);
		
		i = 1;
		
		leaderboardButton = 	new MyButton(leftSide,  topAlignment+i*bufferHeight, buttonWidthBig, buttonHeight, MyButton.ButtonColor.label, "Leaderboards", FontManager.FontSize.L);
		achieveButton = 		new MyButton(-leftSide, topAlignment+i*bufferHeight, buttonWidthBig, buttonHeight, MyButton.ButtonColor.label, "Achievements", FontManager.FontSize.L);
		// Main and help buttons share slots, for example leaderboardButton with help1 and
		// achieveButton with trainButton; this works because only one view's buttons are updated
		// and drawn at a time.
		help1 = 				new MyButton(leftSide,  topAlignment+i*bufferHeight, buttonWidthBig, buttonHeight, MyButton.ButtonColor.label, "General", 	   FontManager.FontSize.L);
		trainButton = 			new MyButton(-leftSide, topAlignment+i*bufferHeight, buttonWidthBig, buttonHeight, MyButton.ButtonColor.label, "Train / Hire", FontManager.FontSize.L);
		i--;
		signInOutButton = 		new MyButton(leftSide,  topAlignment+i*bufferHeight, buttonWidthBig, buttonHeight, MyButton.ButtonColor.label, "Sign In", 	   FontManager.FontSize.L);
		shareButton = 			new MyButton(-leftSide, topAlignment+i*bufferHeight, buttonWidthBig, buttonHeight, MyButton.ButtonColor.label, "Share", 	   FontManager.FontSize.L);
		help2 = 				new MyButton(leftSide,  topAlignment+i*bufferHeight, buttonWidthBig, buttonHeight, MyButton.ButtonColor.label, "Rare Items",  FontManager.FontSize.L);
		help3 = 				new MyButton(-leftSide, topAlignment+i*bufferHeight, buttonWidthBig, buttonHeight, MyButton.ButtonColor.label, "Numbers", 	   FontManager.FontSize.L);

		// On iOS this button becomes a restore action; onFocus rewrites its text only on Android,
		// so this label stays.
		if (TCL.OS.name == Platform.OSName.ios) signInOutButton.setText("Restore\nPurchases");
		
		i--;
		rateButton = 			new MyButton(leftSide,  topAlignment+i*bufferHeight, buttonWidthBig, buttonHeight, MyButton.ButtonColor.label, "Rate", 		   FontManager.FontSize.L);
		moreGamesButton = 		new MyButton(-leftSide, topAlignment+i*bufferHeight, buttonWidthBig, buttonHeight, MyButton.ButtonColor.label, "More Games",  FontManager.FontSize.L);
		
		aboutButton = 			new MyButton(-leftSide, topAlignment+i*bufferHeight, buttonWidthBig, buttonHeight, MyButton.ButtonColor.label, "About", 		   FontManager.FontSize.L);
		statsButton = 			new MyButton(leftSide,  topAlignment+i*bufferHeight, buttonWidthBig, buttonHeight, MyButton.ButtonColor.label, "Stats", 		   FontManager.FontSize.L);
		
		i--;

		optionsButton = 		new MyButton(leftSide,  topAlignment+i*bufferHeight, buttonWidthBig, buttonHeight, MyButton.ButtonColor.label, "Options", 		   FontManager.FontSize.L);
		helpButton = 			new MyButton(-leftSide, topAlignment+i*bufferHeight, buttonWidthBig, buttonHeight, MyButton.ButtonColor.label, "Help", 		   FontManager.FontSize.L);

		// On iOS, back sits alone in the centre of the bottom row; elsewhere it shares the row
		// with cloud save, so cloudSaveButton is never created on iOS.
		if (TCL.OS.name == Platform.OSName.ios) backButton = 	new MyButton(0,  topAlignment+i*bufferHeight, buttonWidthBig, buttonHeight, MyButton.ButtonColor.label, "Back",   FontManager.FontSize.L);
		else
		{
			backButton = 			new MyButton(-leftSide,  topAlignment+i*bufferHeight, buttonWidthBig, buttonHeight, MyButton.ButtonColor.label, "Back",   FontManager.FontSize.L);
			cloudSaveButton = 		new MyButton(leftSide,  topAlignment+i*bufferHeight, buttonWidthBig, buttonHeight, MyButton.ButtonColor.label, "Save \\ Load",   FontManager.FontSize.L);
		}
		
		//-------------------

		state = 0;
		
	}

	//---------------------------------------

	public void manage()
	{
		// Handles only the tab label; this tab's controls are run in focusManage.
		super.manage();
	}

	//---------------------------------------

	public void onFocus()
	{
		// Every opening of the tab starts in the main view, including a re-tap of this tab's label
		// through super.manage in focusManage.
		state = 0;

		C.focus = null;

		//-------------------
		
		if (TCL.OS.name == Platform.OSName.android)
		{
			// Syncs the label and signInState with the real status, so the first press in
			// focusManage picks the correct action.
			if (TCL.OS.isSignedIn())
			{
				signInOutButton.setText("Sign Out");
				signInState = true;
			}
			else
			{
				signInOutButton.setText("Sign In");
				signInState = false;
			}
		}
		
		//-------------------
		
		if (Stats.autoSignIn) autoSignInButton.setText("Yes");
		else                  autoSignInButton.setText("No");
		
		if (Stats.showRank) showRankButton.setText("Yes");
		else                showRankButton.setText("No");
		
		// 0 shows Always, 1 shows At a Loss, and any other value shows Off.
		if (Stats.trainHelpState == 0) trainOption.setText("Always");
		else if (Stats.trainHelpState == 1) trainOption.setText("At a Loss");
		else trainOption.setText("Off");
		
		if (Stats.quickTrainDisabled) quickTrainOption.setText("Yes");
		else quickTrainOption.setText("No");
	}

	//---------------------------------------

	public void focusManage()
	{
		// The base manage keeps the tab label active while focused; tapping it runs onFocus and so
		// returns the view to state 0.
		super.manage();

		if (state == 0) // main options
		{
			leaderboardButton.update();
			moreGamesButton.update();
			shareButton.update();
			rateButton.update();
			signInOutButton.update();
			helpButton.update();
			optionsButton.update();
			achieveButton.update();
			
			// The else-if chain handles at most one released button per frame, in this order.
			if (rateButton.released)
			{
				// The flag is stored and saved before TCL.rate() is called.
				Stats.askedToRate = true;
				Prefs.saveMinimal();
				
				TCL.rate();
			}
			
			else if (helpButton.released)
			{
				state = 1;
			}
			
			else if (optionsButton.released)
			{
				state = 2;
			}
			
			else if (moreGamesButton.released)
			{
				TCL.moreGames();
			}
			
			else if (shareButton.released)
			{
				TCL.share();
			}
			
			else if (achieveButton.released)
			{
				TCL.platformInterface.displayAchievementsRequest();
			}
			
			else if (leaderboardButton.released)
			{
				PlatformInterfacer.attemptLeaderboardLaunch();
			}
			
			else if (signInOutButton.released)
			{
				if (TCL.OS.name == Platform.OSName.ios)
				{
					// On iOS a press only moves IAPManager from readyForPurchase to
					// emptyInventory; in any other IAP state it does nothing.
					if (IAPManager.state == IAPManager.IapState.readyForPurchase) IAPManager.state = IAPManager.IapState.emptyInventory;
				}
				
				else if (TCL.OS.name == Platform.OSName.android)
				{
					// The choice follows signInState, which matches the current label, not a new
					// query.
					if (signInState)
					{
						TCL.OS.signOut();
					}
					else
					{
						TCL.OS.signIn();
					}
				}
			}
			
			// Runs every frame in the main view, after any press, so a sign-in or sign-out that
			// finishes later still updates the label; comparing with signInState limits setText to
			// frames where the status changed.
			if (TCL.OS.name == Platform.OSName.android)
			{
				if (TCL.OS.isSignedIn() && !signInState)
				{
					signInOutButton.setText("Sign Out");
					signInState = true;
				}

				else if (!TCL.OS.isSignedIn() && signInState)
				{
					signInOutButton.setText("Sign In");
					signInState = false;
				}
			}
		}

		else if (state == 1) // help
		{
			aboutButton.update();
			help1.update();
			help2.update();
			help3.update();
			backButton.update();
			trainButton.update();
			statsButton.update();
			
			// While the tutorial holds exclusive touch, the buttons still update but their presses
			// are ignored.
			if (!TutorialManager.exclusiveTouch)
			{
				if (help1.released)
				{
					// TutorialManager.help is set for the four help topics; about and stats start
					// their states without it.
					TutorialManager.help = true;
					TutorialManager.initializePotentialState(TutorialManager.TutorialState.welcome);
				}
				
				else if (help2.released)
				{
					TutorialManager.help = true;
					TutorialManager.initializePotentialState(TutorialManager.TutorialState.tomes);
				}
				
				else if (help3.released)
				{
					TutorialManager.help = true;
					TutorialManager.initializePotentialState(TutorialManager.TutorialState.numbers);
				}
				
				else if (trainButton.released)
				{
					TutorialManager.help = true;
					TutorialManager.initializePotentialState(TutorialManager.TutorialState.training);
				}
				
				else if (aboutButton.released)
				{
					TutorialManager.initializePotentialState(TutorialManager.TutorialState.about);
				}
				
				else if (statsButton.released)
				{
					TutorialManager.initializePotentialState(TutorialManager.TutorialState.statsInfo);
				}
				
				else if (backButton.released)
				{
					state = 0;
				}
			}
		}
		
		else if (state == 2) // settings
		{
			backButton.update();

			// Auto sign-in and cloud save update only off iOS, matching what render draws.
			if (TCL.OS.name != Platform.OSName.ios) {
				autoSignInButton.update();
				cloudSaveButton.update();
			}
			showRankButton.update();
			trainOption.update();
			quickTrainOption.update();
			
			// Back is checked first, and the chain acts on at most one button per frame.
			if (backButton.released)
				state = 0;
			
			//--------------------------------------------------
			
			else if (autoSignInButton.released && TCL.OS.name != Platform.OSName.ios)
			{
				Stats.autoSignIn = !Stats.autoSignIn;
				if (Stats.autoSignIn) autoSignInButton.setText("Yes");
				else                  autoSignInButton.setText("No");
			}

			else if (showRankButton.released)
			{
				Stats.showRank = !Stats.showRank;
				if (Stats.showRank) showRankButton.setText("Yes");
				else                showRankButton.setText("No");
				
				// Refreshes MainUI's rank display right after the setting flips.
				MainUI.updateRank();
			}
			
			else if (trainOption.released)
			{
				// Cycles 0, 1, 2, 0: from 2, 2 + 1 = 3 and 3 % 3 = 0, so the label goes back to
				// Always.
				Stats.trainHelpState++;
				Stats.trainHelpState %= 3;

				if (Stats.trainHelpState == 0) trainOption.setText("Always");
				else if (Stats.trainHelpState == 1) trainOption.setText("At a Loss");
				else trainOption.setText("Off");
			}
			
			else if (quickTrainOption.released)
			{
				Stats.quickTrainDisabled = !Stats.quickTrainDisabled;
				
				if (Stats.quickTrainDisabled) quickTrainOption.setText("Yes");
				else quickTrainOption.setText("No");
			}
			
			//--------------------------------------------------
			
			// cloudSaveButton only exists off iOS, so check the platform first
			else if (TCL.OS.name == Platform.OSName.android && cloudSaveButton.released)
			{
				// When not signed in, a press only starts sign-in; once signed in, a press opens
				// TutorialManager's cloud-save state.
				if (!TCL.OS.isSignedIn())
				{
					TCL.OS.signIn();
				}
				else
				{
					TutorialManager.initializePotentialState(TutorialManager.TutorialState.cloudSave);
				}
			}
		}
	}

	//---------------------------------------

	public void render()
	{
		// Draws the same controls focusManage updates for each state, so what is visible is what
		// can be touched.
		if (state == 0)
		{
			leaderboardButton.render();
			moreGamesButton.render();
			shareButton.render();
			rateButton.render();
			signInOutButton.render();
			helpButton.render();
			
			achieveButton.render();
			optionsButton.render();
		}
		
		else if (state == 1)
		{
			help1.render();
			help2.render();
			help3.render();
			backButton.render();
			aboutButton.render();
			trainButton.render();
			statsButton.render();
		}
		
		else if (state == 2)
		{
			backButton.render();
			
			if (TCL.OS.name != Platform.OSName.ios) {
			autoSignInButton.render();
			
			cloudSaveButton.render();
				
			}
			showRankButton.render();
			trainOption.render();
			quickTrainOption.render();
			
			// The option texts are drawn only in the settings view; the auto sign-in text is
			// hidden on iOS, like its button.
			quickTrainText.draw();
			if (TCL.OS.name != Platform.OSName.ios) autoSignInText.draw();
			showRankText.draw();
			trainText.draw();
		}
	}

	//---------------------------------------

	
}
