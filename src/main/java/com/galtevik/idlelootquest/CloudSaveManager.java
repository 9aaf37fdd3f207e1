/*
 * Static holders for a cloud save string and two gem counts.
 */
package com.galtevik.idlelootquest;

public class CloudSaveManager{
	
	public static String cloudString;
	
	public static long gemsInCloud;
	public static long gemsInCurrent;
	
}
