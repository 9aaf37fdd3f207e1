package com.galtevik.idlelootquest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.galtevik.idlelootquest.achieve.Achieve;
import com.galtevik.idlelootquest.effects.EffectManager;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.D;
import com.galtevik.idlelootquest.utilities.MyBitmapFontCache;
import com.galtevik.idlelootquest.utilities.MyInputPreProcessor;
import com.galtevik.idlelootquest.utilities.MySprite;
import com.galtevik.idlelootquest.utilities.Scene;
import com.galtevik.idlelootquest.utilities.TRWrapper;
import com.galtevik.idlelootquest.utilities.UtilStatics;

/******************************************************************************
 * This class doles out control of the game between the different scenes.
 * This class also contains backdrops because this is where game handling happens.
 *
 */
public class SceneManager {

    /**
     * Amount of time between fadeouts and fadeins, in seconds.
     */
    public static float fadeTime = 0.1f;

    /**
     * This is a variable needed for the fadein-fadeout animation. Don't touch.
     */
    public static float timer;

    /**
     * Whether the scene is transitioning or if a new scene is requested.
     */
    public static boolean sceneRequested = false;

    /**
     * 0 means not fading, -1 means fading down, 1 means fading up
     */
    public static int fading = 0;

    /**
     * Whether a fade out and back in is running without changing scenes.
     */
    public static boolean specialFade = false;

    public static boolean disableBackdrop = false;

    /**
     * A sprite used for the fade black.
     */
    public static MySprite fader;
    public static MySprite fader2;

    /**
     * The text that needs to be rendered on top of everything.
     */
    public static Array<MyBitmapFontCache> text;
    public static Array<MyBitmapFontCache> textHud;

    public static Array<MySprite> spriteHud;

    /**
     * Which scene is currently in use.
     */
    public static Scene currentScene;
    public static MySprite white;

    /**
     * Which scene the current scene wants to switch into.
     */
    public static Scene nextScene;

    public static void setBackdrop(Texture backdrop) {
    }

    /**
     * Set up the scene manager for its usage.
     */
    public static void initializeResources() {
        // Starts as fully transparent black. Fades only change its alpha, and it is drawn last so
        // it covers everything.
        fader = MySprite.init(TRWrapper.whitePixel);
        fader.setColor(0, 0, 0, 0);
        fader.setScaledCenter(0, 0, C.wp, C.hp);
        fader2 = MySprite.init(TRWrapper.whitePixel);
        fader2.setColor(0, 0, 0, 0);
        fader2.setScaledCenter(0, 0, C.wp, C.hp);

        text = new Array<MyBitmapFontCache>(false, 64);
        textHud = new Array<MyBitmapFontCache>(false, 16);
        spriteHud = new Array<MySprite>(false, 32);

        specialFade = false;
        C.focus = null;
    }

    /**
     * Trigger update methods.
     */
    public static void manageScene() {
        C.update();
        PlatformInterfacer.update();
        Achieve.update();

        //handle focus
        if (C.focus == null) {
            currentScene.manageScene();
        } else if (C.focus.exclusiveManage()) {
            // An exclusive focus takes the whole update, so the scene underneath pauses until
            // focus is cleared.
            C.focus.onFocus();
        } else {
            // A non-exclusive focus runs after the scene, so it sees this frame's scene update.
            currentScene.manageScene();
            C.focus.onFocus();
        }

        // A request waits until any running fade, including a special fade, has finished. During
        // fade-out the timer counts up from -fadeTime to 0.
        if (sceneRequested && fading == 0) {
            fading = -1;
            timer = -fadeTime;
        }

        if (MyInputPreProcessor.escHit) {
            Gdx.app.exit();
        }

    }

    /**
     * Frees the current scene and switches to the requested one.
     */
    public static void changeScenes() {
        D.d("Changing Scenes");
        // The timer is not reset here, so fade-in starts from whatever overshoot past 0 the last
        // fade-out frame left.
        fading = 1;
        // The old scene is freed before the new one is initialized.
        currentScene.freeResources();
        currentScene = nextScene;
        currentScene.initializeScene();
        // One update runs before the new scene's first render.
        currentScene.manageScene();
        // This is cleared last, so requestScene keeps dropping requests until the swap is done.
        sceneRequested = false;
    }

    public static void renderScene() {
        Gdx.gl.glClearColor(0.95f, 0.95f, 0.95f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        UtilStatics.spriteBatch.begin();

        spriteHud.clear();

        text.clear();

        currentScene.renderScene();

        for (int i = 0, r = text.size; i < r; ++i) {
            text.get(i).draw(UtilStatics.spriteBatch);
        }

        for (MySprite s : spriteHud) {
            s.draw(UtilStatics.spriteBatch);
        }

        // Cleared so the tutorial pass draws only its own text.
        text.clear();

        EffectManager.render();

        if (TutorialManager.render) {
            TutorialManager.I.render1();
        }

        for (int i = 0, r = text.size; i < r; ++i) {
            text.get(i).draw(UtilStatics.spriteBatch);
        }
        text.clear();

        if (TutorialManager.render) {
            // render2 uses the popup camera. The world camera is restored before the fader is
            // drawn.
            UtilStatics.spriteBatch.setProjectionMatrix(UtilStatics.popupCamera.combined);
            TutorialManager.I.render2();
            for (int i = 0, r = text.size; i < r; ++i) {
                text.get(i).draw(UtilStatics.spriteBatch);
            }
            UtilStatics.spriteBatch.setProjectionMatrix(UtilStatics.camera.combined);
        }

        if (specialFade) {
            if (fading == -1) {
                timer += UtilStatics.delta;
                // With fadeTime 0.1, alpha is 1 - |timer|/0.1. A timer of -0.1 gives 0 (clear),
                // -0.05 gives 0.5, and 0 gives 1 (black).
                float p = Math.abs(timer / fadeTime);
                p = Math.min(p, 1);
                fader.setAlpha(1 - p);
                fader.draw(UtilStatics.spriteBatch);
                // A special fade turns back up at full black without changing scenes.
                if (timer >= 0) {
                    fading = 1;
                }
            } else if (fading == 1) { // fading up
                timer += UtilStatics.delta;
                // The fade ends on the first frame that p exceeds 1, and that frame draws no
                // fader.
                float p = timer / fadeTime;
                if (p > 1) {
                    specialFade = false;
                    fading = 0;
                } else {
                    fader.setAlpha(1 - p);
                    fader.draw(UtilStatics.spriteBatch);
                }
            }
        } else {
            if (fading == -1) {

                UtilStatics.spriteBatch.setProjectionMatrix(UtilStatics.camera.combined);

                timer += UtilStatics.delta;
                float p = Math.abs(timer / fadeTime);
                p = Math.min(p, 1);
                fader.setAlpha(1 - p);
                fader.draw(UtilStatics.spriteBatch);
                // The swap happens only once the screen is fully black.
                if (timer >= 0) {
                    changeScenes();
                }
            } else if (fading == 1) { // fading up
                UtilStatics.spriteBatch.setProjectionMatrix(UtilStatics.camera.combined);
                timer += UtilStatics.delta;
                float p = timer / fadeTime;
                if (p > 1) {
                    fading = 0;
                } else {
                    fader.setAlpha(1 - p);
                    fader.draw(UtilStatics.spriteBatch);
                }
            }

        }
        UtilStatics.spriteBatch.end();
    }

    public static void renderBackdrop() {

    }

    public static void initialize() {
        timer = 0;
        // The first scene fades in from black. currentScene must already be set.
        fading = 1;
        currentScene.initializeScene();
    }

    public static void specialFade() {
        specialFade = true;
        fading = -1;
        timer = -fadeTime;
    }

    /**
     * Method that scenes use to change control to another scene.
     *
     * @param s The scene that will be using control next.
     */
    public static void requestScene(Scene s) {
        // The first request wins. Later ones are dropped until changeScenes runs.
        if (!sceneRequested) {
            nextScene = s;
            sceneRequested = true;
        }
    }

}
