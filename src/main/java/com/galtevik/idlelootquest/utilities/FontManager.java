/*
 * Loads fonts across frames: each initializeFonts call does one step and returns true only when
 * the last size is built. initializeResources resets step to 0; once step passes 5, further calls
 * do nothing and return false.
 */
package com.galtevik.idlelootquest.utilities;

public class FontManager {

	public static int step;

	public enum FontSize {
		S,M,L,X;
		
		int point;
	}
	
	public static void initializeResources() {

		step = 0;
		
	}

	public static boolean initializeFonts() {

		switch (step) {
		case 0:				
			

			// Step 0 must come before any BFWrapper construction, which stores into bfws and reads
			// this shared region.
			BFWrapper.tr = TRWrapper.fonts.tr;
			
			for (Fnt f : Fnt.values()) {
				f.bfws = new BFWrapper[FontSize.values().length];
			}
			
			step++;
			break;

		case 1:				
			

			// point sizes must be set before steps 2 to 5, whose BFWrapper builds the file name
			// from them; a pack outside 1 to 5 leaves them unchanged.
			switch (DisplayUtils.pack){
			case 1:
				
				FontSize.S.point = 10;
				FontSize.M.point = 13;
				FontSize.L.point = 18;
				FontSize.X.point = 28;
				
				break;
				
			case 2:
				
				FontSize.S.point = 16;
				FontSize.M.point = 21;
				FontSize.L.point = 28;
				FontSize.X.point = 44;
				break;
				
			case 3:
				
				FontSize.S.point = 18;
				FontSize.M.point = 22;
				FontSize.L.point = 32;
				FontSize.X.point = 48;
				break;
				
			case 4:
				
				FontSize.S.point = 23;
				FontSize.M.point = 30;
				FontSize.L.point = 40;
				FontSize.X.point = 64;
				break;
				
			case 5:
				
				FontSize.S.point = 36;
				FontSize.M.point = 44;
				FontSize.L.point = 64;
				FontSize.X.point = 96;
				break;
				
			}
			
			step++;
			break;

		case 2:				
			 
			new BFWrapper(Fnt.A, FontSize.S);
			step++;
			break;
			
		case 3:				
			 
			new BFWrapper(Fnt.A, FontSize.M);
			step++;
			break;

		case 4:				
			 
			new BFWrapper(Fnt.A, FontSize.L);
			step++;
			break;

		case 5:				
			 
			new BFWrapper(Fnt.A, FontSize.X);
			step++;
			return true;
			
		}
		
		
		return false;

	}
	
	public static void dispose(){
		
		// bfws arrays exist only after step 0, and a size's slot stays null until its step.
		if (step > 0){
			
			for (Fnt f : Fnt.values()) {
				for (BFWrapper bfw : f.bfws) {
					 if (bfw == null) continue;
					 // For each size already built, the font is disposed and its pool cleared.
					 bfw.bf.dispose();
					 bfw.pool.clear();
				}
			}
			
		}
		
	}
	
}
