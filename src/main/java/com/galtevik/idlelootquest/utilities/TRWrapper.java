/*
 * Names every region used from the texture atlas, and each constant looks up the region called by
 * its own name(). initialize() fetches that region from UtilStatics.atlas into tr. It must run on
 * each constant after the atlas loads and before tr is read, since tr stays null until then.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public enum TRWrapper {
    fonts,
    whitePixel,
    crystal, cog, bubble, backButton, musicOn,
    logo, arrow, knob, help, sliver,
    button, boost, oval, rect, halfRect, circle, borderedCircle, coin, dude, weapon, crosshair, box, trash,
    breakPart1, breakPart2, breakPart3, wA0, wA1, wA2, wA3, wA4, wA5, wB0, wB1, wB2, wB3, wB4, wB5,
    wC0, wC1, wC2, wC3, wC4, wD0, wD1, wD2, wD3, wD4, heart, sA, sB, sC, sD, sE, ship, ship2, enemy, sF,
    title, checkBack, check, arrowShadow, comingSoon, sword,
    lootTriangle, gem, glove, ring, scroll, tome, epicKey, key, treasure, trainBook,
    wetstone, mine, crown, potion1, potion2, potion3, realGlove,
    chest, orb, sword2, sword3, sword4, sword9, sword8, sword7, sword6, sword5, sword10, ring2, ring3,
    ring4, ring5, armor2, armor3, armor4, armor5, armor6, IMA, tutorial1, tutorial2, tutorial4,
    tutorial3, tutorial5, tutorial6;

    public TextureRegion tr;
    private String path = name();

    public void initialize(){
        // libGDX createSprite returns a new Sprite, which is a TextureRegion, or null when the
        // atlas has no region of that name.
        tr = UtilStatics.atlas.createSprite(path);
    }
}
