/*
 * A pooled bitmap font cache that also remembers its last layout, its alignment and an anchor
 * point, so touches on the text can be tested. Setting text stores the GlyphLayout in g and turns
 * the given position into a center that checkHit uses. draw queues the cache into the scene's text
 * list, while draw2 and drawExplicit draw it at once onto the HUD or main sprite batch. free
 * returns it to the pool held by bfw, so bfw must be set first.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.galtevik.idlelootquest.SceneManager;

public class MyBitmapFontCache extends BitmapFontCache implements Pool.Poolable {
  
  public BFWrapper bfw;
  public float x, y;
  public int a;
  public GlyphLayout g;
  
  public MyBitmapFontCache(BitmapFont font) {
    super(font);
  }
  
  @Override
  public void reset() {
    this.clear();
  }
  
  public void draw() {
    SceneManager.text.add(this);
  }
  
  public MyBitmapFontCache setMyColor(Color c) {
    super.setColors(c);
    super.setColor(c);
    return this;
  }
  
  public void draw2() {
    super.draw(UtilStatics.spriteBatchHud);
  }
  
  /**
   * True only when the current touch point lies strictly inside a width by height box centered on
   * x, y.
   */
  public boolean checkHit(float x, float y, float width, float height) {
    float tx = C.tx;
    float ty = C.ty;
    if (tx > x - width/2 && tx < width/2 + x && ty > y - height/2 && ty < height/2 + y)
      return true;
    return false;
  }
  
  public void setText (String str, float x, float y, float targetWidth, int align, boolean wrap) {
    g = super.setText(str, x, y, targetWidth, align, wrap);
    this.x = x;
    // The stored y is half the text height below the given top, so it is the vertical center used
    // for hit tests.
    this.y = y - g.height/2f;
    this.a = align;
    switch(this.a){
      case Align.right:
        this.x = x - g.width/2f;
        break;
      case Align.left:
        this.x = g.width/2f + x;
        break;
      case Align.center:
      default:
        this.x = x;
        break;
    }
  }
  
  /**
   * Lays the text out once to measure it, then again raised by half its height, so y becomes the
   * vertical center instead of the top.
   */
  public void setCenteredText(String str, float x, float y, float wrapWidth, int align, boolean wrap) {
    g = super.setText(str, x, y, wrapWidth, align, wrap);
    setText(str, x, y + g.height/2f, wrapWidth, align, wrap);
  }

  /**
   * An up or idle touch never counts as a hit.
   */
  public boolean checkTouch(boolean isDown) {
    return isDown ? checkHit(x, y, g.width, g.height) : false;
  }
  
  public void drawExplicit() {
    super.draw(UtilStatics.spriteBatch);
  }
  
  /**
   * Raised by the full measured height, so y becomes the bottom of the text.
   */
  public void setBottomText(String str, float x, float y, float wrapWidth, int align, boolean wrap) {
    g = super.setText(str, x, y, wrapWidth, align, wrap);
    setText(str, x, y + g.height, wrapWidth, align, wrap);
  }

  public void free() {
    bfw.pool.free(this);
  }
}
