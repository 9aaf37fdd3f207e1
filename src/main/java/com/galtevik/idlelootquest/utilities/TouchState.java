/*
 * Touch phases; ScrollWindow.manage branches on DOWN, DRAG and UP and treats NONE and STOP alike.
 */
package com.galtevik.idlelootquest.utilities;

public enum TouchState {
    NONE, DOWN, DRAG, UP, STOP;
}
