/*
 * An arrow button with a shadow drawn d below it. update tracks press and release each frame and
 * sinks the arrow onto the shadow while it is pressed. Hit tests use the shadow sprite.
 */
package com.galtevik.idlelootquest.utilities;

public class MySpriteButton {
	public MySprite sprite, shadow;
	public boolean pressed = false, released = false;
	public float x,y,d;
	
	public MySpriteButton(float x, float y, float rot) {
		this.x = x;
		this.y = y;
		this.d = C.p(1.3f);
		sprite = MySprite.init(TRWrapper.arrow);
		shadow = MySprite.init(TRWrapper.arrowShadow);
		sprite.setRotation(rot);
		shadow.setRotation(rot);
		// Scales so the drawn width becomes C.p(12), whatever the region's pixel width.
		sprite.setScale(C.p(12)/sprite.getWidth());
		shadow.setScale(C.p(12)/shadow.getWidth());
		sprite.setCenter(x, y);
		shadow.setCenter(x, y-d);
	}
	

	public void update() {
		boolean oldPressed = pressed;
		
		if(!pressed) {
			if(checkTouch(C.down)) {
				pressed = true;
			}
		} else {
			// Stays pressed only while drag frames keep the touch over the shadow; any other
			// frame, an up frame included, clears it.
			if(!checkTouch(C.drag)) {
				pressed = false;
			}
		}
		
		// released is true for one frame only: the frame where a press ends and C.up is set.
		if(oldPressed && !pressed && C.up) {
			released = true;
			pressed = false;
		} else released = false;
		
		//set movement positions
		if(oldPressed != pressed) {
			if(!pressed) {
				sprite.setCenter(x, y);
			} else {
				sprite.setCenter(x, y-d);
			}
		}
	}


	public void render() {
		shadow.draw(UtilStatics.spriteBatch);
		sprite.draw(UtilStatics.spriteBatch);
	}

	public boolean checkTouch(boolean dragged) {
		return shadow.checkTouch(dragged);
	}
}
