/*
 * Holds the shared libGDX pools for sprites and main-menu objects. initializePools fetches each
 * class's global pool from Pools and empties it, and freeResources empties them again.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.galtevik.idlelootquest.mainmenu.FallingGold;
import com.galtevik.idlelootquest.mainmenu.FloatingText;
import com.galtevik.idlelootquest.mainmenu.FlyingGear;
import com.galtevik.idlelootquest.mainmenu.Item;

public class PoolManager {
	public static Pool<MySprite> spritePool;
	public static Pool<Item> itemPool;
	public static Pool<FallingGold> fallingGoldPool;
	public static Pool<FloatingText> floatingTextPool;
	public static Pool<FlyingGear> flyingGearPool;
	
	public static void initializePools() {
		spritePool = Pools.get(MySprite.class);
		itemPool = Pools.get(Item.class);
		floatingTextPool = Pools.get(FloatingText.class);
		fallingGoldPool = Pools.get(FallingGold.class);
		flyingGearPool = Pools.get(FlyingGear.class);
		
		// drop anything left over in the shared pools
		fallingGoldPool.clear();
		flyingGearPool.clear();
		floatingTextPool.clear();
		spritePool.clear();
		itemPool.clear();
	}

	public static void freeResources() {
		
		fallingGoldPool.clear();
		flyingGearPool.clear();
		itemPool.clear();
		floatingTextPool.clear();
		spritePool.clear();
	}
}
