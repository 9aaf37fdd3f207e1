/*
 * Public class with no fields or methods.
 */
package com.galtevik.idlelootquest;

public class M{
}
