package com.galtevik.idlelootquest.android;

import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.MathUtils;
import com.galtevik.idlelootquest.GameHarness;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.utilities.UtilStatics;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import javax.microedition.khronos.opengles.GL10;

/**
 * Starts AndroidLauncher under Robolectric. Robolectric has no GL surface, so startGame plays its
 * part: the surface appears at 540x960 (the game picks pack 3: virtual screen 540x960, origin at the
 * centre, y up) with a GL stand-in, and frames are drawn by the test.
 */
public class Launcher {

	public static ActivityController<AndroidLauncher> controller;
	public static AndroidLauncher launcher;

	public static AndroidLauncher start() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
		return launcher;
	}

	/** Starts the launcher and the game in it, up to the main scene; the game's dice are seeded. */
	public static AndroidLauncher startGame() {
		start();
		MathUtils.random.setSeed(1);
		GameHarness.glStandIn();
		((AndroidGraphics) launcher.getGraphics()).onSurfaceChanged(mock(GL10.class), 540, 960);
		while (!UtilStatics.initializationComplete) frames(1);
		frames(60);
		return launcher;
	}

	/** Starts the game and closes every message, so that taps reach the scene. */
	public static AndroidLauncher ready() {
		startGame();
		while (TutorialManager.active) {
			tap(0, -100);
			frames(30);
		}
		return launcher;
	}

	/** n frames, the main thread's queue run after each. */
	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			((AndroidGraphics) launcher.getGraphics()).onDrawFrame(null);
			idle();
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap at virtual (x, y). */
	public static void tap(float x, float y) {
		int sx = (int) (270 + x), sy = (int) (480 - y);
		Gdx.input.getInputProcessor().touchDown(sx, sy, 0, 0);
		frames(1);
		Gdx.input.getInputProcessor().touchUp(sx, sy, 0, 0);
		frames(2);
	}
}
