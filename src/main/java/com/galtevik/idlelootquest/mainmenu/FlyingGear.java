/*
 * Flies an Item across the screen as a pooled effect, under a constant pull toward a target. ir
 * must set the shared speed, pull and friction first. The launch methods differ only in the
 * highVel and forced flags they pass to initFG. In equip mode the target is the matching equipped
 * row, and when the item gets near it is equipped and the UI, stats and inventory are refreshed.
 * Otherwise the item drops toward an inventory target and is added, or force-added, when it gets
 * there.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.galtevik.idlelootquest.effects.Effect;
import com.galtevik.idlelootquest.effects.EffectManager;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.PhysicsUtils;
import com.galtevik.idlelootquest.utilities.PoolManager;
import com.galtevik.idlelootquest.utilities.UtilStatics;

public class FlyingGear extends Effect implements Pool.Poolable {
	
	public Item item;
	public float targetX, targetY;
	public float velX, velY;
	public boolean equip, forceAdd;
	
	public static void ir() {
		
		launchVel = C.p(40F) / 60F;
		acc = C.p(180F) / 60F / 60F;
		
		friction = 0.999F;
		
		
	}
	public static float launchVel, acc, friction;

	public static void launchHighVel(Item gear, boolean toEquip) {
		FlyingGear fg = PoolManager.flyingGearPool.obtain();

		fg.initFG(gear, toEquip, true, false);	

		EffectManager.effects.add(fg);
	}
	
	public static void launch(Item gear, boolean toEquip, boolean highVel) {
		FlyingGear fg = PoolManager.flyingGearPool.obtain();

		fg.initFG(gear, toEquip, highVel, false);	

		EffectManager.effects.add(fg);
	}
	
	public static void launch(Item gear, boolean toEquip) {
		FlyingGear fg = PoolManager.flyingGearPool.obtain();
		
		fg.initFG(gear, toEquip, false, false);	

		EffectManager.effects.add(fg);
	}
	
	public static void launchForceAdd(Item gear, boolean toEquip) {
		FlyingGear fg = PoolManager.flyingGearPool.obtain();

		fg.initFG(gear, toEquip, false, true);	

		EffectManager.effects.add(fg);
	}
	
	/**
	 * targetX always starts at the weapon row's x1. The launch angle points away from the target,
	 * so the pull bends the path back into an arc.
	 */
	public void initFG(Item gear, boolean toEquip, boolean highVel, boolean forced) {
		
		forceAdd = forced;
		equip = toEquip;
		item = gear;
		item.backing.setScale(Inventory.spacing);
		targetX = MainUI.weapon.x1;

		float angle;
		
		if (toEquip) {
			
			if (gear.itemType == Item.ItemType.weapon) {
				targetY = MainUI.weapon.y;
			} else if (gear.itemType == Item.ItemType.armor) {
				targetY = MainUI.armor.y;
			} else {
				targetY = MainUI.ring.y;
			}
			
			//launch away from the target, then get pulled back toward it
			PhysicsUtils.calcVector(item.x, item.y, targetX, targetY);
			// Adding 180 points the launch away from the target, with a ±30 degree spread, so the item arcs back.
			angle = PhysicsUtils.getAngle() * MathUtils.radiansToDegrees + MathUtils.random(-30,30) + 180;
			
		} else {
			// Inventory.setXY receives this effect before the start point and angle are computed
			// from targetX and targetY. The start point is a random x between C.p(-20) and C.p(20)
			// at height C.p(20).
			Inventory.setXY(this);
			
			item.x = C.p(MathUtils.random(-20,20)); 
			item.y = C.p(20F);
			PhysicsUtils.calcVector(item.x, item.y, targetX, targetY);
			angle = PhysicsUtils.getAngle() * MathUtils.radiansToDegrees + MathUtils.random(0,0) + 180;
		}
		
		// An equip launch at low speed uses exactly launchVel. Other low-speed launches scale each
		// axis by its own random 1 to 1.5, and high-speed launches by 1 to 3. Because the two axes
		// are scaled separately, the direction also shifts a little.
		float highestVel = 3F;
		if (!highVel) {
			
			if (toEquip) {
				velX = launchVel * MathUtils.cosDeg(angle);
				velY = launchVel * MathUtils.sinDeg(angle);
			} else {
				velX = MathUtils.random(1F, highestVel/2F) * launchVel * MathUtils.cosDeg(angle);
				velY = MathUtils.random(1F, highestVel/2F) * launchVel * MathUtils.sinDeg(angle);
			}
		} else {
			velX = MathUtils.random(1F, highestVel) * launchVel * MathUtils.cosDeg(angle);
			velY = MathUtils.random(1F, highestVel) * launchVel * MathUtils.sinDeg(angle);
		}
	}

	/**
	 * calcVector runs before the move, so the pull and the distance used by the arrival checks
	 * come from the position at the start of this update.
	 */
	@Override
	public void update() {
		
		PhysicsUtils.calcVector(item.x, item.y, targetX, targetY);
		
		velX *= friction;
		velY *= friction;
		
		velX += acc * PhysicsUtils.xVect;
		velY += acc * PhysicsUtils.yVect;
		item.x += velX;
		item.y += velY;

		if (equip) {
			if (PhysicsUtils.dist < C.p(15F)) {
				item.equip();
				MainUI.setEquippedGear();
				B.calcCoreStats();
				Inventory.resetInventory();
				free();
			}
		} else {
			// Arrival here depends only on height: once the item's lower edge, C.p(5) below its
			// center, passes targetY, it is added whatever its x.
			if (item.y - C.p(5F) < targetY) {
				if (!forceAdd) {
					Inventory.addItem(item);
				} else {
					Inventory.forceAddItem(item);
				}
				free();
			}
		}
	}

	/**
	 * The sprites are placed at the item position on every frame because update moves only item.x
	 * and item.y.
	 */
	@Override
	public void render() {

		item.backing.setCenter(item.x, item.y);
		item.sprite.setCenter(item.x, item.y);
		
		item.backing.draw(UtilStatics.spriteBatch);
		item.sprite.draw(UtilStatics.spriteBatch);
	}

	/**
	 * The item reference is cleared first, so the pooled effect does not keep the item alive after
	 * it is added or equipped.
	 */
	@Override
	public void free() {
		item = null;
		
		EffectManager.effects.removeValue(this, true);
		PoolManager.flyingGearPool.free(this);
	}

	@Override
	public void reset() {}
	
}
