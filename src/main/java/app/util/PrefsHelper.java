/*
 * Stores and reads booleans and ints in one private SharedPreferences file. It also builds two URL
 * pieces from DrawConstants and ServerUrls codes at class load.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import support.text.PathTextUtils;

public class PrefsHelper {
	public static String prefsName = "draw_tattoos_shared_prefs";
	/**
	 * Joins drawBaseUrl with ServerUrls.serverPath; DrawConstants.zipUrl appends this after the
	 * server root.
	 */
	public static String baseUrl = DrawConstants.drawBaseUrl+ ServerUrls.serverPath;
	/**
	 * Puts the code-derived characters, each minus 7, between a leading and a trailing literal
	 * character.
	 */
	public static String apiPath = PathTextUtils.newBuilder("")
			.append(DrawUtils.charFromCode('/'))
			.append(DrawUtils.charFromCode(DrawConstants.charCodeF - 7))
			.append(DrawUtils.charFromCode(DrawConstants.charCodeP - 7))
			.append(DrawUtils.charFromCode(DrawConstants.charCodeD - 7))
			.append(DrawUtils.charFromCode(DrawConstants.charCodeG - 7))
			.append(DrawUtils.charFromCode(DrawConstants.charCodeX - 7))
			.append(DrawUtils.charFromCode(DrawConstants.charCodeZ2 - 7))
			.append(DrawUtils.charFromCode('.'))
			.toString();

	public static boolean getPrefBoolean(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// A key that was never stored reads as true.
		return prefs.getBoolean(key, true);
	}

	public static void putPrefInt(Context context, String key, int ipValue) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// commit writes synchronously and returns whether it succeeded, but the result is ignored
		// here.
		prefs.edit().putInt(key, ipValue).commit();
	}

	public static void putPrefBoolean(Context context, String key, boolean ipValue) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		prefs.edit().putBoolean(key, ipValue).commit();
	}
}
