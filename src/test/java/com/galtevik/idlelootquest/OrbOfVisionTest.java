package com.galtevik.idlelootquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galtevik.idlelootquest.effects.Effect;
import com.galtevik.idlelootquest.effects.EffectManager;
import com.galtevik.idlelootquest.mainmenu.BuffText;
import com.galtevik.idlelootquest.mainmenu.FlyingGear;
import com.galtevik.idlelootquest.mainmenu.Inventory;
import com.galtevik.idlelootquest.mainmenu.Item;
import com.galtevik.idlelootquest.mainmenu.SpecialGiver;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.tutorial.TutorialManager.TutorialState;
import com.galtevik.idlelootquest.utilities.MessageWindow;
import com.galtevik.idlelootquest.utilities.MyButton;

import org.junit.Test;

public class OrbOfVisionTest {

	static boolean isOrb(Item i) {
		return i.itemType == Item.ItemType.scroll && i.specialType == Item.ScrollType.orb;
	}

	static Item inventoryOrb() {
		for (Item i : Inventory.items) if (isOrb(i)) return i;
		return null;
	}

	static int orbs() {
		int n = inventoryOrb() == null ? 0 : 1;
		for (Effect e : EffectManager.effects)
			if (e instanceof FlyingGear && isOrb(((FlyingGear) e).item)) n++;
		return n;
	}

	/** Runs up to n of SpecialGiver's checks (one every 2 s of play in the game) until an orb flies. */
	static int rollForOrbs(int n) {
		for (int i = 0; i < n && orbs() == 0; i++) {
			SpecialGiver.specialTimer = SpecialGiver.checkTime + 1;
			SpecialGiver.giveSpecial();
		}
		return orbs();
	}

	/** Drops an orb the way SpecialGiver does, taps it in the inventory and returns the prompt's buttons. */
	static MyButton[] tapAnOrb() {
		FlyingGear.launch(Item.item(Item.ItemType.scroll, Item.ScrollType.orb), false);
		GameHarness.frames(120);
		Item orb = inventoryOrb();
		GameHarness.tap(orb.x, orb.y);
		GameHarness.frames(30);
		assertEquals(TutorialState.orbPrompt, TutorialManager.state);
		// setText(.., boostB, boostA): the plain boost is the right button, the "+Ad" one the left
		return new MyButton[] {MessageWindow.buttons.get(0), MessageWindow.buttons.get(1)};
	}

	static float boostTimer() {
		return new float[] {Stats.orbTimer0, Stats.orbTimer1, Stats.orbTimer2}[TutorialManager.orbBoost];
	}

	@Test
	public void anOrbTappedGivesAnHourBoostAndTheAdBoostIsNotThereOnTheDesktop() {
		GameHarness.ready();
		Stats.orbTimer0 = Stats.orbTimer1 = Stats.orbTimer2 = 0;
		MyButton[] buttons = tapAnOrb();
		assertNull(inventoryOrb());

		// no rewarded video on the desktop: the "+Ad" boost reads N/A and a tap on it leaves the prompt up
		assertEquals("N/A", GameHarness.text(buttons[1].text));
		GameHarness.tap(buttons[1].x, buttons[1].y);
		GameHarness.frames(30);
		assertEquals(TutorialState.orbPrompt, TutorialManager.state);
		assertTrue(boostTimer() <= 0);

		GameHarness.tap(buttons[0].x, buttons[0].y);
		GameHarness.frames(60);
		assertFalse(TutorialManager.active);
		assertEquals(3599, boostTimer(), 1);
		assertFalse(Stats.orb0 || Stats.orb1 || Stats.orb2);
		assertTrue(BuffText.sourceLabels.contains("Orb"));
	}

	@Test
	public void anOrbDropsOnlyWhenItsConditionsHold() {
		GameHarness.ready();
		Stats.lastOrbUsed = 0;
		Stats.gemsCollected = 51;
		Stats.gemsTapped = 5;
		assertEquals(0, rollForOrbs(300));

		// each check drops one at 2/30: 600 checks all missing has a chance of about 1e-18
		Stats.gemsTapped = 6;
		assertEquals(1, rollForOrbs(600));
		assertTrue(Stats.completedOrbTutorial || TutorialManager.stateQueue.contains(TutorialState.orb, true));
		GameHarness.ready();
		assertTrue(Stats.completedOrbTutorial);

		// one orb at a time
		GameHarness.frames(120);
		SpecialGiver.specialTimer = SpecialGiver.checkTime + 1;
		SpecialGiver.giveSpecial();
		assertEquals(1, orbs());

		// none for 10 minutes after one is used
		Item orb = inventoryOrb();
		GameHarness.tap(orb.x, orb.y);
		GameHarness.frames(30);
		MyButton plain = MessageWindow.buttons.get(0);
		GameHarness.tap(plain.x, plain.y);
		GameHarness.frames(60);
		Stats.gemsTapped = 6;
		assertEquals(0, rollForOrbs(300));
	}

	@Test
	public void anotherOrbWhileItsBoostRunsAddsAnHour() {
		GameHarness.ready();
		MyButton plain = tapAnOrb()[0];
		Stats.orbTimer0 = Stats.orbTimer1 = Stats.orbTimer2 = 100;
		GameHarness.tap(plain.x, plain.y);
		assertEquals(3700, boostTimer(), 1);
	}
}
