/*
 * Shared string constants; liteAppName is the preference file name passed to every
 * getSharedPreferences call in these files.
 */
package com.syrinex.antitheftalarm;

public class AppConstants {
	public static String liteAppName  ="antitheftalarmlite";
	public static String proPackageName="com.syrinex.antitheftalarmpro";
	public static String packageName="com.syrinex.antitheftalarm";
	public static String tagline="Protect your phone from theft";
	

	
}
