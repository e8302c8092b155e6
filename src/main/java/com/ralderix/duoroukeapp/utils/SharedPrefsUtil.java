/*
 * Reads and writes single values in private SharedPreferences files by name, using the "wjsh" file
 * when the name is null or empty. Every call reopens the file into one static field, so each
 * method works on whatever its own openPrefs call just stored there.
 */
package com.ralderix.duoroukeapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPrefsUtil {

    static SharedPreferences prefs;

    public static void saveString(Context context,String name,String prefsName,String value){
        openPrefs(context,prefsName);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putString(name, value);
        // commit writes synchronously before returning.
        editor.commit();
        editor.clear();
    }

    public static void saveBoolean(Context context,String name,String prefsName,boolean value){
        openPrefs(context,prefsName);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putBoolean(name, value);
        editor.commit();
        editor.clear();
    }
    public static String getString(Context context, String name,String prefsName) {
        openPrefs(context,prefsName);
        // When the key is missing, the default returned is the prefsName argument itself, so
        // getString(ctx, "k", null) returns null even though the "wjsh" file was read.
        return prefs.getString(name, prefsName);
    }

    public static int getInt(Context context,String name,String prefsName){
        openPrefs(context, prefsName);
        // Missing keys give 0; only strings and booleans have save methods here.
        return prefs.getInt(name, 0);
    }
    public static boolean getBoolean(Context context, String name,String prefsName) {
        openPrefs(context,prefsName);
        return prefs.getBoolean(name, false);
    }

    private static void openPrefs(Context context, String prefsName){
        if (TextUtils.isEmpty(prefsName)){
            // This reassigns only the local parameter, not the caller's prefsName.
            prefsName = "wjsh";
        }
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
}
