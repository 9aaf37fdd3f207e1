/*
 * Adds drawable parts to a UIContainer: a backing rectangle and four border strips, all stretched
 * from the white-pixel region and taken from PoolManager.spritePool. setBounds keeps the hit
 * rectangle and the sprites in step, and the render variants draw to the world batch or the HUD
 * batch, with or without the backing. free() gives the sprites back to the pool.
 */
package com.galtevik.idlelootquest.utilities;

public class UIWindow extends UIContainer {

    public MySprite backing, borderLeft, borderRight, borderBottom, borderTop;
    public float borderWidth;

    public UIWindow(){
        backing = PoolManager.spritePool.obtain();
        // The borders start black below, and the backing's colour is not set here.
        backing.setRegion(TRWrapper.whitePixel.tr);
        backing.setOriginCenter();

        float r, g, b;
        r = g = b = 0f;

        borderLeft = PoolManager.spritePool.obtain();
        borderLeft.setRegion(TRWrapper.whitePixel.tr);
        borderLeft.setColor(r, g, b, 1);
        borderLeft.setOriginCenter();

        borderRight = PoolManager.spritePool.obtain();
        borderRight.setRegion(TRWrapper.whitePixel.tr);
        borderRight.setColor(r, g, b, 1);
        borderRight.setOriginCenter();

        borderBottom = PoolManager.spritePool.obtain();
        borderBottom.setRegion(TRWrapper.whitePixel.tr);
        borderBottom.setColor(r, g, b, 1);
        borderBottom.setOriginCenter();

        borderTop = PoolManager.spritePool.obtain();
        borderTop.setRegion(TRWrapper.whitePixel.tr);
        borderTop.setColor(r, g, b, 1);
        borderTop.setOriginCenter();
    }

    /**
     * Border width defaults to C.p(1); because this overrides UIContainer.setBounds, every
     * four-argument call on a UIWindow lands here.
     */
    @Override
    public void setBounds(float cx, float cy, float w, float h){
        setBounds(cx, cy, w, h, C.p(1));
    }

    public void setBounds(float cx, float cy, float w, float h, float bw){
        super.setBounds(cx, cy, w, h);

        borderWidth = bw;

        backing.setScaledCenter(cx, cy, w, h);
        // Each strip is centred on its edge and lengthened by borderWidth so that the corners
        // overlap; with w 200, h 100 and bw 2, the left strip is 2 by 102 at cx - 100, and the top
        // strip is 202 by 2.
        borderLeft.setScaledCenter(cx - w/2, cy, borderWidth, borderWidth + h);
        borderRight.setScaledCenter(cx + w/2, cy, borderWidth, borderWidth + h);
        borderTop.setScaledCenter(cx, cy + h/2, borderWidth + w, borderWidth);
        borderBottom.setScaledCenter(cx, cy - h/2, borderWidth + w, borderWidth);
    }

    public void render(){
        // The backing is drawn first so the borders sit over it.
        backing.draw(UtilStatics.spriteBatch);
        borderLeft.draw(UtilStatics.spriteBatch);
        borderRight.draw(UtilStatics.spriteBatch);
        borderTop.draw(UtilStatics.spriteBatch);
        borderBottom.draw(UtilStatics.spriteBatch);
    }

    public void render2(){
        // Same as render() but on the HUD batch.
        backing.draw(UtilStatics.spriteBatchHud);
        borderLeft.draw(UtilStatics.spriteBatchHud);
        borderRight.draw(UtilStatics.spriteBatchHud);
        borderTop.draw(UtilStatics.spriteBatchHud);
        borderBottom.draw(UtilStatics.spriteBatchHud);
    }

    // draw UIWindow without background
    public void renderEmpty(){
        borderLeft.draw(UtilStatics.spriteBatch);
        borderRight.draw(UtilStatics.spriteBatch);
        borderTop.draw(UtilStatics.spriteBatch);
        borderBottom.draw(UtilStatics.spriteBatch);
    }

    public void renderEmpty2(){
        // The HUD-batch counterpart of renderEmpty().
        borderLeft.draw(UtilStatics.spriteBatchHud);
        borderRight.draw(UtilStatics.spriteBatchHud);
        borderTop.draw(UtilStatics.spriteBatchHud);
        borderBottom.draw(UtilStatics.spriteBatchHud);
    }

    public void setBorderColor(float r, float g, float b){
        borderLeft.setColor(r, g, b, 1);
        borderRight.setColor(r, g, b, 1);
        borderBottom.setColor(r, g, b, 1);
        borderTop.setColor(r, g, b, 1);
    }

    public void setAlpha(float a){
        backing.setAlpha(a);
        borderLeft.setAlpha(a);
        borderRight.setAlpha(a);
        borderTop.setAlpha(a);
        borderBottom.setAlpha(a);
    }

    public void setPosition(float cx, float cy){
        // Only the sprites move; x, y and the edges keep their old values, so hit tests stay at
        // the previous place.
        backing.setScaledCenter(cx, cy, w, h);
        borderLeft.setScaledCenter(cx - w/2, cy, borderWidth, h + borderWidth);
        borderRight.setScaledCenter(cx + w/2, cy, borderWidth, h + borderWidth);
        borderTop.setScaledCenter(cx, cy + h/2, w + borderWidth, borderWidth);
        borderBottom.setScaledCenter(cx, cy - h/2, w + borderWidth, borderWidth);
    }

    public void free(){
        // The fields still point at the returned sprites, so the window must not be drawn after
        // this.
        backing.free();
        borderBottom.free();
        borderLeft.free();
        borderRight.free();
        borderTop.free();
    }
};
