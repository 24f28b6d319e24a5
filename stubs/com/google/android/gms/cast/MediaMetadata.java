// Stand-in for Google Cast (see framework/CastContext.java): what the receiver shows of a stream.
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaMetadata {
    public static final int MEDIA_TYPE_MOVIE = 1;
    /**
     * Real Cast uses a namespaced key string here, not plain "title".
     */
    public static final String KEY_TITLE = "title";
    public final int mediaType;
    public final HashMap<String, String> strings = new HashMap<>();
    public final ArrayList<WebImage> images = new ArrayList<>();

    public MediaMetadata(int mediaType) {
        this.mediaType = mediaType;
    }

    public void putString(String key, String value) {
        strings.put(key, value);
    }

    public void addImage(WebImage image) {
        images.add(image);
    }
}
