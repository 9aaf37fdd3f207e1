/*
 * Holds the game's shared libGDX resources, cameras, shaders, frame buffers, fonts and per-frame
 * timing values in public static fields that the rest of the game reads and writes directly.
 * initializeResources creates the asset manager, the background thread pool, the splash scene and
 * the sprite batch, and marks initialization as not complete. dispose releases these along with
 * the atlas, fonts and audio.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.async.AsyncExecutor;
import com.galtevik.idlelootquest.IdleLootQuestGame;
import com.galtevik.idlelootquest.MyAudio;

public class UtilStatics {

    public static AssetManager assetManager;
    public static TextureAtlas atlas;
    public static AsyncExecutor asyncExecutor;
    public static String packPath;
    public static OrthographicCamera camera;
    public static OrthographicCamera hudCamera;
    public static OrthographicCamera popupCamera;
    public static OrthographicCamera weaponPreviewCamera;
    public static SpriteBatch spriteBatch;
    public static SpriteBatch spriteBatchHud;
    public static ShaderProgram shader;
    public static ShaderProgram backgroundShader;
    public static FrameBuffer fbo;
    public static FrameBuffer fbo2;
    public static Array<BitmapFont> fonts;
    public static IdleLootQuestGame game;
    public static float delta;
    public static float deltaFreeze;
    public static long simFrame;
    public static float simTime;
    public static boolean isTenthFrame = true;

    // Splash screen
    public static SplashScene ss;

    // Initialization flag
    public static boolean initializationComplete;

    // Backdrop caching
    public static int backdropCacheID;
    public static String nextBackdrop;

    public static void initializeResources() {
        // Resource initialization
        assetManager = new AssetManager();
        // Lets at most five background tasks run at the same time.
        asyncExecutor = new AsyncExecutor(5);

        // Create splash scene
        ss = new SplashScene();

        // Mark initialization as not complete
        initializationComplete = false;

        // Initialize rendering components
        spriteBatch = new SpriteBatch();
        // The HUD batch is the same SpriteBatch object, not a second one, so both names share one
        // begin/end state and one dispose call frees both.
        spriteBatchHud = spriteBatch;
    }
    /**
     * Expects initializeResources to have run and atlas to have been assigned, since every listed
     * resource is disposed without a null check, and the fields still point to the disposed
     * objects afterwards.
     */
    public static void dispose() {
        assetManager.dispose();
        asyncExecutor.dispose();
        spriteBatch.dispose();
        atlas.dispose();
        FontManager.dispose();
        MyAudio.dispose();

        // Splash scene is only disposed here if initialization never completed
        if (!initializationComplete) {
            ss.dispose();
        }
    }
}
