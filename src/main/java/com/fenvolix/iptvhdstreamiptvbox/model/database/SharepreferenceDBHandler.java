package com.fenvolix.iptvhdstreamiptvbox.model.database;

import android.content.Context;

/**
 * Reads the logged-in user from the login preferences that the login screen writes.
 */
public class SharepreferenceDBHandler {
    public static final String LOGIN_PREFS = "loginPrefs";

    public static int getUserId(Context context) {
        // Gives -1 when no user id has been stored, so user-scoped queries then match only rows
        // with user_id -1.
        return context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE).getInt("userId", -1);
    }

    /** "m3u" for playlist logins, "api" otherwise. */
    public static String getLoginType(Context context) {
        return context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE).getString("loginType", "api");
    }
}
