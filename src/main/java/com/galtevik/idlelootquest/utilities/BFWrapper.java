package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BFWrapper {
	
	public BitmapFont bf;
	public FontPool pool;
	public static TextureRegion tr;
	
	public BFWrapper(Fnt font, FontManager.FontSize size){
		// Registers itself in the font's slot for this size, which fails unless bfws was allocated
		// first.
		font.bfws[size.ordinal()] = this;
		
		String name = "fonts/pack" + DisplayUtils.fontPack + "/" + font.name + "-" + size.point + ".fnt";
		
		bf = new BitmapFont(new BitmapFont.BitmapFontData(Gdx.files.internal(name), false), tr, false);
		pool = new FontPool(bf);
	
		pool.clear();
		
		
	}
	
}
