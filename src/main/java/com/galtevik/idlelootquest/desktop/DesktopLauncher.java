package com.galtevik.idlelootquest.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.galtevik.corelibrary.TCL;
import com.galtevik.desktoplibrary.DesktopPlatform;
import com.galtevik.idlelootquest.IdleLootQuestGame;

public class DesktopLauncher {

	public static void main(String[] args) {
		TCL.initialize(new DesktopPlatform());

		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("Idle Loot Quest");
		cfg.setWindowedMode(540, 960);
		// The input mapping follows orientation changes only, as a phone's screen has, so the window keeps its size.
		cfg.setResizable(false);
		// The game moves on 1/60 s a frame.
		cfg.setForegroundFPS(60);
		new Lwjgl3Application(new IdleLootQuestGame(), cfg);
	}
}
