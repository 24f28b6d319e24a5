// Stand-in for Google Cast (see CastContext.java in this folder).
package com.google.android.gms.cast.framework;

public class SessionManager {
    public CastSession currentCastSession;

    /** The connected receiver's session, null when none. */
    public CastSession getCurrentCastSession() {
        return currentCastSession;
    }

    /**
     * Only in this stub; Cast sets sessions itself.
     */
    public void setCurrentCastSession(CastSession session) {
        currentCastSession = session;
    }
}
