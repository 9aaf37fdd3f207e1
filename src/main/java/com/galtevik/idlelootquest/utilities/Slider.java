/*
 * A horizontal slider: a thin black rod centred at (x, y) with width w and a knob drawn at the
 * fraction position along it. manage() grabs it when a touch hits the rod with a margin and maps
 * touch x to 0..1 until release.
 */
package com.galtevik.idlelootquest.utilities;

public class Slider {

    public float x, y, w;

    MySprite rod, knob;

    public boolean holding;
    public float position; // between 0 and 1

    public Slider(float xa, float ya, float width){
        x = xa;
        y = ya;
        w = width;

        rod = MySprite.init(TRWrapper.whitePixel);

        knob = MySprite.init(TRWrapper.knob);
        knob.setScale(.5f);

        rod.setColor(0f, 0f, 0f, 1f);
        rod.setScaledCenter(x, y, width, C.p(1));
        holding = false;

        position = 0;
    }

    public void manage(){
        if(!holding){
            if(rod.checkHitScaled(C.p(3))){
                holding = true;
            }
        }

        if(holding){
            if(C.tx <= x - w/2){
                position = 0;
            } else if(C.tx >= x + w/2){
                position = 1;
            } else {
                // For example, x 200 and w 100 span 150..250, so tx 225 gives 0.75.
                position = (C.tx - (x - w/2))/w;
            }
            // Release is checked after the update, so the final touch x is kept.
            if(C.up){
                holding = false;
            }
        }
    }

    public void render(){
        rod.draw(UtilStatics.spriteBatch);
        knob.setCenter(x - w/2 + w*position, y);
        knob.draw(UtilStatics.spriteBatch);
    }

}
