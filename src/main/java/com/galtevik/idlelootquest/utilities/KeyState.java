/*
 * Four key states; NONE comes first, giving it ordinal zero.
 */
package com.galtevik.idlelootquest.utilities;

public enum KeyState {
	NONE, 
	HOME, 
	BACK, 
	MENU 
	
}
