/*
 * Hands out one daily reward from a fixed cycle of fourteen items, tracked by the shared counter
 * Stats.numDailyBonuses and the day stamp Stats.lastDailyBonus. needBonus compares today's stamp
 * with the stored one. triggerDailyBonus advances the counter and records today, so the reward is
 * due again only on a later calendar day. giveDailyBonus, getDailyBonusText and
 * getDailyBonusGraphic each read the counter as it stands, so they agree on the same item.
 * getNextDailyBonusText previews the following item by stepping the counter forward and back.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.utilities.TRWrapper;

import java.util.Calendar;

public class DailyBonus {
	
	/**
	 * Launches the reward for the current counter through the force-add path without equipping it.
	 * A counter outside 1..14, such as 0 before the first trigger, launches nothing.
	 */
	public static void giveDailyBonus() {
		
		switch(Stats.numDailyBonuses) {

		case 1:
			FlyingGear.launchForceAdd(Item.item(Item.ItemType.scroll, Item.ScrollType.shortEquip), false);
			break;
		case 2:
			FlyingGear.launchForceAdd(Item.item(Item.ItemType.scroll, Item.ScrollType.longSpeed), false);
			break;
		case 3:
			FlyingGear.launchForceAdd(Item.item(Item.ItemType.scroll, Item.ScrollType.lootKey), false);
			break;
		case 4:
			FlyingGear.launchForceAdd(Item.item(Item.ItemType.scroll, Item.ScrollType.powPotion), false);
			break;
		case 5:
			FlyingGear.launchForceAdd(Item.item(Item.ItemType.scroll, Item.ScrollType.trainBook), false);
			break;
		case 6:
			FlyingGear.launchForceAdd(Item.item(Item.ItemType.scroll, Item.ScrollType.longEquip), false);
			break;
		case 7:
			FlyingGear.launchForceAdd(Item.item(Item.ItemType.scroll, Item.ScrollType.epicKey), false);
			break;
		case 8:
			FlyingGear.launchForceAdd(Item.item(Item.ItemType.scroll, Item.ScrollType.whetstone), false);
			break;
		case 9:
			FlyingGear.launchForceAdd(Item.item(Item.ItemType.scroll, Item.ScrollType.agiPotion), false);
			break;
		case 10:
			FlyingGear.launchForceAdd(Item.item(Item.ItemType.scroll, Item.ScrollType.longRarity), false);
			break;
		case 11:
			FlyingGear.launchForceAdd(Item.item(Item.ItemType.scroll, Item.ScrollType.treasurePile), false);
			break;
		case 12:
			FlyingGear.launchForceAdd(Item.item(Item.ItemType.scroll, Item.ScrollType.mine), false);
			break;
		case 13:
			FlyingGear.launchForceAdd(Item.item(Item.ItemType.scroll, Item.ScrollType.perPotion), false);
			break;
		case 14:
			FlyingGear.launchForceAdd(Item.item(Item.ItemType.scroll, Item.ScrollType.crown), false);
			break;
		}
		
	}
	
	/**
	 * Any counter outside 1..14 yields "???" instead of an item name.
	 */
	public static String getDailyBonusText() {
		String toReturn = "";
		
		switch(Stats.numDailyBonuses) {

		case 1:
			toReturn = "a Brief Equip Scroll";
			break;
		case 2:
			toReturn = "a Lasting Speed Scroll";
			break;
		case 3:
			toReturn = "a Loot Key";
			break;
		case 4:
			toReturn = "a Power Potion";
			break;
		case 5:
			toReturn = "a Training Book";
			break;
		case 6:
			toReturn = "a Lasting Equip Scroll";
			break;
		case 7:
			toReturn = "an Epic Key";
			break;
		case 8:
			toReturn = "a Whetstone";
			break;
		case 9:
			toReturn = "an Agility Potion";
			break;
		case 10:
			toReturn = "a Lasting Rarity Scroll";
			break;
		case 11:
			toReturn = "a Treasure Pile";
			break;
		case 12:
			toReturn = "a Mine";
			break;
		case 13:
			toReturn = "a Perception Potion";
			break;
		case 14:
			toReturn = "a Crown";
			break;
		default:
			toReturn = "???";
			break;
		}
		
		return toReturn;
	}
	
	/**
	 * Several scroll rewards (1, 2, 6, 10) share the scroll graphic, and the default also falls
	 * back to it, so an out-of-range counter still has an image.
	 */
	public static TRWrapper getDailyBonusGraphic() {
		TRWrapper toReturn = TRWrapper.scroll;
		
		switch(Stats.numDailyBonuses) {

		case 1:
			toReturn = TRWrapper.scroll;
			break;
		case 2:
			toReturn = TRWrapper.scroll;
			break;
		case 3:
			toReturn = TRWrapper.key;
			break;
		case 4:
			toReturn = TRWrapper.potion1;
			break;
		case 5:
			toReturn = TRWrapper.trainBook;
			break;
		case 6:
			toReturn = TRWrapper.scroll;
			break;
		case 7:
			toReturn = TRWrapper.epicKey;
			break;
		case 8:
			toReturn = TRWrapper.wetstone;
			break;
		case 9:
			toReturn = TRWrapper.potion2;
			break;
		case 10:
			toReturn = TRWrapper.scroll;
			break;
		case 11:
			toReturn = TRWrapper.treasure;
			break;
		case 12:
			toReturn = TRWrapper.mine;
			break;
		case 13:
			toReturn = TRWrapper.potion3;
			break;
		case 14:
			toReturn = TRWrapper.crown;
			break;
		default:
			toReturn = TRWrapper.scroll;
			break;
		}
		
		return toReturn;
	}
	
	public static boolean needBonus() {
		
		// Day stamp is year*366 + day of year, so a leap year's last day stays below the next
		// year's first. For example, year 10 day 40 gives 3700. A bonus is due only when today's
		// stamp is strictly greater than the stored one.
		int d = Calendar.getInstance().get(Calendar.YEAR)*366+
				Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		
		if (d > Stats.lastDailyBonus) {			
			return(true);
		} else {
			return(false);
		}
	}
	
	/**
	 * Steps forward with a wrap from 14 to 1, reads the text, then steps back with a wrap from 0
	 * to 14. For example, 14 becomes 1, reads "a Brief Equip Scroll", and returns to 14. A
	 * starting value of 0 comes back as 14.
	 */
	public static String getNextDailyBonusText() {
		Stats.numDailyBonuses++;
		if (Stats.numDailyBonuses >= 15) {
			Stats.numDailyBonuses = 1;
		}
		String toReturn = getDailyBonusText();
		Stats.numDailyBonuses--;
		if (Stats.numDailyBonuses <= 0) {
			Stats.numDailyBonuses = 14;
		}
		
		return(toReturn);
	}
	
	/**
	 * Advances the counter with a wrap, so 14 becomes 1, then stores today's stamp in the same
	 * year*366 form used by needBonus. That makes needBonus false until the date changes.
	 */
	public static void triggerDailyBonus() {
		Stats.numDailyBonuses++;
		if (Stats.numDailyBonuses >= 15) {
			Stats.numDailyBonuses = 1;
		}
		Stats.lastDailyBonus =  Calendar.getInstance().get(Calendar.YEAR)*366+
						Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
	}

}
