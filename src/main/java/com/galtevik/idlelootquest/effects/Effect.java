/*
 * Base type for effects that EffectManager updates, renders and frees.
 */
package com.galtevik.idlelootquest.effects;

public abstract class Effect {
	public abstract void update();
	public abstract void render();
	public abstract void free();
}
