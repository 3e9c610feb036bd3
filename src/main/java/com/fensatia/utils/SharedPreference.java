/*
 * Reads and writes app settings in one private SharedPreferences file named HaatUser, through
 * static helpers keyed by caller-supplied strings. Each getter sets its own default for a missing
 * key: -1 for ints, an empty string for strings, false for plain booleans, and true for the
 * notification and login-page-skip flags. Most setters use commit, which writes synchronously; the
 * login-page-skip setter uses apply, which writes in the background.
 */
package com.fensatia.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {
    Context mContext;


    /**
     * The constructor fills these instance fields, but the static helpers reopen the file by name
     * instead of using them.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    // Shared pref mode
    private static int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "HaatUser";
    public static final String PREF_LOGIN = "Login";
    public static final String PREF_TOKEN="Token";
    public static final String PREF_RESPONSE ="Response";

    public SharedPreference(Context context) {
        this.mContext = context;

        pref = context.getSharedPreferences(PREF_NAME,
                PRIVATE_MODE);
        editor = pref.edit();

    }

    /**
     * A stored -1 can't be told apart from a missing key, since both come back as -1.
     */
    public static int getIntPref(Context ctx, String strKey) {
        return ctx.getSharedPreferences(PREF_NAME, PRIVATE_MODE).getInt(strKey,
                -1);

    }

    public static void setIntPref(Context ctx, String strKey, int numberValue) {
        ctx.getSharedPreferences(PREF_NAME, PRIVATE_MODE).edit()
                .putInt(strKey, numberValue).commit();
    }

    public static String getStringPref(Context ctx, String strKey) {
        return ctx.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
                .getString(strKey, "");
    }

    public static void setStringPref(Context ctx, String strKey, String strValue) {
        ctx.getSharedPreferences(PREF_NAME, PRIVATE_MODE).edit()
                .putString(strKey, strValue).commit();

    }

    public static Boolean getBooleanPref(Context cx, String strKey) {
        return cx.getSharedPreferences(PREF_NAME, PRIVATE_MODE).getBoolean(
                strKey, false);

    }

    public static void setBooleanPref(Context cx, String strKey, Boolean bValue) {
        cx.getSharedPreferences(PREF_NAME, PRIVATE_MODE).edit()
                .putBoolean(strKey, bValue).commit();

    }

    /**
     * Defaults to true, so notifications count as on until a false is stored.
     */
    public static Boolean getBooleanPrefNotifications(Context ctx, String strKey) {
        return ctx.getSharedPreferences(PREF_NAME, PRIVATE_MODE).getBoolean(
                strKey, true);
    }

    public static void setBooleanPrefNotifications(Context ctx, String strKey, Boolean bValue) {
        ctx.getSharedPreferences(PREF_NAME, PRIVATE_MODE).edit()
                .putBoolean(strKey, bValue).commit();

    }

    /**
     * Also defaults to true, so skipping counts as on until a false is stored.
     */
    public static Boolean getBooleanPrefLoginPageSkip(Context cx, String strKey) {
        return cx.getSharedPreferences(PREF_NAME, PRIVATE_MODE).getBoolean(
                strKey, true);

    }

    public static void setBooleanPrefLoginPageSkip(Context cx, String strKey, Boolean bValue) {
        cx.getSharedPreferences(PREF_NAME, PRIVATE_MODE).edit()
                .putBoolean(strKey, bValue).apply();

    }
}
