/*
 * Contract for the object held in G.focus, covering focus and render callbacks.
 */
package com.galtevik.idlelootquest;

public interface Focusable{
	
	public boolean exclusiveManage();
	public void onFocus();
	public void onFocusRender();
	public void onFocusRender2();
}
