/*
 * Turns numbers into short display strings for the game screens. Values under 1000 print as
 * rounded integers; larger ones go either to scientific form such as 1.25e3 or to three or four
 * digits plus a suffix from abbreviations, which initializeResources must fill before the suffix
 * formatters run. Large N values are printed with a letter prefix built from their exponent by
 * getChar. The time formatters choose hours, minutes or seconds by threshold and hand the number
 * to formatDecimal.
 */
package com.galtevik.idlelootquest;

import com.badlogic.gdx.utils.Array;
import com.galtevik.idlelootquest.mainmenu.N;

public class F{

	/**
	 * Suffix for each power of 1000: index i stands for 10^(3i), so the 16 entries reach 1e45 and
	 * the suffix formatters cover values below 1e48.
	 */
	public static Array<String> abbreviations;
	
	/**
	 * Scratch value overwritten by every formatDecimalNew call.
	 */
	public static N t = new N();
	
	/**
	 * Inclusive bounds of the band that formatDecimalSpecial truncates to one decimal.
	 */
	public static N n100 = new N(100.0);
	public static N n1000 = new N(1000.0);
	
	public static void initializeResources(){
		abbreviations = new Array<String>(true, 128);
		abbreviations.add("");
		abbreviations.add("k");
		abbreviations.add("m");
		abbreviations.add("b");
		abbreviations.add("t");//1e12
		abbreviations.add("q");//1e15
		abbreviations.add("Q");//1e18
		abbreviations.add("s");//1e21
		abbreviations.add("S");//1e24
		abbreviations.add("O");//1e27
		abbreviations.add("N");//1e30
		abbreviations.add("D");//1e33
		abbreviations.add("UD");//1e36
		abbreviations.add("DD");//1e39
		abbreviations.add("TD");//1e42
		abbreviations.add("qD");//1e45
	}
	
	public static String format4(double d){
		// The check uses the unrounded value, so 999.6 prints "1000" rather than a suffixed form.
		return d < 1000 ? (int)Math.round(d)+"" : myFormat4(d);
	}
	
	/**
	 * should be either like 287 or 2.1e57
	 */
	public static String format(double d){
		return d < 1000 ? (int)Math.round(d)+"" : myFormatE(d);
	}
	
	/*
	 * Basically same as scientific notation
	 * e.g. 1903 -> 1.90e3
	 * 	 	7598134 -> 7.59e6
	 * 	  	4.5 -> 4.50e0
	 */
	private static String myFormatE(double d){

		// e is the power of ten and val is d scaled to one leading digit; the three digits are
		// truncated, not rounded: 1250 gives e=3, val=1.25, a=1, b=2, c=5, so "1.25e3".
		int e = (int)Math.floor(Math.log10(d));
		double val = d/Math.pow(10, e);
		
		int a = (int)Math.floor(val);
		int b = (int)Math.floor(val*10-a*10);
		int c = (int)Math.floor(val*100-a*100-b*10);
		
		// These clamps stop a negative digit from being printed.
		if(b < 0)b = 0;
		if(c < 0)c = 0;
		
		return a+"."+b+c+"e"+e;
	}
	
	public static String myFormat3(double d){
		int e = (int)Math.floor(Math.log10(d));
		// index counts whole groups of three digits: e=7 gives (7-1)/3 = 2, the "m" suffix, and
		// val is then d divided by 1e6.
		int index = ((e-e%3)/3);

		double val = d/Math.pow(10, index*3);
		
		int a = (int)Math.floor(val);
		
		String s;
		// Three significant digits in total, truncated: 125000 gives "125k", 12500 gives "12.5k"
		// and 1250 gives "1.25k".
		if(a >= 100){
			s = a+abbreviations.get(index);
		}else if(a >= 10){
			int b = (int)Math.floor(val*10-a*10);
			
			if(b < 0) b = 0;
			
			s = a+"."+b+abbreviations.get(index);
		}else{
			int b = (int)Math.floor(val*10-a*10);
			int c = (int)Math.floor(val*100-a*100-b*10);
			
			if(b < 0)b = 0;
			if(c < 0)c = 0;
			
			s = a+"."+b+c+abbreviations.get(index);
		}
		
		return s;
	}
	
	/**
	 * always has 4 integers to display
	 */
	public static String myFormat4(double d){
		int e = (int)Math.floor(Math.log10(d));
		int index = ((e-e%3)/3);

		double val = d/Math.pow(10, index*3);
		
		int a = (int)Math.floor(val); //integers from before the decimal
		
		String s;
		// Same grouping as myFormat3 but with four digits, truncated: 125000 gives "125.0k", 12500
		// gives "12.50k" and 1250 gives "1.250k".
		if(a >= 100){
			int b = (int)Math.floor(val*10-a*10);
			if(b < 0)b = 0;
			
			s = a+"."+b+abbreviations.get(index);
		}else if(a >= 10){
			int b = (int)Math.floor(val*10-a*10);
			int c = (int)Math.floor(val*100-a*100-b*10);
			if(b < 0)b = 0;
			if(c < 0)c = 0;
			
			s = a+"."+b+c+abbreviations.get(index);
		}else{
			int b = (int)Math.floor(val*10-a*10);
			int c = (int)Math.floor(val*100-a*100-b*10);
			int dd = (int)Math.floor(val*1000-a*1000-b*100-c*10);
			if(b < 0)b = 0;
			if(c < 0)c = 0;
			if(dd < 0)dd = 0;
			
			s = a+"."+b+c+dd+abbreviations.get(index);
		}
		
		return s;
	}
	
	/**
	 * e.g. 3.98
	 * e.g. 34.9
	 */
	public static String formatDecimal(double value){
		String s;
		// Each band rounds to a fixed number of decimals. 34.94 gives d=349, "34.9"; 3.978 gives
		// d=398, "3.98"; 0.456 gives d=46, "0.46". 99.96 rounds up to "100.0" in the 10 branch.
		// The two lowest bands start where their rounding reaches them, so 0.996 gives "1.00".
		if(value >= 100){
			// From 100 up, format3 prints a rounded integer below 1000 and the suffixed
			// three-digit form above.
			s = format3(value);
		}else if(value >= 10){
			double d = Math.round(value*10);
			int a = (int)d/10;
			int b = (int)(d-a*10);
			
			s = a+"."+b;
		}else if(value >= .995){
			double d = Math.round(value*100);
			int a = (int)d/100;
			
			int b = (int)(d-a*100)/10; //this is the integer number in the tenth spot
			int c = (int)(d-a*100-b*10); //this is the integer in the hundredth spot
			
			s = a+"."+b+c;
		}else if(value >= .095){
			double d = Math.round(value*100);
			int a = (int)d/10;
			int b = (int)d-a*10;
			
			s = "0."+a+b;
		}else{
			double d = Math.round(value*100); //just set the hundredth digit
			// Only the hundredth digit survives: 0.04 gives d=4 and "0.04".
			s = "0.0"+(int)d;
		}
		
		return s;
	}
	
	/**
	 * always has 3 integers to display
	 */
	public static String format3(double d){
		// Same split as format4, but with the three-digit suffix form above 1000.
		return d < 1000 ? (int)Math.round(d)+"" : myFormat3(d);
	}
	
	/*
	 * Basically same as scientific notation
	 * e.g. 1903 -> 1.90e3
	 * 	 	7598134 -> 7.59e6
	 * 	  	4.5 -> 4.50e0
	 */
	private static String myFormatE3(double d){

		int e = (int)Math.floor(Math.log10(d));
		double val = d/Math.pow(10, e);
		
		int a = (int)Math.floor(val);
		int b = (int)Math.floor(val*10-a*10);
		int c = (int)Math.floor(val*100-a*100-b*10);
		
		if(b < 0)b = 0;
		if(c < 0)c = 0;
		
		return a+"."+b+c+"e"+e;
	}
	
	public static String percent(float f){
		// Scales a fraction to a percent before formatting: 0.125 gives 12.5, which rounds to
		// "13%".
		return format(f*100)+"%";
	}
	
	public static String percent(double f){
		return format(f*100)+"%";
	}
	
	public static String formatLongTime(double f){
		// The thresholds are strict, so 300 stays "300 sec", 301 gives 5.0167 shown as "5.02 min"
		// and 7200 gives "2.00 hr".
		if(f > 3600){
			return formatDecimal(f / 3600)+" hr";
		}else if(f > 300){
			return formatDecimal(f / 60)+" min";
		}else{
			return (int)Math.round(f)+" sec";
		}
	}
	
	public static String formatTime(double f){
		// Same thresholds as formatLongTime with short suffixes; seconds print with no unit.
		if(f > 3600){
			return formatDecimal(f / 3600)+"h";
		}else if(f > 300){
			return formatDecimal(f / 60)+"m";
		}else{
			return ""+(int)Math.round(f);
		}
	}
	
	public static String formatLongTimeWithDays(double f){
		// Adds a days band above 86400 seconds: 90000 gives 1.0417 and "1.04 days".
		if(f > 3600*24){
			return formatDecimal(f/(3600*24))+" days";
		}else if(f > 3600){
			return formatDecimal(f / 3600)+" hr";
		}else if(f > 300){
			return formatDecimal(f / 60)+" min";
		}else{
			return (int)Math.round(f)+" sec";
		}
	}
	
	public static String formatDecimalTime(float val){
		String s;
		// Unlike formatTime, seconds and minutes are truncated to one decimal, not rounded: 12.5
		// gives "12.5 s" and 450 seconds give 7.5, so "7.5m".
		if(val > 3600){
			s = formatDecimal(val / 3600)+"h";
		}else if(val > 300){
			s = formatDecimalMin(val / 60);
		}else{
			
			int a = (int)Math.floor(val);
			int b = (int)Math.floor(val*10-a*10);
			
			s = a+"."+b+" s";
		}
		
		return s;
	}
	
	private static String formatDecimalMin(float val){
		int a = (int)Math.floor(val);
		int b = (int)Math.floor(val*10-a*10);
			
		return a+"."+b+"m";
	}
	
	public static String formatWayDecimalTime(float val){
		String s;
		if(val > 3600){
			s = formatDecimal(val / 3600)+"h";
		}else if(val > 300){
			s = formatDecimalMin(val / 60);
		}else{
			
			int a = (int)Math.floor(val);
			int b = (int)Math.floor(val*10-a*10);
			
			// Below 10 seconds a second decimal is shown with no space before the unit: 2.25 gives
			// "2.25s".
			if(val >= 10){
				s = a+"."+b+" s";
			}else{
				int c = (int)Math.floor(val*100-a*100-b*10);
				
				s = a+"."+b+c+"s";
			}
			
		}
		
		return s;
	}
	@SuppressWarnings("cast")
	public static String formatDecimal(N n){
		// front keeps n.d to two decimals, and the remainder of n.e over 3 (0, 1 or 2) picks the
		// divisor 100, 10 or 1. With n.e=7 and n.d=1.5, offset is 1, e is 2 and front is 150/10 =
		// 15.
		double front = Math.round(n.d*100);
		long offset = n.e%3;
		long e = (n.e-offset)/3;
		
		if(offset == 0) front /= 100;
		else if(offset == 1) front /= 10;
		
		String s;
		
		if(e < 1){
			s = formatDecimal(n.doubleValue());
		}else{
			// Rounding can reach 1000, as with n.d=9.999 and offset 2, where round(999.9)=1000;
			// flooring instead yields 999.
			if(front >= 1000){
				front = Math.floor(n.d*100);
				if(offset == 0) front /= 100;
				else if(offset == 1) front /= 10;
			}
			String b = formatDecimal(front);
	
			String s3 = "";
			String s2 = "";
			String s1 = "";
			
			// e is written in base 53 as up to three getChar letters, highest first, ahead of the
			// number: e=2 gives "b", so the example above prints "b15.0"; e=53 gives digit2=1 and
			// digit1=0, so "a~".
			int digit1 = (int)(e%53);
			int digit2 = (int)((e/53)%53);
			int digit3 = (int)((e/(53*53))%53);
			
			if(digit3 > 0){
				s3 = getChar(digit3);
				s2 = getChar(digit2);
			}else if(digit2 > 0){
				s2 = getChar(digit2);
			}
			s1 = getChar(digit1);
			
			s = s3+s2+s1+b;
		}
	
		return s;
	}
	
	@SuppressWarnings("cast")
	public static String format(N n){
		long offset = n.e%3;
		long e = (n.e-offset)/3;
		
		String s;
		
		// Group 1 and above use the letter form of formatDecimal; lower values go through
		// format(double), which gives integers below 1000.
		if(e >= 1){
			s = formatDecimal(n);
		}else{
			double front = Math.round(n.d*100);
			
			if(offset == 0) front /= 100;
			else if(offset == 1) front /= 10;
			
			if(e < 1){
				s = format(n.doubleValue());
			}else{
				if(front >= 1000){
					front = Math.floor(n.d*100);
					if(offset == 0) front /= 100;
					else if(offset == 1) front /= 10;
				}
				String b = format(front);
	
				String s3 = "";
				String s2 = "";
				String s1 = "";
				
				int digit1 = (int)(e%53);
				int digit2 = (int)((e/53)%53);
				int digit3 = (int)((e/(53*53))%53);
				
				if(digit3 > 0){
					s3 = getChar(digit3);
					s2 = getChar(digit2);
				}else if(digit2 > 0){
					s2 = getChar(digit2);
				}
				s1 = getChar(digit1);
				
				s = s3+s2+s1+b;
			}
		}

		return s;
	}
	
	public static String formatDecimalNew(double d){
		// Loads d into the shared t through its q method, then formats t as any N.
		t.q(d);
		return formatDecimal(t);
	}
	
	private static String getChar(int i){
		// Maps 1 to 26 onto "a" to "z" and 27 to 52 onto "A" to "Z"; 0 becomes "~".
		if(i == 0) return "~";
		
		if(i <= 26){
			return String.valueOf((char)(i+96));
		}else{
			return String.valueOf((char)(i+64-26));
		}
	}
	
	public static String formatFameCost(double d){
		// Below 10000 the cost is a rounded integer, so 9999.6 prints "10000"; above that it takes
		// the letter form.
		if(d < 10000){
			return ""+(int)Math.round(d);
		}else{
			return formatDecimalNew(d);
		}
	}
	
	/**
	 * Example: converts 2500 to 2,500
	 */
	public static String fl(long l){
		// The comma flag in %,d uses the default locale's grouping separator.
		return String.format("%,d", l);
	}
	
	/**
	 * Like formatDecimal, except when the value is 100 to 1000, it will
	 * cut it down to the tenth
	 * 
	 * Example: converts 127.11 to 127.1, 100 to 100.0, and 999.99 to 999.9
	 */
	public static String formatDecimalSpecial(N n){
		String s;
		
		// Both bounds are inclusive: 1000 gives floor(10000)/10 = 1000, so "1000.0", and 127.5
		// gives i=127 and tenth 5, so "127.5".
		if(n.compareTo(n100) >= 0 && n.compareTo(n1000) <= 0){
			double d = n.doubleValue();
			d = Math.floor(d * 10) / 10;
			
			int i = (int)Math.floor(d);
			s = (i+"")+"."+((int)(d * 10) - (i*10));
		}else{
			s = formatDecimal(n);
		}
		
		return s;
	}
}
