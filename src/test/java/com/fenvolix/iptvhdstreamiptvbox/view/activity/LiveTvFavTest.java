package com.fenvolix.iptvhdstreamiptvbox.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolix.iptvhdstreamiptvbox.R;
import com.fenvolix.iptvhdstreamiptvbox.miscelleneious.chromecastfeature.ExpandedControlsActivity;
import com.fenvolix.iptvhdstreamiptvbox.model.database.DatabaseHandler;
import com.fenvolix.iptvhdstreamiptvbox.model.database.LiveStreamDBHandler;
import com.fenvolix.iptvhdstreamiptvbox.model.database.SharepreferenceDBHandler;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.player.core.misc.common.AppConst;
import com.player.core.view.PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The favourites screen's jobs, from its start, over data put into the app's own stores. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvFavTest {
    /**
     * The URL buildStreamUrl makes for stream 11 of type live from the server, user and password
     * that setLogin stores.
     */
    static final String API_URL_11 = "http://server.test/live/user/pass/11.m3u8";
    Application app;

    /**
     * AppConst holds static state, so every case starts as API user 1 with the player flag
     * cleared.
     */
    @Before
    public void login() {
        app = RuntimeEnvironment.getApplication();
        setLogin("api");
        AppConst.playerLaunched = false;
    }

    /**
     * Clears the cast session so a receiver from one case does not divert clicks in the next.
     */
    @After
    public void disconnectReceiver() {
        CastContext.getSharedInstance(app).getSessionManager().setCurrentCastSession(null);
    }

    @Test
    public void opensFavouritesInSixColumnGrid() throws Exception {
        stream("1", "Alpha News", "11", iconUrl(), "http://m3u.test/a", "a.epg");
        stream("1", "Beta Sports", "12", "", "http://m3u.test/b", "b.epg");
        favourite("1", 11, "a.epg");
        // This row's EPG id differs from the stream's, yet the tile still shows, because the
        // stream is looked up by category and stream id only.
        favourite("1", 12, "other.epg");
        // Stream 13 has no live_streams row, so this favourite gets no tile and only two show.
        favourite("1", 13, "gone.epg");

        LiveTvFav activity = start();

        assertEquals(6, ((GridLayoutManager) activity.myRecyclerView.getLayoutManager()).getSpanCount());
        assertEquals(2, activity.myRecyclerView.getChildCount());
        View alpha = tile(activity, 0);
        assertEquals("Alpha News", ((TextView) alpha.findViewById(R.id.tv_series_name)).getText().toString());
        assertEquals(View.VISIBLE, alpha.findViewById(R.id.iv_favourite).getVisibility());
        // Beta's favourite carries other.epg while its stream has b.epg, and its heart stays
        // hidden.
        assertEquals(View.INVISIBLE, tile(activity, 1).findViewById(R.id.iv_favourite).getVisibility());
        ImageView image = alpha.findViewById(R.id.iv_movie_image);
        // The icon loads asynchronously, so the test polls until the drawable arrives.
        waitFor(() -> image.getDrawable() != null);
        assertEquals(View.GONE, activity.tvNoStream.getVisibility());
        System.out.println("LiveTvFav shows: " + tileNames(activity));
    }

    @Test
    public void m3uHeartAndPlaceholderWithNameWhenIconIsMissing() {
        setLogin("m3u");
        // Names are switched off so the assertions below show that a missing or failing icon still
        // brings the name back.
        app.getSharedPreferences("showhidemoviename", 0).edit().putInt("livestream", 0).commit();
        stream("1", "Alpha News", "11", "", "http://m3u.test/a", "a.epg");
        // A file URI with no file behind it, so the icon load fails.
        stream("1", "Beta Sports", "12", "file:///no/such/icon.png", "http://m3u.test/b", "b.epg");
        favourite("1", 11, "a.epg");
        favourite("1", 12, "b.epg");
        // For M3U logins the heart follows m3u_favourites by URL, so only Beta shows it, although
        // both have favourite rows.
        insert(new LiveStreamDBHandler(app), "m3u_favourites", "url", "http://m3u.test/b", "user_id", 1);

        LiveTvFav activity = start();

        View alpha = tile(activity, 0);
        View beta = tile(activity, 1);
        assertEquals(View.INVISIBLE, alpha.findViewById(R.id.iv_favourite).getVisibility());
        assertEquals(View.VISIBLE, beta.findViewById(R.id.iv_favourite).getVisibility());
        // Without an icon the placeholder shows and so does the name; a failed icon load does the same.
        assertEquals(View.VISIBLE, alpha.findViewById(R.id.tv_series_name).getVisibility());
        waitFor(() -> ((ImageView) alpha.findViewById(R.id.iv_movie_image)).getDrawable() != null);
        waitFor(() -> beta.findViewById(R.id.tv_series_name).getVisibility() == View.VISIBLE
                && ((ImageView) beta.findViewById(R.id.iv_movie_image)).getDrawable() != null);
    }

    @Test
    public void namesAreHiddenWhenThePreferenceIsOff() throws Exception {
        // A value of 0 for livestream in showhidemoviename turns names off.
        app.getSharedPreferences("showhidemoviename", 0).edit().putInt("livestream", 0).commit();
        stream("1", "Alpha News", "11", iconUrl(), "http://m3u.test/a", "a.epg");
        favourite("1", 11, "a.epg");
        View alpha = tile(start(), 0);
        waitFor(() -> ((ImageView) alpha.findViewById(R.id.iv_movie_image)).getDrawable() != null);
        assertEquals(View.GONE, alpha.findViewById(R.id.tv_series_name).getVisibility());
    }

    @Test
    public void favouritesOfLockedCategoriesAreLeftOut() {
        stream("1", "Alpha News", "11", "", "u1", "a.epg");
        stream("2", "Locked Movies", "21", "", "u2", "b.epg");
        stream("3", "Open Kids", "31", "", "u3", "c.epg");
        favourite("1", 11, "a.epg");
        favourite("2", 21, "b.epg");
        favourite("3", 31, "c.epg");
        LiveStreamDBHandler streams = new LiveStreamDBHandler(app);
        // Category 2 is locked for user 1, so Locked Movies is left out.
        insert(streams, "password_status", "category_id", "2", "password_status", "1", "user_id", 1);
        // Status "0" keeps category 3 shown.
        insert(streams, "password_status", "category_id", "3", "password_status", "0", "user_id", 1);
        // A lock stored for user 2 does not hide Alpha News from user 1.
        insert(streams, "password_status", "category_id", "1", "password_status", "1", "user_id", 2);

        assertEquals("[Alpha News, Open Kids]", tileNames(start()).toString());
    }

    @Test
    public void showsNoChannelMessageWhenNothingToShow() {
        stream("1", "Alpha News", "11", "", "u1", "a.epg");
        favourite("1", 11, "a.epg");
        // The favourite belongs to user 1, so user 2 gets the no-channel message.
        setUserId(2);
        LiveTvFav activity = start();
        assertEquals(View.VISIBLE, activity.tvNoStream.getVisibility());
        assertEquals(0, activity.myRecyclerView.getChildCount());
    }

    @Test
    public void clockIsRefreshedEverySecondUntilScreenCloses() throws InterruptedException {
        ActivityController<LiveTvFav> screen = Robolectric.buildActivity(LiveTvFav.class).setup();
        LiveTvFav activity = screen.get();
        waitFor(() -> activity.time.getText().length() > 0 && activity.date.getText().length() > 0);
        // Clearing the time and waiting for it to be filled again proves the refresh keeps
        // running.
        activity.time.setText("");
        waitFor(() -> activity.time.getText().length() > 0);

        // The refresh thread must end within three seconds of the screen being destroyed.
        screen.pause().stop().destroy();
        activity.refreshThread.join(3000);
        assertFalse(activity.refreshThread.isAlive());
    }

    @Test
    public void backOpensDashboardAndButtonGrowsOnFocus() {
        // The grid asks for focus when the screen is created, so a remote starts there.
        assertTrue(Robolectric.buildActivity(LiveTvFav.class).create().get().myRecyclerView.isFocused());
        LiveTvFav activity = start();

        // Focus is delivered by hand. The 300 ms idle lets the grow animation reach 1.05.
        activity.iv_back_button.getOnFocusChangeListener().onFocusChange(activity.iv_back_button, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1.05f, activity.iv_back_button.getScaleX(), 0.001f);

        activity.iv_back_button.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clickPlaysChannelInBuiltInPlayer() {
        alphaAndBetaFavourites();
        LiveTvFav activity = start();

        // With an API login the URL is built from the login, not taken from the stream's stored
        // url.
        tile(activity, 0).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(API_URL_11, player.getStringExtra(PlayerActivity.EXTRA_URL));
        assertTrue(AppConst.playerLaunched);
        PlayerActivity playerActivity = Robolectric.buildActivity(PlayerActivity.class, player).setup().get();
        VideoView video = (VideoView) ((ViewGroup) playerActivity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(API_URL_11, shadowOf(video).getVideoURIString());

        // The login type is read at click time, so the M3U switch after start takes the stored URL
        // of the channel at that list position.
        setLogin("m3u");
        tile(activity, 1).findViewById(R.id.iv_movie_image).performClick();
        assertEquals("http://m3u.test/b", shadowOf(activity).getNextStartedActivity().getStringExtra(PlayerActivity.EXTRA_URL));
    }

    @Test
    public void clickCastsToConnectedReceiver() {
        stream("1", "Alpha News", "11", "http://icons.test/a.png", "http://m3u.test/a", "a.epg");
        favourite("1", 11, "a.epg");
        LiveTvFav activity = start();
        // The session is set after start, so the screen must look for a receiver when the click
        // happens.
        CastSession session = new CastSession();
        CastContext.getSharedInstance(app).getSessionManager().setCurrentCastSession(session);

        tile(activity, 0).findViewById(R.id.rl_movie).performClick();
        // loadMedia posts the load, so the looper must run before the receiver's media is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(API_URL_11, session.getRemoteMediaClient().getMediaInfo().getContentId());
        assertEquals("Alpha News", session.getRemoteMediaClient().getMediaInfo().metadata.strings.get(MediaMetadata.KEY_TITLE));
        assertEquals("http://icons.test/a.png", session.getRemoteMediaClient().getMediaInfo().metadata.images.get(0).url.toString());
        // Casting neither starts an activity nor sets the player flag.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AppConst.playerLaunched);

        // The receiver already holds this channel, so the click opens the expanded controls
        // instead.
        tile(activity, 0).performClick();
        assertEquals(ExpandedControlsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once the receiver holds no media, the same channel is loaded again.
        session.getRemoteMediaClient().mediaInfo = null;
        tile(activity, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(API_URL_11, session.getRemoteMediaClient().getMediaInfo().getContentId());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void longPressMenusRemoveFavourites() {
        alphaAndBetaFavourites();
        LiveTvFav activity = start();

        // Close only dismisses and reloads.
        Dialog menu = longPress(tile(activity, 1).findViewById(R.id.rl_movie));
        menu.findViewById(R.id.ll_close).performClick();
        assertFalse(menu.isShowing());
        assertEquals(2, tileNames(activity).size());

        // The card's menu (mobile layout) hides the heart at once, deletes and reloads.
        View alpha = tile(activity, 0);
        menu = longPress(alpha);
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) menu.findViewById(R.id.ll_close).getParent()).getOrientation());
        assertEquals(View.GONE, menu.findViewById(R.id.ll_play).getVisibility());
        // ll_move_to_prev_cat is the remove action in these menus.
        menu.findViewById(R.id.ll_move_to_prev_cat).performClick();
        assertEquals(View.INVISIBLE, alpha.findViewById(R.id.iv_favourite).getVisibility());
        assertEquals("[Beta Sports]", tileNames(activity).toString());
        // Only Beta's row remains for user 1.
        assertEquals(1, new DatabaseHandler(app).getAllFavourites("live", 1).size());

        // On TV the image's menu has the TV layout; removing the last one leaves the grid empty.
        app.getSharedPreferences("devicePrefs", 0).edit().putString("deviceType", "tv").commit();
        menu = longPress(tile(activity, 0).findViewById(R.id.iv_movie_image));
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) menu.findViewById(R.id.ll_close).getParent()).getOrientation());
        menu.findViewById(R.id.ll_move_to_prev_cat).performClick();
        // Lets the reload of the emptied list reach the grid.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, new DatabaseHandler(app).getAllFavourites("live", 1).size());
        assertEquals(0, activity.myRecyclerView.getChildCount());
        assertEquals(View.VISIBLE, activity.tvNoStream.getVisibility());
    }

    @Test
    public void filterNarrowsGridByName() {
        alphaAndBetaFavourites();
        LiveTvFav activity = start();

        // Filtering runs on a worker thread, so the test polls for the result.
        activity.favouritesAdapter.getFilter().filter("zzz");
        waitFor(() -> activity.tvNoStream.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_channel_found), activity.tvNoStream.getText().toString());

        // Matching ignores case, so "SPORT" finds Beta Sports.
        activity.favouritesAdapter.getFilter().filter("SPORT");
        waitFor(() -> activity.tvNoStream.getVisibility() == View.GONE);
        assertEquals("[Beta Sports]", tileNames(activity).toString());
    }

    /**
     * Copies a drawable resource to a temp file and returns its file URI, so the icon loader reads
     * a real image.
     */
    String iconUrl() throws Exception {
        File icon = File.createTempFile("icon", ".png");
        try (InputStream in = app.getResources().openRawResource(R.drawable.rounded_edge_3)) {
            Files.copy(in, icon.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return icon.toURI().toString();
    }

    LiveTvFav start() {
        // setup() runs create through resume. The idle then lets the posted grid updates land.
        LiveTvFav activity = Robolectric.buildActivity(LiveTvFav.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static View tile(LiveTvFav activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Throws NullPointerException when no holder is bound at that position.
        return activity.myRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads names from laid-out children only, in child order.
     */
    public static ArrayList<String> tileNames(LiveTvFav activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<String> names = new ArrayList<>();
        RecyclerView grid = activity.myRecyclerView;
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_series_name)).getText().toString());
        }
        return names;
    }

    public static Dialog longPress(View view) {
        // Fails unless the long click is handled and the newest dialog is showing.
        assertTrue(view.performLongClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    public static void waitFor(BooleanSupplier condition) {
        // At most 150 rounds of 20 ms real sleep plus 20 ms of looper time, about 3 s in all, then
        // fails if the condition is still false.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    void setLogin(String type) {
        app.getSharedPreferences(SharepreferenceDBHandler.LOGIN_PREFS, 0).edit().putString("loginType", type)
                .putString("serverUrl", "http://server.test").putString("username", "user")
                .putString("password", "pass").commit();
        // Also puts the user back to 1, so a setUserId from earlier is undone.
        setUserId(1);
    }

    void setUserId(int userId) {
        app.getSharedPreferences(SharepreferenceDBHandler.LOGIN_PREFS, 0).edit().putInt("userId", userId).commit();
    }

    void stream(String categoryId, String name, String streamId, String icon, String url, String epg) {
        // Every stream gets type live, the type the favourite rows and their removal use.
        insert(new LiveStreamDBHandler(app), "live_streams", "category_id", categoryId, "name", name,
                "stream_type", "live", "stream_id", streamId, "stream_icon", icon, "url", url,
                "epg_channel_id", epg, "written_at", "2026-12-01");
    }

    void alphaAndBetaFavourites() {
        stream("1", "Alpha News", "11", "", "http://m3u.test/a", "a.epg");
        stream("1", "Beta Sports", "12", "", "http://m3u.test/b", "b.epg");
        favourite("1", 11, "a.epg");
        favourite("1", 12, "b.epg");
    }

    void favourite(String categoryId, int streamId, String epg) {
        // Favourites are always stored as type live for user 1.
        insert(new DatabaseHandler(app), DatabaseHandler.TABLE_FAVOURITES, "type", "live", "stream_id", streamId,
                "epg_channel_id", epg, "category_id", categoryId, "user_id", 1);
    }

    public static void insert(android.database.sqlite.SQLiteOpenHelper db, String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            // Values go in as text, and SQLite's INTEGER affinity turns numeric text such as "11"
            // into numbers for the stream_id and user_id columns.
            values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
        }
        // insertOrThrow makes a wrong table or column fail the test at once.
        db.getWritableDatabase().insertOrThrow(table, null, values);
        // Closed after each insert so the screen opens the database itself.
        db.close();
    }
}
