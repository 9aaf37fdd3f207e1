/*
 * Font families holding one BFWrapper per FontSize ordinal; FontManager's step 0 allocates bfws.
 */
package com.galtevik.idlelootquest.utilities;

public enum Fnt {
	
	A("PTF55F");
	
	public String name;
	public BFWrapper[] bfws;
	public int[] point;
	
	Fnt(String s) {
		this.name = s;
	}
	
	public BFWrapper getSize(FontManager.FontSize fs){
		return bfws[fs.ordinal()];
	}
}
