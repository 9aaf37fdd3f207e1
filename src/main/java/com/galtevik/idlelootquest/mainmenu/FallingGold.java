/*
 * Coin sprites that burst upward and fall off the screen as pooled effects. ir must set the shared
 * launch, gravity and friction values before any coin is launched. Each init takes a coin from the
 * pool, aims it in a random upward cone and adds it to EffectManager.effects. Each update slows
 * the coin, pulls it down and returns it to the pool once it drops below -C.hp.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.galtevik.idlelootquest.effects.Effect;
import com.galtevik.idlelootquest.effects.EffectManager;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.MySprite;
import com.galtevik.idlelootquest.utilities.PoolManager;
import com.galtevik.idlelootquest.utilities.TRWrapper;
import com.galtevik.idlelootquest.utilities.UtilStatics;

public class FallingGold extends Effect implements Pool.Poolable {
	
	public MySprite sprite;
	public float x, y, velX, velY;
	
	public FallingGold() {
		sprite = MySprite.init(TRWrapper.coin);
		sprite.setScale(C.p(5F) / sprite.getWidth());
	}
	
	/**
	 * These are per-frame values: a speed of C.p(50) per second and a gravity of C.p(200) per
	 * second squared, each divided by 60 per second of time.
	 */
	public static float launchVel, acc, friction;
	
	public static void ir() {
		launchVel = C.p(50F) / 60F;
		acc = C.p(200F) / 60F / 60F;
		
		friction = 0.999F;
	}
	
	public static void init(float x, float y, boolean highVel) {
		FallingGold fg = PoolManager.fallingGoldPool.obtain();

		fg.initFG(x,y,highVel);	

		EffectManager.effects.add(fg);
	}
	
	public static void init(float x, float y) {
		FallingGold fg = PoolManager.fallingGoldPool.obtain();
		
		fg.initFG(x,y,false);
		
		EffectManager.effects.add(fg);
	}
	
	public void initFG(float startX, float startY, boolean highVel) {
		x = startX;
		y = startY;
		
		// The angle is 45 to 135 degrees, so every coin starts upward. highVel only raises the top
		// speed factor from 2 to 4.
		float angle = MathUtils.random(-45,45) + 90;
		
		float v;
		if (!highVel) {
			v = launchVel * MathUtils.random(0.5F, 2F);
		} else {
			v = launchVel * MathUtils.random(0.5F, 4F);
		}
		velX = MathUtils.cosDeg(angle) * v;
		velY = MathUtils.sinDeg(angle) * v;

		sprite.setCenter(x, y);
	}

	/**
	 * Friction is applied before gravity. A coin is removed only by falling below -C.hp, not by
	 * leaving the screen sideways.
	 */
	@Override
	public void update() {
		
		velX *= friction;
		velY *= friction;
		
		velY -= acc;
		x += velX;
		y += velY;

		sprite.setCenter(x, y);
		
		if (y < -C.hp) {
			free();
		}
	}

	@Override
	public void render() {
		sprite.draw(UtilStatics.spriteBatch);
	}

	/**
	 * reset is empty, so the position and velocity stay until the next initFG overwrites them.
	 */
	@Override
	public void free() {
		EffectManager.effects.removeValue(this, true);
		PoolManager.fallingGoldPool.free(this);
	}

	@Override
	public void reset() {}

}
