package com.fenvolix.iptvhdstreamiptvbox.model.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvolix.iptvhdstreamiptvbox.model.LiveStreamsDBModel;

import java.util.ArrayList;

/**
 * The live streams that the sync stores, the password status of each category for a user, and
 * the favourites of M3U logins, which are keyed by stream URL.
 */
public class LiveStreamDBHandler extends SQLiteOpenHelper {

    public LiveStreamDBHandler(Context context) {
        super(context, "live_streams.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the indexes 0 to 7 that getFavouriteLiveStream reads through a
        // null projection. Adding or moving a column shifts them.
        db.execSQL("CREATE TABLE live_streams (category_id TEXT, name TEXT, stream_type TEXT, stream_id TEXT,"
                + " stream_icon TEXT, url TEXT, epg_channel_id TEXT, written_at TEXT)");
        db.execSQL("CREATE TABLE password_status (category_id TEXT, password_status TEXT, user_id INTEGER)");
        // No unique constraint, so a user can hold the same URL more than once.
        db.execSQL("CREATE TABLE m3u_favourites (url TEXT, user_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The stream a favourite points at, or null when it is no longer stored. */
    public LiveStreamsDBModel getFavouriteLiveStream(String categoryId, String streamId) {
        if (categoryId == null) {
            return null; // a NULL category matches no stream in SQL either
        }
        // Both values are compared as text, so the caller must pass the stream id in the same form
        // the sync stored it.
        try (Cursor c = getReadableDatabase().query("live_streams", null, "category_id = ? AND stream_id = ?",
                new String[]{categoryId, streamId}, null, null, null)) {
            // When the sync stored the same stream twice, only the first row is used.
            if (!c.moveToFirst()) {
                return null;
            }
            return new LiveStreamsDBModel(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                    c.getString(4), c.getString(5), c.getString(6), c.getString(7));
        }
    }

    public ArrayList<PasswordStatusDBModel> getAllPasswordStatus(int userId) {
        ArrayList<PasswordStatusDBModel> statuses = new ArrayList<>();
        // Returns every category that has a row for this user, locked or not. The caller decides
        // what each status means.
        try (Cursor c = getReadableDatabase().query("password_status", new String[]{"category_id", "password_status"},
                "user_id = ?", new String[]{String.valueOf(userId)}, null, null, null)) {
            while (c.moveToNext()) {
                statuses.add(new PasswordStatusDBModel(c.getString(0), c.getString(1)));
            }
        }
        return statuses;
    }

    /** The user's M3U favourites with this stream URL: empty when it is not a favourite. */
    public ArrayList<String> getFavouriteM3U(String url, int userId) {
        ArrayList<String> urls = new ArrayList<>();
        // Exact text match, so a URL that differs only in case or a trailing slash counts as not a
        // favourite.
        try (Cursor c = getReadableDatabase().query("m3u_favourites", new String[]{"url"}, "url = ? AND user_id = ?",
                new String[]{url, String.valueOf(userId)}, null, null, null)) {
            while (c.moveToNext()) {
                urls.add(c.getString(0));
            }
        }
        return urls;
    }
}
