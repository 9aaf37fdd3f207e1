/*
 * Base for scenes: subclasses supply setup, resource loading, rendering and release, and
 * manageScene runs MyAudio.manage on each call.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.graphics.Texture;
import com.galtevik.idlelootquest.MyAudio;

public abstract class Scene {
	public abstract void initializeScene();
	public abstract void initializeResources();
	public abstract void renderScene();
	public abstract void freeResources();
	public String backdropName;
	public Texture backdrop;
	
	public void manageScene() {
        MyAudio.manage();
	}
}
