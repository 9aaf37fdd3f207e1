/*
 * A push button built from four stacked rounded rectangles (shadow, outer border, inner border,
 * face) and one or two text caches, all centered on x, y. update runs a per-frame press and
 * release state machine from the shared touch flags. While pressed, the face, borders and text
 * drop by b/2 onto the shadow. render queues the shadow first and the text last. free returns the
 * pooled parts and nulls them, so the button must not be updated or rendered afterwards.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

public class MyButton {
  
  /**
   * Each style holds four colors: the face, the inner border, the outer border and the shadow.
   */
  public enum ButtonColor {
    green(new Color(0.4509804f, 0.8039216f, 0.29411766f, 1f),
          new Color(0.53333336f, 0.8784314f, 0.3764706f, 1f),
          new Color(0.37254903f, 0.69411767f, 0.22745098f, 1f),
          new Color(0.2784314f, 0.5137255f, 0.17254902f, 1f)),
          blue(new Color(1.1764706e-1f, 0.654902f, 1.0f, 1f),
              new Color(0.20784314f, 0.7294118f, 0.9529412f, 1f),
              new Color(9.803922e-2f, 0.5372549f, 7.2156864e-1f, 1f),
              new Color(8.627451e-2f, 4.3137255e-1f, 0.5764706f, 1f)),
              grey(new Color(6e-1f, 6e-1f, 6e-1f, 1f),
                  new Color(7e-1f, 7e-1f, 7e-1f, 1f),
                  new Color(4e-1f, 4e-1f, 4e-1f, 1f),
                  new Color(2e-1f, 2e-1f, 2e-1f, 1f)),
                  yellow(new Color(1.0f, 8e-1f, 0f, 1f),
                      new Color(1f, 0.8509804f, 0.28235295f, 1f),
                      new Color(0.8039216f, 0.6431373f, 0f, 1f),
                      new Color(0.65882355f, 0.5254902f, 0f, 1f)),
                      message(new Color(9e-1f, 9e-1f, 9e-1f, 1f),
                          new Color(0.8039216f, 0.6431373f, 0f, 1f),
                          new Color(5e-1f, 5e-1f, 5e-1f, 1f),
                          new Color(5e-1f, 5e-1f, 5e-1f, 1f)),
      greySimple(new Color(6e-1f, 6e-1f, 6e-1f, 1f),
              new Color(6e-1f, 6e-1f, 6e-1f, 1f),
              new Color(4e-1f, 4e-1f, 4e-1f, 1f),
              new Color(2e-1f, 2e-1f, 2e-1f, 1f)),
      label(new Color(9e-1f, 9e-1f, 9e-1f, 1f),
              new Color(0.8039216f, 0.6431373f, 0f, 1f),
              new Color(5e-1f, 5e-1f, 5e-1f, 1f),
              new Color(0f, 0f, 0f, 1f)),
    plain(new Color(9e-1f, 9e-1f, 9e-1f, 1f),
                  new Color(5e-1f, 5e-1f, 5e-1f, 1f),
                  new Color(5e-1f, 5e-1f, 5e-1f, 1f),
                  new Color(0f, 0f, 0f, 1f)),
        plainOff(new Color(6e-1f, 6e-1f, 6e-1f, 1f),
                new Color(5e-1f, 5e-1f, 5e-1f, 1f),
                new Color(5e-1f, 5e-1f, 5e-1f, 1f),
                new Color(0f, 0f, 0f, 1f)),
        pbar(new Color(2e-1f, 2e-1f, 2e-1f, 1f),
            new Color(5e-1f, 5e-1f, 5e-1f, 1f),
            new Color(3e-1f, 3e-1f, 8e-1f, 1f),
            new Color(0f, 0f, 0f, 1f)),
        messageBlue(new Color(9.3e-1f, 9.3e-1f, 9.3e-1f, 1f),
            new Color(0.4117647f, 0.4862745f, 1.0f, 1f),
            new Color(5e-1f, 5e-1f, 5e-1f, 1f),
            new Color(5e-1f, 5e-1f, 5e-1f, 1f)),
        allGrey(new Color(6e-1f, 6e-1f, 6e-1f, 1f),
            new Color(6e-1f, 6e-1f, 6e-1f, 1f),
            new Color(6e-1f, 6e-1f, 6e-1f, 1f),
            new Color(6e-1f, 6e-1f, 6e-1f, 1f)),
        allGreen(new Color(0.4509804f, 0.8039216f, 0.29411766f, 1f),
            new Color(0.4509804f, 0.8039216f, 0.29411766f, 1f),
            new Color(0.4509804f, 0.8039216f, 0.29411766f, 1f),
            new Color(0.4509804f, 0.8039216f, 0.29411766f, 1f));

    public Color main, border, border2, shadow;

    ButtonColor(Color m, Color b, Color a, Color s) {
      main = m;
      border = b;
      border2 = a;
      shadow = s;
    }
  }

  public MyBitmapFontCache text, text2 = null;
  // The labels as last set, so that setCenter can lay them out at the new center.
  private String label, label2;
  public RoundedRectangle main, border, border2, shadow;
  /**
   * b is the press depth; the shadow sits b/2 below the face, and a pressed face drops by the same
   * b/2.
   */
  public float x, y, w, h, b;
  public boolean noShadow = false;
  
  public boolean pressed = false;
  public boolean released = false;
  
  public MyButton(float x2, float y2, float w2, float h2, ButtonColor bc, String string, FontManager.FontSize fs, boolean noShadow) {
    this.noShadow = noShadow;
    b = C.p(2);
    float borderWidth1 = C.p(1f);
    float borderWidth2 = C.p(1f);

    float cornerRadius1 = C.p(1f);
    float cornerRadius2 = C.p(1.5f);
    float cornerRadius3 = C.p(2f);
    
    b = C.p(2);
    
    x = x2;
    y = y2;
    w = w2;
    h = h2;
    // With both border widths equal to bw, the face is w-4bw wide, the inner border w-2bw and the
    // outer border w, so each layer shows a ring of width bw.
    main = (new RoundedRectangle()).setCenter(x, y, w - 2*borderWidth1 - 2 * borderWidth2, h - 2*borderWidth1 - 2 * borderWidth2, cornerRadius1, bc.main);
    border = (new RoundedRectangle()).setCenter(x, y, w - 2 * borderWidth2, (h - 2*borderWidth2), cornerRadius2, bc.border);
    border2 = (new RoundedRectangle()).setCenter(x, y, w, h, cornerRadius3, bc.border2);
    shadow = (new RoundedRectangle()).setCenter(x, y - b/2, w, h, cornerRadius3, bc.shadow);
    text = TextObjectFactory.createTextObject(Fnt.A.getSize(fs));
    setText(string);
    text2 = null;
  }
  public MyButton(float x2, float y2, float w2, float h2, ButtonColor bc, String string, FontManager.FontSize fs) {
    this(x2, y2, w2, h2, bc, string, fs, false);
  }
  
  /**
   * Reuses the existing rectangles and text object rather than allocating new ones, and clears
   * text2.
   */
  public void set(float x2, float y2, float w2, float h2, ButtonColor bc, String string, FontManager.FontSize fs, boolean noShadow) {
    this.noShadow = noShadow;
    b = C.p(2);
    float borderWidth1 = C.p(1f);
    float borderWidth2 = C.p(1f);

    float cornerRadius1 = C.p(1f);
    float cornerRadius2 = C.p(1.5f);
    float cornerRadius3 = C.p(2f);
    
    b = C.p(2);
    
    x = x2;
    y = y2;
    w = w2;
    h = h2;
    main.setCenter(x, y, w - 2*borderWidth1 - 2 * borderWidth2, h - 2*borderWidth1 - 2 * borderWidth2, cornerRadius1, bc.main);
    border.setCenter(x, y, w - 2 * borderWidth2, (h - 2*borderWidth2), cornerRadius2, bc.border);
    border2.setCenter(x, y, w, h, cornerRadius3, bc.border2);
    shadow.setCenter(x, y - b/2, w, h, cornerRadius3, bc.shadow);
    setText(string);
    text2 = null;
  }
  
  public void setText(String string) {
    label = string;
    // A target width of 0 with wrapping off keeps the label on one line, centered on x, y.
    text.setCenteredText(string, x, y, 0, Align.center, false);
  }
  
  /**
   * A press starts only on a touch down over the button and lasts while a drag stays over it.
   * released is true for exactly one frame: the frame after which it was pressed, it is no longer
   * pressed, and the touch is up. Dragging off the button cancels the press without a release.
   */
  public void update() {
    boolean originalStatus = pressed;
    // On touch down, if it hits the button.
    if (!pressed) {
      if (checkTouch(C.down)) {
        pressed = true;
      }
    } else {
      if (!checkTouch(C.drag)) {
        pressed = false;
      }
    }
    if (originalStatus && !pressed && C.up) {
      released = true;
      pressed = false;
    } else {
      released = false;
    }
    // Parts are moved only when the state changes, not every frame.
    if (originalStatus != pressed) {
      if (!pressed) {
        main.setCenter(x, y);
        border.setCenter(x, y);
        border2.setCenter(x, y);
        // The text is moved by a cache offset rather than laid out again, so the label itself is
        // unchanged.
        text.setPosition(0f, 0f);
        if (text2 != null)
          text2.setPosition(0f, 0f);
      } else {
        main.setCenter(x, y - b / 2f);
        border.setCenter(x, y - b / 2f);
        border2.setCenter(x, y - b / 2f);
        text.setPosition(0f, -b / 2f);
        if (text2 != null)
          text2.setPosition(0f, -b / 2f);
      }
    }
  }
  
  public void render() {
    if (!noShadow)
      shadow.render();
    border2.render();
    border.render();
    main.render();
    text.draw();
    if (text2 != null)
      text2.draw();
  }
  
  /**
   * Hits are tested against the shadow, which keeps its place whether the button is pressed or
   * not.
   */
  public boolean checkTouch(boolean isDown) {
    return shadow.checkTouch(isDown);
  }
  
  public void setText(String string1, String string2) {
    label = string1;
    label2 = string2;
    text.setCenteredText(string1, x, y, 0, Align.center, false);
    text2.setCenteredText(string2, x, y, 0, Align.center, false);
  }
  
  public void setColor(ButtonColor bc) {
    main.setColor(bc.main);
    border.setColor(bc.border);
    border2.setColor(bc.border2);
    shadow.setColor(bc.shadow);
  }
  
  /**
   * Only the first label is drawn here; text2 is not.
   */
  public void renderExplicit() {
    if (!noShadow)
      shadow.render();
    border2.render();
    border.render();
    main.render();
    // The text is drawn directly instead of being queued in the scene's text list.
    text.drawExplicit();
  }
  
  /**
   * The shadow keeps its b/2 downward offset from the new center, and the text is laid out there
   * again.
   */
  public void setCenter(float x2, float y2) {
    x = x2;
    y = y2;
    main.setCenter(x, y);
    border.setCenter(x, y);
    border2.setCenter(x, y);
    shadow.setCenter(x, y - b / 2f);
    if (text2 == null) setText(label);
    else setText(label, label2);
  }
  
  /**
   * Gives the same visual drop or lift as update, but leaves pressed and released unchanged.
   */
  public void simulatePressed(boolean isDown) {
    if (!isDown) {
      main.setCenter(x, y);
      border.setCenter(x, y);
      border2.setCenter(x, y);
      text.setPosition(0f, 0f);
      if (text2 != null)
        text2.setPosition(0f, 0f);
    } else {
      main.setCenter(x, y - b / 2f);
      border.setCenter(x, y - b / 2f);
      border2.setCenter(x, y - b / 2f);
      text.setPosition(0f, -b / 2f);
      if (text2 != null)
        text2.setPosition(0f, -b / 2f);
    }
  }

  public void free() {
    main.free();
    border.free();
    border2.free();
    shadow.free();
    text.free();
    main = null;
    border = null;
    border2 = null;
    shadow = null;
    text = null;
    if (text2 != null)
      text2.free();
  }
}
