/*
 * Builds and draws a two-column list of every active buff, with the left column describing each
 * effect and its remaining time and the right naming its source. manage advances a shared timer
 * each frame and rebuilds both strings twice a second from Stats timers and counters,
 * ScrollManager values and the associate state, and render draws the two cached texts. initialize
 * must run first, since it creates the font caches that refreshBuffText writes to and render
 * draws. Each rebuild also counts the buffs and attempts three achievements by that count.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.utils.Align;
import com.galtevik.idlelootquest.F;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.achieve.Achieve;
import com.galtevik.idlelootquest.tabs.ActiveLootingHelper;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.Fnt;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.MyBitmapFontCache;
import com.galtevik.idlelootquest.utilities.TextObjectFactory;

public class BuffText {
    public static MyBitmapFontCache buffText;
    /**
     * Number of lines added during the latest rebuild; refreshBuffText resets it to zero first, so
     * it counts only the current set of buffs.
     */
    public static int activeBuffs;
    public static MyBitmapFontCache sourcesText;
    /**
     * Seconds accumulated toward the next half-second rebuild.
     */
    public static float timer;
    /**
     * Right-column text; each buff adds exactly one line here and one to buffDescription, so the
     * source on line n matches the effect on line n.
     */
    public static String sourceLabels;
    public static String buffDescription;

    public static void initialize() {
        buffText = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.S));
        sourcesText = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.S));
        timer = 0;
        sourceLabels = "";
        buffDescription = "";
    }

    public static void manage() {
        // Subtracting 0.5 instead of resetting keeps the overshoot: timer 0.48 plus delta 0.05
        // gives 0.53, which refreshes and leaves 0.03. A frame longer than a second still
        // refreshes only once, and the leftover triggers more refreshes on the following frames.
        timer += C.delta;
        if (timer >= 0.5f) {
            timer -= 0.5f;
            refreshBuffText();
        }
    }

    public static void refreshBuffText() {
        // Both strings are rebuilt from scratch, so a buff whose timer reached zero simply stops
        // appearing. Every line begins with a newline, so each column starts with an empty first
        // line.
        activeBuffs = 0;
        sourceLabels = "";
        buffDescription = "";

        // Instant scrolls are counted in chests, not seconds, and add shows that count with a
        // chests suffix for types 5 and 6.
        if (Stats.instantGoldScrollCount > 0) {
            add(ScrollManager.instantGoldMultiplier(), 5, Stats.instantGoldScrollCount, "Immediate Scroll");
        }
        if (Stats.instantLootScrollCount > 0) {
            add(ScrollManager.instantLootMultiplier(), 6, Stats.instantLootScrollCount, "Immediate Scroll");
        }
        // The else-if shows at most one line per scroll kind: when a brief and a lasting scroll
        // both run, only the brief one and its timer appear.
        if (Stats.shortGoldScrollTimer > 0) {
            add(ScrollManager.goldBuff(), 2, Stats.shortGoldScrollTimer, "Brief Scroll");
        } else if (Stats.longGoldScrollTimer > 0) {
            add(ScrollManager.goldBuff(), 2, Stats.longGoldScrollTimer, "Lasting Scroll");
        }
        if (Stats.shortMFScrollTimer > 0) {
            add(ScrollManager.mfBuff(), 3, Stats.shortMFScrollTimer, "Brief Scroll");
        } else if (Stats.longMFScrollTimer > 0) {
            add(ScrollManager.mfBuff(), 3, Stats.longMFScrollTimer, "Lasting Scroll");
        }
        if (Stats.shortSpeedScrollTimer > 0) {
            add(ScrollManager.speedBuff(), 1, Stats.shortSpeedScrollTimer, "Brief Scroll");
        } else if (Stats.longSpeedScrollTimer > 0) {
            add(ScrollManager.speedBuff(), 1, Stats.longSpeedScrollTimer, "Lasting Scroll");
        }
        if (Stats.shortRarityScrollTimer > 0) {
            // Rarity uses a fixed 2.5, which has a fractional part, so add formats it with
            // F.formatDecimal.
            add(2.5, 7, Stats.shortRarityScrollTimer, "Brief Scroll");
        } else if (Stats.longRarityScrollTimer > 0) {
            add(2.5, 7, Stats.longRarityScrollTimer, "Lasting Scroll");
        }
        if (Stats.shortGemScrollTimer > 0) {
            add(ScrollManager.gemChanceBonus(), 8, Stats.shortGemScrollTimer, "Brief Scroll");
        }
        if (Stats.shortScrollScrollTimer > 0) {
            add(ScrollManager.scrollChanceBonus(), 9, Stats.shortScrollScrollTimer, "Brief Scroll");
        }
        // Auto-equip and auto-train carry no multiplier, so they bypass add and append their text
        // and source and bump the count by hand.
        if (Stats.shortEquipScrollTimer > 0) {
            activeBuffs++;
            buffDescription += "\nAuto-Equip every 5 s for " + F.formatLongTime(Stats.shortEquipScrollTimer);
            sourceLabels += "\nBrief Scroll";
        } else if (Stats.longEquipScrollTimer > 0) {
            activeBuffs++;
            buffDescription += "\nAuto-Equip every 15 s for " + F.formatLongTime(Stats.longEquipScrollTimer);
            sourceLabels += "\nLasting Scroll";
        }
        if (Stats.shortTrainScrollTimer > 0) {
            activeBuffs++;
            buffDescription += "\nAuto-Train for " + F.formatLongTime(Stats.shortTrainScrollTimer);
            sourceLabels += "\nBrief Scroll";
        } else if (Stats.longTrainScrollTimer > 0) {
            activeBuffs++;
            buffDescription += "\nAuto-Train for " + F.formatLongTime(Stats.longTrainScrollTimer);
            sourceLabels += "\nLasting Scroll";
        }

        // Only tome types 1 to 3 produce a line; any other type with haveTome set adds nothing and
        // is not counted.
        if (Stats.haveTome) {
            if (Stats.tomeType == 1) {
                add(ScrollManager.tomeMFBonus(), 3, Stats.tomeTimer, "Tome");
            } else if (Stats.tomeType == 2) {
                add(ScrollManager.tomeSpeedBonus(), 1, Stats.tomeTimer, "Tome");
            } else if (Stats.tomeType == 3) {
                add(ScrollManager.tomeGoldBonus(), 2, Stats.tomeTimer, "Tome");
            }
        }

        // Each orb flag picks which of two fixed multipliers is shown for that orb's timer.
        if (Stats.orbTimer0 > 0) {
            activeBuffs++;
            if (Stats.orb0) {
                buffDescription += "\nx1.15 Magic Find for " + F.formatLongTime(Stats.orbTimer0);
            } else {
                buffDescription += "\nx1.05 Magic Find for " + F.formatLongTime(Stats.orbTimer0);
            }
            sourceLabels += "\nOrb";
        }
        if (Stats.orbTimer1 > 0) {
            activeBuffs++;
            if (Stats.orb1) {
                buffDescription += "\nx1.30 Questing Speed for " + F.formatLongTime(Stats.orbTimer1);
            } else {
                buffDescription += "\nx1.10 Questing Speed for " + F.formatLongTime(Stats.orbTimer1);
            }
            sourceLabels += "\nOrb";
        }
        if (Stats.orbTimer2 > 0) {
            activeBuffs++;
            if (Stats.orb2) {
                buffDescription += "\nx1.30 Gold Bonus for " + F.formatLongTime(Stats.orbTimer2);
            } else {
                buffDescription += "\nx1.10 Gold Bonus for " + F.formatLongTime(Stats.orbTimer2);
            }
            sourceLabels += "\nOrb";
        }

        // Potion lines build their text inline, always passing the ScrollManager multiplier
        // through F.formatDecimal.
        if (Stats.powTimer > 0) {
            activeBuffs++;
            buffDescription += "\nx " + F.formatDecimal(ScrollManager.powBuff()) + " Pow for " + F.formatLongTime(Stats.powTimer);
            sourceLabels += "\nPotion";
        }
        if (Stats.agiTimer > 0) {
            activeBuffs++;
            buffDescription += "\nx " + F.formatDecimal(ScrollManager.agiBuff()) + " Agi for " + F.formatLongTime(Stats.agiTimer);
            sourceLabels += "\nPotion";
        }
        if (Stats.perTimer > 0) {
            activeBuffs++;
            buffDescription += "\nx " + F.formatDecimal(ScrollManager.perBuff()) + " Per for " + F.formatLongTime(Stats.perTimer);
            sourceLabels += "\nPotion";
        }

        if (Stats.mineTimer > 0) {
            activeBuffs++;
            buffDescription += "\nMine Gold every 1 s for " + F.formatLongTime(Stats.mineTimer);
            sourceLabels += "\nMine";
        }
        if (Stats.crownTimer > 0) {
            activeBuffs++;
            buffDescription += "\nLose no Fame upon Equip for " + F.formatLongTime(Stats.crownTimer);
            sourceLabels += "\nCrown";
        }
        if (Stats.glovesTimer > 0) {
            activeBuffs++;
            buffDescription += "\nCollect 1 gem/s for " + F.formatLongTime(Stats.glovesTimer);
            sourceLabels += "\nMagnetic Gloves";
        }

        if (ActiveLootingHelper.active) {
            // Type 4 gets no duration suffix in add, so the time of 0 passed here is never shown.
            add(ActiveLootingHelper.bonus(), 4, 0, "Associate");
        }
        if (Stats.activeSalesTimeRemaining > 0) {
            activeBuffs++;
            buffDescription += "\nAuto-Sell for " + F.formatLongTime(Stats.activeSalesTimeRemaining);
            sourceLabels += "\nAssociate";
        }

        // Both columns share the same y offset and mirror their x offsets, one left-aligned and
        // one right-aligned, so matching lines sit on the same row.
        buffText.setBottomText(buffDescription, -C.p(40), -C.p(77), 0, Align.left, false);
        sourcesText.setBottomText(sourceLabels, C.p(40), -C.p(77), 0, Align.right, false);

        // The thresholds are checked independently, so 15 or more buffs attempts all three
        // achievements in one pass.
        if (activeBuffs >= 15) {
            Achieve.achievement_bbbbuffs.attemptObtain();
        }
        if (activeBuffs >= 10) {
            Achieve.achievement_bbbuffs.attemptObtain();
        }
        if (activeBuffs >= 5) {
            Achieve.achievement_buffs.attemptObtain();
        }
    }

    //adds one multiplier buff line, type:
    //1 quest speed
    //2 gold bonus
    //3 mf
    //4 all stats
    //5 gold bonus (time is a chest count)
    //6 loot (time is a chest count)
    //7 rarity
    //8 gem chance
    //9 scroll chance
    private static void add(double bonus, int type, float time, String source) {
        // Appends one multiplier line with its source and counts it. The check compares bonus with
        // its integer truncation: 2.5 truncates to 2, differs, and goes through F.formatDecimal,
        // while 3.0 equals 3 and goes through F.format.
        activeBuffs++;
        if ((int) bonus != bonus) {
            buffDescription += "\nx" + F.formatDecimal(bonus);
        } else {
            buffDescription += "\nx" + F.format(bonus);
        }
        // Types 2 and 5 share the Gold Bonus label and differ only in the suffix chosen by the
        // next switch; an unknown type adds no label.
        switch (type) {
            case 1:
                buffDescription += " Questing Speed";
                break;
            case 2:
                buffDescription += " Gold Bonus";
                break;
            case 3:
                buffDescription += " Magic Find";
                break;
            case 4:
                buffDescription += " All Stats";
                break;
            case 5:
                buffDescription += " Gold Bonus";
                break;
            case 6:
                buffDescription += " Loot";
                break;
            case 7:
                buffDescription += " Rarity Chance";
                break;
            case 8:
                buffDescription += " Gem Chance";
                break;
            case 9:
                buffDescription += " Scroll Chance";
                break;
            default:
        }
        // Timed types get the formatted remaining time, chest-count types 5 and 6 get the count
        // plus chests, and type 4 or any unknown type gets no suffix.
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 7:
            case 8:
            case 9:
                buffDescription += " for " + F.formatLongTime(time);
                break;
            case 5:
            case 6:
                buffDescription += " for " + F.format(time) + " chests";
                break;
        }
        // The source always goes on a new line, keeping both columns the same number of lines.
        sourceLabels += "\n" + source;
    }

    public static void render() {
        // Draws the text cached by the last refresh; nothing here rebuilds it.
        buffText.drawExplicit();
        sourcesText.drawExplicit();
    }
}
