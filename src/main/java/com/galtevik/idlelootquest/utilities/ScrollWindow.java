/*
 * A touch-scrolled vertical list: manage() runs once per frame, reads the touch state from
 * MyInputPreProcessor and moves wheelPosition, the scroll offset. A press inside the window
 * captures the list so that drags move it, and a release turns the last few samples into momentum
 * that decays by friction. When no finger is down, the offset is pulled back into
 * 0..maxWheelPosition. A short tap reports the touched row in itemSelected and ySelected. Rows are
 * numbered from 1, and firstItem and shownItems bound the rows checked.
 */
package com.galtevik.idlelootquest.utilities;

public class ScrollWindow {
    /* A custom-built list selector. The items are all packed within a UIWindow instance that
    positions itself based on the values passed to the constructor. The list scrolls with touch
    drags, keeps some momentum and springs back when pulled past either end.
     */

    public UIWindow window;
    float h, spacing;
    int numItems;

    /**
     * Static, so these are shared by every instance, and each constructor assigns them again.
     */
    private static float paddingTop, paddingBottom, maxOvershoot, velocityScaleFactor, distanceTraveledLimit;
    private float wheelVelocity, lastX, maxWheelPosition;
    private float friction = 0.96f;
    /**
     * The last three touch y samples, newest in rememberTouchY1, used for release velocity.
     */
    private float rememberTouchY3, rememberTouchY2, rememberTouchY1, distanceTraveled;
    public float x, y, w, wheelPosition, ySelected;
    public int itemSelected;
    public int firstItem;
    private int shownItems;

    private boolean free;

    public ScrollWindow(float cx, float cy, float cw, float ch, float cspacing, int n){
        x = cx;
        y = cy;
        w = cw;			// in pixels
        h = ch;			// in pixels
        spacing = cspacing;
        numItems = n;
        free = true;
        paddingTop = C.p(3);
        paddingBottom = C.p(10);
        maxOvershoot = C.p(95);
        velocityScaleFactor = C.p(1/15f);
        distanceTraveledLimit = C.p(3);
        // Content height minus the visible height. For example, 20 rows at spacing 50 in h 400
        // with paddingBottom 10 give 1000 - 390 = 610; a list that fits gives a negative value,
        // which is clamped to 0.
        maxWheelPosition = numItems * spacing - (h - paddingBottom);
        wheelPosition = 0;
        if(maxWheelPosition < 0){
            maxWheelPosition = 0;
        }

        window = new UIWindow();
        window.setBounds(x, y, w, h);
        window.setBorderColor(1, 1, 1);

        // Two extra rows cover rows that are partly visible at the top and bottom; for example,
        // 400 / 50 + 2 = 10.
        shownItems = (int)(h / spacing + 2);
        firstItem = 1;
    }

    public void setX(float cx){
        x = cx;
        window.setBounds(x, y, w, h);
    }

    public void initialize(){
        wheelVelocity = 0;
    }

    // handles scrolling and tapping; returns true when an item was selected
    public boolean manage(){
        float tx = MyInputPreProcessor.tx, ty = MyInputPreProcessor.ty;
        itemSelected = -1;

        // Top row index from the offset; for example, wheelPosition 130, paddingTop 3 and spacing
        // 50 give floor(2.54) + 1 = 3, and a negative offset gives 1.
        firstItem = (int)Math.max(0, Math.floor((wheelPosition - paddingTop) / spacing)) + 1;

        if(MyInputPreProcessor.touchState == TouchState.DOWN){
            // A press outside the window leaves free set, so later drags do not scroll this list.
            if(window.checkHit()){
                free = false;
                wheelVelocity = 0;
            }
            // Seeds the whole history with the press point so velocity is not taken from an old
            // touch.
            rememberTouchY3 = rememberTouchY2 = rememberTouchY1 = ty;
            distanceTraveled = 0;
            lastX = tx;
        } else if (MyInputPreProcessor.touchState == TouchState.DRAG){
            if(!free){
                wheelVelocity = 0;
                // Shifts the offset by the change in touch y since the previous sample.
                wheelPosition -= (rememberTouchY1 - ty);
            }
            rememberTouchY3 = rememberTouchY2;
            rememberTouchY2 = rememberTouchY1;
            rememberTouchY1 = MyInputPreProcessor.ty;
            // Path length in both axes, used to tell a tap from a drag.
            distanceTraveled += (float)Math.sqrt((tx - lastX) * (tx - lastX) + (rememberTouchY1 - rememberTouchY2) * (rememberTouchY1 - rememberTouchY2));
            lastX = tx;
        } else if(MyInputPreProcessor.touchState == TouchState.UP){
            if(!free){
                free = true;
                // Velocity comes from three samples back, which smooths a jittery last frame; a
                // 30-unit change at scale s gives 30 * s per frame.
                wheelVelocity = - (rememberTouchY3 - ty) * velocityScaleFactor;
            }
            if(distanceTraveled < distanceTraveledLimit && window.checkHitRaw()){
                for(int i = firstItem; i < firstItem + shownItems; i++) {
                    // Row i spans a band spacing tall that ends at top - paddingTop +
                    // wheelPosition - (i - 1) * spacing; with top 500, paddingTop 3 and
                    // wheelPosition 0, row 1 is 447..497.
                    if(ty < window.top - paddingTop + wheelPosition - (i - 1) * spacing && ty > window.top - paddingTop + wheelPosition - i * spacing){
                        itemSelected = i;
                        ySelected = window.top - paddingTop + wheelPosition - (i - 1) * spacing;
                        wheelVelocity = 0;
                        break;
                    }
                }
            }
        } else {
            // The history keeps tracking ty with no touch event too.
            rememberTouchY3 = rememberTouchY2;
            rememberTouchY2 = rememberTouchY1;
            rememberTouchY1 = MyInputPreProcessor.ty;
        }

        wheelPosition += wheelVelocity;
        // Momentum loses 4% per call.
        wheelVelocity *= friction;

        // A hard stop at maxOvershoot past either end, which also kills momentum.
        if(wheelPosition < -maxOvershoot){
            wheelPosition = -maxOvershoot;
            wheelVelocity = 0;
        }
        if(wheelPosition > maxWheelPosition + maxOvershoot){
            wheelPosition = maxWheelPosition + maxOvershoot;
            wheelVelocity = 0;
        }

        if(!MyInputPreProcessor.isDown){
            if( wheelPosition < 0){
                // Springs back by a seventh of the overshoot per call, so -70 becomes -60, then
                // about -51.4.
                wheelPosition += (Math.abs(wheelPosition)/7f);
                wheelVelocity *= friction;
            } else if(wheelPosition > maxWheelPosition){
                wheelPosition -= (Math.abs(wheelPosition - maxWheelPosition)/7f);
                wheelVelocity *= friction;
            }
        }
        if(itemSelected == -1){
            return false;
        }
        return true;
    }

    public void render(){
        for(int i = firstItem; i < firstItem + shownItems; i++){
        }
        window.renderEmpty();
    }

    public void setXY(float cx, float cy){
        x = cx;
        y = cy;
    }
}
