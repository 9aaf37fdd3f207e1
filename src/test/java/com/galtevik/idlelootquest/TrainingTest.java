package com.galtevik.idlelootquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.galtevik.idlelootquest.mainmenu.FameManager;
import com.galtevik.idlelootquest.mainmenu.TrainingManager;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.tutorial.TutorialManager.TutorialState;
import com.galtevik.idlelootquest.utilities.MessageWindow;
import com.galtevik.idlelootquest.utilities.MyButton;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Training on the Train tab, Quick Train, and the confirm dialogs the Options ask for. */
public class TrainingTest {

	static final float TH = -114, OA = -216, I = -318, MI = -420;

	@BeforeClass
	public static void start() {
		MathUtils.random.setSeed(12);
		GameHarness.ready();
		GameHarness.tap(-130.5f, -6);
		GameHarness.ready();
	}

	@Before
	public void fresh() {
		Stats.training1Level = Stats.training2Level = Stats.training3Level = 0;
		Stats.trainHelpState = 0;
		Stats.quickTrainDisabled = false;
	}

	/** Fame reached the way a fame level-up leaves it. */
	static void fame(int f) {
		FameManager.setFame(f);
		TrainingManager.checkTraining();
	}

	/** Answers the dialog on screen: button 1 is Yes (left), 0 is No (right). */
	static void answer(int button) {
		GameHarness.frames(35);
		MyButton b = MessageWindow.buttons.get(button);
		GameHarness.tap(b.x, b.y);
		GameHarness.frames(30);
	}

	@Test
	public void aRowTrainsItsSkillAndQuickTrainTheHighestOne() {
		fame(50);
		GameHarness.tap(0, TH);
		assertEquals(50, Stats.training1Level, 0);
		assertEquals(1, Stats.fame);

		Stats.trainHelpState = 2;
		fame(60);
		GameHarness.tap(45, 60);
		assertEquals(60, Stats.training3Level, 0);
		assertEquals(1, Stats.fame);
		GameHarness.ready();
	}

	@Test
	public void theConfirmDialogTrainsOnYesOnly() {
		fame(40);
		GameHarness.tap(0, OA);
		assertEquals(TutorialState.train2Warn2, TutorialManager.state);
		answer(0);
		assertFalse(TutorialManager.active);
		assertEquals(0, Stats.training2Level, 0);
		assertTrue(Stats.fame >= 40);

		GameHarness.tap(0, OA);
		answer(1);
		assertEquals(40, Stats.training2Level, 0);
		assertEquals(1, Stats.fame);
	}

	@Test
	public void theOptionsDecideWhenToAsk() {
		// At a Loss: asks only when an easier skill is above the fame it would be reset from
		Stats.trainHelpState = 1;
		fame(30);
		GameHarness.tap(0, OA);
		assertEquals(30, Stats.training2Level, 0);
		Stats.training1Level = 50;
		fame(40);
		GameHarness.tap(0, I);
		assertEquals(TutorialState.train3Warn, TutorialManager.state);
		answer(0);
		assertEquals(0, Stats.training3Level, 0);

		// Off: never asks
		Stats.trainHelpState = 2;
		GameHarness.tap(0, I);
		assertFalse(TutorialManager.active);
		assertEquals(40, Stats.training3Level, 0);

		// Disable Quick Train: the button does nothing
		Stats.quickTrainDisabled = true;
		fame(60);
		GameHarness.tap(45, 60);
		assertFalse(TutorialManager.active);
		assertTrue(Stats.fame >= 60);
	}

	@Test
	public void trainingNeedsTheFameItCosts() {
		Stats.training1Level = 50;
		fame(20);
		GameHarness.tap(0, TH);
		GameHarness.tap(0, MI);
		assertEquals(50, Stats.training1Level, 0);
		assertEquals(0, Stats.training4Level, 0);
		assertTrue(Stats.fame >= 20);
	}
}
