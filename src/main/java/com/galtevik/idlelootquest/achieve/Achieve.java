/*
 * Defines the game's achievements as enum constants, each owning an AchieveData that records its
 * platform name and its obtained, submitted and revealed state. initializeResources opens the
 * preferences store and builds the arrays, and must run before loading, saving or update. Once per
 * frame update hands at most one pending reveal or unlock to the platform, and every five seconds
 * it asks each unobtained constant to test its condition against Stats. A met condition goes
 * through attemptObtain and obtain, which persist the state and flag a submission that later
 * frames send one at a time.
 */
package com.galtevik.idlelootquest.achieve;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.galtevik.corelibrary.AchieveData;
import com.galtevik.idlelootquest.utilities.D;
import com.galtevik.corelibrary.Platform;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.IdleLootQuestGame;
import com.galtevik.idlelootquest.Prefs;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.mainmenu.Inventory;
import com.galtevik.idlelootquest.mainmenu.Item;
import com.galtevik.idlelootquest.mainmenu.N;
import com.galtevik.idlelootquest.utilities.C;

/**
 * Declaration order fixes the order of values(), which sets the indices in achieveDatas and the
 * order in which pending reveals and submissions go out.
 */
public enum Achieve {
    achievement_good_for_eating__and_fighting,
    achievement_thatactually_makes_sense,
    achievement_back_to_90s,
    achievement_good_for_exercising,
    achievement_power_word_doom,
    achievement_magical_and_nutritious,
    achievement_mfmf,
    achievement_not_standard,
    achievement_astute_reader,
    achievement_the_one_percent,
    achievement_not_so_rare_after_all,
    achievement_we_be_drowning_in_loot,
    achievement_ill_equip_that__no_that__er_that_instead,
    achievement_that_was_rather_interesting,
    achievement_buffs,
    achievement_bbbuffs,
    achievement_bbbbuffs,
    achievement_looting_companion,
    achievement_while_you_were_away,
    achievement_the_answer,
    achievement_master_seller,
    achievement_revenue_stream,
    achievement_gulp_gulp_gulp,
    achievement_ooops,
    achievement_idle_for_naught,
    achievement_gem_hoarder,
    achievement_intermediate_idling,
    achievement_extreme_idling,
    achievement_its_over_9000,
    achievement_atoms_in_the_universe,
    achievement_1e159__is_that_big,
    achievement_humble_beginnings,
    achievement_getting_the_hang_of_things,
    achievement_loot_sense,
    achievement_skillz,
    achievement_maybe_famous,
    achievement_mildly_famous,
    achievement_very_famous,
    achievement_idle_pro,
    achievement_idle_master,
    ;

    /**
     * Parallel arrays: achieveDatas[i] is the very object held in achieves[i].data, so changes
     * made through either are seen by both.
     */
    public static AchieveData[] achieveDatas;
    public static Achieve[] achieves;
    /**
     * Threshold for achievement_mfmf: 10 raised to 117, built once as an N.
     */
    public static N Nmf = new N(10.0).pow(117.0);


    /**
     * Seconds summed from C.delta; the condition pass runs when it exceeds 5, then it restarts at
     * zero.
     */
    public static float timer;
    /**
     * Set to request platform work; update clears them while working and sets them again only if
     * another pending item was found, so they stay true until nothing is left.
     */
    public static boolean shouldAttemptSubmit;
    public static boolean shouldAttemptReveal;

    /**
     * The name starts as the enum constant name; the three state flags are what the preference
     * methods persist.
     */
    public AchieveData data = new AchieveData();

    Achieve() {
        data.name = this.name();
    }

    public static void initializeResources() {
        Prefs.achieveData = Gdx.app.getPreferences(Prefs.achievePrefName);

        achieves = Achieve.values();
        achieveDatas = new AchieveData[achieves.length];
        for (int i = 0, r = achieves.length; i < r; ++i) {
            achieveDatas[i] = achieves[i].data;
        }

        // on iOS these achievements use ids with a suffix
        if (TCL.OS.name == Platform.OSName.ios) {
            // Only the platform-facing name changes here; preference keys are built from name(),
            // so saved state is found under the same keys on every OS.
            achievement_its_over_9000.data.name = "achievement_its_over_9000" + "ilq";
            achievement_humble_beginnings.data.name = "achievement_humble_beginnings" + "ilq";
            achievement_idle_master.data.name = "achievement_idle_master" + "ilq";
        }

        timer = 0;
        shouldAttemptSubmit = false;
        shouldAttemptReveal = false;
    }

    /**
     * Writes obtained and submitted for every constant but does not flush, unlike saveAchieve.
     */
    public static void saveAchieves() {
        Preferences prefs = Prefs.achieveData;
        for (Achieve a : achieves) {

            prefs.putBoolean(a.name()+"_obtained", a.data.obtained);
            prefs.putBoolean(a.name()+"_submitted", a.data.submitted);

        }
    }

    /**
     * Missing keys read as false, so a fresh install starts with nothing obtained or submitted;
     * every constant is marked revealed after loading.
     */
    public static void loadAchieves() {
        Preferences prefs = Prefs.achieveData;

        for (Achieve a : achieves) {
            a.data.obtained = prefs.getBoolean(a.name()+"_obtained", false);
            a.data.submitted = prefs.getBoolean(a.name()+"_submitted", false);
            a.data.revealed = true;
        }
    }

    /**
     * Reveals take priority: submissions are only tried on a frame with no reveal request pending.
     * Each frame sends at most one platform call, because the loop breaks after the first match.
     */
    public static void update() {



        if (shouldAttemptReveal) {
            D.d(" should attempt reveal");
            // If the platform can't take an unlock right now, the flag stays set and the attempt
            // is repeated next frame.
            if (TCL.OS.canUnlockAchievement()) {
                shouldAttemptReveal = false;
                for (int i = 0, r = achieves.length; i < r; ++i) {
                    Achieve a = achieves[i];
                    if (!a.data.revealed) {
                        TCL.OS.unlocking = true;

                        a.data.revealed = true;

                        TCL.platformInterface.revealAchievement(a.data);

                        // Re-set after sending one item so the scan resumes next frame; when the
                        // loop finds nothing pending, the flag stays false and the work is done.
                        shouldAttemptReveal = true;
                        break;
                    }
                }
            }
        } else if (shouldAttemptSubmit) {
            if (TCL.OS.canUnlockAchievement()) {
                shouldAttemptSubmit = false;
                for (int i = 0, r = achieves.length; i < r; ++i) {
                    Achieve a = achieves[i];
                    if (a.data.obtained && !a.data.submitted) {
                        TCL.OS.unlocking = true;

                        // Marked submitted before the platform call, so the next scan moves on to
                        // the following achievement rather than resending this one.
                        a.data.submitted = true;

                        TCL.platformInterface.unlockAchievement(a.data);

                        shouldAttemptSubmit = true;
                        break;
                    }
                }
            }
        }

        // At about 0.016 seconds per frame the pass runs roughly every 313 frames, keeping the
        // inventory scan and comparisons out of most frames.
        timer += C.delta;
        if (timer > 5f) {
            timer = 0;

            for (int i = 0, r = achieves.length; i < r; ++i ) {
                Achieve a = achieves[i];
                if (!a.data.obtained) {
                    a.checkObtain();
                }
            }

        }


    }

    /**
     * Tests this constant's condition against Stats and calls attemptObtain when it holds.
     * Constants with no case fall to default and are never granted by this check.
     */
    private void checkObtain() {
        switch (this) {
            case achievement_mfmf:
                if (Stats.mf.compareTo(Nmf) >= 0) {
                    attemptObtain();
                }
                break;
            case achievement_astute_reader:
                if (Stats.scrollsActivated >= 1000) {
                    attemptObtain();
                }
                break;
            case achievement_the_one_percent:
                if (Stats.gemsCollected >= 5000) {
                    attemptObtain();
                }
                break;
            case achievement_not_so_rare_after_all:
                if (Stats.timesRareActivated >= 100) {
                    attemptObtain();
                }
                break;
            case achievement_we_be_drowning_in_loot:
                if (Stats.numGearCollected >= 100000) {
                    attemptObtain();
                }
                break;
            case achievement_ill_equip_that__no_that__er_that_instead:
                if (Stats.timesEquipped >= 1000) {
                    attemptObtain();
                }
                break;

            case achievement_that_was_rather_interesting:
                if (Stats.a1
                        && Stats.a2
                        && Stats.a3
                        && Stats.a4
                        && Stats.a5
                        && Stats.a6
                        && Stats.a7
                        && Stats.a8
                        && Stats.a9
                        && Stats.a10) {
                    attemptObtain();
                }

                break;
            case achievement_master_seller:
                if (Stats.timesInvSold >= 1000) {
                    attemptObtain();
                }

                break;
            case achievement_gulp_gulp_gulp:
                if (Stats.potionsDrunk >= 10) {
                    attemptObtain();
                }
                break;
            case achievement_gem_hoarder:
                // Counts gem items currently in the inventory, not gems collected over time; 29 or
                // more are needed since the test is strictly greater than 28.
                int gems = 0;
                for (int q = 0, w = Inventory.items.size; q < w; ++q) {
                    Item i = Inventory.items.get(q);
                    if (i.itemType == Item.ItemType.gem) {
                        gems += 1;
                    }
                }
                if (gems > 28) {
                    attemptObtain();
                }
                break;
            case achievement_intermediate_idling:
                // 100 * 60 * 60 = 360000 seconds, that is 100 hours of idle time.
                if (Stats.idleTime >= 100 * 60 * 60) {
                    attemptObtain();
                }
                break;
            case achievement_extreme_idling:
                // 30 * 24 * 3600 = 2592000 seconds, that is 30 days.
                if (Stats.idleTime >= 30 * 24 * 3600f) {
                    attemptObtain();
                }
                break;
            case achievement_humble_beginnings:
                if (Stats.fame >= 250) {
                    attemptObtain();
                }
                break;
            case achievement_getting_the_hang_of_things:
                if (Stats.fame >= 500) {
                    attemptObtain();
                }
                break;
            case achievement_loot_sense:
                if (Stats.fame >= 1000) {
                    attemptObtain();
                }
                break;
            case achievement_skillz:
                if (Stats.fame >= 1337) {
                    attemptObtain();
                }
                break;
            case achievement_maybe_famous:
                if (Stats.fame >= 2000) {
                    attemptObtain();
                }
                break;
            case achievement_mildly_famous:
                if (Stats.fame >= 3000) {
                    attemptObtain();
                }
                break;
            case achievement_very_famous:
                if (Stats.fame >= 4000) {
                    attemptObtain();
                }
                break;
            case achievement_idle_pro:
                if (Stats.fame >= 5000) {
                    attemptObtain();
                }
                break;
            case achievement_idle_master:
                if (Stats.fame >= 10000) {
                    attemptObtain();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does no duplicate check itself, so calling it twice counts two achievements; attemptObtain
     * is the guarded entry point.
     */
    public void obtain() {
        Stats.numAchieves++;
        data.obtained = true;


        // save the achieve
        saveAchieve();


        shouldAttemptSubmit = true;
    }

    public void attemptObtain() {
        if (!data.obtained) {
            // When saving is not allowed nothing changes, and because obtained stays false the
            // five-second pass tries again later.
            if (IdleLootQuestGame.canSave) {
                obtain();
            }
        }
    }

    /**
     * Saves this one constant and flushes at once, so an obtained achievement is stored even if
     * the game stops before a bulk save.
     */
    public void saveAchieve() {
        Preferences prefs = Prefs.achieveData;
        prefs.putBoolean(this.name()+"revealed", data.revealed);
        prefs.putBoolean(this.name()+"_obtained", data.obtained);
        prefs.putBoolean(this.name()+"_submitted", data.submitted);

        prefs.flush();
    }
}
