/*
 * Pooled inventory entries of six kinds (weapon, armor, ring, gem, scroll, tome), each with its
 * own icon sprite, a square backing tinted by rarity, and text caches for a label and a stack
 * count. Instances come from PoolManager.itemPool through the static item(...) factories, whose
 * init sets type, special type, sprite and rarity, and they go back to the pool through free().
 * setCenter places the sprites and rebuilds the label at the new spot, and render then draws
 * everything with UtilStatics.spriteBatch. saveItem and loadItem store and restore only the data
 * fields under keys prefixed by an id, so a loaded item needs reinit and setCenter before it looks
 * right. ScrollType.ir fills in the per-type rarity and chance values that init reads through
 * specialType.rarity.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.galtevik.idlelootquest.F;
import com.galtevik.idlelootquest.Prefs;
import com.galtevik.idlelootquest.Stats;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.Fnt;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.MyBitmapFontCache;
import com.galtevik.idlelootquest.utilities.MySprite;
import com.galtevik.idlelootquest.utilities.PoolManager;
import com.galtevik.idlelootquest.utilities.TRWrapper;
import com.galtevik.idlelootquest.utilities.TextObjectFactory;
import com.galtevik.idlelootquest.utilities.UtilStatics;

public class Item implements Pool.Poolable,Comparable<Item> {
    public float x;
    public float y;
    public double chestFame;
    /**
     * Holds the gear level for weapons, armor and rings, which setPower feeds into the core
     * formulas, and the stack count for scrolls, whose badge render draws only when the value is
     * above 1.
     */
    public double miscValue;
    /**
     * power and qual are recomputed by setPower from miscValue and Stats.mf, and saveItem/loadItem
     * persist them under the "power" and "qual" keys.
     */
    N power = new N();
    N qual = new N();
    /**
     * Picks the backing color through Rarity.getColor, and for gear it also picks the icon tier in
     * loadSprite.
     */
    public int rarity;
    /**
     * After init or reinit this is true only for weapon, armor and ring.
     */
    public boolean canSell;
    public ItemType itemType;
    public ScrollType specialType;
    public MyBitmapFontCache text;
    public MyBitmapFontCache scrollCountText;
    public MySprite sprite;
    public MySprite backing;
    public MySprite scrollCountBacking;
    public String itemName = "";

    /**
     * One Color instance shared by the count backing of every item.
     */
    public static Color scrollCountBackingColor = new Color(0.6f,0.6f,0.6f,1f);

    /**
     * Filled by ScrollType.ir with eleven special scroll types.
     */
    public static Array<ScrollType> specialItems;

    /**
     * Builds the sprites and text caches once per pooled object, all starting on the white pixel
     * region. Later init calls reuse them and only swap regions, scales and colors.
     */
    public Item(){
        backing = new MySprite();
        backing.set(TRWrapper.whitePixel);
        backing.setScale(Inventory.spacing);

        scrollCountBacking = new MySprite();
        scrollCountBacking.set(TRWrapper.whitePixel);
        scrollCountBacking.setColor(scrollCountBackingColor);

        this.text = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));

        this.scrollCountText = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.S));
        scrollCountText.setColor(Color.BLACK);

        sprite = new MySprite();
        sprite.set(TRWrapper.whitePixel);
    }

    /**
     * Returns a pooled item without running init, so itemType may still hold a stale value or be
     * null. Callers such as a loadItem-then-reinit sequence must set the fields before loadSprite
     * or setText runs.
     */
    public static Item item() {
        return PoolManager.itemPool.obtain();
    }

    public static Item item(ItemType gt, ScrollType st) {
        Item i = PoolManager.itemPool.obtain();
        return i.init(gt, st);
    }
    /**
     * The rarity comes from the ScrollType constant, so ScrollType.ir must have run first, or the
     * value is still 0. specialType must not be null here, because its rarity field is read.
     */
    private Item init(ItemType gt,ScrollType st){
        miscValue = 1;
        power.q(N.O);
        itemType = gt;
        specialType = st;
        loadSprite();
        setRarity(specialType.rarity);
        canSell = false;
        itemName = "";
        return this;
    }
    public static Item item(ItemType gt) {
        Item i = PoolManager.itemPool.obtain();
        return i.init(gt);
    }
    /**
     * setRarity(0) sets the default first. The scroll and tome branches then let ScrollManager
     * choose specialType before loadSprite and the rarity lookup, which both depend on it. The
     * gear icon tier depends on rarity, so loadSprite is not called for weapon, armor and ring
     * here, and their sprite keeps its region until a later loadSprite call.
     */
    private Item init(ItemType gt){
        miscValue = 1;
        power.q(N.O);
        itemType = gt;
        canSell = false;
        itemName = "";
        setRarity(0);
        switch(itemType){
            case scroll:
                ScrollManager.chooseScrollType(this);
                loadSprite();
                setRarity(specialType.rarity);
                break;
            case tome:
                ScrollManager.chooseTomeType(this);
                loadSprite();
                setRarity(specialType.rarity);
                break;
            case weapon:
            case armor:
            case ring:
                canSell = true;
                break;
            // Only gem reaches this branch.
            default:
                loadSprite();
                break;
        }
        return this;
    }

    /**
     * Rebuilds the visuals from the stored fields. setRarity reapplies the backing color because
     * loadItem writes rarity directly. The count text is refreshed only for scrolls.
     */
    public void reinit(){
        setRarity(rarity);
        loadSprite();
        canSell = false;

        switch(itemType){
            case scroll:
                refreshScrollCount();
                break;
            case weapon:
            case armor:
            case ring:
                canSell = true;
                break;

        }
    }

    /**
     * Gear tiers first floor rarity by 3. Weapons then use floor((size+1)/2) mod 10, armor
     * floor((size+2)/4) mod 6, and rings floor(size/4) mod 5. For rarity 14 the size is 4, which
     * gives sword3, armor2 and ring2. For rarity 60 the size is 20, and the weapon index 10 wraps
     * back to sword.
     */
    public void loadSprite(){
        int size;
        switch(itemType){
            case scroll:
                // A scroll with no specialType, or a type without its own art, falls back to the
                // generic scroll region.
                if(specialType!=null)switch(specialType){
                    case chest:
                        sprite.set(TRWrapper.chest);
                        break;
                    case whetstone:
                        sprite.set(TRWrapper.wetstone);
                        break;
                    case trainBook:
                        sprite.set(TRWrapper.trainBook);
                        break;
                    case lootKey:
                        sprite.set(TRWrapper.key);
                        break;
                    case epicKey:
                        sprite.set(TRWrapper.epicKey);
                        break;
                    case treasurePile:
                        sprite.set(TRWrapper.treasure);
                        break;
                    case powPotion:
                        sprite.set(TRWrapper.potion1);
                        break;
                    case agiPotion:
                        sprite.set(TRWrapper.potion2);
                        break;
                    case perPotion:
                        sprite.set(TRWrapper.potion3);
                        break;
                    case magneticGloves:
                        sprite.set(TRWrapper.realGlove);
                        break;
                    case mine:
                        sprite.set(TRWrapper.mine);
                        break;
                    case crown:
                        sprite.set(TRWrapper.crown);
                        break;
                    case orb:
                        sprite.set(TRWrapper.orb);
                        break;
                    default:
                        sprite.set(TRWrapper.scroll);
                        break;
                }
                else{
                    sprite.set(TRWrapper.scroll);
                }
                break;
            case tome:
                sprite.set(TRWrapper.tome);
                break;
            case weapon:
                size = (int)Math.floor(rarity / 3.0f);

                switch((int)Math.floor((size+1)/2.0f) %10){
                    case 0: sprite.set(TRWrapper.sword); break;
                    case 1: sprite.set(TRWrapper.sword2);break;
                    case 2: sprite.set(TRWrapper.sword3); break;
                    case 3: sprite.set(TRWrapper.sword4);break;
                    case 4: sprite.set(TRWrapper.sword5); break;
                    case 5: sprite.set(TRWrapper.sword6);break;
                    case 6: sprite.set(TRWrapper.sword7); break;
                    case 7: sprite.set(TRWrapper.sword8);break;
                    case 8: sprite.set(TRWrapper.sword9); break;
                    case 9: sprite.set(TRWrapper.sword10);break;
                }
                break;
            case armor:
                size = (int)Math.floor(rarity / 3.0f);

                switch((int)Math.floor((size+2)/4.0f) %6){
                    case 0: sprite.set(TRWrapper.glove); break;
                    case 1: sprite.set(TRWrapper.armor2);break;
                    case 2: sprite.set(TRWrapper.armor3); break;
                    case 3: sprite.set(TRWrapper.armor4);break;
                    case 4: sprite.set(TRWrapper.armor5); break;
                    case 5: sprite.set(TRWrapper.armor6);break;
                }
                break;
            case ring:
                size = (int)Math.floor(rarity / 3.0f);

                switch((int)Math.floor(size/4.0f) %5){
                    case 0: sprite.set(TRWrapper.ring); break;
                    case 1: sprite.set(TRWrapper.ring2);break;
                    case 2: sprite.set(TRWrapper.ring3); break;
                    case 3: sprite.set(TRWrapper.ring4);break;
                    case 4: sprite.set(TRWrapper.ring5);break;
                }
                break;
            case gem:
                sprite.set(TRWrapper.gem);
                break;
        }

        // Scales the sprite uniformly so that its larger side equals C.p(8). A region 16 wide and
        // 32 tall gets the scale C.p(8)/32, which keeps the aspect ratio.
        float targetSize = C.p(8);
        if(sprite.getHeight() < sprite.getWidth())sprite.setScale(targetSize / sprite.getWidth());
        else sprite.setScale(targetSize / sprite.getHeight());

        // Reapplies the backing scale so every slot square stays Inventory.spacing in size.
        backing.setScale(Inventory.spacing);
    }

    public void setRarity(int r){
        rarity = r;
        backing.setColor(Rarity.getColor(r));
    }

    /**
     * The scroll case falls through on purpose, so scrolls draw the label as well as the count
     * badge. Gems draw no text at all.
     */
    public void render(){
        backing.draw(UtilStatics.spriteBatch);
        sprite.draw(UtilStatics.spriteBatch);
        switch(itemType){
            case scroll:
                if(miscValue>1){
                    scrollCountBacking.draw(UtilStatics.spriteBatch);
                    scrollCountText.draw(UtilStatics.spriteBatch);
                }
            case tome:
            case weapon:
            case armor:
            case ring:
                text.draw(UtilStatics.spriteBatch);
                break;
        }
    }

    /**
     * The icon sits C.p(2) below the center, which leaves room for the label that setText places
     * at y+C.p(5.5). setText must run after every move because the text cache stores absolute
     * positions.
     */
    public void setCenter(float xPos,float yPos){
        x = xPos;
        y = yPos;
        sprite.setCenter(x,y-C.p(2));
        backing.setCenter(x,y);
        setText();
    }

    /**
     * Gear shows its formatted power. Scrolls and tomes show a short tag grouped by specialType,
     * and every ScrollType constant has a case here. Tomes also go through refreshScrollCount, but
     * the badge is resized only for scrolls.
     */
    public void setText(){
        String str;
        switch(itemType){
            case weapon:
            case armor:
            case ring:
                text.setText(F.formatDecimal(power), x, y+C.p(5.5f), 0, Align.center, false);
                break;
            case tome:
            case scroll:
                str = "";
                switch (specialType){
                    case chest:
                        str = "chest"; break;
                    case whetstone:
                        str = "fortify"; break;
                    case lootKey:
                    case instantLoot:
                        str = "loot"; break;
                    case powPotion:
                        str = "Pow"; break;
                    case agiPotion:
                        str = "Agi"; break;
                    case perPotion:
                        str = "Per"; break;
                    case magneticGloves:
                        str = "gloves"; break;
                    case epicKey:
                        str = "epic"; break;
                    case crown:
                        str = "crown"; break;
                    case mine:
                        str = "mine"; break;
                    case instantEquip:
                    case shortEquip:
                    case longEquip:
                        str = "equip"; break;
                    case orb:
                        str = "orb"; break;
                    case trainBook:
                    case shortTrain:
                    case longTrain:
                        str = "train"; break;
                    case instantGold:
                    case shortGold:
                    case longGold:
                    case goldTome:
                    case goldTomeRare:
                    case treasurePile:
                        str = "gold"; break;
                    case instantGems:
                    case shortGems:
                        str = "gems"; break;
                    case shortScrolls:
                        str = "scrolls"; break;
                    case shortMF:
                    case longMF:
                    case mfTome:
                    case mfTomeRare:
                        str = "mf"; break;
                    case shortSpeed:
                    case longSpeed:
                    case speedTome:
                    case speedTomeRare:
                        str = "speed"; break;
                    case shortRarity:
                    case longRarity:
                        str = "rarity"; break;
                }
                text.setText(str, x, y+C.p(5.5f), 0, Align.center, false);

                refreshScrollCount();
                break;
            default:
                text.setText("", x, y+C.p(5.5f), 0, Align.center, false);
                break;
        }
    }

    /**
     * Stores the level and chest fame, then recomputes power and quality.
     */
    public void setPower(double level, double chestLevel){
        miscValue = level;
        chestFame = chestLevel;
        setPower();
    }

    /**
     * Only the three gear types change power, each through its own core function scaled with
     * Stats.mf. qual is recomputed for every item type.
     */
    public void setPower(){
        switch(itemType){
            case weapon: power.q(B.weaponCore(miscValue)).m(Stats.mf);break;
            case armor: power.q(B.armorCore(miscValue)).m(Stats.mf);break;
            case ring: power.q(B.ringCore(miscValue)).m(Stats.mf);break;
        }
        qual.q(B.qualCore(miscValue)).m(Stats.mf);
    }

    /**
     * Returns this object to the pool. Any reference still held afterward points at an object that
     * a later obtain can reuse.
     */
    public void free(){
        PoolManager.itemPool.free(this);
    }

    /**
     * The ring result is stored in Inventory.bestShi. Gems, scrolls and tomes leave the best-item
     * slots unchanged.
     */
    public void setBestInv(){
        switch (itemType){
            case weapon: Inventory.bestWep = this; break;
            case armor: Inventory.bestArm = this; break;
            case ring: Inventory.bestShi = this; break;
        }
    }
    /**
     * Also moves the matching highlight rectangle to this item's stored x and y, so setCenter
     * should already have placed the item.
     */
    public void setBetterThanEquipped(){
        switch (itemType){
            case weapon: Inventory.bestWep = this; Inventory.bestWepRect.setCenter(x,y); break;
            case armor: Inventory.bestArm = this; Inventory.bestArmRect.setCenter(x,y);break;
            case ring: Inventory.bestShi = this; Inventory.bestShiRect.setCenter(x,y);break;
        }
    }

    public void setCenterEquip(float xPos, float yPos, MyBitmapFontCache wepLevelText){
        setCenter(xPos,yPos);
    }

    /**
     * Every key is the id plus a fixed suffix, so each saved item needs its own id. For example,
     * the id "inv3" writes keys such as "inv3rarity" and "inv3level". This method does not call
     * flush.
     */
    public void saveItem(Preferences prefs,String id){
        Prefs.putDouble(prefs,id+"cf",chestFame);
        Prefs.putDouble(prefs,id+"level",miscValue);
        Prefs.putN(prefs, id+"power", power);
        Prefs.putN(prefs, id+"qual", qual);
        prefs.putInteger(id + "rarity", rarity);
        prefs.putBoolean(id + "canSell", canSell);
        Prefs.putEnum(prefs, id + "itemType", itemType);
        Prefs.putEnum(prefs, id + "scrollType", specialType);
        prefs.putString(id + "itemName", itemName);
    }
    /**
     * When a key is missing, the defaults are level 1, chest fame 1, rarity 1, canSell true, type
     * armor and special type instantGems. Only the fields are set, so the sprite, backing color
     * and text stay stale until reinit and setCenter run.
     */
    public void loadItem(Preferences prefs,String id){
        chestFame = Prefs.getDouble(prefs,id+"cf",1);
        miscValue = Prefs.getDouble(prefs,id+"level",1);
        power.q(Prefs.getN(prefs, id + "power", N.O));
        qual.q(Prefs.getN(prefs, id + "qual", N.O));
        rarity = prefs.getInteger(id+"rarity",1);
        canSell = prefs.getBoolean(id+"canSell",true);
        itemType = (ItemType) Prefs.getEnum(prefs, id + "itemType", ItemType.armor);
        specialType = (ScrollType) Prefs.getEnum(prefs, id + "scrollType", ScrollType.instantGems);
        itemName = prefs.getString(id + "itemName", "");
    }

    /**
     * The count text is right-aligned with its bottom at (x+C.p(5.75), y-C.p(5.75)), near the
     * slot's lower-right corner. The badge is sized from scrollCountText.g's width and height plus
     * C.p(0.5), and it is centered so that it wraps that text.
     */
    public void refreshScrollCount(){
        scrollCountText.setBottomText(F.format(miscValue), x + C.p(5.75f), y - C.p(5.75f), 0, Align.right, false);
        if(itemType==ItemType.scroll&&miscValue>1) {
            scrollCountBacking.setScale(scrollCountText.g.width + C.p(0.5f), scrollCountText.g.height + C.p(0.5f));
            scrollCountBacking.setCenter(x + C.p(5.75f) - scrollCountText.g.width / 2, y - C.p(5.75f) + scrollCountText.g.height / 2);
        }
    }

    /**
     * Frees the item that was equipped in the same slot back to the pool before this one takes its
     * place. Any type other than weapon or armor replaces Stats.ring.
     */
    public void equip(){
        if(itemType == ItemType.weapon){
            Stats.weapon.free();
            Stats.weapon = this;
        }
        else if(itemType == ItemType.armor){
            Stats.armor.free();
            Stats.armor = this;
        }
        else{
            Stats.ring.free();
            Stats.ring = this;
        }
    }

    /**
     * Clears the value fields when the object is recycled. itemType, specialType, rarity and the
     * sprites keep their old values until the next init.
     */
    @Override
    public void reset(){
        qual.q(N.Z);
        power.q(N.O);
        miscValue = 1;
        canSell = false;
        itemName = "";
    }

    /**
     * The sort key is -1 for chests, so they come first. Other scrolls and tomes use their
     * ordinal, except orb, which gets 13.5 and sits between magneticGloves (13) and powPotion
     * (14). Gems get 1000 and gear gets 2000, so all gear compares equal. The difference is
     * doubled before the int cast, so orb against magneticGloves gives 27-26=1 rather than a
     * truncated 0.
     */
    @Override
    public int compareTo(Item o) {
        float val1 = 0;
        float val2 = 0;

        switch (o.itemType){
            case tome:
            case scroll: val2 = o.specialType.ordinal();
                if(o.specialType == ScrollType.chest) { val2 = -1; break; /*Chests always go at top of inventory*/ }
                if(o.specialType== ScrollType.orb) val2 = 13.5f;
                break;
            case armor:
            case ring:
            case weapon: val2 = 2000; break;
            case gem: val2 = 1000; break;
        }
        switch(itemType){
            case tome:
            case scroll: val1 = specialType.ordinal();
                if(specialType== ScrollType.chest) { val1 = -1; break; /*Chests always go at top of inventory*/ }
                if(specialType== ScrollType.orb) val1 = 13.5f;
                break;
            case armor:
            case ring:
            case weapon: val1 = 2000; break;
            case gem: val1 = 1000; break;
        }

        return (int)((val1*2-val2*2));
    }

    /**
     * getEquivEquipped and getEquivBestInv return null for gem, scroll and tome. The ring maps to
     * Stats.ring and Inventory.bestShi.
     */
    public enum ItemType{
        weapon,armor,ring,gem,scroll,tome;

        public Item getEquivEquipped(){
            switch(this) {
                case weapon:
                    return Stats.weapon;
                case armor: return Stats.armor;

                case ring: return Stats.ring;
            }
            return null;
        }

        public Item getEquivBestInv(){
            switch(this) {
                case armor:
                    return Inventory.bestArm;
                case weapon:
                    return Inventory.bestWep;
                case ring:
                    return Inventory.bestShi;
            }
            return null;
        }
    }

    /**
     * rarity and chance are mutable fields on each constant, shared by the whole program. They
     * stay 0 until ir sets them, and ir never assigns chest.
     */
    public enum ScrollType {
        mfTomeRare,speedTomeRare,goldTomeRare,mfTome,speedTome,goldTome,
        crown,mine,epicKey,trainBook,whetstone,treasurePile,lootKey,magneticGloves,
        powPotion,agiPotion,perPotion,longGold,longMF,longSpeed,longRarity,longTrain,longEquip,shortGold,shortMF,shortSpeed,shortRarity,shortEquip,shortGems,shortScrolls,shortTrain,instantGold,instantLoot,instantGems,instantEquip,chest,orb;

        public int rarity;
        public float chance;

        /**
         * Must run before any item is initialised with a special type. The chance of each special
         * item is SpecialGiver.checkTime divided by a fixed constant. For a checkTime of 60,
         * lootKey gets 60/3300≈0.018 and orb gets 2.
         */
        public static void ir(){
            specialItems = new Array<>(8);
            specialItems.add(whetstone);
            specialItems.add(trainBook);
            specialItems.add(mine);
            specialItems.add(crown);
            specialItems.add(lootKey);
            specialItems.add(epicKey);
            specialItems.add(treasurePile);
            specialItems.add(powPotion);
            specialItems.add(agiPotion);
            specialItems.add(perPotion);
            specialItems.add(magneticGloves);

            // lootChance is the scrolls-per-minute rate left over after the short and long rates.
            // The instant chances are derived from it, and a lootChance of 0 makes the float
            // divisions below give infinity.
            float lootChance = SpecialGiver.scrollsPerMin - ScrollManager.shortPerMin - ScrollManager.longPerMin;

            lootKey.chance = SpecialGiver.checkTime / 3300.0f;
            treasurePile.chance = SpecialGiver.checkTime / 3900.0f;
            whetstone.chance = SpecialGiver.checkTime / 4500.0f;
            trainBook.chance = SpecialGiver.checkTime / 6900.0f;
            crown.chance = SpecialGiver.checkTime / 12000.0f;
            mine.chance = SpecialGiver.checkTime / 18000.0f;
            powPotion.chance = SpecialGiver.checkTime / 11400.0f;
            agiPotion.chance = SpecialGiver.checkTime / 11400.0f;
            perPotion.chance = SpecialGiver.checkTime / 11400.0f;
            epicKey.chance = SpecialGiver.checkTime / 7800.0f;
            magneticGloves.chance = SpecialGiver.checkTime / 3000.0f;
            orb.chance = SpecialGiver.checkTime / 30.0f;

            orb.rarity = 33;
            whetstone.rarity = 4;
            trainBook.rarity = 3;
            mine.rarity = 2;
            crown.rarity = 9;
            powPotion.rarity = 26;
            agiPotion.rarity = 26;
            perPotion.rarity = 26;
            magneticGloves.rarity = 51;
            epicKey.rarity = 12;
            lootKey.rarity = 4;
            treasurePile.rarity = 8;

            // The four instant chances add up to exactly 1, because loot and gold split what
            // remains after gems and equip. With lootChance 2, gems get 1/6≈0.167 and equip gets
            // 1/14≈0.071, leaving about 0.381 each for loot and gold.
            instantGems.chance = 1f/(3f*lootChance);
            instantEquip.chance = 1f/(7f*lootChance);
            instantLoot.chance = instantGold.chance = (1f-instantGems.chance-instantEquip.chance)/2f;

            // Unlike the instant values, these are whole numbers: the short types total 90 and the
            // long types total 40.
            shortGold.chance=20;
            shortSpeed.chance=20;
            shortMF.chance=15;
            shortRarity.chance=15;
            shortGems.chance=5;
            shortScrolls.chance=5;
            shortEquip.chance=10;
            shortTrain.chance=0;
            longGold.chance=10;
            longMF.chance=10;
            longSpeed.chance=10;
            longRarity.chance=5;
            longEquip.chance=5;
            longTrain.chance=0;

            instantEquip.rarity = 0;
            instantGems.rarity = 0;
            instantLoot.rarity = 1;
            instantGold.rarity = 1;

            shortGold.rarity = 2;
            shortMF.rarity = 2;
            shortSpeed.rarity = 2;
            shortRarity.rarity = 2;
            shortGems.rarity = 2;
            shortScrolls.rarity = 2;
            shortTrain.rarity = 2;
            shortEquip.rarity = 2;

            longGold.rarity = 3;
            longMF.rarity = 3;
            longSpeed.rarity = 3;
            longRarity.rarity = 3;
            longTrain.rarity = 3;
            longEquip.rarity = 3;

            mfTome.rarity = 4;
            speedTome.rarity = 4;
            goldTome.rarity = 4;
            mfTomeRare.rarity = 5;
            speedTomeRare.rarity = 5;
            goldTomeRare.rarity = 5;
        }
    }

}
