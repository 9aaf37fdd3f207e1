/*
 * Hands out rewards for a finished quest or an epic chest: rolled gear pieces launched as flying
 * items, falling gold coins, the gold itself, and special drops through SpecialGiver. Instant gold
 * and instant loot scroll counts in Stats are read and spent here as rewards are given.
 * giveEpicChestRewards changes the training level and Stats.mf around its calls to giveLoot,
 * giveGold and SpecialGiver.giveEpic and restores both afterwards.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.utilities.C;

public class ChestFactory {
    public static Array<Item.ItemType> gearTypes;
    public static N statBackup = new N();

    public static void initialize() {
        gearTypes = new Array<>(3);

        gearTypes.addAll(Item.ItemType.values());

        SpecialGiver.ir();
    }

    public static void giveQuestRewards() {
        giveLoot(1, 0);
        giveGold(1);
    }

    public static void giveQuestRewards(double mult, int min) {
        giveLoot(mult, min);
        giveGold(mult);
    }

    public static void giveGold(double multiplier) {
        double bonusGoldMultiplier = multiplier;
        // The scroll is spent only for a plain multiplier of 1, and its value replaces that
        // multiplier rather than scaling it.
        if (Stats.instantGoldScrollCount > 0 && multiplier == 1) {
            Stats.instantGoldScrollCount--;
            bonusGoldMultiplier = ScrollManager.instantGoldMultiplier();
        }
        FameManager.giveGold(B.goldReward(Stats.questFame).m(bonusGoldMultiplier));
    }

    public static void giveLoot(double multiplier, int min) {
        giveLoot(multiplier, min, false);
    }

    public static void giveLoot(double multiplier, int min, boolean highVel) {
        // The cast truncates, so a multiplier of 1.5 yields one batch of gear and 0.5 yields none,
        // unless an instant loot scroll lifts it to at least 1 before multiplying.
        int bonusLootMultiplier = (int) multiplier;
        double bonusGoldMultiplier = multiplier;
        // min sets a floor on the piece count; the epic chest passes a value from 4 to 8.
        int numLoot = Math.max(B.getNumPiecesOfLoot(), min);
        // Reads the instant gold scroll without spending it; giveGold spends it, for a multiplier
        // of exactly 1 alone.
        if (Stats.instantGoldScrollCount > 0 && min <= 1 && multiplier == 1 && !QuestManager.speedQuesting) {
            bonusGoldMultiplier = ScrollManager.instantGoldMultiplier();
        }
        if (Stats.instantLootScrollCount > 0 && min <= 1) {
            if (numLoot < 1) {
                numLoot = 1;
            }
            Stats.instantLootScrollCount--;
            bonusLootMultiplier = Math.max(bonusLootMultiplier, 1) * ScrollManager.instantLootMultiplier();
        }
        Item g;
        int r = numLoot * bonusLootMultiplier;
        for (int i = 0; i < r; i++) {
            g = Item.item(LootTriangle.getGearType());
            // Rarity is set before power because the power roll reads g.rarity.
            g.setRarity(B.getGearRarity());
            g.setPower(B.gearLevel(g.rarity, Stats.questFame), Stats.questFame);
            g.loadSprite();
            FlyingGear.launch(g, false, highVel);
        }
        Stats.numGearCollected += r;

        float x = C.p(MathUtils.random(-20, 20));
        float y = C.p(MathUtils.random(-4, 4) + 20);
        // The double loop bound rounds up, so a multiplier of 2.5 calls FallingGold.init three
        // times, all from the one random point chosen above.
        for (int i = 0; i < bonusGoldMultiplier; i++) {
            FallingGold.init(x, y);
        }

        SpecialGiver.giveSpecial();
    }

    public static void giveEpicChestRewards() {
        //temporarily boost training level and magic find while the epic loot is rolled
        Stats.training2Level += TrainingManager.tier2Cycle * 4.0;
        statBackup.q(Stats.mf);
        Stats.mf.m(10);
        giveLoot(1, MathUtils.random(4, 8), true);
        giveGold(10);
        SpecialGiver.giveEpic();
        // The restore comes only after giveGold and SpecialGiver.giveEpic as well, so those also
        // run under the changed values.
        Stats.training2Level -= TrainingManager.tier2Cycle * 4.0;
        Stats.mf.q(statBackup);
    }
}
