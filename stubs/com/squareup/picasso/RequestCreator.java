// Replacement for Picasso's request (see Picasso.java in this folder): reads the image off the
// main thread, decodes it and sets it on the target on the main thread.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class RequestCreator {
    public final Context context;
    public final String path;
    public final int resourceId;

    RequestCreator(Context context, String path, int resourceId) {
        this.context = context;
        this.path = path;
        this.resourceId = resourceId;
    }

    /** An option call the adapter chains; this replacement has no options to set. */
    public RequestCreator e() {
        return this;
    }

    /** An option call the adapter chains; this replacement has no options to set. */
    public RequestCreator b() {
        return this;
    }

    public void into(final ImageView target, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = path != null ? new URL(path).openStream() : context.getResources().openRawResource(resourceId)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                }
                final Bitmap result = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onError();
                        } else {
                            target.setImageBitmap(result);
                            callback.onSuccess();
                        }
                    }
                });
            }
        }).start();
    }
}
