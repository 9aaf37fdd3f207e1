/*
 * Console print helpers; String.valueOf makes a null number or object print as null.
 */
package com.galtevik.idlelootquest.utilities;

public class D {

	public static void d() {
		System.out.println("Hi!");
	}

	
	public static void d(String text) {
		System.out.println(text);
	}

	
	public static void d(Number number) {
		System.out.println(String.valueOf(number));
	}

	
	public static void d(Object object) {
		System.out.println(String.valueOf(object));
	}
}
