/*
 * Hands out pooled text caches that are ready to receive text.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.graphics.Color;

public class TextObjectFactory {

    public static MyBitmapFontCache createTextObject(BFWrapper bfw){
        // Links the cache back to the wrapper whose pool it came from; it snaps to whole-pixel
        // positions, starts with empty text and is coloured black.
        MyBitmapFontCache bfc = bfw.pool.obtain();
        bfc.bfw = bfw;
        bfc.setUseIntegerPositions(true);
        bfc.addText("", 0, 0);
        bfc.setColor(Color.BLACK);
        return bfc;
    }
}
