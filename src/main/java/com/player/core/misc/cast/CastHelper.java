package com.player.core.misc.cast;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastHelper {

    /** Loads the stream with its metadata on the cast receiver, from the handler's thread. */
    public static void loadMedia(Handler handler, final RemoteMediaClient remoteMediaClient, String url,
                                 MediaMetadata metadata, Context context) {
        final MediaInfo mediaInfo = new MediaInfo(url, metadata);
        // The load is posted, so it runs later on the handler's thread and this method returns
        // before the receiver is asked to play.
        handler.post(new Runnable() {
            @Override
            public void run() {
                remoteMediaClient.load(mediaInfo);
            }
        });
    }
}
