// Stand-in for Google Cast (see CastContext.java in this folder): a session with a receiver.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {
    public final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    /** Whether the receiver is connected. */
    public boolean isConnected() {
        // Fixed true, unlike Cast, where it follows the link.
        return true;
    }

    /** The receiver's media client. */
    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
