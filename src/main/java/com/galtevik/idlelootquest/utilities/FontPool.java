/*
 * Pool whose newObject builds each MyBitmapFontCache on the one BitmapFont given at construction.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Pool;

public class FontPool extends Pool<MyBitmapFontCache> {

	private BitmapFont bf;
	
	public FontPool (BitmapFont b){
		bf = b;
	}
	
	@Override
	protected MyBitmapFontCache newObject() {
		return new MyBitmapFontCache(bf);
	}
	
}
