/*
 * Builds a 110-entry color table for rarity levels: ten base colors, then for each base ten
 * variants whose red, green and blue are shifted along cosine waves 120 degrees apart. ir must run
 * before getColor.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;

public class Rarity {
    public static Color[] colors;
    public static void ir() {
        colors = new Color[110];
        
        colors[0] = new Color(0.7f,0.7f,0.7f,1);
        colors[1] = new Color(0.7f,1.0f,0.7f,1);
        colors[2] = new Color(0.7f,0.7f,1.0f,1);
        colors[3] = new Color(1.0f,0.7f,0.7f,1);
        colors[4] = Color.ORANGE;
        colors[5] = Color.TEAL;
        colors[6] = Color.FIREBRICK;
        colors[7] = Color.BROWN;
        colors[8] = Color.PINK;
        colors[9] = Color.SALMON;
        float maxDeviation = 0.15f;
        for (int i = 0; i < 10; i++) {
            float r = colors[i].r; 
            float g = colors[i].g; 
            float b = colors[i].b;
            for (int j = 1; j < 11; j++) {
                // Variant j of base i lands at j*10+i. Base 0, step 1 shifts red by 0.15·cos
                // 18°≈+0.14, green by about -0.11 and blue by about -0.03.
                float r2 = r + MathUtils.cosDeg(j/10.0f * 180 + (i/10.0f)*120)*maxDeviation;
                float g2 = g + MathUtils.cosDeg((j/10.0f * 180 + 120) + (i/10.0f)*120)*maxDeviation; 
                float b2 = b + MathUtils.cosDeg((j/10.0f * 180 + 240) + (i/10.0f)*120)*maxDeviation;
                colors[j*10 + i] = new Color(Math.max(0,Math.min(1,r2)),Math.max(0,Math.min(1,g2)),Math.max(0,Math.min(1,b2)),1);
            }
        }
        
    }

    public static Color getColor(int rarity) {
        // Wraps rarity 115 to 5. A negative rarity gives a negative index and throws.
        return colors[rarity%colors.length];
    }
}
