// Stand-in for Google Cast (see ../CastContext.java): holds the media loaded on the receiver.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;

public class RemoteMediaClient {
    public MediaInfo mediaInfo;

    /**
     * Stores at once, unlike Cast, which loads on the receiver asynchronously.
     */
    public void load(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    /** The media the receiver holds, null when none. */
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }
}
