package com.fenvolix.iptvhdstreamiptvbox.model.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvolix.iptvhdstreamiptvbox.model.FavouriteDBModel;

import java.util.ArrayList;

/**
 * The user's favourites, one row per user, type ("live", ...) and stream.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    public static final String TABLE_FAVOURITES = "favourites";

    public DatabaseHandler(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version alone leaves the existing
        // table as it is.
        super(context, "favourites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT,"
                + " stream_id INTEGER, epg_channel_id TEXT, category_id TEXT, user_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<FavouriteDBModel> getAllFavourites(String type, int userId) {
        return query("type = ? AND user_id = ?", type, String.valueOf(userId));
    }

    /**
     * All four columns must match. An empty list means this stream is not a favourite of this type
     * for this user.
     */
    public ArrayList<FavouriteDBModel> checkFavourite(int streamId, String epgChannelId, String type, int userId) {
        return query("stream_id = ? AND epg_channel_id = ? AND type = ? AND user_id = ?",
                String.valueOf(streamId), epgChannelId, type, String.valueOf(userId));
    }

    public void deleteFavourite(int streamId, String epgChannelId, String type, String name, int userId) {
        // A null EPG id is bound as "" because selection arguments may not be null. A row stored
        // with a NULL epg_channel_id therefore never matches, since NULL never equals ''.
        getWritableDatabase().delete(TABLE_FAVOURITES, "stream_id = ? AND epg_channel_id = ? AND type = ? AND user_id = ?",
                new String[]{String.valueOf(streamId), epgChannelId == null ? "" : epgChannelId, type, String.valueOf(userId)});
    }

    private ArrayList<FavouriteDBModel> query(String selection, String... args) {
        ArrayList<FavouriteDBModel> favourites = new ArrayList<>();
        // Ordered by the autoincrement id, so favourites come back in the order they were added.
        try (Cursor cursor = getReadableDatabase().query(TABLE_FAVOURITES, new String[]{"category_id", "stream_id"},
                selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                favourites.add(new FavouriteDBModel(cursor.getString(0), cursor.getInt(1)));
            }
        }
        return favourites;
    }
}
