package app.core.base.data.prefs.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.base.misc.common.AppConstants;

/**
 * The session preferences that the login writes.
 */
public class SessionPrefs {
    public final SharedPreferences preferences;

    public SessionPrefs(Context context) {
        preferences = context.getSharedPreferences("sessionPrefs", Context.MODE_PRIVATE);
    }

    /** The stored token, "" when none. */
    public String getSessionToken() {
        // Returns the empty string, never null, when no token is stored, so callers need no null
        // check.
        return preferences.getString(AppConstants.SESSION_TOKEN, "");
    }
}
