/*
 * Pooled text that rises and fades, then returns itself to the pool. init takes an instance from
 * the pool, sets its content, color, size and position, and adds it to EffectManager.effects. Each
 * update lowers alpha by the fade step and moves the text up by vel until alpha drops below 0.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.galtevik.idlelootquest.effects.Effect;
import com.galtevik.idlelootquest.effects.EffectManager;
import com.galtevik.idlelootquest.utilities.Fnt;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.MyBitmapFontCache;
import com.galtevik.idlelootquest.utilities.PoolManager;
import com.galtevik.idlelootquest.utilities.TextObjectFactory;

public class FloatingText extends Effect implements Pool.Poolable {
	
	/**
	 * The starting cache uses size L, but every initFt frees it and makes a new one at the
	 * requested size.
	 */
	public MyBitmapFontCache text = 
			TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.L));
	public float x,y,vel,alphaVel,alpha;
	
	public static void ir() {}
	
	public static void init(String content,
			Color color,
			FontManager.FontSize fontSize,
			float startX, float startY,
			float velocity, float alphaDiff) {

		FloatingText ft = PoolManager.floatingTextPool.obtain();

		ft.initFt(content, color, fontSize, startX, startY, velocity, alphaDiff);	

		EffectManager.effects.add(ft);
	}
	
	/**
	 * alpha restarts at 1, so the text lasts about 1/alphaDiff updates. For example, an alphaDiff
	 * of 0.02 lasts about 50 updates.
	 */
	private void initFt(String content,
			Color color,
			FontManager.FontSize fontSize,
			float startX, float startY,
			float velocity, float alphaDiff) {
		
		// The text takes the cache of the asked font size.
		text.free();
		text = TextObjectFactory.createTextObject(Fnt.A.getSize(fontSize));
		text.setCenteredText(content, startX, startY, 0F, Align.center, false);				
		
		text.setColor(color);
										
		alpha = 1F;
		vel = velocity;
		alphaVel = alphaDiff;
	}

	/**
	 * The alpha check comes first, so on the last step the text is freed without being moved or
	 * re-tinted.
	 */
	@Override
	public void update() {
		
		alpha -= alphaVel;
		
		if (alpha < 0) {
			free();
		} else {
			
			text.setAlphas(alpha);
			
			text.translate(0, vel);
		}
	}

	@Override
	public void render() {
		text.draw();	
	}

	@Override
	public void free() {
		EffectManager.effects.removeValue(this, true);
		PoolManager.floatingTextPool.free(this);
	}

	@Override
	public void reset() {}
	
}
