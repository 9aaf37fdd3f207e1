/*
 * A Sprite that lives in the shared sprite pool and adds centring helpers and rectangle hit tests
 * against touch coordinates. Sprites come from init, which obtains one from PoolManager.spritePool
 * and applies a region. They go back through free, where reset copies blankSprite over all of
 * their state. Hit tests compare C.tx and C.ty against a box around the sprite; the checkHit
 * family also needs C.down or C.up, while the checkTouch variants test position alone. Drawing
 * goes to the world batch, to the HUD batch, or to the SceneManager.spriteHud queue.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.galtevik.idlelootquest.SceneManager;

public class MySprite extends Sprite implements Pool.Poolable {

	public static Sprite blankSprite = new Sprite();

	public void set(TRWrapper trw) {
		// The origin must be recentred after setRegion has resized the sprite, so that rotation
		// and scale pivot on the middle.
		setRegion(trw.tr);
		setOriginCenter();
	}

	/**
	 * Specialized function for setting the rotation of the corner of a rotated scaled sprite
	 */
	public void setRotatedCenter(float x, float y, float rot) {
		// Half the diagonal of a square whose side is the width; the height is not used. Example:
		// width 10 and rot 0 give about 7.07, and cos45 and sin45 bring the offset to 5 on each
		// axis, so the bottom left sits at (x-5, y-5) and a 10 by 10 sprite is centred on (x, y).
		float cornerDiag = (float) (this.getWidth() * Math.sqrt(2)) / 2;
		this.setRotation(rot);
		this.setPosition(x - cornerDiag * MathUtils.cosDeg(rot + 45), y
				- cornerDiag * MathUtils.sinDeg(rot + 45));

	}

	public void setRotatedCorner(float x, float y, float rot) {
		this.setRotation(rot);
		this.setCenter(x, y);
	}

	public void setScaledCenter(float x, float y, float scaleX, float scaleY) {
		this.setScale(scaleX, scaleY);
		this.setCenter(x, y);
	}

	public void setScaledCenter(float x, float y, float scale) {
		this.setScale(scale);
		this.setCenter(x, y);
	}

	@Override
	public void reset() {
		this.set(blankSprite);
	}

	@Override
    public void setRegion(TextureRegion region) {
        super.setRegion(region);
        // Width and height become the region's pixel size, so later setScale values multiply that
        // size.
        setBounds(region.getRegionX(), region.getRegionY(), region.getRegionWidth(), region.getRegionHeight());
    }
	
	public boolean checkHitRaw(float fudge) {

		float x2 = C.tx;
		float y2 = C.ty;
		float w2 = this.getWidth();
		float h2 = this.getHeight();
		// The box is centred on the middle of the unscaled sprite and widened by fudge on each
		// side; edges are excluded. Example: x 0, width 10 and fudge 2 hit for C.tx strictly
		// between -2 and 12.
		float x1 = this.getX() + w2 / 2;
		float y1 = this.getY() + h2 / 2;
		w2 += 2 * fudge;
		h2 += 2 * fudge;
		if ((x2 > x1 - w2 / 2) && (x2 < x1 + w2 / 2)
				&& (y2 > y1 - h2 / 2) && (y2 < y1 + h2 / 2)) {
			return true;
		}
		return false;
	}

	public boolean checkHitRawScaled(float fudge) {

		float x2 = C.tx;
		float y2 = C.ty;
		float w2 = this.getWidth() * this.getScaleX();
		float h2 = this.getHeight() * this.getScaleY();
		// Here getX and getY are used as the centre of the scaled box, with no half-width offset.
		float x1 = this.getX();
		float y1 = this.getY();
		w2 += 2 * fudge;
		h2 += 2 * fudge;
		if ((x2 > x1 - w2 / 2) && (x2 < x1 + w2 / 2)
				&& (y2 > y1 - h2 / 2) && (y2 < y1 + h2 / 2)) {
			return true;
		}
		return false;
	}

	public boolean checkTouchScaled() {
		float x2 = C.tx;
		float y2 = C.ty;
		float w2 = this.getWidth() * this.getScaleX();
		float h2 = this.getHeight() * this.getScaleY();
		// As in checkHitScaled, scaling about the centre keeps it at x + width/2.
		float x1 = this.getX()+this.getWidth()/2;
		float y1 = this.getY()+this.getHeight()/2;
		if ((x2 > x1 - w2 / 2) && (x2 < x1 + w2 / 2)
				&& (y2 > y1 - h2 / 2) && (y2 < y1 + h2 / 2)) {
			return true;
		}
		return false;
	}
	
	public static MySprite init(TRWrapper trw) {
		MySprite s = PoolManager.spritePool.obtain();
		s.set(trw);

		return s;
	}
	
	public void drawSprite(){
		this.draw(UtilStatics.spriteBatch);
	}

	
	
	/**
	 * draws using pixel coordinates
	 */
	public void draw2(){
		this.draw(UtilStatics.spriteBatchHud);
	}
	
	public void draw3(){
		// Only queues the sprite; it is drawn when SceneManager draws spriteHud.
		SceneManager.spriteHud.add(this);
	}
	
	/**
	 * draws using normalized coordinates
	 */
	public void draw() {
		this.draw(UtilStatics.spriteBatch);
	}

	public void free() {
		PoolManager.spritePool.free(this);
	}
	
	
	/**
	 * Checks using HUD pixel coords
	 * @return Whether or not this HUD sprite was hit 
	 */
	public boolean checkHit() {
		if(C.down) {
			float x2 = C.tx;
			float y2 = C.ty;
			float w2 = this.getWidth();
			float h2 = this.getHeight();
			float x1 = this.getX() + w2 / 2;
			float y1 = this.getY() + h2 / 2;
			if ((x2 > x1 - w2 / 2) && (x2 < x1 + w2 / 2)
					&& (y2 > y1 - h2 / 2) && (y2 < y1 + h2 / 2)) {
				return true;
			}
		}
		return false;
	}

	public boolean checkHitScaledHud() {
		if(C.down) {
			// Reads the touch position straight from MyInputPreProcessor, multiplied by
			// DisplayUtils.zoomScale, instead of using C.tx and C.ty.
			float x2 = MyInputPreProcessor.tx*DisplayUtils.zoomScale;
			float y2 = MyInputPreProcessor.ty*DisplayUtils.zoomScale;
			
			float w2 = this.getWidth() * this.getScaleX();
			float h2 = this.getHeight() * this.getScaleY();
			float x1 = this.getX()+this.getWidth()/2;
			float y1 = this.getY()+this.getHeight()/2;
			
			if ((x2 > x1 - w2 / 2) && (x2 < x1 + w2 / 2)
					&& (y2 > y1 - h2 / 2) && (y2 < y1 + h2 / 2)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Checks off the normalized Mouse coordinates
	 * @return Whether or not this sprite was hit
	 */
	public boolean checkHitScaled() {
		if(C.down) {
			float x2 = C.tx;
			float y2 = C.ty;
			float w2 = this.getWidth() * this.getScaleX();
			float h2 = this.getHeight() * this.getScaleY();
			float x1 = this.getX()+this.getWidth()/2;
			float y1 = this.getY()+this.getHeight()/2;
			
			if ((x2 > x1 - w2 / 2) && (x2 < x1 + w2 / 2)
					&& (y2 > y1 - h2 / 2) && (y2 < y1 + h2 / 2)) {
				return true;
			}
		}
		return false;
	}

	public boolean checkHit(float fudge) {
		if (C.down) {
			return checkHitRaw(fudge);
		}
		else {
			return false;
		}
	}

	public boolean checkHitScaled(float fudge) {
		if (C.down) {
			return checkHitRawScaled(fudge);
		}
		else {
			return false;
		}
	}

	public boolean checkHitUp(float fudge) {
		if (C.up) {
			return checkHitRaw(fudge);
		}
		else {
			return false;
		}
	}

	public boolean checkHitUpScaled(float fudge) {
		if (C.up) {
			return checkHitRawScaled(fudge);
		}
		else {
			return false;
		}
	}

	/**
	 * Callers pass a frame flag such as C.down or C.drag; false always gives no hit.
	 */
	public boolean checkTouch(boolean dragged) {
		if (dragged) {
			return checkTouchScaled();
		}
		else {
			return false;
		}
	}

	public boolean checkTouch() {

		float x2 = C.tx;
		float y2 = C.ty;
		float w2 = this.getWidth();
		float h2 = this.getHeight();
		float x1 = this.getX() + w2 / 2;
		float y1 = this.getY() + h2 / 2;
		
		if ((x2 > x1 - w2 / 2) && (x2 < x1 + w2 / 2)
				&& (y2 > y1 - h2 / 2) && (y2 < y1 + h2 / 2)) {
			return true;
		}
		return false;
	}
}
