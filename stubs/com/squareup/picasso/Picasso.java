// Replacement for the Picasso image loader, whose served versions lack the e()/b() calls the
// adapter chains: only the members the app calls, loading for real with BitmapFactory.
package com.squareup.picasso;

import android.content.Context;

public class Picasso {
    public final Context context;

    public Picasso(Context context) {
        this.context = context;
    }

    public static Picasso with(Context context) {
        return new Picasso(context);
    }

    public RequestCreator load(String path) {
        return new RequestCreator(context, path, 0);
    }

    public RequestCreator load(int resourceId) {
        return new RequestCreator(context, null, resourceId);
    }
}
