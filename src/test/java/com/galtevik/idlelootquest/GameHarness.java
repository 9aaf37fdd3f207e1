package com.galtevik.idlelootquest;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.galtevik.corelibrary.TCL;
import com.galtevik.desktoplibrary.DesktopPlatform;
import com.galtevik.idlelootquest.mainmenu.MainUI;
import com.galtevik.idlelootquest.tutorial.TutorialManager;
import com.galtevik.idlelootquest.utilities.MyBitmapFontCache;
import com.galtevik.idlelootquest.utilities.UtilStatics;

import org.mockito.stubbing.Answer;

import java.io.File;
import java.nio.IntBuffer;

/**
 * Runs the game headless the way the desktop start does, in a 540x960 window (pack 3: the virtual
 * screen is 540x960, origin at its centre, y up), with a GL stand-in. Frames are driven by the test.
 */
public class GameHarness {

	public static IdleLootQuestGame game;
	public static InputProcessor input;

	/** Starts a new player's game: each test class runs in a JVM of its own and begins with no save. */
	public static void start() {
		if (game != null) return;
		new FileHandle(new File(System.getProperty("user.home"), ".prefs")).deleteDirectory();
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config);

		GL20 gl = glStandIn();

		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(540);
		when(graphics.getHeight()).thenReturn(960);
		when(graphics.getGL20()).thenReturn(gl);
		Gdx.graphics = graphics;

		Input in = mock(Input.class);
		doAnswer(invocation -> input = invocation.getArgument(0)).when(in).setInputProcessor(any());
		Gdx.input = in;

		TCL.initialize(new DesktopPlatform());
		game = new IdleLootQuestGame();
		game.create();
		while (!UtilStatics.initializationComplete) game.render();
		frames(60);
	}

	/** A GL that compiles and links every shader, made the game's GL. */
	public static GL20 glStandIn() {
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGetString(GL20.GL_EXTENSIONS)).thenReturn("");
		Answer<Void> one = invocation -> {
			((IntBuffer) invocation.getArgument(2)).put(0, 1);
			return null;
		};
		doAnswer(one).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(one).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		return gl;
	}

	/** Starts the game if needed and closes every message, so that taps reach the scene. */
	public static void ready() {
		start();
		while (TutorialManager.active) {
			tap(0, -100);
			frames(30);
		}
	}

	/** Gems set the way the game adds them. */
	public static void gems(int n) {
		MainUI.addGems(n - Stats.gems);
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			((HeadlessApplication) Gdx.app).executeRunnables();
			game.render();
		}
	}

	/** A tap at virtual (x, y). */
	public static void tap(float x, float y) {
		int sx = (int) (270 + x), sy = (int) (480 - y);
		input.touchDown(sx, sy, 0, 0);
		frames(1);
		input.touchUp(sx, sy, 0, 0);
		frames(2);
	}

	/** The characters a text shows, its lines run together. */
	public static String text(MyBitmapFontCache cache) {
		StringBuilder sb = new StringBuilder();
		for (GlyphLayout.GlyphRun run : cache.g.runs)
			for (BitmapFont.Glyph glyph : run.glyphs) sb.append((char) glyph.id);
		return sb.toString();
	}
}
