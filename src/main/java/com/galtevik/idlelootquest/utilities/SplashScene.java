/*
 * Draws the animated splash logo. initialize() loads seven linearly filtered textures into sprites
 * with centred origins and creates a private SpriteBatch. render() clears the screen to a light
 * grey that darkens and turns transparent as GameInitializer's fade advances, rotates three pieces
 * and their overlays when spin is set, and draws overlays, then pieces, then the main logo on top,
 * around screen centre (C.cwp, C.chp). dispose() frees the GPU resources and nulls every field, so
 * initialize() must run again before render() is called after dispose().
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galtevik.idlelootquest.GameInitializer;

public class SplashScene {

    private static float rotationSpeed = 70;
    private Sprite sprite1, sprite2, sprite3, sprite4;
    private Sprite logoBOverlaySprite, logoCOverlaySprite, logoDOverlaySprite;
    private Texture texture1, texture2, texture3, texture4;
    private Texture logoBOverlayTexture, logoCOverlayTexture, logoDOverlayTexture;
    SpriteBatch batch;

    public void initialize(){

        // Each of the seven loads repeats this pattern; the centred origin makes rotate() spin a
        // sprite about its middle.
        texture1 = new Texture(Gdx.files.internal("images/logo/logoA.png"));
        texture1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion textureRegion1 = new TextureRegion(texture1);
        sprite1 = new Sprite(textureRegion1);
        sprite1.setOriginCenter();

        texture2 = new Texture(Gdx.files.internal("images/logo/logoB.png"));
        texture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion textureRegion2 = new TextureRegion(texture2);
        sprite2 = new Sprite(textureRegion2);
        sprite2.setOriginCenter();

        texture3 = new Texture(Gdx.files.internal("images/logo/logoC.png"));
        texture3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion textureRegion3 = new TextureRegion(texture3);
        sprite3 = new Sprite(textureRegion3);
        sprite3.setOriginCenter();

        texture4 = new Texture(Gdx.files.internal("images/logo/logoD.png"));
        texture4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion textureRegion4 = new TextureRegion(texture4);
        sprite4 = new Sprite(textureRegion4);
        sprite4.setOriginCenter();

        logoBOverlayTexture = new Texture(Gdx.files.internal("images/logo/logoB2.png"));
        logoBOverlayTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion logoBOverlayTextureRegion = new TextureRegion(logoBOverlayTexture);
        logoBOverlaySprite = new Sprite(logoBOverlayTextureRegion);
        logoBOverlaySprite.setOriginCenter();

        logoCOverlayTexture = new Texture(Gdx.files.internal("images/logo/logoC2.png"));
        logoCOverlayTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion logoCOverlayTextureRegion = new TextureRegion(logoCOverlayTexture);
        logoCOverlaySprite = new Sprite(logoCOverlayTextureRegion);
        logoCOverlaySprite.setOriginCenter();

        logoDOverlayTexture = new Texture(Gdx.files.internal("images/logo/logoD2.png"));
        logoDOverlayTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion logoDOverlayTextureRegion = new TextureRegion(logoDOverlayTexture);
        logoDOverlaySprite = new Sprite(logoDOverlayTextureRegion);
        logoDOverlaySprite.setOriginCenter();

        batch = new SpriteBatch();
    }

    public void render(){
        float fadeAmount = 0;
        if(GameInitializer.fading){
            // For example, timer 0.25 with fadeTime 0.5 gives 0.5, so the shade is 0.475 and every
            // alpha is 0.5.
            fadeAmount = GameInitializer.timer/GameInitializer.fadeTime;
        }

        batch.setProjectionMatrix(UtilStatics.hudCamera.combined);
        batch.begin();

        float shade = 0.95f * (1 - fadeAmount);

        Gdx.gl.glClearColor(shade, shade, shade, 1-fadeAmount);
        // The clear runs before anything is drawn into the batch, so it only wipes the previous
        // frame.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if(GameInitializer.spin){
            // Each call rotates a fixed angle, so the speed follows the frame rate: B turns 70/60
            // (about 1.17) degrees, C turns about 1.70 degrees the other way, and D turns about
            // 2.67 degrees. Each overlay uses the same rate as its piece, so the two stay aligned.
            logoBOverlaySprite.rotate(rotationSpeed/60f);
            logoCOverlaySprite.rotate(-rotationSpeed * 16/11f/60f);
            logoDOverlaySprite.rotate(rotationSpeed * 16/7f/60f);

            sprite2.rotate(rotationSpeed/60f);
            sprite3.rotate(-rotationSpeed * 16/11f/60f);
            sprite4.rotate(rotationSpeed * 16/7f/60f);
        }

        // shift moves every piece left; the overlays are moved back right by shiftRight and down
        // by logoOverlay, so each sits slightly offset from its piece.
        float shift = -2f;
        float shiftRight = 1f;
        float logoOverlay = -1f;

        float anchorXX = C.cwp, anchorYY = C.chp;
        // Makes logo A's texture width 75% of C.wp; the overlays are drawn 1.4 times larger.
        float scale = C.wp*.75f/sprite1.getWidth();

        logoBOverlaySprite.setAlpha(1-fadeAmount);
        logoBOverlaySprite.setScale(1.4f * scale);

        logoCOverlaySprite.setAlpha(1-fadeAmount);
        logoCOverlaySprite.setScale(1.4f * scale);

        logoDOverlaySprite.setAlpha(1-fadeAmount);
        logoDOverlaySprite.setScale(1.4f * scale);

        // This doubling comes after setScale, so it widens only the position offsets, not the
        // sprite sizes.
        if(DisplayUtils.pack == 3){
            scale *= 2;
        }
        logoBOverlaySprite.setCenter(C.p(21.8f + shift + shiftRight)*scale + anchorXX, C.p(0.3f + logoOverlay)*scale + anchorYY);
        logoBOverlaySprite.draw(batch);

        logoCOverlaySprite.setCenter(C.p(11.3f + shift + shiftRight)*scale + anchorXX, C.p(-18.8f + logoOverlay)*scale + anchorYY);
        logoCOverlaySprite.draw(batch);

        logoDOverlaySprite.setCenter(C.p(-3.3f + shift + shiftRight)*scale + anchorXX, C.p(-16.8f + logoOverlay)*scale +anchorYY);
        logoDOverlaySprite.draw(batch);


        // Reset because the previous block may have doubled scale.
        scale = C.wp*.75f/sprite1.getWidth();

        sprite2.setAlpha(1 - fadeAmount);
        sprite2.setScale(scale);

        sprite3.setAlpha(1-fadeAmount);
        sprite3.setScale(scale);

        sprite4.setAlpha(1-fadeAmount);
        sprite4.setScale(scale);

        if(DisplayUtils.pack == 3){
            scale *= 2;
        }

        sprite2.setCenter(C.p(21.8f + shift)*scale + anchorXX, C.p(0.3f)*scale + anchorYY);
        sprite2.draw(batch);

        sprite3.setCenter(C.p(11.3f + shift)*scale + anchorXX, C.p(-18.8f)*scale +anchorYY);
        sprite3.draw(batch);

        sprite4.setCenter(C.p(-3.3f + shift)*scale + anchorXX, C.p(-16.8f)*scale + anchorYY);
        sprite4.draw(batch);


        // The main logo uses 90% of C.wp with no pack doubling and is drawn last, so it lies on
        // top.
        scale = C.wp * .9f/sprite1.getWidth();

        sprite1.setCenter(-C.p(1) * scale + anchorXX, 0 + anchorYY);
        sprite1.setAlpha(1 - fadeAmount);
        sprite1.setScale(scale);
        sprite1.draw(batch);

        batch.end();
    }

    public void dispose(){
        texture1.dispose();
        texture2.dispose();
        texture3.dispose();
        texture4.dispose();
        logoBOverlayTexture.dispose();
        logoCOverlayTexture.dispose();
        logoDOverlayTexture.dispose();
        batch.dispose();
        // Nulling the fields makes a render() after dispose() fail instead of drawing with freed
        // textures.
        sprite1 = sprite2 = sprite3 = sprite4 = logoBOverlaySprite = logoCOverlaySprite = logoDOverlaySprite = null;
        texture1 = texture2 = texture3 = texture4 = logoBOverlayTexture = logoCOverlayTexture = logoDOverlayTexture = null;
        batch = null;
    }
}
