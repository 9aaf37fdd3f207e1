/*
 * Base type for stages that expose one boolean-returning update method.
 */
package com.galtevik.idlelootquest.utilities;

public abstract class InitState {
	
	public abstract boolean update();
	
}
