package app.core.base.misc.common;

/**
 * Preference keys shared by the code that writes them and the code that reads them.
 */
public class AppConstants {
    /** Preference key of the session token. */
    public static final String SESSION_TOKEN = "session_token";
}
