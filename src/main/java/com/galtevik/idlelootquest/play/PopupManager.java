/*
 * Animates a centred text pop-up through grow, hold and shrink phases by re-zooming a dedicated
 * popup camera each frame. newPopup sets the text and colour and restarts the cycle, then manage
 * advances a shared timer and moves the state from incoming to holding to outgoing to off. All
 * state is static and shared, so a new popup restarts whatever popup was showing.
 */
package com.galtevik.idlelootquest.play;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.galtevik.idlelootquest.utilities.C;
import com.galtevik.idlelootquest.utilities.DisplayUtils;
import com.galtevik.idlelootquest.utilities.Fnt;
import com.galtevik.idlelootquest.utilities.FontManager;
import com.galtevik.idlelootquest.utilities.Manager;
import com.galtevik.idlelootquest.utilities.MyBitmapFontCache;
import com.galtevik.idlelootquest.utilities.TextObjectFactory;
import com.galtevik.idlelootquest.utilities.UtilStatics;

public class PopupManager implements Manager 
{
	/**
	 * Phase lengths in the same units as C.delta, set in initializeResources, which must run
	 * before newPopup or manage divides by them.
	 */
	public static float growTime;
	public static float holdTime;
	public static float shrinkTime;
	
	public static PopupState state;
	public static float timer;
	
	public static MyBitmapFontCache coinText;
	
	/**
	 * Shared instance for the manager interface; every other member is static.
	 */
	public static PopupManager I = new PopupManager();
	
	public enum PopupState
	{
		off, incoming, holding, outgoing;
	}

	
	@Override
	public void initializeResources() 
	{
		growTime = .5f;
		holdTime = .7f;
		shrinkTime = .3f;
		coinText = TextObjectFactory.createTextObject(Fnt.A.getSize(FontManager.FontSize.X));
	}

	
	@Override
	public void initialize() 
	{
		state = PopupState.off;
	}
	
	
	@Override
	public void render() {}

	
	@Override
	public void render2() {}

	
	@Override
	public void freeResources() 
	{
		state = PopupState.off;
	}

	
	/**
	 * Creates a pop-up in the center of the screen.
	 * @param color color to set the text.
	 */
	public static void newPopup(String text, Color color)
	{
		coinText.setCenteredText(text, 0f, 0f, 0f, Align.center, false);
		coinText.setColors(color);
		
		state = PopupState.incoming;
		timer = 0f;
		float scale;
		// With timer at zero progress is 0, so the first zoom uses the 0.2 floor and the full
		// C.p(150) plus C.p(20) offset.
		float progress = Math.min(timer / growTime, 1f);
		scale = Math.max(.2f, progress * .9f);
		DisplayUtils.zoom(
				UtilStatics.popupCamera, 
				scale, 
				0f, 
				C.p(150f) * (1f - progress) + C.p(20f));
		
		if(timer > growTime)
		{
			state = PopupState.holding;
			timer = 0f;
		}
	}
	
	
	/**
	 * Creates a pop-up with black text in the center of the screen.
	 */
	public static void newPopup(String text)
	{
		newPopup(text, Color.BLACK);
	}
	

	@Override
	public void manage() 
	{
		// The timer advances on every call, even while off; each state change resets it to zero.
		timer += C.delta;
		float scale;
		float progress;
		switch(state)
		{
		case incoming: 
			// Example: at timer .25 with growTime .5, progress is .5, scale is .45 and the offset
			// is half of C.p(150) plus C.p(20); the scale ends at .9, where holding starts.
			progress = Math.min(timer / growTime, 1f);
			scale = Math.max(.2f, progress * .9f);
			DisplayUtils.zoom(
					UtilStatics.popupCamera, 
					scale, 
					0f, 
					C.p(150f) * (1f - progress) + C.p(20f));
			
			if(timer > growTime)
			{
				state = PopupState.holding;
				timer = 0f;
			}
			break;
			
		case holding:
			// The scale rises linearly from .9 to 1.1 over holdTime, so it joins the incoming
			// phase without a jump.
			scale = 0.9f + timer * .2f / holdTime;
			DisplayUtils.zoom(
					UtilStatics.popupCamera, 
					scale, 
					0f, 
					C.p(20f));
			
			if(timer > holdTime)
			{
				state = PopupState.outgoing;
				timer = 0f;
			}
			break;
			
		case outgoing:
			// Starts at 1.1, where holding ended, and climbs by 10 over shrinkTime, reaching about
			// 11.1 when the state turns off.
			scale = 1.1f + timer * 10f / shrinkTime;
			DisplayUtils.zoom(
					UtilStatics.popupCamera, 
					scale, 
					0f, 
					C.p(20f));
			
			if(timer > shrinkTime)
			{
				state = PopupState.off;
				timer = 0f;
			}
			break;
		default:
		}
	}

}
