/*
 * Collects libGDX input events into "next" fields and publishes them once per frame through
 * updateInputState, so game code reads stable static state for a whole frame. Event callbacks
 * record only the first pointer-0 touch change per frame, defer an up that follows a down in the
 * same frame, and track a second pointer for pinch distance. updateInputState must run once per
 * frame after events are delivered. rawHeight must be set before any touch event, because every y
 * is flipped against it to put the origin at the bottom left.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.galtevik.idlelootquest.mainmenu.TapManager;

public class MyInputPreProcessor implements InputProcessor {
	/**
	 * Written by the event callbacks and promoted to touchState by updateInputState; NONE means
	 * this frame's slot is still free for a down or drag.
	 */
	public static TouchState nextTouchState = TouchState.NONE;
	public static TouchState oldTouchState = TouchState.NONE;
	public static KeyState nextKeyState = KeyState.NONE;

	public static float rawTx;
	public static float rawTy;
	public static TouchState touchState = TouchState.NONE;
	public static boolean isDown = false;
	public static KeyState keyState = KeyState.NONE;
	public static float tx, ty, lastTx, lastTy, nextTx, nextTy;

	public static float multiTouchDist, multiTouchLastDist;
	public static float tx2, ty2, lastTx2, lastTy2, nextTx2, nextTy2;

	public static boolean multiTouchReady = false;
	public static float holdTime = 0;

	/**
	 * Set when an up arrives while a down is still waiting in nextTouchState, so the up is
	 * delivered one frame later instead of overwriting the down.
	 */
	private static boolean bufferedUP = false;
	/**
	 * Stays false until the first pointer-0 touchDown; while false, updateInputState forces
	 * touchState to NONE and isDown to false.
	 */
	public static boolean downRegistered = false;
	public static boolean upAfterDrag = false;

	public static boolean escHit = false;
	public static boolean nextEscHit = false;
	public static boolean multiTouch = false;
	private static boolean firstMultiTouch = false;
	/**
	 * Set when a pointer lifts during multi-touch and cleared by the next updateInputState; while
	 * set, a new second-pointer touchDown is ignored.
	 */
	private static boolean multiTouchEnd = false;

	public static int rawHeight = 0;

	public static int rawWidth = 0;

	public static void updateInputState() {
		// TOUCH PT 1
		// ------------------------------------------------
		if (touchState == TouchState.DRAG && nextTouchState == TouchState.DOWN) {
			// DOWN arriving right after a DRAG: report the end of the drag as UP,
			// the DOWN itself is dropped
			touchState = TouchState.UP;
		}
		else {
			touchState = nextTouchState;
		}

		// KEY PT1
		// -------------------------------------------------
		keyState = nextKeyState;

		// POSITION INFO
		// -------------------------------------------------
		lastTx = tx;
		lastTy = ty;
		tx = nextTx;
		ty = nextTy;
		// touchDown sets holdTime to -delta, so if delta is unchanged, the frame that reports DOWN
		// reads holdTime as 0.
		holdTime += UtilStatics.delta;

		// ------ multi touch variables
		lastTx2 = tx2;
		lastTy2 = ty2;
		tx2 = nextTx2;
		ty2 = nextTy2;

		// On the first frame of a pinch, both distances get the current spread and the last
		// positions equal the current ones, so callers see no jump in movement or distance.
		if (firstMultiTouch) {
			multiTouchReady = true;
			nextTouchState = TouchState.NONE;
			PhysicsUtils.calcDist(tx, ty, tx2, ty2);
			multiTouchDist = multiTouchLastDist = PhysicsUtils.dist;

			firstMultiTouch = false;
			multiTouchDist = multiTouchLastDist;
			lastTx = tx;
			lastTy = ty;
			lastTx2 = tx2;
			lastTy2 = ty2;
		}
		else if (multiTouch) {
			nextTouchState = TouchState.NONE;
			touchState = TouchState.NONE;
			// On each later pinch frame, multiTouchDist takes the previous frame's distance and
			// multiTouchLastDist the current one; touchState stays NONE so single-touch logic
			// ignores the pinch.
			PhysicsUtils.calcDist(tx, ty, tx2, ty2);
			multiTouchDist = multiTouchLastDist;
			multiTouchLastDist = PhysicsUtils.dist;
		}
		else {
			if (multiTouchEnd) {
				// case where multiTouch was used this frame
				multiTouchEnd = false;
				multiTouchReady = false;
			}
		}

		// ESC
		// -------------------------------------------------------
		escHit = nextEscHit;
		nextEscHit = false;

		// ------------------------------------------------
		// TOUCH PT 2
		// ------------------------------------------------
		nextTouchState = TouchState.NONE;
		// TOUCH
		// -------------------------------------------------------
		// STATE
		if (bufferedUP && touchState != TouchState.UP) {
			nextTouchState = TouchState.UP;
		}
		bufferedUP = false;

		if (touchState == TouchState.DOWN)
			isDown = true;
		else if (touchState == TouchState.UP)
			isDown = false;

		// TOUCH PT 3
		if (!downRegistered) {
			touchState = TouchState.NONE;
			isDown = false;
		}			

		// KEY PT 2
		//------------------------------------------------
		nextKeyState = KeyState.NONE;

	}

	@Override
	public boolean keyDown(int keycode) {

		// Only the first key per frame is kept; later keys in the same frame, escape included, are
		// dropped.
		if (nextKeyState == KeyState.NONE) {
			if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
				nextEscHit = true;
			}
			else if (keycode == Keys.HOME) {
				nextKeyState = KeyState.HOME;
			}
			else if (keycode == Keys.MENU) {
				nextKeyState = KeyState.MENU;
			}
		}

		// Returning false leaves the event unhandled, so other processors still receive it.
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		// Character 27 is the ASCII escape.
		if (character == 27) {
			nextEscHit = true;
		}
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		y = rawHeight - y;

		// Taps go to TapManager as soon as the event arrives, not on the next frame.
		if (pointer == 0 || pointer == 1)
			tap(x, y);
		if (pointer == 0) {
			if (nextTouchState == TouchState.NONE) {
				nextTx = x;
				nextTy = y;
				nextTouchState = TouchState.DOWN;
				holdTime = -UtilStatics.delta;
				downRegistered = true;
			}
		}
		else if (pointer == 1) {
			if (!multiTouchEnd) {

				if (!multiTouch) {
					firstMultiTouch = true;
					multiTouch = true;
				}

				nextTx2 = x;
				nextTy2 = y;
			}
		}
		return false;
	}

	/**
	 * Performs a tap at the coordinates on the current screen
	 */
	private void tap(int x, int y) {
		if (UtilStatics.initializationComplete) {
			TapManager.tap(x, y);
		}
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		y = rawHeight - y;
		if (multiTouch) {
			if (!multiTouchEnd) {
				multiTouchReady = false;
				multiTouch = false;
				firstMultiTouch = false;
				multiTouchEnd = true;
			}
		}
		if (pointer == 0) {
			// TOUCH PT 2
			if (nextTouchState != TouchState.NONE
					&& nextTouchState != TouchState.DRAG) {
				if (nextTouchState != TouchState.UP)
					bufferedUP = true;
			}
			else {
				nextTx = x;
				nextTy = y;
				nextTouchState = TouchState.UP;
			}

			upAfterDrag = true;
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		y = rawHeight - y;
		if (pointer == 0) {
			// A drag is dropped if the frame already holds a DOWN or UP, so a down followed by a
			// drag in one frame reports only the down.
			if (nextTouchState == TouchState.NONE) {
				nextTx = x;
				nextTy = y;
				nextTouchState = TouchState.DRAG;
				upAfterDrag = false;
			}
		}
		else if (pointer == 1) {
			nextTx2 = x;
			nextTy2 = y;
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		float scrollMulti = 1.2f;
		// Example: zoom 1.0 becomes 1.2 for a positive amount and about 0.833 otherwise.
		if (amountY > 0)
			DisplayUtils.zoom(DisplayUtils.zoom * scrollMulti);
		else
			DisplayUtils.zoom(DisplayUtils.zoom / scrollMulti);
		return false;
	}
}
