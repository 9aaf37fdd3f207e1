/*
 * Shows one equipped-gear row at height y: a bar tinted by rarity and centered at x1, the item
 * name centered at x1, and the power value left-aligned at x2. setGear stores the item and fills
 * the texts. checkAchieves reads that stored item, so it needs a setGear call first. render draws
 * the bar and then both texts.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.utils.Align;
import com.galtevik.idlelootquest.F;
import com.galtevik.idlelootquest.IdleLootQuestGame;
import com.galtevik.idlelootquest.achieve.Achieve;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.Fnt;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.MyBitmapFontCache;
import com.galtevik.idlelootquest.utilities.MySprite;
import com.galtevik.idlelootquest.utilities.TRWrapper;
import com.galtevik.idlelootquest.utilities.TextObjectFactory;
import com.galtevik.idlelootquest.utilities.UtilStatics;

public class EquippedItemUI {
	Item item;
	
	public MyBitmapFontCache name, power, stat;
	
	public MySprite backing;
	
	public float x1, x2, y;
	
	/**
	 * The bar is a single white pixel scaled to C.p(50) by C.p(6). The name starts as a "Weapon"
	 * label at x -C.p(15) until setGear redraws it at x1.
	 */
	public EquippedItemUI(float x1pos, float x2pos, float ypos) {
		x1 = x1pos;
		x2 = x2pos;
		y = ypos;
		
		name = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));
		power = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));
		
		backing = MySprite.init(TRWrapper.whitePixel);
		backing.setScale(C.p(50F)
								,C.p(6F));
		backing.setCenter(x1pos, ypos);

		name.setCenteredText("Weapon", -C.p(15F), y, 0, Align.center, false);
	}
	
	/**
	 * An item with an empty name gets one from Dict.giveName before display, so the row never
	 * shows a blank label.
	 */
	public void setGear(Item i) {
		item = i;
		
		power.setCenteredText(F.formatDecimal(i.power), x2, y, 0, Align.left, false);
		
		if (i.itemName.equals("")) {
			Dict.giveName(i);
		}
		
		name.setCenteredText(i.itemName, x1, y, 0, Align.center, false);
		
		backing.setColor(Rarity.getColor(item.rarity));
	}
	
	/**
	 * Runs only while IdleLootQuestGame.canSave is true. Quality thresholds are tested from the
	 * largest down, so only the highest one crossed is attempted. For example, 1e100 tries only
	 * the atoms achievement. The name checks also stop at the first match: the first four need an
	 * exact name, and the last two only need the text to contain the word.
	 */
	public void checkAchieves() {
		
		if (IdleLootQuestGame.canSave) {
			//special achieves
			if (item.qual.compareTo(1e159) > 0) {
				Achieve.achievement_1e159__is_that_big.attemptObtain();
			} else if (item.qual.compareTo(1e81) > 0) {
				Achieve.achievement_atoms_in_the_universe.attemptObtain();
			} else if (item.qual.compareTo(9000D) > 0) {
				Achieve.achievement_its_over_9000.attemptObtain();
			}
			
			if (item.itemName.equals("Cassette of Pizzazz")) {
				Achieve.achievement_back_to_90s.attemptObtain();
			} else if (item.itemName.equals("Stupid Good Turkey Leg")) {
				Achieve.achievement_good_for_eating__and_fighting.attemptObtain();
			} else if (item.itemName.equals("Bluetooth Mouse")) {
				Achieve.achievement_thatactually_makes_sense.attemptObtain();
			} else if (item.itemName.equals("Doomsday Lexicon")) {
				Achieve.achievement_power_word_doom.attemptObtain();
			} else if (item.itemName.contains("Yoga Pants")) {
				Achieve.achievement_good_for_exercising.attemptObtain();
			} else if (item.itemName.contains("Kiwi")) {
				Achieve.achievement_magical_and_nutritious.attemptObtain();
			} 
		}
		
	}
	
	/**
	 * The bar is drawn first so both texts appear on top of it.
	 */
	public void render() {
		backing.draw(UtilStatics.spriteBatch);
		
		name.draw();
		power.draw();
	}
	
}
