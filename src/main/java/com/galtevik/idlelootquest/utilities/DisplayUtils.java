/*
 * Sizes a virtual screen from the device, picks the asset pack and pixels-per-meter scale, and
 * seeds C and the cameras. setupGraphics must run before zoom or scroll, which use its cameras and
 * scratchVector; scroll copies the camera position into C, and onResize swaps wp and hp when the
 * orientation flips.
 */
package com.galtevik.idlelootquest.utilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.galtevik.idlelootquest.Prefs;

public class DisplayUtils {

	// camera params
	public static float zoom, zoomReal, rotationAngle, aspectRatio, zoomScale, wp, hp, wm, hm, pxPerM, mPerPx;
	public static int pack, fontPack;
	public static boolean portraitMode;
	private static Vector2 scratchVector;
	
	
	public static void setupGraphics() {

		float width = Gdx.graphics.getWidth();
		float height = Gdx.graphics.getHeight();

		// load saved display mode
		Prefs.loadDisplayMode();
		// portrait unless the screen is wider than tall
		portraitMode = true;
		// Swapping makes width the short side, so aspectRatio is at least 1 in either orientation.
		if (width > height) {

			float temp = width;
			width = height;
			height = temp;
			portraitMode = false;

		}

		DisplayUtils.aspectRatio = height / width;

		D.d("display size: " + width + " " + height);
		D.d("aspect ratio: " + aspectRatio);
		
		pxPerM = 12;

		// Below the threshold, height is fixed: ratio 1.5 gives 1280 by 1920, and a physical
		// height of 1280 gives zoomScale 1.5; otherwise width is fixed at 1080.
		if (aspectRatio < 1.7787777910232543) {
			// screen size will be based on the fixed height

			D.d(" fixed height ");
			
			hp = 1920f;
			wp = 1920f / aspectRatio;
			zoomScale = hp / height;

		} else {

			D.d(" fixed width ");
			
			wp = 1080f;
			hp = 1080f * aspectRatio;

			zoomScale = wp / width;

		}
		
			D.d(" pack 5");
			UtilStatics.packPath = "images/size5pack.atlas";
			
			// A zoomScale of 2 or more halves it and the virtual size, at 6 px per meter: a
			// physical width of 480 at ratio 2 gives 2.25, then 1.125 and 540 wide.
			if (zoomScale < 2f){
				D.d(" pack 5");
				pack = 5;
				pxPerM = 12;
			} else {
			D.d(" pack 3");
			pack = 3;
			pxPerM = 6;
			hp /= 2;
			wp /= 2;
			zoomScale /= 2f;
			
			}
			
			fontPack = 1;
		
		mPerPx = 1f/pxPerM;
		
		wm = toM(wp);
		hm = toM(hp);
		
		rotationAngle = 0f;
		zoom = zoomScale;
		zoomReal = zoom / zoomScale;

		// dimensions based on C
		C.initializeResources();

		// initialize camera position

		C.cx = C.cwp;
		C.cy = C.chp;

		
		scratchVector = new Vector2();
		
		MyInputPreProcessor.rawHeight = (int) height;
		MyInputPreProcessor.rawWidth = (int) width;

		UtilStatics.camera = new OrthographicCamera();
		UtilStatics.camera.setToOrtho(false, wp, hp);

		UtilStatics.hudCamera = new OrthographicCamera();
		UtilStatics.hudCamera.setToOrtho(false, wp, hp);

		UtilStatics.popupCamera = new OrthographicCamera();
		UtilStatics.popupCamera.setToOrtho(false, wp, hp);
		
		UtilStatics.weaponPreviewCamera = new OrthographicCamera();
		UtilStatics.weaponPreviewCamera.setToOrtho(false, wp, hp);
		
		// setToOrtho centers the camera at half its size, so this moves it to the origin, and
		// scroll sets C.cx, C.cy to 0, overwriting the values above.
		scroll(-C.cwp, -C.chp);

		// For landscape, wp and hp go back to the device's orientation and C is refreshed; the
		// main camera picks them up at the zoom call below.
		if (portraitMode == false) {

			float temp = wp;
			wp = hp;
			hp = temp;
			
			C.initializeResources();

			MyInputPreProcessor.rawHeight = Gdx.graphics.getHeight();
			MyInputPreProcessor.rawWidth = Gdx.graphics.getWidth();

			UtilStatics.hudCamera.setToOrtho(false, wp, hp);
			UtilStatics.hudCamera.update();

		}

		zoom(zoom);

		// With offsets of 0 the popup camera is centered on the origin, since its position becomes
		// minus the offset times z.
		zoom(UtilStatics.popupCamera, zoom, 0, 0);

		UtilStatics.camera.update();
		UtilStatics.hudCamera.update();

	}

	public static float toPx(float m) {
		return pxPerM * m;
	}

	
	public static float toM(float px) {
		return mPerPx * px;
	}

	
	public static void freeResources() {

	}

	
	public static void onResize(int w, int h) {

		D.d(" resized");
		D.d(w + " " + h);
		D.d(wp + " " + hp);
		D.d(Gdx.graphics.getWidth() + " " + Gdx.graphics.getHeight());

		Gdx.gl20.glViewport(0, 0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight() );
		
		// Only a mismatch between window and virtual orientation swaps wp and hp; each swap
		// refreshes C, the raw sizes, the main camera and the HUD camera.
		if (w < h) {

			if (wp < hp) {
				D.d(" portrait");

			} else {

				D.d(" landscape");
				portraitMode = true;

				float temp = wp;
				wp = hp;
				hp = temp;

				C.initializeResources();

				MyInputPreProcessor.rawHeight = Gdx.graphics.getHeight();
				MyInputPreProcessor.rawWidth = Gdx.graphics.getWidth();

				zoom(zoom);

				UtilStatics.hudCamera.setToOrtho(false, wp, hp);
				UtilStatics.hudCamera.update();

			}

		} else {

			if (wp < hp) {

				D.d(" portrait");
				portraitMode = false;

				float temp = wp;
				wp = hp;
				hp = temp;

				C.initializeResources();

				MyInputPreProcessor.rawHeight = Gdx.graphics.getHeight();
				MyInputPreProcessor.rawWidth = Gdx.graphics.getWidth();

				zoom(zoom);

				UtilStatics.hudCamera.setToOrtho(false, wp, hp);
				UtilStatics.hudCamera.update();

			} else {
				D.d(" landscape");
			}

		}

	}

	
	public static void zoom(float zoomFactor) {
		// Size is wp and hp times zoomFactor over zoomScale, so a zoom equal to zoomScale shows wp
		// by hp; the translate then centers the camera on C.cx, C.cy.
		UtilStatics.camera.setToOrtho(false, (wp * zoomFactor) / zoomScale, (hp * zoomFactor) / zoomScale);
		UtilStatics.camera.translate(C.cx - (wp * zoomFactor) / zoomScale / 2, C.cy - (hp * zoomFactor) / zoomScale / 2);
		UtilStatics.camera.rotate(rotationAngle - (float) Math.atan2(UtilStatics.camera.up.x, UtilStatics.camera.up.y) * MathUtils.radiansToDegrees);
		UtilStatics.camera.update();

		zoom = zoomFactor;
		zoomReal = zoom / zoomScale;
	}

	
	public static void zoom(OrthographicCamera camera, float z, float offsetX, float offsetY) {

		camera.setToOrtho(false, wp * z, hp * z);
		camera.translate(-(C.cwp + offsetX) * z, -(C.chp + offsetY) * z);
		camera.update();

	}

	
	public static void scroll(float dx, float dy) {

		UtilStatics.camera.translate(scratchVector.set(dx, dy));

		UtilStatics.camera.rotate(rotationAngle - (float) Math.atan2(UtilStatics.camera.up.x, UtilStatics.camera.up.y) * MathUtils.radiansToDegrees);
		UtilStatics.camera.update();

		// Copying the position keeps C.update's touch mapping on the camera.
		C.cx = UtilStatics.camera.position.x;
		C.cy = UtilStatics.camera.position.y;

	}
	
	
}
