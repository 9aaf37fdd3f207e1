/*
 * Keeps the player's item grid and a separate chest grid, lays both out in rows of seven, and
 * handles adding, stacking, selling, equipping, saving and touch input for them. Arriving gear is
 * first given a target slot by setXY or basicSetXY, which reserves a place in invQueue, and is
 * then stored by addItem, addItemNoStack or forceAddItem, which releases that reservation.
 * resetInventory rebuilds every item's position and best-gear markers and recounts invQueue, so
 * most operations that remove or reorder items call it afterwards. The best weapon, armor and ring
 * are compared with the equipped gear in Stats to drive the green highlights and equipping.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.galtevik.corelibrary.Platform;
import com.galtevik.corelibrary.TCL;
import com.galtevik.idlelootquest.Prefs;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.achieve.Achieve;
import com.galtevik.idlelootquest.effects.EffectManager;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.DisplayUtils;
import com.galtevik.idlelootquest.utilities.EmptyRectangle;

public class Inventory {
    public static Array<Item> items;
    public static float y;
    public static float spacing;
    /**
     * Kept as a float so that index / cols in the layout math is float division before flooring.
     */
    public static float cols = 7f;
    public static N pendingGold = new N();
    /**
     * Cached count of unsellable items used to wrap overflow targets; -1 means it must be
     * recounted, and sell, scroll use and gem collection set it back to -1.
     */
    public static int itemsAfterSell = -1;
    public static int numGemsToAllow = 0;
    
    /**
     * Number of items in flight that already hold a reserved grid slot; basicSetXY raises it and
     * addItemNoStack lowers it, never below zero.
     */
    public static int invQueue;
    public static boolean chestOpen;
    public static Array<Item> chestItems;
    public static float chestY;
    
    public static EmptyRectangle bestWepRect;
    public static EmptyRectangle bestArmRect;
    public static EmptyRectangle bestShiRect;
    public static Item bestWep;
    public static Item bestArm;
    public static Item bestShi;
    
    public static boolean gettingNewWep;
    public static boolean gettingNewArm;
    public static boolean gettingNewShi;
    
    public static void initialize() {
        chestOpen = false;
        invQueue = 0;
        items = new Array<>(true, 64);
        chestItems = new Array<>(true, 64);
        
        spacing = C.p(12f);
        // The first row sits one spacing below the origin, and later rows step further down by
        // spacing.
        y = -spacing;
        if (TCL.OS.name != Platform.OSName.ios && DisplayUtils.aspectRatio < 1.35d) {
            y -= C.p(0.5f);
        }
        
        bestWepRect = new EmptyRectangle().setCenter(0f, 0f, spacing + C.p(2f), spacing + C.p(2f), C.p(1f), Color.GREEN);
        bestArmRect = new EmptyRectangle().setCenter(0f, 0f, spacing + C.p(2f), spacing + C.p(2f), C.p(1f), Color.GREEN);
        bestShiRect = new EmptyRectangle().setCenter(0f, 0f, spacing + C.p(2f), spacing + C.p(2f), C.p(1f), Color.GREEN);
        
        // Six rows of seven columns give a capacity of 42.
        inventoryCapacity = (int)(cols * 6.0f);
        ChestFactory.initialize();
        
        gettingNewWep = false;
        gettingNewArm = false;
        gettingNewShi = false;
        
        resetInventory();
    }
    
    public static int inventoryCapacity;
    
    /**
     * True only with more than 14 items, that is, beyond two full rows.
     */
    public static boolean canSell() {
        return items.size > 14;
    }
    
    public static void addItem(Item newItem) {
        Item scroller;
        int i, s;
        if (newItem.itemType == Item.ItemType.scroll) {
            scroller = null;
            for (i = 0, s = items.size; i < s; i++) {
                scroller = items.get(i);
                if (scroller.itemType == Item.ItemType.scroll && scroller.specialType == newItem.specialType) {
                    break;
                }
            }
            // A matching stack only gains a count while the inventory has room; when it is full
            // the scroll goes to addItemNoStack, which converts it to gold instead.
            if (i < s && items.size < inventoryCapacity) {
                // miscValue serves as the scroll's stack count, and the incoming copy is freed
                // because its count is now held by the existing stack.
                scroller.miscValue += 1.0;
                scroller.refreshScrollCount();
                newItem.free();
            } else {
                addItemNoStack(newItem);
            }
        } else {
            addItemNoStack(newItem);
        }
    }
    
    public static void addItemNoStack(Item newItem) {
        // When full, the item is not stored; it is turned into gold at its own position and freed.
        if (items.size < inventoryCapacity) {
            items.add(newItem);
            initItem(newItem, items.size - 1);
        } else {
            // A lost tome clears haveTome and rerolls the tome timer to a whole number from 300 to
            // 1500.
            if (newItem.itemType == Item.ItemType.tome) {
                Stats.haveTome = false;
                Stats.tomeTimer = MathUtils.random(-600, 600) + 900;
            }
            if (newItem.itemType == Item.ItemType.tome) {
                Achieve.achievement_ooops.attemptObtain();
            } else if (newItem.itemType == Item.ItemType.scroll) {
                switch (newItem.specialType) {
                    case agiPotion:
                    case crown:
                    case epicKey:
                    case lootKey:
                    case mine:
                    case perPotion:
                    case powPotion:
                    case trainBook:
                    case treasurePile:
                    case whetstone:
                    case magneticGloves:
                        Achieve.achievement_ooops.attemptObtain();
                        break;
                    default:
                        break;
                }
            }
            // Overflowing gear pays B.gearSellPrice of its chestFame, passed through d(3.0),
            // rather than the plain price that sell() pays.
            FameManager.giveGold(B.gearSellPrice(newItem.chestFame).d(3.0));
            FallingGold.init(newItem.x, newItem.y);
            newItem.free();
        }
        // Runs in both branches, because every arrival consumes the slot that basicSetXY reserved
        // for it.
        invQueue--;
        if (invQueue < 0) {
            invQueue = 0;
        }
    }
    
    /**
     * Unlike addItem, ignores inventoryCapacity, so the list can grow past 42 entries, while still
     * stacking matching scrolls.
     */
    public static void forceAddItem(Item newItem) {
        Item scroller;
        int i, s;
        if (newItem.itemType == Item.ItemType.scroll) {
            scroller = null;
            for (i = 0, s = items.size; i < s; i++) {
                scroller = items.get(i);
                if (scroller.itemType == Item.ItemType.scroll && scroller.specialType == newItem.specialType) {
                    break;
                }
            }
            if (i < s) {
                scroller.miscValue += 1.0;
                scroller.refreshScrollCount();
                newItem.free();
            } else {
                items.add(newItem);
                initItem(newItem, items.size - 1);
            }
        } else {
            items.add(newItem);
            initItem(newItem, items.size - 1);
        }
    }
    
    public static void initItem(Item newItem, int index) {
        
        newItem.reinit();
        
        // With cols = 7, index 9 gives row floor(1.2857) = 1 and col 9 − 7 = 2.
        int row = (int)Math.floor(index / cols);
        int col = (int)(index - (row * cols));
        
        // Column 3 is centered on x = 0, so col 2 lands at (2 − 3) × spacing = −spacing, and row 1
        // sits at y − spacing.
        newItem.setCenter((col - (cols - 1f) / 2f) * spacing, y - row * spacing);
        
        switch (newItem.itemType) {
            case weapon:
            case armor:
            case ring:
                // Gear starts out sellable; checkIfBest may then lock the strongest piece against
                // selling.
                newItem.canSell = true;
                checkIfBest(newItem);
                break;
            default:
                break;
        }
    }
    
    public static void setXY(FlyingGear flyingGear) {
        // Scrolls only aim at an existing stack when the inventory plus queued arrivals still
        // fits, or when the sales timer is not negative; every other case uses the plain slot
        // targeting.
        if (!(flyingGear.item.itemType == Item.ItemType.scroll && (items.size + invQueue <= inventoryCapacity || !(Stats.activeSalesTimeRemaining < 0.0f)))) {
            basicSetXY(flyingGear);
            return;
        }
        
        Item scroller = null;
        int i, s;
        for (i = 0, s = items.size; i < s; i++) {
            scroller = items.get(i);
            if (scroller.itemType == Item.ItemType.scroll && scroller.specialType == flyingGear.item.specialType) {
                break;
            }
        }
        if (i < s) {
            flyingGear.targetX = scroller.x;
            flyingGear.targetY = scroller.y;
        } else {
            basicSetXY(flyingGear);
        }
    }
    
    public static void basicSetXY(FlyingGear flyingGear) {
        // During an active sale an overflowing inventory wraps new targets around the sellable
        // part of the grid instead of sending them past the last slot.
        if (items.size + invQueue > inventoryCapacity && Stats.activeSalesTimeRemaining > 0.0f) {
            // Counts unsellable items once and reuses that count until something resets
            // itemsAfterSell to -1.
            if (itemsAfterSell == -1) {
                itemsAfterSell = 0;
                Item item;
                for (int i = 0, s = items.size; i < s; i++) {
                    item = items.get(i);
                    if (!item.canSell) {
                        itemsAfterSell++;
                    }
                }
            }
            if (inventoryCapacity - itemsAfterSell >= 1) {
                // Skips the unsellable block and cycles through the rest; with capacity 42, 10
                // unsellable items, 42 items and 3 queued, the slot is 10 + (35 % 32) = 13.
                int slot = (itemsAfterSell + ((items.size - itemsAfterSell + invQueue) % (inventoryCapacity - itemsAfterSell)));
                flyingGear.targetX = getX(slot);
                flyingGear.targetY = getY(slot);
            } else {
                flyingGear.targetX = getX(items.size + invQueue);
                flyingGear.targetY = getY(items.size + invQueue);
            }
        } else {
            flyingGear.targetX = getX(items.size + invQueue);
            flyingGear.targetY = getY(items.size + invQueue);
        }
        // Reserves the slot so the next flying item targets the following one.
        invQueue++;
    }
    
    public static float getX(int index) {
        float x;
        int row, col;
        
        // Indexes past capacity fall outside the grid and aim at x = 0, with getY placing them
        // below the grid.
        if (index >= inventoryCapacity) {
            x = 0f;
        } else {
            row = (int)Math.floor(index / cols);
            col = (int)(index - (row * cols));
            
            x = (col - (cols - 1f) / 2f) * spacing;
        }
        return x;
    }
    
    public static float getY(int index) {
        float tempY;
        int row;
        
        if (index >= inventoryCapacity) {
            tempY = -C.p(40f);
        } else {
            row = (int)Math.floor(index / cols);
            tempY = y - row * spacing;
        }
        return tempY;
    }
    
    private static void checkIfBest(Item newItem) {
        // Compares against the equipped item of the same type and the current best inventory item
        // that the type reports.
        Item equipped = newItem.itemType.getEquivEquipped();
        Item best = newItem.itemType.getEquivBestInv();
        // With no best yet, the new item becomes best; it is only kept from sale when it beats the
        // equipped item.
        if (best == null) {
            newItem.setBestInv();
            // An item that does not beat the equipped one keeps the canSell = true set by
            // initItem.
            if (newItem.power.compareTo(equipped.power) > 0) {
                newItem.canSell = false;
                newItem.setBetterThanEquipped();
            }
        } else {
            if (newItem.power.compareTo(best.power) > 0) {
                // The previous best is released for sale once a stronger item takes its place.
                best.canSell = true;
                newItem.setBestInv();
                if (newItem.power.compareTo(equipped.power) > 0) {
                    newItem.canSell = false;
                    newItem.setBetterThanEquipped();
                }
            }
        }
    }
    
    public static void render() {
        for (int i = 0, s2 = items.size; i < s2; i++) {
            items.get(i).render();
        }
        // Chest contents are drawn only while the chest is open.
        if (chestOpen) {
            for (int i = 0, s2 = chestItems.size; i < s2; i++) {
                chestItems.get(i).render();
            }
        }
        // Highlights are drawn after the items so they appear on top; their positions are not set
        // here.
        if (highlightBestWep()) {
            bestWepRect.draw();
        }
        if (highlightBestArm()) {
            bestArmRect.draw();
        }
        if (highlightBestShi()) {
            bestShiRect.draw();
        }
        
    }
    
    private static boolean highlightBestWep() {
        // Highlights only when the best inventory weapon is strictly stronger than the equipped
        // one; equal power does not count.
        return ((bestWep != null) && bestWep.power.compareTo(Stats.weapon.power) > 0);
    }
    
    private static boolean highlightBestArm() {
        return ((bestArm != null) && bestArm.power.compareTo(Stats.armor.power) > 0);
    }
    
    private static boolean highlightBestShi() {
        // bestShi is measured against the equipped ring in Stats.ring.
        return ((bestShi != null) && bestShi.power.compareTo(Stats.ring.power) > 0);
    }
    
    public static void sellTraining() {
        Item item;
        // Walks backwards so removing an entry does not shift any item not yet visited; the idle
        // branch only removes items, without freeing them or laying out the grid again.
        if (!Idle.idling) {
            for (int i = items.size - 1; i >= 0; i--) {
                item = items.get(i);
                if (item.itemType == Item.ItemType.weapon || item.itemType == Item.ItemType.armor ||
                        item.itemType == Item.ItemType.ring) {
                    item.free();
                    items.removeValue(item, true);
                }
            }
            resetInventory();
        } else {
            for (int i = items.size - 1; i >= 0; i--) {
                item = items.get(i);
                if (item.itemType == Item.ItemType.weapon || item.itemType == Item.ItemType.armor ||
                        item.itemType == Item.ItemType.ring) {
                    items.removeValue(item, true);
                }
            }
        }
        
    }

    public static void sell() {
        itemsAfterSell = -1;
        Item item;
        // pendingGold is zeroed and then accumulates every sold price, so gold is granted in a
        // single call after the loop.
        pendingGold.q(N.Z);
        // Outside idle mode each sold item spawns falling gold and is freed; the idle branch only
        // totals prices and removes entries.
        if (!Idle.idling) {
            for (int i = items.size - 1; i >= 0; i--) {
                item = items.get(i);
                if (item.canSell) {
                    FallingGold.init(item.x, item.y);
                    pendingGold.a(B.gearSellPrice(item.chestFame));
                    item.free();
                    items.removeValue(item, true);
                }
            }
            FameManager.giveGold(pendingGold);
    
            resetInventory();
        } else {
            for (int i = items.size - 1; i >= 0; i--) {
                item = items.get(i);
                if (item.canSell) {
                    pendingGold.a(B.gearSellPrice(item.chestFame));
                    items.removeValue(item, true);
                }
            }
            FameManager.giveGold(pendingGold);
        }
        // These flags are cleared here, so after equip(true, …) calls sell they end up false
        // again.
        gettingNewWep = false;
        gettingNewArm = false;
        gettingNewShi = false;
    }
    
    public static void resetInventory() {
        // Clearing the best references before re-running initItem lets checkIfBest rebuild the
        // best markers from scratch in grid order.
        bestWep = null;
        bestArm = null;
        bestShi = null;
        
        // Each item is moved to the cell that matches its current index, closing gaps left by
        // removals.
        for (int i = 0, s = items.size; i < s; i++) {
            initItem(items.get(i), i);
        }
        invQueue = 0;
        // invQueue is rebuilt from the effects still in flight: only objects whose class is
        // exactly FlyingGear and that are not heading to an equip slot count.
        for (int i = 0, s = EffectManager.effects.size; i < s; i++) {
            if (EffectManager.effects.get(i).getClass() == FlyingGear.class && !((FlyingGear)EffectManager.effects.get(i)).equip) {
                invQueue++;
            }
        }
    }

    public static boolean canEquip() {
        // Needs at least one highlighted upgrade, a quest phase other than equipping, training or
        // epic, and no speed questing.
        return (highlightBestWep() || highlightBestArm() || highlightBestShi()) &&
                Stats.qp != QuestManager.QuestPhase.equipping &&
                Stats.qp != QuestManager.QuestPhase.training &&
                Stats.qp != QuestManager.QuestPhase.epic &&
                !QuestManager.speedQuesting;
    }
    
    public static void equip(boolean resetFameAndSell) {
        boolean reset = false;
        gettingNewWep = false;
        gettingNewArm = false;
        gettingNewShi = false;
        // Each slot is handled the same way: animate the item flying to its slot, or equip it at
        // once while idling, then take it out of the grid and mark that slot as receiving new
        // gear.
        if (highlightBestWep()) {
            reset = true;
            if (!Idle.idling) {
                FlyingGear.launch(bestWep, true);
            } else {
                bestWep.equip();
            }
            items.removeValue(bestWep, true);
            bestWep = null;
            gettingNewWep = true;
        }
        if (highlightBestArm()) {
            reset = true;
            if (!Idle.idling) {
                FlyingGear.launch(bestArm, true);
            } else {
                bestArm.equip();
            }
            items.removeValue(bestArm, true);
            bestArm = null;
            gettingNewArm = true;
        }
        if (highlightBestShi()) {
            reset = true;
            if (!Idle.idling) {
                FlyingGear.launch(bestShi, true);
            } else {
                bestShi.equip();
            }
            items.removeValue(bestShi, true);
            bestShi = null;
            gettingNewShi = true;
        }
        // Selling and fame or quest resets only happen when at least one item was actually
        // equipped.
        if (resetFameAndSell && reset) {
    
            sell();
            if (!Idle.idling) {
                if (TrainingManager.resetFameUponEquip()) {
                    FameManager.setFame(1);
                }
                QuestManager.equipReset();
            } else {
                if (TrainingManager.resetFameUponEquip()) {
                    Idle.idlEquip();
                }
            }
        }
        // While idling, the grid is not laid out again after equipping.
        if (!Idle.idling) {
            if (reset) resetInventory();
        }
    }
    
    public static void wipe() {
        int i, s;
        
        // Every item is freed before the lists are cleared, so no reference to it remains in
        // either grid.
        for (i = 0, s = items.size; i < s; i++) {
            items.get(i).free();
        }
        
        for (i = 0, s = chestItems.size; i < s; i++) {
            chestItems.get(i).free();
        }
        
        items.clear();
        chestItems.clear();
        bestWep = null;
        bestArm = null;
        bestShi = null;
    }
    
    public static void manage() {
        Item item;
        // Touch is ignored while the tutorial holds exclusive touch, and only processed while
        // C.down is true.
        if (!TutorialManager.exclusiveTouch && C.down) {
            if (chestOpen) {
                Item scroller;
                for (int i = 0, s = items.size; i < s; i++) {
                    item = items.get(i);
                    // With the chest open, tapping an inventory scroll moves it into the chest,
                    // and tapping the chest scroll closes it.
                    if (item.itemType == Item.ItemType.scroll && item.backing.checkTouchScaled()) {
                        if (item.specialType == Item.ScrollType.chest) {
                            chestOpen = !chestOpen;
                            return;
                        } else if (chestItems.size < 28) {
                            // Reuses i and s from the outer loop; this is harmless only because
                            // the method returns right after this block.
                            for (i = 0, s = chestItems.size; i < s; i++) {
                                scroller = chestItems.get(i);
                                if (scroller.itemType == Item.ItemType.scroll && scroller.specialType == item.specialType) {
                                    // Merging adds the whole stack count to the matching chest
                                    // stack and frees the moved item.
                                    scroller.miscValue += item.miscValue;
                                    item.free();
                                    break;
                                }
                            }
                            if (i == s) {
                                chestItems.add(item);
                            }
                            items.removeValue(item, true);
                            // The chest is sorted after each deposit, then both grids are laid out
                            // again so their positions match the new indexes.
                            chestItems.sort();
                            resetChest(); resetInventory();
                            return;
                        } else {
                            return;
                        }
                    }
                }
                
                for (int i = 0, s = chestItems.size; i < s; i++) {
                    item = chestItems.get(i);
                    // Tapping a chest scroll moves its whole stack back into the inventory,
                    // merging into a matching stack when there is one.
                    if (item.itemType == Item.ItemType.scroll && item.backing.checkTouchScaled()) {
                        for (i = 0, s = items.size; i < s; i++) {
                            scroller = items.get(i);
                            if (scroller.itemType == Item.ItemType.scroll && scroller.specialType == item.specialType) {
                                scroller.miscValue += item.miscValue;
                                item.free();
                                break;
                            }
                        }
                        if (i == s) {
                            items.add(item);
                        }
                        chestItems.removeValue(item, true);
                        resetChest(); resetInventory();
                        return;
                    }
                }
            } else {
                for (int i = 0, s2 = items.size; i < s2; i++) {
                    item = items.get(i);
                    switch (item.itemType) {
                        case scroll:
                            if (item.backing.checkTouchScaled()) {
                                if (item.specialType == Item.ScrollType.chest) {
                                    chestOpen = !chestOpen;
                                    return;
                                } else if (item.specialType == Item.ScrollType.epicKey && Stats.qp == QuestManager.QuestPhase.epic) {
                                    return;
                                }
                                // Using a scroll spends one count; the item is removed when the
                                // count reaches zero, otherwise its displayed count is refreshed.
                                item.miscValue -= 1.0;
                                if (item.miscValue == 0.0) {
                                    item.free();
                                    items.removeValue(item, true);
                                    resetInventory();
                                } else {
                                    item.refreshScrollCount();
                                }
                                ScrollManager.activate(item);
                                itemsAfterSell = -1;
                                return;
                            } else {
                                break;
                            }
                        case tome:
                            if (item.backing.checkTouchScaled()) {
                                // Tapping a tome only opens the tome tutorial and does not consume
                                // it.
                                TutorialManager.initializeState(TutorialManager.TutorialState.tomes);
                            }
                            break;
                        case gem:
                            if (item.backing.checkTouchScaled()) {
                                // Tapping a gem removes it, lays out the grid again and adds one
                                // gem through MainUI.
                                Stats.gemsTapped++;
                                item.free();
                                items.removeValue(item, true);
                                resetInventory();
                                MainUI.addGems(1);
                                itemsAfterSell = -1;
                                Stats.gemsCollected++;
                                return;
                            } else {
                                break;
                            }
                        default:
                            break;
                    }
                }
            }
        }
    }
    
    public static void resetChest() {
        for (int i = 0, s = chestItems.size; i < s; i++) {
            initChestItem(chestItems.get(i), i);
        }
    }
    
    private static void initChestItem(Item newItem, int index) {
        
        newItem.reinit();
        
        // Chest cells use the same column math as the inventory grid.
        int row = (int)Math.floor(index / cols);
        int col = (int)(index - (row * cols));
        
        // Rows are offset by row − 1.5, so four rows sit at −1.5, −0.5, 0.5 and 1.5 spacing around
        // chestY.
        newItem.setCenter((col - (cols - 1f) / 2f) * spacing, chestY + ((row - 1.5f) * spacing));
    }
    
    public static void saveInventory() {
        // The sizes are stored first so loadInventory knows how many numbered keys to read back.
        Prefs.prefs.putInteger("inventorySize", items.size);
        Prefs.prefs.putInteger("chestInventorySize", chestItems.size);
        
        for (int i = 0, s = items.size; i < s; i++) {
            // Each item writes under its own prefix, "item" plus its index, and chest items use
            // "chestItem" plus their index.
            items.get(i).saveItem(Prefs.prefs, "item" + i);
        }
        
        for (int i = 0, s = chestItems.size; i < s; i++) {
            chestItems.get(i).saveItem(Prefs.prefs, "chestItem" + i);
        }
    }
    
    public static void loadInventory() {
        // Clearing first stops loaded items from adding to whatever was already held.
        wipe();
        int size = Prefs.prefs.getInteger("inventorySize", 0);
        Item loaded;
        // Loaded items get no position and no best marker here; resetInventory and resetChest are
        // what place them.
        for (int i = 0; i < size; i++) {
            loaded = Item.item();
            loaded.loadItem(Prefs.prefs, "item" + i);
            items.add(loaded);
        }
        size = Prefs.prefs.getInteger("chestInventorySize", 0);
        for (int i = 0; i < size; i++) {
            loaded = Item.item();
            loaded.loadItem(Prefs.prefs, "chestItem" + i);
            chestItems.add(loaded);
        }
    }
    
    public static void removeTome() {
        for (int i = 0, s = items.size; i < s; i++) {
            if (items.get(i).itemType == Item.ItemType.tome) {
                // Only the first tome found is taken out.
                items.removeIndex(i);
                break;
            }
        }
        resetInventory();
    }
    
    public static void collectGem() {
        // Collects only the first gem found, with the same effects as tapping it.
        for (int i = 0, s = items.size; i < s; i++) {
            if (items.get(i).itemType == Item.ItemType.gem) {
                items.get(i).free();
                items.removeValue(items.get(i), true);
                resetInventory();
                MainUI.addGems(1);
                itemsAfterSell = -1;
                Stats.gemsCollected++;
                return;
            }
        }
    }

    public static void sort() {
        // After sorting, resetInventory moves every item to the cell for its new index.
        items.sort();
        resetInventory();
    }
    
    /**
     * Makes Stats.haveTome, tomeType and tomeTimer agree with what the inventory actually holds.
     */
    public static void repairTome() {
        boolean haveTome = false;
        int i, s;
        for (i = 0, s = items.size; i < s; i++) {
            if (items.get(i).itemType == Item.ItemType.tome) {
                haveTome = true;
                break;
            }
        }
        if (haveTome) {
            Stats.haveTome = true;
            Item.ScrollType scrollType = items.get(i).specialType;
            if (scrollType == null) {
                scrollType = Item.ScrollType.goldTome; // a tome without a type counts as a gold tome
            }
            // Tome families map to type codes: gold tomes to 3, mf tomes to 1, speed tomes to 2.
            switch (scrollType) {
                case goldTome:
                case goldTomeRare:
                    Stats.tomeType = 3;
                    break;
                case mfTome:
                case mfTomeRare:
                    Stats.tomeType = 1;
                    break;
                case speedTome:
                case speedTomeRare:
                    Stats.tomeType = 2;
                    break;
            }
            
            // Any tome caps the timer at 7200, and the non-rare kinds cap it further at 900.
            if (Stats.tomeTimer > 7200f) {
                Stats.tomeTimer = 7200f;
            }
            if ((scrollType == Item.ScrollType.goldTome || scrollType == Item.ScrollType.mfTome
                    || scrollType == Item.ScrollType.speedTome) &&
                    Stats.tomeTimer > 900f) {
                Stats.tomeTimer = 900f;
            }
        } else {
            Stats.haveTome = false;
            float min = 300f;
            // The second test holds only for NaN, since every other float satisfies one of the two
            // comparisons; a NaN timer or one under 300 is rerolled to a whole number from 300 to
            // 1500.
            if (Stats.tomeTimer < min || (!(Stats.tomeTimer >= 0f) && !(Stats.tomeTimer <= 0f))) {
                Stats.tomeTimer = MathUtils.random(-600, 600) + 900;
            }
        }
    }
}
