/*
 * Stores a rectangle by centre and size, plus edges derived from them, and hit tests the current
 * touch point C.tx, C.ty against it. The edge fields are set only by the constructor and
 * setBounds, so assigning x, y, w or h directly leaves them stale.
 */
package com.galtevik.idlelootquest.utilities;

// A centered rectangle in the UI with touch hit tests
public class UIContainer {

    // all in pixels
    public float x, y, w, h;
    public float bottom, top, left, right;

    /**
     * Everything stays zero, so no hit test can succeed until setBounds is called.
     */
    public UIContainer(){

    }

    public UIContainer(float cx, float cy, float width, float height){
        x = cx;
        y = cy;
        w = width;
        h = height;
        bottom = y - h/2f;
        top = y + h/2f;
        left = x - w/2f;
        right = x + w/2f;
    }

    public void setBounds(float cx, float cy, float width, float height){
        x = cx;
        y = cy;
        w = width;
        h = height;
        bottom = y - h/2f;
        top = y + h/2f;
        left = x - w/2f;
        right = x + w/2f;
    }

    public boolean checkHitRaw(){
        float tx, ty;
        tx = C.tx;
        ty = C.ty;
        // The bounds are strict, so a touch exactly on an edge misses; x 100 and w 40 accept only
        // 80 < tx < 120.
        if(tx > x - w/2f && tx < x + w/2f && ty > y - h/2f && ty < y + h/2f){
            return true;
        }
        return false;
    }

    public boolean checkHit(){
        boolean hit = false;
        // Reports a hit only on the frame C.down is set, while checkHitRaw ignores the touch
        // phase.
        if(C.down){
            float tx, ty;
            tx = C.tx;
            ty = C.ty;
            if(tx > x - w/2f && tx < x + w/2f && ty > y - h/2f && ty < y + h/2f){
                hit = true;
            }
        }
        return hit;
    }

    public boolean checkHitUp(){
        boolean hit = false;
        // Same test, gated on the release frame.
        if(C.up){
            float tx, ty;
            tx = C.tx;
            ty = C.ty;
            if(tx > x - w/2f && tx < x + w/2f && ty > y - h/2f && ty < y + h/2f){
                hit = true;
            }
        }
        return hit;
    }
}
