// Stand-in for Google Cast (see framework/CastContext.java): a stream and its metadata.
package com.google.android.gms.cast;

public class MediaInfo {
    public final String contentId;
    public final MediaMetadata metadata;

    public MediaInfo(String contentId, MediaMetadata metadata) {
        this.contentId = contentId;
        this.metadata = metadata;
    }

    /** The content id: the stream URL. */
    public String getContentId() {
        return contentId;
    }
}
