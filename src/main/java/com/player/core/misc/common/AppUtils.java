package com.player.core.misc.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenvolix.iptvhdstreamiptvbox.model.VodAllCategoriesSingleton;
import com.fenvolix.iptvhdstreamiptvbox.model.database.SharepreferenceDBHandler;
import com.player.core.view.PlayerActivity;

public class AppUtils {

    /** The number in the text, or 0 when it holds none. */
    public static int parseIntZero(String text) {
        try {
            // parseInt throws NumberFormatException for null, non-digits and values beyond int
            // range, so all of these give 0.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** server/type/user/password/streamId.extension, from the login preferences. */
    public static String buildStreamUrl(Context context, int streamId, String extension, String type) {
        SharedPreferences login = context.getSharedPreferences(SharepreferenceDBHandler.LOGIN_PREFS, Context.MODE_PRIVATE);
        return login.getString("serverUrl", "") + "/" + type + "/" + login.getString("username", "") + "/"
                + login.getString("password", "") + "/" + streamId + "." + extension;
    }

    /**
     * Opens the built-in player on the chosen live channel: for M3U logins the URL of the channel
     * at this position of the live list, else the stream URL built from the login.
     */
    public static void playWithPlayer(Context context, String playerName, int streamId, String streamType, int position,
                                      String unusedA, String unusedB, String unusedC, String playlistId, String unusedD, String listName) {
        String url;
        // With no login type stored it counts as "api", so the URL is built from the login.
        if (SharepreferenceDBHandler.getLoginType(context).equals("m3u")) {
            // position indexes the list last set on the singleton. That list must be set and must
            // hold this channel at that index, or this throws.
            url = VodAllCategoriesSingleton.getInstance().getLiveStreamsList().get(position).getUrl();
        } else {
            url = buildStreamUrl(context, streamId, "m3u8", streamType);
        }
        context.startActivity(new Intent(context, PlayerActivity.class).putExtra(PlayerActivity.EXTRA_URL, url));
    }
}
