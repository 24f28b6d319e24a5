// Stand-in for Google Cast: a cast receiver is a device that is not here. No receiver is
// connected until a test hands one to SessionManager.setCurrentCastSession.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    public static final CastContext instance = new CastContext();
    public final SessionManager sessionManager = new SessionManager();

    /**
     * Ignores context; Cast builds the instance from it.
     */
    public static CastContext getSharedInstance(Context context) {
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
