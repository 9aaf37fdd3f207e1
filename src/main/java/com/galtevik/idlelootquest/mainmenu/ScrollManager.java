/*
 * Tracks the timed effects of scrolls, potions, orbs, tomes and other special items and turns them
 * into multipliers; all of this state is held in static fields on Stats or in this class. activate
 * applies an item's effect, usually by adding seconds to a timer. manage, called with each frame's
 * delta, counts those timers down and runs the effects that act over time: mine payouts, glove gem
 * pickups, tome expiry and automatic equipping. The buff getters only check whether a timer is
 * still positive, so an effect lasts exactly as long as its timer. When a scroll or tome drops,
 * chooseScrollType and chooseTomeType pick its kind, and ir zeroes the scroll counts and timers.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.math.MathUtils;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.achieve.Achieve;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.utilities.C;

public class ScrollManager {

  /**
   * Seconds between automatic equip attempts while the short equip scroll runs; longEquipDelay is
   * the gap used while only the long one runs.
   */
  public static float equipDelay = 5f;
  public static float longEquipDelay = 15f;
  /**
   * Builds up delta while either equip scroll is active and goes back to 0 at each attempt; ending
   * the scrolls does not clear it, so leftover time carries over to the next activation.
   */
  public static float equipTimer;
  /**
   * The value glovesTimer had when the last gem was collected; because glovesTimer counts down,
   * lastGemPickup minus glovesTimer grows as time passes.
   */
  public static float lastGemPickup;

  /**
   * Expected short and long scrolls per minute; chooseScrollType divides each by
   * SpecialGiver.scrollsPerMin to get that group's share of all scroll drops.
   */
  public static float shortPerMin = 1.25f;
  public static float longPerMin = 1f / 22f;

  /**
   * Zeroes the instant scroll counts, every scroll, potion, mine and crown timer, the equip timer
   * and the last gem mark; orb timers, glovesTimer, tomeTimer and haveTome are left as they are.
   */
  public static void ir() {
    Stats.instantGoldScrollCount = 0;
    Stats.instantLootScrollCount = 0;

    Stats.shortGoldScrollTimer = 0;
    Stats.longGoldScrollTimer = 0;
    Stats.shortSpeedScrollTimer = 0;
    Stats.longSpeedScrollTimer = 0;
    Stats.shortRarityScrollTimer = 0;
    Stats.longRarityScrollTimer = 0;
    Stats.shortGemScrollTimer = 0;
    Stats.shortScrollScrollTimer = 0;
    Stats.shortTrainScrollTimer = 0;
    Stats.longTrainScrollTimer = 0;
    Stats.shortEquipScrollTimer = 0;
    Stats.longEquipScrollTimer = 0;
    Stats.shortMFScrollTimer = 0;
    Stats.longMFScrollTimer = 0;
    Stats.powTimer = 0;
    Stats.agiTimer = 0;
    Stats.perTimer = 0;
    Stats.mineTimer = 0;
    Stats.crownTimer = 0;
    equipTimer = 0;
    lastGemPickup = 0;
  }

  /**
   * Only a short version of this scroll exists, so only its timer is checked; the float results
   * are widened to double on return.
   */
  public static double scrollChanceBonus() {
    return (Stats.shortScrollScrollTimer > 0 ? 2f : 1f);
  }

  public static double gemChanceBonus() {
    return (Stats.shortGemScrollTimer > 0 ? 3f : 1f);
  }

  /**
   * Either rarity timer gives the same 2.5, and having both active does not stack.
   */
  public static double rarityChanceBonus() {
    return (Stats.shortRarityScrollTimer > 0 || Stats.longRarityScrollTimer > 0 ? 2.5f : 1f);
  }

  /**
   * orbTimer1 decides whether the orb effect is on at all, and the orb1 flag then picks the
   * stronger 1.3 over 1.1.
   */
  public static double orbSpeedBuff() {
    return (Stats.orbTimer1 > 0 ?
        (!Stats.orb1 ? 1.1 : 1.3) : 1);
  }

  /**
   * The short scroll wins when both are active, giving 1.5 rather than 1.5 × 1.25; manage also
   * holds the long timer still while the short one runs, so the long time is kept for later.
   */
  public static double speedBuff() {
    return (Stats.shortSpeedScrollTimer > 0 ? 1.5 : (Stats.longSpeedScrollTimer > 0 ? 1.25 : 1));
  }

  public static double orbGoldBuff() {
    return (Stats.orbTimer2 > 0 ?
        (!Stats.orb2 ? 1.1 : 1.3) : 1);
  }

  public static double goldBuff() {
    return (Stats.shortGoldScrollTimer > 0 ? 1.5 : (Stats.longGoldScrollTimer > 0 ? 1.25 : 1));
  }

  public static double orbMfBuff() {
    return (Stats.orbTimer0 > 0 ?
        (!Stats.orb0 ? 1.05 : 1.15) : 1);
  }

  public static double mfBuff() {
    return (Stats.shortMFScrollTimer > 0 ? 1.5 : (Stats.longMFScrollTimer > 0 ? 1.25 : 1));
  }

  /**
   * Gives 1.25 while the timer is positive; manage keeps subtracting after expiry, so the timer
   * goes negative rather than resting at zero.
   */
  public static double powBuff() {
    return (Stats.powTimer > 0 ? 1.25 : 1);
  }

  public static double agiBuff() {
    return (Stats.agiTimer > 0 ? 1.25 : 1);
  }

  public static double perBuff() {
    return (Stats.perTimer > 0 ? 1.25 : 1);
  }

  public static void manage() {
    manage(C.delta);
  }

  /**
   * delta is in seconds, the same unit as the durations added in activate (60, 900, 3600, 86400).
   */
  public static void manage(float delta) {
    boolean mine = false;

    // Once tomeTimer passes zero the tome is removed, and tomeTimer is reset to a random value
    // from 300 to 1500.
    if (Stats.haveTome) {
      Stats.tomeTimer -= delta;

      if (Stats.tomeTimer < 0) {
        Stats.haveTome = false;
        Stats.tomeTimer = 900 + MathUtils.random(-600, 600);

        Inventory.removeTome();
      }
    }

    // This is checked before the decrement so that the frame in which the timer crosses zero still
    // pays out.
    if (Stats.mineTimer > 0) mine = true;

    Stats.mineTimer -= delta;

    // The mine pays out once for every whole second that has passed since the last payout.
    if (mine && Stats.lastMine - Stats.mineTimer > 1) {
      // For example, lastMine 1800 and mineTimer 1798.9 give count = round(1.1) = 1 and lastMine
      // 1799; a long frame that drops the timer from 1799 to 1796.4 gives round(2.6) = 3 seconds
      // paid in one payout; clamping at 0 stops the last payout from counting time past expiry.
      long count = Math.round(Stats.lastMine - Math.max(Stats.mineTimer, 0));

      Stats.lastMine -= count;
      FameManager.giveGold(B.goldReward(Stats.questFame).d(6.0).m(count));

      float x = C.p(MathUtils.random(-20, 20));
      float y = C.p(MathUtils.random(-4, 4) + 20);

      // The gold has already been paid above; the falling-gold effect is only skipped while
      // idling.
      if (!Idle.idling) FallingGold.init(x, y);
    }

    Stats.glovesTimer -= delta;

    if (!Idle.idling && Stats.glovesTimer > 0) {
      // Collects one gem per second; the < -10 case handles a stale mark that lies below the
      // timer, e.g. lastGemPickup 0 after ir while fresh gloves give 900, so sinceGem is -900 and
      // a gem is taken at once.
      float sinceGem = lastGemPickup - Stats.glovesTimer;

      if ((sinceGem > 1) || (sinceGem < -10)) {
        Inventory.collectGem();
        lastGemPickup = Stats.glovesTimer;
      }
    }

    // These timers fall with no lower bound; activate clamps negative values to 0 before adding,
    // so each new use gets its full duration.
    Stats.crownTimer -= delta;
    Stats.powTimer -= delta;
    Stats.agiTimer -= delta;
    Stats.perTimer -= delta;
    Stats.orbTimer0 -= delta;
    Stats.orbTimer1 -= delta;
    Stats.orbTimer2 -= delta;
    // A long scroll only runs down once the matching short scroll has run out.
    Stats.shortGoldScrollTimer -= delta;
    if (Stats.shortGoldScrollTimer < 0) Stats.longGoldScrollTimer -= delta;
    Stats.shortSpeedScrollTimer -= delta;
    if (Stats.shortSpeedScrollTimer < 0) Stats.longSpeedScrollTimer -= delta;
    Stats.shortMFScrollTimer -= delta;
    if (Stats.shortMFScrollTimer < 0) Stats.longMFScrollTimer -= delta;
    Stats.shortRarityScrollTimer -= delta;
    if (Stats.shortRarityScrollTimer < 0) Stats.longRarityScrollTimer -= delta;
    Stats.shortTrainScrollTimer -= delta;
    if (Stats.shortTrainScrollTimer < 0) Stats.longTrainScrollTimer -= delta;
    Stats.shortEquipScrollTimer -= delta;
    if (Stats.shortEquipScrollTimer < 0) Stats.longEquipScrollTimer -= delta;
    // Gem and scroll-chance scrolls have no long counterpart, so they simply count down.
    Stats.shortGemScrollTimer -= delta;
    Stats.shortScrollScrollTimer -= delta;

    // The short scroll takes priority and tries every 5 seconds, otherwise the long one tries
    // every 15; equipTimer is reset even when nothing can be equipped, so the next try waits a
    // full delay again.
    if (Stats.shortEquipScrollTimer > 0) {
      equipTimer += delta;

      if (equipTimer > equipDelay) {
        equipTimer = 0;

        if (Inventory.canEquip()) {
          Inventory.equip(true);
          TrainingManager.checkTraining();
          Idle.equipped++;
        }
      }
    } else if (Stats.longEquipScrollTimer > 0) {
      equipTimer += delta;

      if (equipTimer > longEquipDelay) {
        equipTimer = 0;

        if (Inventory.canEquip()) {
          Inventory.equip(true);
          TrainingManager.checkTraining();
          Idle.equipped++;
        }
      }
    }
  }

  /**
   * Timed cases clamp a negative timer to 0 and then add their duration, so uses stack: a short
   * gold scroll used with 20 seconds left ends with 80. The call after the switch runs for every
   * type, including those without a case.
   */
  public static void activate(Item item) {
    int count;

    switch (item.specialType) {
      case orb:
        // Sets no orb timer here; it only resets the tap count, records the time of use and starts
        // the orb tutorial prompt.
        Stats.gemsTapped = 0;
        Stats.lastOrbUsed = System.currentTimeMillis();
        Stats.haveTrained = false;

        TutorialManager.initializeState(TutorialManager.TutorialState.orbPrompt);

        break;
      case powPotion:
        Stats.a1 = true;
        Stats.timesRareActivated++;
        Stats.potionsDrunk++;

        if (Stats.powTimer < 0) Stats.powTimer = 0;
        // 86400 seconds, one day of potion effect.
        Stats.powTimer += 86400;

        break;
      case agiPotion:
        Stats.a2 = true;
        Stats.timesRareActivated++;
        Stats.potionsDrunk++;

        if (Stats.agiTimer < 0) Stats.agiTimer = 0;
        Stats.agiTimer += 86400;

        break;
      case perPotion:
        Stats.a3 = true;
        Stats.timesRareActivated++;
        Stats.potionsDrunk++;

        if (Stats.perTimer < 0) Stats.perTimer = 0;
        Stats.perTimer += 86400;

        break;
      case crown:
        Stats.a4 = true;
        Stats.timesRareActivated++;

        if (Stats.crownTimer < 0) Stats.crownTimer = 0;
        Stats.crownTimer += 600;

        break;
      case mine:
        Stats.a5 = true;
        Stats.timesRareActivated++;

        Achieve.achievement_revenue_stream.attemptObtain();

        if (Stats.mineTimer < 0) Stats.mineTimer = 0;
        Stats.mineTimer += 1800;

        // Payouts count from the new total; left at the older, smaller value, lastMine minus
        // mineTimer would stay negative and nothing would be paid until the timer fell below it.
        Stats.lastMine = Stats.mineTimer;

        break;
      case trainBook:
        Stats.a6 = true;
        Stats.timesRareActivated++;
        // All three training levels go up before trainReset, checkTraining and setButtons run, so
        // those calls see the raised levels.
        Stats.training1Level += 25;
        Stats.training2Level += 25;
        Stats.training3Level += 25;

        QuestManager.trainReset();
        TrainingManager.checkTraining();

        TrainingManager.setButtons();

        break;
      case whetstone:
        Stats.a7 = true;
        Stats.timesRareActivated++;

        double boost = 10;

        Stats.weapon.power.m(boost);
        Stats.weapon.qual.m(boost);
        Stats.armor.power.m(boost);
        Stats.armor.qual.m(boost);
        Stats.ring.power.m(boost);
        Stats.ring.qual.m(boost);

        MainUI.setEquippedGear();

        break;
      case epicKey:
        Stats.a8 = true;
        Stats.timesRareActivated++;

        QuestManager.initEpic();

        break;
      case treasurePile:
        Stats.a9 = true;
        Stats.timesRareActivated++;

        // Spawns 50 falling-gold effects at the item's position, then adds 25 fame through
        // FameManager.
        for (int q = 0; q < 50; ++q) {
          FallingGold.init(item.x, item.y, true);
        }

        FameManager.setFame(Stats.fame + 25);

        break;
      case lootKey:
        Stats.a10 = true;
        Stats.timesRareActivated++;

        for (int q = 0; q < 20; ++q) {
          // Each of the 20 pieces gets a random gear type, then a rarity, then a power based on
          // that rarity and questFame, and its sprite is loaded before it is launched.
          Item gear = Item.item(LootTriangle.getGearType());
          gear.setRarity(B.getGearRarity());
          gear.setPower(B.gearLevel(gear.rarity, Stats.questFame),
              Stats.questFame
          );
          gear.loadSprite();
          FlyingGear.launchHighVel(gear, false);
        }

        break;
      case magneticGloves:
        Stats.timesRareActivated++;

        if (Stats.glovesTimer < 0) Stats.glovesTimer = 0;
        // 900 seconds, fifteen minutes of gem collection handled in manage.
        Stats.glovesTimer += 900;

        break;
      case longEquip:
        Stats.scrollsActivated++;

        if (Stats.longEquipScrollTimer < 0) Stats.longEquipScrollTimer = 0;
        // Long scrolls add 3600 seconds and short ones add 60.
        Stats.longEquipScrollTimer += 3600;

        break;
      case shortEquip:
        Stats.scrollsActivated++;

        if (Stats.shortEquipScrollTimer < 0) Stats.shortEquipScrollTimer = 0;
        Stats.shortEquipScrollTimer += 60;

        break;
      case longTrain:
        Stats.scrollsActivated++;

        if (Stats.longTrainScrollTimer < 0) Stats.longTrainScrollTimer = 0;
        Stats.longTrainScrollTimer += 3600;

        break;
      case shortTrain:
        Stats.scrollsActivated++;

        if (Stats.shortTrainScrollTimer < 0) Stats.shortTrainScrollTimer = 0;
        Stats.shortTrainScrollTimer += 60;

        break;
      case shortScrolls:
        Stats.scrollsActivated++;

        if (Stats.shortScrollScrollTimer < 0) Stats.shortScrollScrollTimer = 0;
        Stats.shortScrollScrollTimer += 60;

        break;
      case shortGems:
        Stats.scrollsActivated++;

        if (Stats.shortGemScrollTimer < 0) Stats.shortGemScrollTimer = 0;
        Stats.shortGemScrollTimer += 60;

        break;
      case longRarity:
        Stats.scrollsActivated++;

        if (Stats.longRarityScrollTimer < 0) Stats.longRarityScrollTimer = 0;
        Stats.longRarityScrollTimer += 3600;

        break;
      case shortRarity:
        Stats.scrollsActivated++;

        if (Stats.shortRarityScrollTimer < 0) Stats.shortRarityScrollTimer = 0;
        Stats.shortRarityScrollTimer += 60;

        break;
      case longSpeed:
        Stats.scrollsActivated++;

        if (Stats.longSpeedScrollTimer < 0) Stats.longSpeedScrollTimer = 0;
        Stats.longSpeedScrollTimer += 3600;

        break;
      case shortSpeed:
        Stats.scrollsActivated++;

        if (Stats.shortSpeedScrollTimer < 0) Stats.shortSpeedScrollTimer = 0;
        Stats.shortSpeedScrollTimer += 60;

        break;
      case longMF:
        Stats.scrollsActivated++;

        if (Stats.longMFScrollTimer < 0) Stats.longMFScrollTimer = 0;
        Stats.longMFScrollTimer += 3600;

        break;
      case shortMF:
        Stats.scrollsActivated++;

        if (Stats.shortMFScrollTimer < 0) Stats.shortMFScrollTimer = 0;
        Stats.shortMFScrollTimer += 60;

        break;
      case longGold:
        Stats.scrollsActivated++;

        if (Stats.longGoldScrollTimer < 0) Stats.longGoldScrollTimer = 0;
        Stats.longGoldScrollTimer += 3600;

        break;
      case shortGold:
        Stats.scrollsActivated++;

        if (Stats.shortGoldScrollTimer < 0) Stats.shortGoldScrollTimer = 0;
        Stats.shortGoldScrollTimer += 60;

        break;
      case instantGold:
        Stats.scrollsActivated++;
        // Instant gold and loot only raise counters here; in this class only ir reads them, to
        // reset them.
        Stats.instantGoldScrollCount++;

        break;
      case instantLoot:
        Stats.scrollsActivated++;
        Stats.instantLootScrollCount++;

        break;
      case instantEquip:
        Stats.scrollsActivated++;

        // Equips once with false, and unlike the automatic equip in manage it does not call
        // checkTraining or increase Idle.equipped.
        if (Inventory.canEquip()) {
          Inventory.equip(false);
        }

        break;
      case instantGems:
        Stats.scrollsActivated++;

        // Inclusive range, so 2 to 8 gems are launched, and numGemsToAllow is set to that same
        // count.
        count = MathUtils.random(2, 8);

        for (int i = 0; i < count; ++i) {
          FlyingGear.launchForceAdd(Item.item(Item.ItemType.gem), false);
        }

        Inventory.numGemsToAllow = count;

        break;
    }

    B.calcCoreStats();
  }

  public static void chooseScrollType(Item i) {
    // First pick instant, short or long, then a scroll within that group by its chance.
    float shortTimeWeight = shortPerMin / SpecialGiver.scrollsPerMin;
    float longTimeWeight = longPerMin / SpecialGiver.scrollsPerMin;
    float instantTimeWeight = 1f - shortTimeWeight - longTimeWeight;

    float type = MathUtils.random(instantTimeWeight + shortTimeWeight + longTimeWeight);

    if (type < instantTimeWeight) {
      float instantGoldWeight = Item.ScrollType.instantGold.chance;
      float instantLootWeight = Item.ScrollType.instantLoot.chance;
      float instantGemWeight = Item.ScrollType.instantGems.chance;
      float instantEquipWeight = Item.ScrollType.instantEquip.chance;

      // Each branch compares the roll with a running sum of chances, e.g. chances 4, 3, 2 and 1
      // with a roll of 5.5 fail < 4 but pass < 7 and select instantLoot; the final else takes
      // whatever is left.
      float iType = MathUtils.random(instantGoldWeight + instantLootWeight + instantGemWeight +
          instantEquipWeight);

      if (iType < instantGoldWeight) {
        i.specialType = Item.ScrollType.instantGold;
      } else if (iType < instantGoldWeight + instantLootWeight) {
        i.specialType = Item.ScrollType.instantLoot;
      } else if (iType < instantGoldWeight + instantLootWeight + instantGemWeight) {
        i.specialType = Item.ScrollType.instantGems;
      } else {
        i.specialType = Item.ScrollType.instantEquip;
      }
    } else if (type < instantTimeWeight + shortTimeWeight) {
      float shortGoldWeight = Item.ScrollType.shortGold.chance;
      float shortMFWeight = Item.ScrollType.shortMF.chance;
      float shortSpeedWeight = Item.ScrollType.shortSpeed.chance;
      float shortRarityWeight = Item.ScrollType.shortRarity.chance;
      float shortGemWeight = Item.ScrollType.shortGems.chance;
      float shortScrollWeight = Item.ScrollType.shortScrolls.chance;
      float shortTrainWeight = Item.ScrollType.shortTrain.chance;
      float shortEquipWeight = Item.ScrollType.shortEquip.chance;

      // Same running-sum selection over the eight short kinds, in the order they are summed;
      // shortEquip takes the remainder.
      float sType =
          MathUtils.random(shortGoldWeight + shortMFWeight + shortSpeedWeight + shortRarityWeight +
              shortGemWeight + shortScrollWeight + shortTrainWeight + shortEquipWeight);

      if (sType < shortGoldWeight) {
        i.specialType = Item.ScrollType.shortGold;
      } else if (sType < shortGoldWeight + shortMFWeight) {
        i.specialType = Item.ScrollType.shortMF;
      } else if (sType < shortGoldWeight + shortMFWeight + shortSpeedWeight) {
        i.specialType = Item.ScrollType.shortSpeed;
      } else if (sType <
          shortGoldWeight + shortMFWeight + shortSpeedWeight + shortRarityWeight) {
        i.specialType = Item.ScrollType.shortRarity;
      } else if (sType <
          shortGoldWeight + shortMFWeight + shortSpeedWeight + shortRarityWeight + shortGemWeight) {
        i.specialType = Item.ScrollType.shortGems;
      } else if (sType <
          shortGoldWeight + shortMFWeight + shortSpeedWeight + shortRarityWeight +
              shortGemWeight + shortScrollWeight) {
        i.specialType = Item.ScrollType.shortScrolls;
      } else if (sType <
          shortGoldWeight + shortMFWeight + shortSpeedWeight + shortRarityWeight + shortGemWeight +
              shortScrollWeight + shortTrainWeight) {
        i.specialType = Item.ScrollType.shortTrain;
      } else {
        i.specialType = Item.ScrollType.shortEquip;
      }
    } else {
      float longGoldWeight = Item.ScrollType.longGold.chance;
      float longMFWeight = Item.ScrollType.longMF.chance;
      float longSpeedWeight = Item.ScrollType.longSpeed.chance;
      float longRarityWeight = Item.ScrollType.longRarity.chance;
      float longTrainWeight = Item.ScrollType.longTrain.chance;
      float longEquipWeight = Item.ScrollType.longEquip.chance;

      // Same running-sum selection over the six long kinds; longEquip takes the remainder.
      float lType =
          MathUtils.random(longGoldWeight + longMFWeight + longSpeedWeight + longRarityWeight +
              longTrainWeight + longEquipWeight);

      if (lType < longGoldWeight) {
        i.specialType = Item.ScrollType.longGold;
      } else if (lType < longGoldWeight + longMFWeight) {
        i.specialType = Item.ScrollType.longMF;
      } else if (lType < longGoldWeight + longMFWeight + longSpeedWeight) {
        i.specialType = Item.ScrollType.longSpeed;
      } else if (lType < longGoldWeight + longMFWeight + longSpeedWeight + longRarityWeight) {
        i.specialType = Item.ScrollType.longRarity;
      } else if (lType <
          longGoldWeight + longMFWeight + longSpeedWeight + longRarityWeight + longTrainWeight) {
        i.specialType = Item.ScrollType.longTrain;
      } else {
        i.specialType = Item.ScrollType.longEquip;
      }
    }
  }

  /**
   * Fixed multipliers, 3 for instant loot and 10 for instant gold.
   */
  public static int instantLootMultiplier() {
    return 3;
  }

  public static int instantGoldMultiplier() {
    return 10;
  }

  /**
   * Gives 1.1 only while a tome is held and tomeType matches: 1 for MF, 2 for speed, 3 for gold.
   */
  public static double tomeMFBonus() {
    return (Stats.haveTome && Stats.tomeType == 1 ? 1.1 : 1.0);
  }

  public static double tomeSpeedBonus() {
    return (Stats.haveTome && Stats.tomeType == 2 ? 1.1 : 1.0);
  }

  public static double tomeGoldBonus() {
    return (Stats.haveTome && Stats.tomeType == 3 ? 1.1 : 1.0);
  }

  /**
   * tomeType is written to Stats as soon as a type is chosen; the rare and common variants set the
   * same tomeType, so the tome bonus getters return the same 1.1 for both.
   */
  public static void chooseTomeType(Item i) {
    float rareChance = .1f;
    // Inclusive 1 to 3, so exactly one branch below runs, and each gives its rare variant a 10%
    // chance.
    int type = MathUtils.random(1, 3);
    Stats.tomeType = type;

    if (type == 1) {
      if (!MathUtils.randomBoolean(rareChance)) i.specialType = Item.ScrollType.mfTome;
      else i.specialType = Item.ScrollType.mfTomeRare;
    } else if (type == 2) {
      if (!MathUtils.randomBoolean(rareChance)) i.specialType = Item.ScrollType.speedTome;
      else i.specialType = Item.ScrollType.speedTomeRare;
    } else if (type == 3) {
      if (!MathUtils.randomBoolean(rareChance)) i.specialType = Item.ScrollType.goldTome;
      else i.specialType = Item.ScrollType.goldTomeRare;
    }
  }
}
