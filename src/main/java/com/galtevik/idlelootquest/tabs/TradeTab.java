/*
 * Shop tab that sells four fixed gem purchases, one per coloured row, priced at 200, 300, 400 and
 * 500 gems. ir places each row's background, text panel and gem icon at matching heights.
 * Purchases happen in focusManage: touching a row the player can afford takes the price, refreshes
 * the gem counter and launches the reward. Three rows draw a random scroll type from the shared
 * rewardPool, and the second row gives a rare tome, of which the player may hold only one.
 */
package com.galtevik.idlelootquest.tabs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.mainmenu.FlyingGear;
import com.galtevik.idlelootquest.mainmenu.Item;
import com.galtevik.idlelootquest.mainmenu.Item.ItemType;
import com.galtevik.idlelootquest.mainmenu.Item.ScrollType;
import com.galtevik.idlelootquest.mainmenu.MainUI;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.tutorial.TutorialManager.TutorialState;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.FilledRectangle;
import com.galtevik.idlelootquest.utilities.MyBitmapFontCache;
import com.galtevik.idlelootquest.utilities.MySprite;
import com.galtevik.idlelootquest.utilities.TRWrapper;
import com.galtevik.idlelootquest.utilities.UtilStatics;

public class TradeTab extends Tab {

	//use singleton
	public static TradeTab I = new TradeTab();
	
	public static MySprite gem1, gem2, gem3, gem4;
	
	// row backgrounds, top to bottom
	public static FilledRectangle a, b, c, d;
	public static MyBitmapFontCache adNotice;
	
	public static ShopItemUI item1, item2, item3, item4;
	
	// pool of scroll types to pick a random reward from
	public static Array<ScrollType> rewardPool;
	
	@Override
	public void ir(float x, float y, float w, float h, float borderWidth, String name) {
		super.ir(x, y, w, h, borderWidth, name);
		
		rewardPool = new Array<ScrollType>();
		
		item1 = new ShopItemUI();
		item2 = new ShopItemUI();
		item3 = new ShopItemUI();
		item4 = new ShopItemUI();
		
		float gemSize = C.p(5f);
		
		gem1 = MySprite.init(TRWrapper.gem); gem1.setScale(gemSize / gem1.getWidth());
		gem2 = MySprite.init(TRWrapper.gem); gem2.setScale(gemSize / gem1.getWidth());
		gem3 = MySprite.init(TRWrapper.gem); gem3.setScale(gemSize / gem1.getWidth());
		gem4 = MySprite.init(TRWrapper.gem); gem4.setScale(gemSize / gem1.getWidth());
		
		float startHeight = C.p(-6f);
		float sep = C.p(18.2f);
		startHeight += C.p(1f) + sep;
		
		// Rows are sep apart, with row n centred at startHeight - sep*(2n+1)/2. With startHeight = -6 + 1 + 18.2
		// = 13.2 units, row 1 sits at 13.2 - 27.3 = -13.9 units.
		item1.set(startHeight - (sep * 3 / 2), sep, "Magical Note", "1 Random Brief Scroll!", "200");
		item2.set(startHeight - (sep * 5 / 2), sep, "Paperweight", "1 Rare MF Tome (max 1 in inventory)!", "300");
		item3.set(startHeight - (sep * 7 / 2), sep, "Serious Magic", "1 Random Lasting Scroll!", "400");
		item4.set(startHeight - (sep * 9 / 2), sep, "The Big One", "1 Random Rare Item!", "500");
		
		// gemOffsetY is negative, so subtracting it lifts each gem icon 5.5 units above its row centre, at
		// x = 39.
		float gemOffsetY = -C.p(5.5f);
		float gemX = C.p(39);

		gem1.setCenter(gemX, startHeight - (sep * 3 / 2) - gemOffsetY);
		gem2.setCenter(gemX, startHeight - (sep * 5 / 2) - gemOffsetY);
		gem3.setCenter(gemX, startHeight - (sep * 7 / 2) - gemOffsetY);
		gem4.setCenter(gemX, startHeight - (sep * 9 / 2) - gemOffsetY);
		
		float bevel = C.p(.5f);
		Color borderColor = Color.GRAY;
		
		// Each background is sep + C.p(1) tall while the rows are sep apart, so neighbouring
		// backgrounds overlap by C.p(1), and the fill colour tells the four rows apart.
		a = new FilledRectangle().setCenter(0f, startHeight - (sep * 3 / 2), C.p(90) - C.p(2), sep + C.p(1), bevel, borderColor, new Color(0.8f, 0.99f, 0.84f, 1f));
		b = new FilledRectangle().setCenter(0f, startHeight - (sep * 5 / 2), C.p(90) - C.p(2), sep + C.p(1), bevel, borderColor, new Color(0.8f, 0.84f, 0.99f, 1f));
		c = new FilledRectangle().setCenter(0f, startHeight - (sep * 7 / 2), C.p(90) - C.p(2), sep + C.p(1), bevel, borderColor, new Color(0.93f, 0.95f, 0.83f, 1f));
		d = new FilledRectangle().setCenter(0f, startHeight - (sep * 9 / 2), C.p(90) - C.p(2), sep + C.p(1), bevel, borderColor, new Color(0.99f, 0.84f, 0.81f, 1f));
		
		
	}
	
	@Override
	public void manage() {
		super.manage();
	}
	
	@Override
	public void onFocus() {
		
	}
	
	@Override
	public void focusManage() {
		super.manage();
		
		// While the tutorial is active no row responds, so nothing can be bought.
		if(TutorialManager.active) {
			
		} else {
			// The branches form one else-if chain, so at most one purchase happens per call, and a
			// touched row the player cannot afford buys nothing.
			if(a.back.checkTouch(C.down) && Stats.gems >= 200) {
				Stats.gems -= 200;
				MainUI.updateGemCountText();
				
				// rewardPool is static and shared by three rows. It is cleared before filling so
				// that it holds only this row's options, and cleared again after the draw so that
				// it is left empty.
				rewardPool.clear();
				
				rewardPool.add(ScrollType.shortEquip);
				rewardPool.add(ScrollType.shortGems);
				rewardPool.add(ScrollType.shortGold);
				rewardPool.add(ScrollType.shortMF);
				rewardPool.add(ScrollType.shortRarity);
				rewardPool.add(ScrollType.shortScrolls);
				rewardPool.add(ScrollType.shortSpeed);

				// rewardPool.random() picks one entry uniformly, so each of the seven brief scroll
				// types has a 1 in 7 chance.
				FlyingGear.launchForceAdd(Item.item(ItemType.scroll, rewardPool.random()), false);
				
				rewardPool.clear();
			} else if(b.back.checkTouch(C.down) && Stats.gems >= 300 && !Stats.haveTome) {
				Stats.gems -= 300;
				MainUI.updateGemCountText();

				// The special type is set before setRarity reads its rarity, and setText runs
				// last, after both are in place.
				Item item = Item.item(ItemType.tome);
				item.specialType = ScrollType.mfTomeRare;
				item.setRarity(item.specialType.rarity);
				item.setText();
				FlyingGear.launchForceAdd(item, false);
				// Records the owned tome as type 1 with a timer of 7200, and sets the held flag
				// that blocks the next purchase on this row.
				Stats.tomeType = 1;
				Stats.haveTome = true;
				Stats.tomeTimer = 7200f;
				
			} else if(c.back.checkTouch(C.down) && Stats.gems >= 400) {
				Stats.gems -= 400;
				MainUI.updateGemCountText();
				
				rewardPool.clear();
				
				rewardPool.add(ScrollType.longEquip);
				rewardPool.add(ScrollType.longGold);
				rewardPool.add(ScrollType.longMF);
				rewardPool.add(ScrollType.longRarity);
				rewardPool.add(ScrollType.longSpeed);

				// With five lasting scroll types in the pool, each has a 1 in 5 chance.
				FlyingGear.launchForceAdd(Item.item(ItemType.scroll, rewardPool.random()), false);
				
				rewardPool.clear();
				
			} else if(d.back.checkTouch(C.down) && Stats.gems >= 500) {
				Stats.gems -= 500;
				MainUI.updateGemCountText();
				
				rewardPool.clear();
				
				rewardPool.add(ScrollType.agiPotion);
				rewardPool.add(ScrollType.crown);
				rewardPool.add(ScrollType.epicKey);
				rewardPool.add(ScrollType.lootKey);
				rewardPool.add(ScrollType.magneticGloves);
				rewardPool.add(ScrollType.mine);
				rewardPool.add(ScrollType.perPotion);
				rewardPool.add(ScrollType.powPotion);
				rewardPool.add(ScrollType.trainBook);
				rewardPool.add(ScrollType.treasurePile);
				rewardPool.add(ScrollType.whetstone);

				// The pick is kept because the tutorial check below depends on which of the eleven
				// items, each at 1 in 11, was given.
				ScrollType st = rewardPool.random();
				FlyingGear.launchForceAdd(Item.item(ItemType.scroll, st), false);
				rewardPool.clear();
				
				// Every item in this pool maps to a tutorial that is queued only if not yet
				// completed, and the three potions share the potion tutorial.
				if(st == ScrollType.agiPotion || st == ScrollType.perPotion || st == ScrollType.powPotion) {
					if(!Stats.completedPotionTutorial) {
						TutorialManager.initializePotentialState(TutorialState.potion);
					}
				} else if(st == ScrollType.magneticGloves) {
					if(!Stats.completedGloveTutorial) {
						TutorialManager.initializePotentialState(TutorialState.realGlove);
					}
				} else if(st == ScrollType.crown) {
					if(!Stats.completedCrownTutorial) {
						TutorialManager.initializePotentialState(TutorialState.crown);
					}
				} else if(st == ScrollType.epicKey) {
					if(!Stats.completedEpicKeyTutorial) {
						TutorialManager.initializePotentialState(TutorialState.epicKey);
					}
				} else if(st == ScrollType.lootKey) {
					if(!Stats.completedLootKeyTutorial) {
						TutorialManager.initializePotentialState(TutorialState.lootKey);
					}
				} else if(st == ScrollType.mine) {
					if(!Stats.completedMineTutorial) {
						TutorialManager.initializePotentialState(TutorialState.mine);
					}
				} else if(st == ScrollType.trainBook) {
					if(!Stats.completedTrainBookTutorial) {
						TutorialManager.initializePotentialState(TutorialState.trainBook);
					}
				} else if(st == ScrollType.treasurePile) {
					if(!Stats.completedTreasurePileTutorial) {
						TutorialManager.initializePotentialState(TutorialState.treasurePile);
					}
				} else if(st == ScrollType.whetstone) {
					if(!Stats.completedWhetstoneTutorial) {
						TutorialManager.initializePotentialState(TutorialState.whetstone);
					}
				}
			}
		}
	}
	
	@Override
	public void render() {	
		// Backgrounds are drawn first so that the item panels and gem icons drawn after them
		// appear on top.
		a.draw();
		b.draw();
		c.draw();
		d.draw();

		item1.render();
		item2.render();
		item3.render();
		item4.render();
		
		gem1.draw(UtilStatics.spriteBatch);
		gem2.draw(UtilStatics.spriteBatch);
		gem3.draw(UtilStatics.spriteBatch);
		gem4.draw(UtilStatics.spriteBatch);
	}
}
