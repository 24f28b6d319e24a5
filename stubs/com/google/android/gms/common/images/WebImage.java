// Stand-in for Google Cast (see cast/framework/CastContext.java): an image by URL.
package com.google.android.gms.common.images;

import android.net.Uri;

public class WebImage {
    public final Uri url;

    public WebImage(Uri url) {
        this.url = url;
    }
}
