/*
 * Shows one shared modal message box, held entirely in static state, with a header tab, optional
 * image, wrapped body text and optional buttons. ir must run first, since it creates the shapes,
 * text objects and button list that everything else reuses. Each setText overload resets through
 * init(0), stores the strings and the optional image, then calls construct, which sizes the box
 * from the measured text and lays out every part around the center x, y. Each frame, update polls
 * the buttons and reports which one was released, and render queues the parts back to front.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class MessageWindow {
  
  public static MySprite gfx;
  /**
   * Vertical space reserved for the image; it is 0 when no image is set, and construct then leaves
   * out the image gap.
   */
  public static float gfxSize;
  public static Array<MyButton> buttons;
  public static Array<String> buttonStrings;
  public static RoundedRectangle bodyBack, bodyBack2, bodyBack3;
  public static RoundedRectangle headerBack, headBack2, headBack3;
  public static MyBitmapFontCache headerText;
  public static MyBitmapFontCache mediumText;
  public static float b;
  public static float baseY;
  public static float w2, w3,
                        hw2, hw3,
                        r1, r2, r3;
  public static float x, y, w, headOffset, buttonH, bodyTextWidth;
  public static String headerString;
  public static String bodyString;
  
  public static MyButton.ButtonColor buttonColor;
  
  
  public static void ir() {
    gfx = new MySprite();
    
    b = C.p(2);
    
    w2 = C.p(1f);
    w3 = C.p(1f);
    hw2 = C.p(2f);
    hw3 = C.p(2f);
    r1 = C.p(1f);
    r2 = C.p(1.5f);
    r3 = C.p(2f);
    b = C.p(2f);
    
    x = 0;
    // Resting vertical center used by the no-argument init; the setText overloads center at 0
    // instead.
    baseY = -C.p(5f);
    y = baseY;
    w = C.wp - C.p(10f);
    headOffset = C.p(10f);
    buttonH = C.p(12f);
    bodyTextWidth = w - C.p(6f);
    buttonColor = MyButton.ButtonColor.message;
    
    bodyBack = new RoundedRectangle();
    bodyBack2 = new RoundedRectangle();
    bodyBack3 = new RoundedRectangle();
    
    mediumText = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.M));
    
    headerBack = new RoundedRectangle();
    headBack2 = new RoundedRectangle();
    headBack3 = new RoundedRectangle();
    
    headerText = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.L));
    
    buttons = new Array<MyButton>(true, 8);
    // A null list means the box has no buttons; construct and update both rely on this.
    buttonStrings = null;
    
  }
  
  
  public static void init() {
    init(baseY);
  }
  /**
   * Releases the previous buttons and hides the image by making it a transparent white pixel of
   * zero size, so a text-only box takes no image space.
   */
  public static void init(float newY) {
    freeResources();
    buttonColor = MyButton.ButtonColor.message;
    y = newY;
    gfxSize = 0f;
    gfx.set(TRWrapper.whitePixel);
    gfx.setAlpha(0f);
  }
  
  /**
   * Each button returns its pooled shapes and text before the list is emptied, so the next
   * construct starts with no buttons.
   */
  static void freeResources() {
    buttonStrings = null;
    for (int i=0, r=buttons.size; i<r; i++)
      buttons.get(i).free();
    buttons.clear();
  }
  
  public static void setText(String q, String d) {
    init(0);
    headerString = q;
    bodyString = d;
    buttonStrings = null;
    construct();
  }
  /**
   * "no" is stored first, so update reports 1 for "no" and 2 for "yes", and construct places "no"
   * in the right column (+centerX) and "yes" in the left.
   */
  public static void setText(String q, String d, String yes, String no) {
    init(0);
    headerString = q;
    bodyString = d;
    buttonStrings = new Array<String>(true, 2);
    buttonStrings.add(no);
    buttonStrings.add(yes);
    construct();
  }
  public static void setText(String q, String d, TRWrapper img) {
    init(0);
    headerString = q;
    bodyString = d;
    buttonStrings = null;
    setGfx(img, C.p(25f));
    construct();
  }
  public static void setText(String q, String d, TRWrapper img, float size) {
    init(0);
    headerString = q;
    bodyString = d;
    buttonStrings = null;
    setGfx(img, size);
    construct();
  }
  public static void setText(String h, String b, String yes, String no, TRWrapper img) {
    init(0);
    headerString = h;
    bodyString = b;
    buttonStrings = new Array<String>(true, 2);
    buttonStrings.add(no);
    buttonStrings.add(yes);
    setGfx(img, C.p(30f));
    construct();
  }
  
  /**
   * Scales the longer side to s; gfxSize is the scaled height, e.g. a 200 by 100 image with s=30
   * gets scale 0.15 and gfxSize 100*30/200=15.
   */
  public static void setGfx(TRWrapper item, float s) {
    gfx.set(item);
    gfx.setAlpha(1f);
    if (gfx.getWidth() > gfx.getHeight()) {
      gfx.setScale(s / gfx.getWidth());
      gfxSize = gfx.getHeight()*s/gfx.getWidth();
    } else {
      gfx.setScale(s / gfx.getHeight());
      gfxSize = s;
    }
  }
  
  /**
   * Scales so that the image height becomes maxW, and reserves maxW as its height.
   */
  public static void setGfx(TRWrapper item, float maxW, float maxH) {
    gfx.set(item);
    gfx.setAlpha(1f);
    gfx.setScale(maxW / gfx.getHeight());
    gfxSize = maxW;
  }
  
  /**
   * Stacks, from top to bottom, the header overlap, a top buffer, the image, a gap, the body text,
   * a gap and the button rows, then centers that total height on y.
   */
  public static void construct() {
    float totalGfxH = gfxSize;
    float buttonHeight = 0f;
    float theButtonGap = 0f;
    float theGfxGap = 0f;
    
    float bBuffer = C.p(2);
    float buffT = C.p(4f);
    float buffB = C.p(6f);
    float headBuff = C.p(4f);
    
    if (buttonStrings != null) {
      // Two buttons per row, e.g. 3 buttons give 2 rows and a height of 2*buttonH + bBuffer.
      int buttonRows = (int)Math.ceil(buttonStrings.size/2.0);
      buttonHeight = buttonH * buttonRows;
      if (buttonRows>1)
        buttonHeight += (buttonRows-1)*bBuffer;
      theButtonGap = headBuff;
      buffB = C.p(4f);
    }
    
    if (totalGfxH > 0) {
      buffT = C.p(2);
      theGfxGap = headBuff;
    }
    
    // This first layout only measures the header height; the final position is set once totalH is
    // known.
    headerText.setCenteredText(headerString, 0, 0, bodyTextWidth, Align.center, true);
    float headerHeight = headerText.g.height + C.p(8f);
    
    mediumText.setCenteredText(bodyString, 0, 0, bodyTextWidth, Align.center, true);
    // Only half the header height counts, because the header tab is centered on the box's top edge
    // and half of it sticks out above.
    float totalH = mediumText.g.height + headerHeight/2 + buffT + buffB + gfxSize + theGfxGap + buttonHeight + theButtonGap;
    // gfxStart is the top of the content area, just below the header's lower half and the top
    // buffer.
    float gfxStart = y + totalH/2 - headerHeight/2 - buffT;
    
    
    // Three nested rectangles: each inner one is inset by the border widths, so the outer two show
    // as borders around the main color.
    bodyBack.setCenter(x, y, w - 2*w2 - 2 * w3, totalH - 2*w2 - 2 * w3, r1, buttonColor.main);
    bodyBack2.setCenter(x, y, w - 2 * w3, (totalH - 2*w3), r2, buttonColor.border);
    bodyBack3.setCenter(x, y, w, totalH, r3, buttonColor.border2);
    
    // The header tab is as wide as its text plus padding, not as wide as the box.
    float headerW = headerText.g.width + C.p(18f);
    headerBack.setCenter(x, y + totalH/2, headerW - 2*hw2 - 2 * hw3, headerHeight - 2*w2 - 2 * w3, r1, buttonColor.main);
    headBack2.setCenter(x, y + totalH/2, headerW - 2 * hw3, (headerHeight - 2*w3), r2, buttonColor.border);
    headBack3.setCenter(x, y + totalH/2, headerW, headerHeight, r3, buttonColor.border2);
    headerText.setCenteredText(headerString, -bodyTextWidth/2, y + totalH/2, bodyTextWidth, Align.center, true);
    
    gfx.setCenter(0, gfxStart-gfxSize/2);
    
    // The body text hangs from the point just below the image and its gap, the same point the
    // button rows are measured from.
    mediumText.setText(bodyString, -bodyTextWidth/2f, gfxStart - gfxSize - theGfxGap, bodyTextWidth, Align.center, true);
    
    
    if (buttonStrings != null) {
      // Each column is centered a quarter of the text width from the middle, so two buttons of
      // about half that width sit side by side.
      float centerX = (bodyTextWidth - C.p(0f))/4f;
      float buttonW = 2*centerX - C.p(2f);
      int buttonRows = (int)Math.ceil(buttonStrings.size/2.0);
      float xPos;
      int r = buttonStrings.size;
      for (int i=0; i<r; i++) {
        int thisRow = (int)Math.floor(i/2.0);
        // The bottom of the button block is found by walking down from gfxStart, then each row's
        // center is raised by half a button, plus a full button and a buffer per earlier row.
        float yPos = gfxStart - gfxSize - theGfxGap - mediumText.g.height - buttonHeight - theButtonGap + buttonH*(thisRow+0.5f) + thisRow*bBuffer;
        // An odd button out in the last row is centered.
        if (thisRow+1 == buttonRows && r%2 == 1) {
          xPos = 0;
        } else if (i%2 == 0) {
          xPos = centerX;
        } else {
          xPos = -centerX;
        }
        buttons.add(new MyButton(xPos, yPos, buttonW, buttonH, MyButton.ButtonColor.green, buttonStrings.get(i), FontManager.FontSize.L));
      }
    }
    
  }
  
  /**
   * Updates the buttons in order and returns the 1-based index of the first one released; later
   * buttons are not updated in that frame.
   */
  public static int update() {
    boolean watchedPress = false;
    for (int i=0, r=buttons.size; i<r; i++) {
      buttons.get(i).update();
      // Check if a button has been released.
      if (buttons.get(i).released)
        return i+1;
      // Check if a button is being pressed; this suppresses the -1 result for a touch down.
      if (buttons.get(i).pressed)
        watchedPress = true;
    }
    // Returns 0 while any button is held, -1 on a touch down that no button claims, and 0
    // otherwise.
    return watchedPress ? 0 : C.down ? -1 : 0;
  }
  
  /**
   * Order matters: the outer rectangles are queued before the inner ones and the text and buttons
   * come last, so each part covers the one behind it.
   */
  public static void render() {
    bodyBack3.render();
    bodyBack2.render();
    bodyBack.render();
    headBack3.render();
    headBack2.render();
    headerBack.render();
    gfx.draw(UtilStatics.spriteBatch);
    mediumText.draw();
    headerText.draw();
    for (int i=0, r=buttons.size; i<r; i++)
      buttons.get(i).render();
  }
}
