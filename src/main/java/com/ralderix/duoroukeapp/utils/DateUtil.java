/*
 * Formats millisecond timestamps as date strings in the default locale and returns a few fixed
 * integers.
 */
package com.ralderix.duoroukeapp.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	 public static long currentTimeMillis(){
		 return Calendar.getInstance().getTimeInMillis();
	 }
	 public static String formatDateTime12h(long currentTime){
		 // hh is the 12-hour clock with no AM/PM marker, so 13:05 and 01:05 give the same text.
		 return formatDate(currentTime, "yyyy-MM-dd hh:mm:ss");
	 }

	public static String formatDateTime24h(long currentTime){
		return formatDate(currentTime, "yyyy-MM-dd HH:mm:ss");
	}

	public static String formatDate(long currentTime,String formateStyle){
		// A new formatter is built on each call.
		return new SimpleDateFormat(formateStyle, Locale.getDefault()).format(new Date(currentTime));
	}

	public static int getConstantFive() {
		return 5;
	}

	public static int getConstantTwo() {
		return 2;
	}

	public static int getConstantOne() {
		return 1;
	}

}
