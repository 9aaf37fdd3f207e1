/*
 * A rectangular button made of a white-pixel border sprite with a smaller back sprite on top, plus
 * centred text, drawn in that order on the world batch. Hit tests use the border, so the whole
 * outer rectangle counts.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.utils.Align;

public class MySquareButton {
	public MySprite back;
	public MySprite border;
	public MyBitmapFontCache text;
	public float x,y,w,h,b;
	public boolean pressed = false, released = false;
	public boolean noShadow = false;
	
	public void setText(String s) {
		text.setCenteredText(s, x , y , 0 , Align.center, false);
	}
	
	public MySquareButton(float x, float y, float w, float h, float borderWidth, MyButton.ButtonColor color, String s, FontManager.FontSize size) {
		this.x = x;
		this.y = y;
		back = MySprite.init(TRWrapper.whitePixel);
		border = MySprite.init(TRWrapper.whitePixel);
		// The scale factors act as sizes on the region, and the back is inset by borderWidth on
		// each side. Example: w 100, h 40 and border 4 give the back scale factors of 92 by 32.
		border.setScaledCenter(x,y,w,h);
		back.setScaledCenter(x,y,w-2*borderWidth,h-2*borderWidth);
		setColor(color);
		text = TextObjectFactory.createTextObject(Fnt.A.getSize(size));
		setText(s);
	}
	
	
	public void render() {
		border.draw(UtilStatics.spriteBatch);
		back.draw(UtilStatics.spriteBatch);
		text.draw();
		
	}

	public boolean checkTouch(boolean dragged) {
		return border.checkTouch(dragged);
	}

	public void setColor(MyButton.ButtonColor color) {
		back.setColor(color.main);
		border.setColor(color.border);
	}


	public void renderExplicit() {
		border.draw(UtilStatics.spriteBatch);
		back.draw(UtilStatics.spriteBatch);
		text.draw(UtilStatics.spriteBatch);
		
	}


	public void setCenter(float x, float y) {
		// The text moves by the offset from the old centre, so this must run before x and y are
		// overwritten.
		text.translate(x - this.x, y - this.y);
		this.x = x;
		this.y = y;
		back.setCenter(x, y);
		border.setCenter(x, y);
		
	}
}
