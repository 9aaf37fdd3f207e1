package com.galtevik.idlelootquest.tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.F;
import com.galtevik.idlelootquest.PlatformInterfacer;
import com.galtevik.idlelootquest.Prefs;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.mainmenu.DailyBonus;
import com.galtevik.idlelootquest.mainmenu.Idle;
import com.galtevik.idlelootquest.mainmenu.TrainingManager;
import com.galtevik.idlelootquest.tabs.TabManager;
import com.galtevik.idlelootquest.tabs.TradeTab;
import com.galtevik.idlelootquest.tabs.TrainTab;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.DisplayUtils;
import com.galtevik.idlelootquest.utilities.MessageWindow;
import com.galtevik.idlelootquest.utilities.TRWrapper;
import com.galtevik.idlelootquest.utilities.UtilStatics;

import java.math.BigInteger;
import java.util.Random;

/**
 * All shared data is held in static fields, so every caller sees the same current popup, queue and
 * zoom animation.
 */
public class TutorialManager {

    /**
     * manage, render1 and render2 are instance methods, so per-frame callers reach them through
     * this single shared instance, while the other entry points are static.
     */
    public static TutorialManager I = new TutorialManager();
    /**
     * state is the popup currently shown and the key for both manage and nextState; nextState is
     * only a cursor that initializeNextRareItem and setNextState move along the rare-item chain.
     */
    public static TutorialState state, nextState;

    /**
     * When true, several states lead on into a longer walkthrough instead of closing, as rare item
     * to rare item, gems to quickLoot to quickTrain, and metaFame to tier4 to hire; it is reset to
     * false once waitingForOff finishes.
     */
    public static boolean help = false;
    /**
     * Set only by setMessage: true while a page is requested, false once the closing zoom has been
     * started.
     */
    public static boolean message;
    /**
     * Gates the per-frame handling in manage. It also decides whether initializePotentialState
     * shows a state at once or queues it.
     */
    public static boolean active = false;
    /**
     * render and exclusiveTouch are raised in initializeState and lowered together with active
     * when waitingForOff completes or the orb ad path ends early.
     */
    public static boolean render = false;
    public static boolean exclusiveTouch = false;
    /**
     * Zoom-in and zoom-out durations in seconds, both set to 0.30 by ir; gap is set by ir and is
     * not read anywhere else in this class.
     */
    public static float growTime, shrinkTime, gap;
    /**
     * timer counts seconds since the current state began and keeps early taps from closing a page,
     * with thresholds between 0.25 and 0.6 in manage; the other three are zeroed alongside it on
     * every state change.
     */
    public static float timer, timer2, counter, counter2;
    public static ZoomState zoomState;

    /**
     * Holds states that were requested while another popup was active. It is drained one at a time
     * from its end by Array.pop when waitingForOff completes, so the most recently queued state is
     * shown first.
     */
    public static Array<TutorialState> stateQueue;
    /**
     * Runs from 0 to growTime while zooming in and stops there, then from growTime to growTime
     * plus shrinkTime while zooming out; updateZoom resets it to 0 in the off state.
     */
    public static float zoomTimer;

    // TutorialManager Specific Vars
    public static boolean top;
    public static boolean tutorialLevel;
    public static boolean tutorialCompleted;
    public static boolean completedRetireTutorial;
    /**
     * The boost picked at random for the current orb prompt: 0 for Magic Find, 1 for quest speed,
     * 2 for Gold. activateOrb reads it after the player chooses.
     */
    public static int orbBoost=0;

    /**
     * Must run before any state is shown: stateQueue is created only here, and
     * initializePotentialState calls contains on it whenever a popup is already active.
     */
    public static void ir() {

        // Starts with room for 4 entries; the libGDX Array grows on its own if more are queued.
        stateQueue = new Array<TutorialState>(4);

        MessageWindow.ir();

        growTime = 0.30f;
        shrinkTime = 0.30f;
        Highlighter.initializeResources();

        // Starts with no popup and the zoom off, so the first manage call may begin the welcome
        // chain.
        active = false;
        exclusiveTouch = false;

        gap = C.p(4);

        zoomTimer = 0f;
        zoomState = ZoomState.off;
        Highlighter.initializeResources();

        help = false;

    }

    /**
     * Walks the rare-item chain forward from the current state and shows the first item whose
     * completed flag is already set, which means its page has been shown before; unseen items are
     * skipped. Example: from potion, with trainBook unseen and whetstone seen, setNextState moves
     * to trainBook, which is skipped, then to whetstone, which is shown. The chain has no cycle
     * and ends at waitingForOff, where the default branch stops the loop.
     */
    public static void initializeNextRareItem() {
        // Starts from the page now on screen and steps once before checking, so the current item
        // is never chosen again.
        nextState = state;
        setNextState();

        boolean stateFound = false;
        // Each pass either accepts nextState or moves it one step; crown to mine to potion to
        // trainBook to whetstone to epicKey to realGlove to orb to chest leads to waitingForOff,
        // so the loop always ends.
        while(!stateFound) {
            switch (nextState) {
                case crown:
                    if (!Stats.completedCrownTutorial) {
                        setNextState();
                    } else
                        stateFound = true;
                    break;
                case epicKey:
                    if (!Stats.completedEpicKeyTutorial) {
                        setNextState();
                    } else
                        stateFound = true;
                    break;
                case realGlove:
                    if (!Stats.completedGloveTutorial) {
                        setNextState();
                    } else
                        stateFound = true;
                    break;
                case lootKey:
                    if (!Stats.completedLootKeyTutorial) {
                        setNextState();
                    } else
                        stateFound = true;
                    break;
                case mine:
                    if (!Stats.completedMineTutorial) {
                        setNextState();
                    } else
                        stateFound = true;
                    break;
                case potion:
                    if (!Stats.completedPotionTutorial) {
                        setNextState();
                    } else
                        stateFound = true;
                    break;
                case tomes:
                    if (!Stats.completedTomeTutorial) {
                        setNextState();
                    } else
                        stateFound = true;
                    break;
                case trainBook:
                    if (!Stats.completedTrainBookTutorial) {
                        setNextState();
                    } else
                        stateFound = true;
                    break;
                case treasurePile:
                    if (!Stats.completedTreasurePileTutorial) {
                        setNextState();
                    } else
                        stateFound = true;
                    break;
                case whetstone:
                    if (!Stats.completedWhetstoneTutorial) {
                        setNextState();
                    } else
                        stateFound = true;
                    break;
                case orb:
                    if (!Stats.completedOrbTutorial) {
                        setNextState();
                    } else
                        stateFound = true;
                    break;
                // The chest has no completed flag of its own; it counts as seen once
                // Stats.chestState is 1 or more.
                case chest:
                    if (Stats.chestState < 1) {
                        setNextState();
                    } else
                        stateFound = true;
                    break;
                // Any state outside the chain, including waitingForOff itself, ends the walk, and
                // the popup closes.
                default:
                    stateFound = true;
                    nextState = TutorialState.waitingForOff;
            }

        }

        // Showing the found item sets its completed flag again, which leaves it true.
        initializeState(nextState);

    }


    /**
     * Successor table for the rare-item walk. tomes leads to lootKey, then treasurePile, then
     * crown, which joins the main chain, and nothing leads back to tomes, so it is only visited
     * when the walk starts there. Any state not listed maps to waitingForOff.
     */
    private static void setNextState() {
        switch (nextState) {
            case crown:
                nextState = TutorialState.mine;
                break;
            case epicKey:
                nextState = TutorialState.realGlove;
                break;
            case realGlove:
                nextState = TutorialState.orb;
                break;
            case lootKey:
                nextState = TutorialState.treasurePile;
                break;
            case mine:
                nextState = TutorialState.potion;
                break;
            case potion:
                nextState = TutorialState.trainBook;
                break;
            case trainBook:
                nextState = TutorialState.whetstone;
                break;
            case tomes:
                nextState = TutorialState.lootKey;
                break;
            case treasurePile:
                nextState = TutorialState.crown;
                break;
            case whetstone:
                nextState = TutorialState.epicKey;
                break;
           case orb:
                nextState = TutorialState.chest;
                break;
            case chest:
                nextState = TutorialState.waitingForOff;
                break;

             default:
                    nextState = TutorialState.waitingForOff;
                 break;
        }
    }


    /**
     * Entry point for popups that may arrive while another is on screen. With none active, the
     * state is shown at once; otherwise it is queued, unless it is already queued or is the state
     * being shown, so repeated requests do not stack copies.
     */
    public static void initializePotentialState(TutorialState state) {
        if (!active) {
           initializeState(state);
        }
        else {
            // contains with identity false compares by equals, which for enum constants is the
            // same as comparing references.
            if (!stateQueue.contains(state, false) && TutorialManager.state != state)
                stateQueue.add(state);
        }
    }

    /**
     * Makes a state current and reached from everywhere, including nextState chains and queue
     * pops. It raises the flags, zeroes the timers, sets the completed flag where one exists, and
     * fills MessageWindow for that state. Most cases call setMessage(true) to start a zoom-in;
     * waitingForOff calls setMessage(false) to start the zoom-out.
     */
    public static void initializeState(TutorialState state) {



        // Raised before the switch so that even waitingForOff stays active until manage sees the
        // zoom reach off.
        active = true;
        render = true;
        exclusiveTouch = true;
        timer = 0;
        timer2 = 0f;
        counter = 0f;
        counter2 = 0f;

        TutorialManager.state = state;

        switch (TutorialManager.state) {
            case mine:
                // Completed flags are set when a page is first shown, not when it is dismissed;
                // initializeNextRareItem and manage's auto-start checks read them.
                Stats.completedMineTutorial = true;
                setMessage(true);
                MessageWindow.setText("Mining", "\"With this tool, I shall dig a hole, a very large hole...\"\n\nAfter activation, you will obtain Gold every second for 30 min.\n\nThe value of the Gold is based on your current Quest.", TRWrapper.mine);
                break;
            case realGlove:
                Stats.completedGloveTutorial = true;
                setMessage(true);
                MessageWindow.setText("Magnetic Gloves", "\"Practical, magnetic, velvety...what's not to love?!\"\n\nAfter activation, magnetic gloves will collect gems from your inventory at a rate of 1 gem per second, for 15 minutes!", TRWrapper.realGlove);
                break;
            case tomes:
                Stats.completedTomeTutorial = true;
                setMessage(true);
                MessageWindow.setText("Tomes", "\"Oof - that's one heavy book!\"\n\nTomes gives you various bonuses, like Scrolls.\n\nUnlike Scrolls, Tomes take effect as soon as you obtain them, and expire after 15 minutes - or, in rare cases, after a longer period of time.", TRWrapper.tome);
                break;
            case potion:
                Stats.completedPotionTutorial = true;
                setMessage(true);
                MessageWindow.setText("Potions", "\"Mmmm...tasty!\"\n\nPotions are very rare and provide a x1.25 24 hr boost to a single Stat.  Use them wisely!", TRWrapper.potion1);
                break;
            case crown:
                Stats.completedCrownTutorial = true;
                setMessage(true);
                MessageWindow.setText("Crowns", "\"Now I'm REALLY important!\"\n\nAfter activation, you will not lose Fame upon Equipping for 10 min.\n\nYou will still lose Fame as normal when Training.", TRWrapper.crown);
                break;
            case trainBook:
                Stats.completedTrainBookTutorial = true;
                setMessage(true);
                MessageWindow.setText("Training Manuals", "\"Aha!  Eureka!\"\n\nWhen activated, Training Manuals instantly increase the level of your Treasure Hunter, Obscure Arts, and Intuition Skills by 25 levels.", TRWrapper.trainBook);
                break;
            case lootKey:
                Stats.completedLootKeyTutorial = true;
                setMessage(true);
                MessageWindow.setText("Loot Keys", "\"Ooo, I wonder this unlocks?!\"\n\nActivate a Loot Key to obtain much Gear - the quality of the Gear is based on your current Quest.", TRWrapper.key);
                break;
            case epicKey:
                Stats.completedEpicKeyTutorial = true;
                setMessage(true);
                MessageWindow.setText("Epic Quests", "\"EPIC QUEST!\"\n\nAfter activating an Epic Key, you will embark on an Epic Quest.\n\nThere will be much Loot, including Gems, Scrolls, Rare Items, and Gear (quality based on your current Fame).", TRWrapper.epicKey);
                break;
            case treasurePile:
                Stats.completedTreasurePileTutorial = true;
                setMessage(true);
                MessageWindow.setText("Treasure Piles", "\"Gold, Gold, Gold!\"\n\nNothing boosts your Fame quite like hitting a jackpot.\n\nActivate a Treasure Pile to receive enough Gold to boost your Fame by 25 levels.  Yahoo!", TRWrapper.treasure);
                break;
            case whetstone:
                Stats.completedWhetstoneTutorial = true;
                setMessage(true);
                MessageWindow.setText("Whetstones", "\"Metal bars *always* make things better!\"\n\nActivate a Whetstone to improve the quality of your currently equipped gear by x10.", TRWrapper.wetstone);
                break;
            case orb:
                Stats.completedOrbTutorial = true;
                setMessage(true);
                MessageWindow.setText("Orb of Vision", "\"I envision a vision of visionary visages!\"\n\nOrbs give you a glimpse into your future - and a boost!\n\nThe boost changes depending on the vision seen.", TRWrapper.orb);
                break;
            case chest:
                setMessage(true);
                MessageWindow.setText("Chest of Holding", "\"For all your holding needs!\"\n\nStore items in the Chest of holding for use later!\n\nAfter opening the Chest, just tap items to transfer them!", TRWrapper.chest);
                break;
            // Builds a summary of the offline session from Idle counters, adding each line only
            // when its counter is above zero and adding a plural s for any count other than 1.
            // Example: itemsFound 3 gives "You found 3 Items", itemsFound 1 gives "You found 1
            // Item".
            case returnFromIdle:
                setMessage(true);
                // A page chained from an open popup keeps zoomTimer at growTime and appears
                // without a new zoom; zeroing it here replays the full zoom-in for this page.
                zoomTimer = 0f;
                String msg = "\"Let's Quest!\"";
                msg = msg + "\n\nYou idled for " + F.formatLongTime(Idle.idleTime);
                if (Idle.fameGained > 0)
                    msg = msg + "\nYou gained " + F.fl(Idle.fameGained) + " Fame";
                if (Idle.itemsFound>0) {
                    msg = msg + "\nYou found " + F.fl(Idle.itemsFound) + " Item";
                    if (Idle.itemsFound==1) {}
                    else msg = msg + "s";
                }
                if (Idle.itemsJunked>0)
                    msg = msg + "\nBut had to junk " + F.fl(Idle.itemsJunked) + " due to inventory space";
                // The Idle Associate heading appears when either counter is above zero. Example:
                // invSold 0 and equipped 2 gives "Sold your inventory 0 times" followed by
                // "Equipped new gear 2 times".
                if (Idle.invSold>0 || Idle.equipped>0) {
                    msg = msg + "\n\nThe Idle Associate\nSold your inventory " + F.fl(Idle.invSold) + " time";
                    if (Idle.invSold == 1) {}
                    else msg = msg + "s";
                }
                if (Idle.equipped>0) {
                    msg = msg + "\nEquipped new gear " + F.fl(Idle.equipped) + " time";
                    if (Idle.equipped == 1) {}
                    else msg = msg + "s";
                }
                MessageWindow.setText("Welcome Back!", msg);
                break;
            case dailyBonus:
                // Runs before the text and graphic getters are read for the page. The bonus itself
                // is handed out by giveDailyBonus in nextState when this page is dismissed.
                DailyBonus.triggerDailyBonus();
                setMessage(true);
                MessageWindow.setText("Daily Bonus", "\"Wahoo-Kazoo!\"\n\nToday's daily bonus is: " + DailyBonus.getDailyBonusText() + "!\n\nTomorrow's daily bonus is: " + DailyBonus.getNextDailyBonusText(), DailyBonus.getDailyBonusGraphic());
                break;
            case askToRate:
                setMessage(true);
                // A two-button page: manage reads the choice through MessageWindow.update, where 1
                // closes the page and 2 records the request and calls TCL.rate.
                MessageWindow.setText("Rate?", "\"Thanks for playing Idle Loot Quest!\"\n\nRating the game will help us make more games in the future. Would you like to rate Idle Loot Quest now?", "Rate!", "No Thanks");
                break;
            case adIMA:
                setMessage(true);
                MessageWindow.setText("Idle Mage Attack", "\"What's this? A different kind of Quest!\"\n\nIf you've enjoyed Idle Loot Quest, you might enjoy Acme Games' newest game, Tap Wizard RPG!\n\nWould you like to download it now?", "Yes!", "No Thanks", TRWrapper.IMA);
                break;
            case about:
                setMessage(true);
                MessageWindow.setText("About", "\"Yahoo!\"\n\nIdle Loot Quest is a product of Acme Games, LLC, a one-man dev studio run by Alex Sample. The primary development tools were Eclipse, libGDX, Inkscape, and Gimp.\n\nPlease send any comments to feedback@studio.example - your feedback is highly appreciated!\n\nThanks for playing! :-)");
                break;
            case stats:
                setMessage(true);
                MessageWindow.setText("Stats", "\"'Stats' - the word raises the hairs on the back of my neck!\"\n\nPower (Pow)\nFight enemies quicker\n\nAgility (Agi)\nCollect loot quicker\n\nPerception (Per)\nLocate new loot quicker\n\nMagic Find (MF)\nBoosts the quality of all new gear you find", TRWrapper.tutorial6, C.p(65));
                break;
            case metaFame:
                // Showing metaFame, which comes after training, is what stops manage from starting
                // the training pages again each time the Train tab is open.
                Stats.completedTrainingTutorial = true;
                setMessage(true);
                MessageWindow.setText("MetaFame", "\"A Fame within a Fame.\"\n\nYour MetaFame is a measurement of your overall progress in Idle Loot Quest.  It is shown next to the Fame bar along with your leaderboard rank.\n\nIt increases as you reach new highest Fame levels, and whenever you do Training.");
                break;
            case inventory:
                setMessage(true);
                MessageWindow.setText("Fame", "\"My Fame shall be Renowned as the Fame of Renown!\"\n\nQuest to collect Gold!\n\nGold increases your Fame.", TRWrapper.tutorial2, C.p(65));
                break;
            case sell:
                setMessage(true);
                MessageWindow.setText("Equipping", "\"I'll use this! No, that! No - BOTH!\"\n\nEquip better gear and increase your stats!\n\nHowever, when you equip new gear, you lose your Fame - with the new look, the public doesn't recognize you!", TRWrapper.tutorial3, C.p(65));
                break;
            case equip:
                setMessage(true);
                MessageWindow.setText("Selling", "\"...but there is such a thing as not enough Inventory space!\"\n\nSell unneeded loot for Gold!  This also frees space in your inventory.", TRWrapper.tutorial4, C.p(45));
                break;
            case gems:
                setMessage(true);
                MessageWindow.setText("Gems and Scrolls", "\"Shiny Gems? Check. Arcane Scrolls? Check.\"\n\nGems are used to hire Associates.\nTap Gems to collect them!\n\nScrolls provide various temporary bonuses!\n\nThe color of the Scroll indicates the duration of the effect:\nGrey - Instant effect\nGreen - Current quest only\nBlue - Lasts 1 min\nRed - Lasts 60 min", TRWrapper.tutorial5, C.p(35));
                break;
            case fame:
                setMessage(true);
                MessageWindow.setText("Loot", "\"There's no such thing as too much Loot!\"\n\nQuest to gain loot!\n\nThe color of the loot indicates the rarity level.", TRWrapper.tutorial1, C.p(65));
                break;
            case goodLuck:
                // goodLuck is the last page of the welcome chain; until it is reached, manage
                // restarts at welcome whenever no popup is active.
                Stats.completedTutorial = true;
                setMessage(true);
                MessageWindow.setText("Good Luck!", "\"It's Questing Time!\"\n\nIf you are lucky, you will find more rare and powerful items to aid you on your journey.\n\nHappy Questing!  :-D");
                break;
            case welcome:
                setMessage(true);
                MessageWindow.setText("Welcome to Idle Loot Quest!", "\"For Glory!  For Honor!  For Loot!\"\n\nYour quest is:\n\nFind Loot!\nTrain Skills!\nHire Associates!\nIncrease your Fame (and MetaFame)!\nAnd obtain all of the Achievements!");
                break;
            case training:
                setMessage(true);
                MessageWindow.setText("Training", "\"Skills, Mad Skills.\"\n\nIf you have enough Fame, you can get Training from masters in various Skills. But doing so pulls you away from the limelight and you lose all your Fame and Gear in the process. In short: Any Training will reset your Fame and Gear.\n\nTraining a more advanced Skill will also reset all easier Skills.  Skills are listed from easiest to hardest.\n\nFor example, training Obscure Arts will reset Treasure Hunter as well as your Fame and Gear.");
                break;
            // First of two Magic Imbuement pages; nextState always moves on to tier4two.
            case tier4:
                setMessage(true);
                MessageWindow.setText("Magic Imbuement", "\"Gadzooks! This feels different...\"\n\nMagic Imbuement changes how the game plays based on your current Magic Imbuement level (MI):\n\nIf Fame < MI, training more difficult skills will not reset easier skills\n\nIf Fame < (MI-1,000), training will not reset your gear or fame\n\nIf Fame < (MI-2,000), equipping will not reset your gear or fame\n\nFinally, if Fame < (MI-10,000), you receive an addition bonus to MF of x1024 for every 1,000 levels Fame is below (MI-10,000)");
                break;
            case tier4two:
                setMessage(true);
                MessageWindow.setText("Magic Imbuement", "\"Gadzooks! This feels different...\"\n\nFor example, if your MI is 5,000 (meaning you just trained MI at Fame 5,000), then:\n\nFrom levels 4,000-5,000, training OA will not reset TH and training I will not reset OA or TH.\n\nFrom levels 3,000-4,000, in addition to the prior bonus, training any skill will not reset your Gear or Fame.\n\nFrom levels 0-3,000, in addition to the prior bonuses, equipping will not reset your Gear or Fame.");
                break;
            // The counters are read once, when the page is built, so the page does not change
            // while it stays open.
            case statsInfo:
                setMessage(true);
                MessageWindow.setText("Statistics", "\"Random tidbits galore!\"\n\nTimes auto-sold inventory: " + F.fl(Stats.timesInvSold) + "\n\nTimes equipped: " + F.fl(Stats.timesEquipped) + "\n\nGear collected: " + F.fl(Stats.numGearCollected) + "\n\nGems collected: " + F.fl(Stats.gemsCollected) + "\n\nPotions drunk: " + F.fl(Stats.potionsDrunk) + "\n\nScrolls activated: " + F.fl(Stats.scrollsActivated) + "\n\nRare items activated: " + F.fl(Stats.timesRareActivated) + "\n\nTime Idle (Offline): " + F.formatLongTimeWithDays(Stats.idleTime));
                break;
            case quickLoot:
                Stats.completedQuickLootTutorial = true;
                setMessage(true);
                MessageWindow.setText("Quick Looting", "\"Just break it open, it's time for lunch!\"\n\nYou can Quick Loot to immediately complete the current Quest.\n\nYou will collect any Loot found, but lose a Fame level in the progress.\n\nQuicking Looting strategically can be very advantageous!");
                break;
            case quickTrain:
                Stats.completedQuickTrainTutorial = true;
                setMessage(true);
                MessageWindow.setText("Quick Training", "\"I don't care what you teach, just teach me!\"\n\nYou can Quick Train to Train the highest Skill available.\n\nThis allows you to Train without having to go to the Train screen.");
                break;
            case numbers:
                // All three number pages set the same flag, so reaching any one of them counts as
                // done.
                Stats.completedNumbersTutorial = true;
                setMessage(true);
                MessageWindow.setText("A Note on Numbers", "\"I've not enough fingers to count that one out.\"\n\nYou will encounter some very large numbers in Idle Loot Quest.\n\nAfter '999', numbers will begin with a letter. Later letters in the alphabet signify a larger number, with capital letters being larger than lower case letters.\n\nTo compare two numbers, first compare the letter portion. If the letters are the same, then compare the number portion.");
                break;
            case numbers2:
                Stats.completedNumbersTutorial = true;
                setMessage(true);
                MessageWindow.setText("A Note on Numbers II", "\"I've not enough fingers to count that one out.\"\n\nHere are some example numbers in increasing order:\n999\na5.00\na31.4\nb9.99\ng531\nA7.65\nZ123\naa123\nQdJ13.3");
                break;
            case numbers3:
                Stats.completedNumbersTutorial = true;
                setMessage(true);
                MessageWindow.setText("A Note on Numbers III", "\"What follows is not for the faint of heart.\"\n\nThe number representation in Idle Loot Quest is similar to engineering notation, except that the exponent is recorded in non-numeric base 53. To convert a number to scientific notation, we must first convert the exponent to base 10. This is accomplished with the following formula:\nexponent = 3*(i3*53*53 + i2*53 + i1)\nwhere i1-3 are the numeric indices of digits 1-3 in the base 53 exponent. Here are a few examples:\n\na1.23: a=1, => 3*1 => 1.23e3 = 1,230\n\nab1.00: a=1, b=2 => 3*(1*53 + 2) => 1.00e165\n\nabc1.00: a=1, b=2,c=3, =>\n3*(1*53*53+2*53 + 3) => 1.00e8,754\n\nZZZ1.00: Z=52, =>\n3*(52*53*53+52*53+52) => 1.00e446,628");
                break;
            case hire:
                Stats.completedHiringTutorial = true;
                setMessage(true);
                MessageWindow.setText("Hiring", "\"A helping hand helps handily.\"\n\nGems are used to Hire Associates, who provide various services.\n\nThe Idle Associate is only active while the game is closed. They will sell your inventory once it is full and equip new gear every 5 minutes. The minimum contract time is 250 seconds. You cannot find Gems, Scrolls, or Rare Items while idle.\n\nThe Active Sales Associate is only active while the game is open. They will sell your inventory once it is full, and collects 2 gems from your inventory every minute.\n\nThe Active Looting Associate is only active while the game is open. They provide a passive boost to your Pow, Agi, Per, and MF.");
                break;
            // The four training warnings use two buttons; manage trains only on result 2 and only
            // if the TrainingManager check still passes at that moment.
            case train2Warn:
                setMessage(true);
                MessageWindow.setText("Training at a Loss", "\"Information...overload!\"\n\nYou are about to train Obscure Arts (OA), which will reset Treasure Hunter (TH) to level 1.\n\nIt is recommended to wait to train until OA > TH.\nDisable this warning in the Options.\n\nProceed?", "Yes", "No");
                break;
            case train2Warn2:
                setMessage(true);
                MessageWindow.setText("Training", "\"Going Up!  And down.\"\n\nYou are about to train Obscure Arts (OA), which will reset Treasure Hunter (TH) to level 1.\n\nDisable this warning in the Options.\n\nProceed?", "Yes", "No");
                break;
            case train3Warn:
                setMessage(true);
                MessageWindow.setText("Training at a Loss", "\"Information...overload!\"\n\nYou are about to train Intuition (I), which will reset Obscure Arts (OA) and Treasure Hunter (TH) to level 1.\n\nIt is recommended to wait to train until I > OA and TH.\nDisable this warning in the Options.\n\nProceed?", "Yes", "No");
                break;
            case train3Warn2:
                setMessage(true);
                MessageWindow.setText("Training", "\"Going Up!  And down.\"\n\nYou are about to train Intuition (I), which will reset Obscure Arts (OA) and Treasure Hunter (TH) to level 1.\n\nDisable this warning in the Options.\n\nProceed?", "Yes", "No");
                break;
            // Only shows the notice; the save and the request to open the cloud menu run in
            // nextState after the player dismisses it.
            case cloudSave:
                setMessage(true);
                MessageWindow.setText("Cloud Save", "\"Go go cloud save!\nThe future...is now! B-)\"\n\nUse Cloud Save to make a backup of your save or to transfer your progress to a different device.\n\nThe Cloud Save Menu will launch after your current progress has been saved...");
                break;
            case trade:
                Stats.completedTradeTutorial = true;
                setMessage(true);
                MessageWindow.setText("Trading Post", "\"Would you take these gigantic piles of gold instead? No? Blast.\"\n\nAt the Trading Post, you can trade Gems for various items.\n\nNo Refunds - Spend Wisely!");
                break;
            // Starts the zoom-out; manage keeps waiting in this state until updateZoom reports
            // off.
            case waitingForOff:
                setMessage(false);
                break;
            // Picks one of three boosts at random; MathUtils.random(0, 2) includes both ends.
            case orbPrompt:
            {
                orbBoost = MathUtils.random(0,2);
                String tagline = "";
                String desc = "";
                String boostA = "";
                String boostB = "";
                switch (orbBoost) {
                    case 0:
                        tagline = "\"A Magical Vision of Magical Finding!\"";
                        desc = "1 hr Magic Find Boost!";
                        boostA = "x1.05";
                        boostB = "x1.15+Ad";
                        break;
                    case 1:
                        tagline = "\"A Speedy Vision of Speedy Questing!\"";
                        desc = "1 hr Questing Speed Boost!";
                        boostA = "x1.10";
                        boostB = "x1.30+Ad";
                        break;
                    case 2:
                        tagline = "\"A Golden Vision of Golden Procuring!\"";
                        desc = "1 hr Gold Boost!";
                        boostA = "x1.10";
                        boostB = "x1.30+Ad";
                        break;
                }
                // When no network or rewarded video is available, the ad button label becomes N/A,
                // and manage also ignores that button in this case.
                if (!TCL.OS.haveNetworkConnection() || !TCL.OS.rewardedVideoAvailable("DefaultRewardedVideo"))
                    boostB = "N/A";

                setMessage(true);
                // The ad-boost label is passed first and the plain boost second; manage treats
                // result 2 as the ad choice and result 1 as the plain boost.
                MessageWindow.setText("Orb of Vision", tagline + "\n\n" + desc + "\n\nView an Ad to increase the boost!", boostB, boostA);

            }
            break;

        }

        // Applies the first zoom frame right away, so the page does not draw one frame with an old
        // camera zoom.
        updateZoom();

    }


    /**
     * true dims the highlights, clears the grey overlay and starts the zoom-in; false starts the
     * zoom-out unless the zoom is already off, in which case it stays off and waitingForOff can
     * finish on the next frame.
     */
    private static void setMessage(boolean b) {
        if (b) {
            message = true;
            Highlighter.dimAll();
            Highlighter.grey.setAlpha(0f);
            zoomState = ZoomState.incoming;
        }
        else {

            message = false;
            if (zoomState!=ZoomState.off) {
                zoomState = ZoomState.outgoing;
            }
        }

    }


    /**
     * Called once per frame. While no popup is active, it may start an onboarding chain; while one
     * is active, it advances timer, handles input for the current state, and steps the zoom
     * animation.
     */
    public void manage() {

        if (!active) {
            // Order decides priority: the welcome chain comes before the training and trading
            // pages, and those two start only while their own tab is the current one.
            if (!Stats.completedTutorial)
                initializeState(TutorialState.welcome);
            else if (!Stats.completedTrainingTutorial && TabManager.tab==TrainTab.I)
                initializeState(TutorialState.training);
            else if (!Stats.completedTradeTutorial && TabManager.tab==TradeTab.I)
                initializeState(TutorialState.trade);
        }


        if (active) {
            timer += C.delta;
            switch(state) {
                case returnFromIdle:
                    // C.down is read as a tap; pages that close on a tap accept it only after a
                    // short delay, so the tap that opened them does not close them at once.
                    if (timer>0.25f && C.down) {
                        nextState();
                    }
                    break;
                case askToRate:
                    if (timer>0.6f) {
                        // update returns 1 or 2 for a button press; any other value leaves the
                        // page open for another frame.
                        switch (MessageWindow.update()) {
                            case 1: //no
                                nextState();
                                break;
                            case 2: //ok
                                Stats.askedToRate = true;
                                TCL.rate();
                                nextState();
                                break;
                        }
                    }
                    break;
                case adIMA:
                    if (timer>0.6f) {
                        switch (MessageWindow.update()) {
                            case 1: //no
                                nextState();
                                break;
                            case 2: //ok
                                // Without a network connection the page still closes, but no store
                                // page is opened.
                                if (TCL.OS.haveNetworkConnection())
                                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.galtevik.tapwizardrpgarcanequest");

                                nextState();
                                break;
                        }
                    }
                    break;
                case train2Warn:
                case train2Warn2:
                    if (timer>0.5f) {
                        switch (MessageWindow.update()) {
                            case 1: //no
                                nextState();
                                break;
                            case 2: //ok
                                // The training check is repeated at confirm time, so nothing is
                                // trained if conditions changed while the warning was open.
                                if (TrainingManager.canTrain2())
                                    TrainingManager.train2();

                                nextState();
                                break;
                        }
                    }
                    break;
                case train3Warn:
                case train3Warn2:
                    if (timer>0.5f) {
                        switch (MessageWindow.update()) {
                            case 1: //no
                                nextState();
                                break;
                            case 2: //ok
                                if (TrainingManager.canTrain3())
                                    TrainingManager.train3();

                                nextState();
                                break;
                        }
                    }
                    break;
                // Closing ends only once updateZoom has turned the zoom state off, so the window
                // stays drawn through the whole zoom-out.
                case waitingForOff:
                    if (zoomState==ZoomState.off)
                        nextState();
                    break;
                case orbPrompt:
                    if (timer>0.3f) {
                        switch (MessageWindow.update()) {
                            case 1: //boost without ad
                                activateOrb(false);
                                nextState();
                                break;
                            // The ad path works only if the ad is still available at tap time;
                            // otherwise nothing happens and the prompt stays open.
                            case 2: //boost with ad -> show ad
                                if (TCL.OS.haveNetworkConnection() && TCL.OS.rewardedVideoAvailable("DefaultRewardedVideo")) {
                                    // The boost is granted before the video is requested, and
                                    // nextState moves to waitingForOff.
                                    activateOrb(true);
                                    nextState();

                                    // Clears the flags and pops the queue here, as waitingForOff
                                    // would when it completes, without waiting for the zoom-out,
                                    // and only then asks the platform to show the rewarded video.
                                    active = false;
                                    render = false;
                                    exclusiveTouch = false;

                                    help = false;

                                    updateZoom();
                                    if (stateQueue.size>0) {
                                        TutorialManager.state = stateQueue.pop();
                                        initializeState(state);
                                    }
                                    TCL.OS.showRewardedVideo("DefaultRewardedVideo");
                                }
                            break;
                        }
                    }
                    break;
                // Every page without buttons closes on a tap after half a second.
                default:
                    if (timer>0.5f && C.down)
                        nextState();
                    break;
            }

            // The zoom advances only on frames where a popup is active.
            updateZoom();
        }

    }

    /**
     * Each boost has a timer in seconds and a flag that records whether it was taken with an ad.
     * With a timer still running, another hour is added and the flag can be raised but never
     * lowered; otherwise the timer starts at 3600 and the flag takes the new choice. Example:
     * orbTimer1 1200 with orb1 true, then a plain choice, gives orbTimer1 4800 with orb1 still
     * true.
     */
    private void activateOrb(boolean withAd) {
        switch (orbBoost) {
            case 0: //Magic Find
                if (Stats.orbTimer0 >0) {
                    if (withAd) Stats.orb0 = withAd;
                    Stats.orbTimer0 += 3600;
                } else {
                    Stats.orb0 = withAd;
                    Stats.orbTimer0 = 3600;
                }
                break;
            case 1: //Quest Speed
                if (Stats.orbTimer1 >0) {
                    if (withAd) Stats.orb1 = withAd;
                    Stats.orbTimer1 += 3600;
                } else {
                    Stats.orb1 = withAd;
                    Stats.orbTimer1 = 3600;
                }
                break;
            case 2: //Gold
                if (Stats.orbTimer2>0) {
                    if (withAd) Stats.orb2 = withAd;
                    Stats.orbTimer2 +=3600;
                } else {
                    Stats.orb2 = withAd;
                    Stats.orbTimer2 = 3600;
                }
                break;

        }

    }


    /**
     * Eases the popup camera between zoom 101 and zoom 1 and fades the grey overlay between 0 and
     * 0.6. Both are driven by zoomTimer, which the outgoing branch measures from growTime, the
     * value incoming clamps to.
     */
    private static void updateZoom() {


        switch (zoomState) {
            case incoming:
                zoomTimer += C.delta;
                // Clamping keeps percent at 1 once the zoom-in is done, so the page holds at zoom
                // 1 until outgoing starts.
                if (zoomTimer > growTime)
                    zoomTimer = growTime;
                float percent = zoomTimer / growTime;
                // The 0.3 power makes most of the zoom happen early. percent 0 gives 101, percent
                // 0.5 gives (1 - 0.812) * 100 + 1, about 19.8, and percent 1 gives 1.
                float zoom = (float) ((1.0 - Math.pow(percent, 0.3f)) * 100 + 1);
                DisplayUtils.zoom(UtilStatics.popupCamera, zoom, 0, 0);
                Highlighter.grey.setAlpha(percent * 0.6f);
                break;
            case outgoing:
                zoomTimer += C.delta;
                // Once more than shrinkTime has passed since growTime, the timer is pinned and the
                // state turns off. percent then works out to 0, so this last frame draws zoom 101
                // with no overlay.
                if (zoomTimer - growTime > shrinkTime) {
                    zoomTimer = shrinkTime + growTime;
                    zoomState  = ZoomState.off;
                    Highlighter.grey.setAlpha(0f);
                }
                // Runs the same curve backwards: percent falls from 1 to 0 as the zoom-out
                // proceeds, taking the zoom from 1 back up to 101.
                percent = 1 - (zoomTimer-growTime) / shrinkTime;
                zoom = (float) ((1.0 - Math.pow(percent, 0.3f)) * 100 + 1);
                DisplayUtils.zoom(UtilStatics.popupCamera, zoom, 0, 0);
                Highlighter.grey.setAlpha(percent * 0.6f);
                break;
            case off:
                // Runs on every call while off, keeping the timer at 0 for the next zoom-in and
                // the highlights turned off.
                zoomTimer = 0f;
                Highlighter.turnOff();
                break;
        }
    }



    /**
     * Transition table run when the current page is dismissed. welcome leads through fame,
     * inventory, equip, sell, stats and gems; gems goes on to goodLuck, or to quickLoot when help
     * is set. Most other pages lead to waitingForOff, which resets the shared flags and shows the
     * next queued state.
     */
    private void nextState() {

        switch (state) {

            case mine:
            case epicKey:
            case lootKey:
            case crown:
            case whetstone:
            case potion:
            case realGlove:
            case tomes:
            case trainBook:
            case treasurePile:
            case orb:
            case chest:
                // In help mode the player walks through every rare item already seen; otherwise a
                // single item page just closes.
                if (help) {
                    initializeNextRareItem();
                }
                else {
                    initializeState(TutorialState.waitingForOff);
                }
                break;
            case returnFromIdle:
                // A return from idle is followed by the daily bonus page only when DailyBonus
                // reports that one is due.
                if (DailyBonus.needBonus())
                    initializeState(TutorialState.dailyBonus);
                else {
                    initializeState(TutorialState.waitingForOff);
                }
                break;
            case dailyBonus:
                // The bonus is given when its page is dismissed, not when it is shown.
                DailyBonus.giveDailyBonus();
                initializeState(TutorialState.waitingForOff);
                break;
            case askToRate:
                // Also set here so that dismissing the rating page any way counts as having asked,
                // not only the rate button.
                Stats.askedToRate = true;
                initializeState(TutorialState.waitingForOff);
                break;

            case goodLuck:
                initializeState(TutorialState.waitingForOff);
                break;
            case welcome:
                initializeState(TutorialState.fame);
                break;
            case gems:
                if (help) {
                    initializeState(TutorialState.quickLoot);
                }
                else {
                    initializeState(TutorialState.goodLuck);
                }
                break;
            case fame:
                initializeState(TutorialState.inventory);
                break;
            case inventory:
                initializeState(TutorialState.equip);
                break;

            case equip:
                initializeState(TutorialState.sell);
                break;
            case sell:
                initializeState(TutorialState.stats);
                break;
            case stats:
                initializeState(TutorialState.gems);
                break;
            case quickLoot:
                if (help)
                    initializeState(TutorialState.quickTrain);
                else
                    initializeState(TutorialState.waitingForOff);
                break;
            case quickTrain:
                initializeState(TutorialState.waitingForOff);
                break;
            case training:
                initializeState(TutorialState.metaFame);
                break;
            case metaFame:
                if (help)
                    initializeState(TutorialState.tier4);
                else
                    initializeState(TutorialState.waitingForOff);
                break;
            case numbers:
                initializeState(TutorialState.numbers2);
                break;
            case numbers2:
                initializeState(TutorialState.numbers3);
                break;
            case numbers3:
                initializeState(TutorialState.waitingForOff);
                break;
            case tier4:
                initializeState(TutorialState.tier4two);
                break;
            case tier4two:
                if (help) {
                    initializeState(TutorialState.hire);
                }
                else {
                    initializeState(TutorialState.waitingForOff);
                }
                break;
            case hire:
                initializeState(TutorialState.waitingForOff);
                break;
            case train2Warn:
            case train2Warn2:
                initializeState(TutorialState.waitingForOff);
                break;
            case train3Warn:
            case train3Warn2:
                initializeState(TutorialState.waitingForOff);
                break;
            case cloudSave:
                initializeState(TutorialState.waitingForOff);
                // A random non-negative number of 281 bits written in base 13 gives the temporary
                // save a name that is very unlikely to repeat.
                String unique = new BigInteger(281, new Random()).toString(13);
                TCL.OS.mCurrentSaveName = "snapshotTemp-"+unique;
                // Local preferences are saved first, then the cloud save is requested with the
                // current Fame as its description.
                Prefs.save();
                TCL.OS.cloudSave("Fame " + Stats.fame, Prefs.prefName);
                PlatformInterfacer.launchCloudSave = true;
                // falls through
            case trade:
                // Reached both by trade and by the cloudSave case above.
                initializeState(TutorialState.waitingForOff);
                break;
            case about:
                initializeState(TutorialState.waitingForOff);
                break;
            case adIMA:
                initializeState(TutorialState.waitingForOff);
                break;
            default:
                initializeState(TutorialState.waitingForOff);
                break;
            // This case comes after default in the source, but Java matches switch labels by
            // value, so waitingForOff still lands here.
            case waitingForOff:
                // Ends the popup session. updateZoom here finds the zoom already off and turns off
                // the highlights; then the most recently queued state, if any, becomes current.
                active = false;
                render = false;
                exclusiveTouch = false;
                help = false;
                updateZoom();
                if (stateQueue.size>0) {
                    TutorialManager.state = stateQueue.pop();
                    initializeState(state);
                }
                break;
        }
    }



    // Highlighted screen elements
    public void render1() {
        // Called every frame whether or not a popup is active; Highlighter keeps track of what is
        // lit.
        Highlighter.render();
    }

    // Tutorial message window
    public void render2() {

        // Draws while the zoom is incoming, held or outgoing, so the window stays visible during
        // the close animation after the state has become waitingForOff.
        if (zoomState!=ZoomState.off) {
            MessageWindow.render();
        }

    }


    /**
     * Every state that can be made current; this class only switches on and compares the names, so
     * the order of the constants does not matter here.
     */
    public enum TutorialState {
        dailyBonus,
        numbers, numbers2, numbers3, returnFromIdle, askToRate,
        about, waitingForOff,welcome,fame, inventory, equip, sell, stats, gems, goodLuck, training, metaFame, quickLoot, quickTrain,
        tomes,mine,crown,potion,treasurePile,lootKey,epicKey,whetstone,trainBook,hire,train2Warn,train3Warn,
        tier4,tier4two,train2Warn2,train3Warn2, statsInfo, realGlove, cloudSave, trade, chest, orb, orbPrompt, adIMA
    }

    /**
     * A popup moves from incoming, holds at full size while still incoming, then goes to outgoing
     * and finally off.
     */
    public enum ZoomState {
        incoming, outgoing, off
    }

}
