/*
 * Holds one achievement's name and its obtained, submitted and revealed flags.
 */
package com.galtevik.corelibrary;

public class AchieveData {
	public String name;
	public boolean obtained;
	public boolean submitted;
	public boolean revealed;
}
