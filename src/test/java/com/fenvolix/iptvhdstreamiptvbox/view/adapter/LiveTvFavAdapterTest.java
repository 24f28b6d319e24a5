/*
 * Runs the LiveTvFav activity under Robolectric and checks LiveTvFavAdapter for its dashboard and
 * continue-watching list types, its channel lookup by URL or stream id, and AppUtils.parseIntZero.
 * Each test fills the shared VodAllCategoriesSingleton lists before it builds the adapter, and the
 * rows it shows come from those lists. The channels helper derives each channel's stream id, URL
 * and EPG id from its list index, so positions can be checked against these values. Helpers from
 * LiveTvFavTest insert favourite rows, read tile names, wait for filtering and long-press rows.
 */
package com.fenvolix.iptvhdstreamiptvbox.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolix.iptvhdstreamiptvbox.R;
import com.fenvolix.iptvhdstreamiptvbox.model.LiveStreamsDBModel;
import com.fenvolix.iptvhdstreamiptvbox.model.VodAllCategoriesSingleton;
import com.fenvolix.iptvhdstreamiptvbox.model.database.DatabaseHandler;
import com.fenvolix.iptvhdstreamiptvbox.view.activity.LiveTvFav;
import com.fenvolix.iptvhdstreamiptvbox.view.activity.LiveTvFavTest;
import com.player.core.misc.common.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The adapter's other list types and the rules that playing and removing rest on. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvFavAdapterTest {

    @Test
    public void dashboardLiveBindsDashboardTileAndHighlightsFocusedOne() {
        // setup() takes the activity through create, start and resume, so myRecyclerView exists
        // before the test uses it.
        LiveTvFav activity = Robolectric.buildActivity(LiveTvFav.class).setup().get();
        VodAllCategoriesSingleton.getInstance().setLiveStreamsList(channels("Alpha News", "Beta Sports"));
        LiveTvFavAdapter adapter = new LiveTvFavAdapter(activity, "dashboardLive", "", "0");

        RecyclerView grid = activity.myRecyclerView;
        grid.setLayoutManager(new GridLayoutManager(activity, 6));
        grid.setAdapter(adapter);
        // Idling the main looper runs layout; without it findViewHolderForAdapterPosition would
        // find no holder.
        shadowOf(Looper.getMainLooper()).idle();
        LiveTvFavAdapter.DashboardViewHolder tile = (LiveTvFavAdapter.DashboardViewHolder) grid.findViewHolderForAdapterPosition(1);
        assertEquals("Beta Sports", tile.channelNameView.getText().toString());
        assertNull(tile.focusLayout.getBackground());
        // The listener is called directly rather than by moving real focus; gaining focus records
        // the tile's position in focusedPosition and sets a highlight background.
        tile.focusLayout.getOnFocusChangeListener().onFocusChange(tile.focusLayout, true);
        assertEquals(1, adapter.focusedPosition);
        assertNotNull(tile.focusLayout.getBackground());
        // Losing focus clears the background again, but the test does not check focusedPosition
        // afterwards.
        tile.focusLayout.getOnFocusChangeListener().onFocusChange(tile.focusLayout, false);
        assertNull(tile.focusLayout.getBackground());
    }

    @Test
    public void continueWatchingCountsBindsFiltersAndRemovesFromDashboardList() {
        LiveTvFav activity = Robolectric.buildActivity(LiveTvFav.class).setup().get();
        VodAllCategoriesSingleton.getInstance().setLiveStreamsList(channels("Alpha News"));
        // The dashboard list has three channels and the live list only one, so the three tiles
        // come from the dashboard list.
        VodAllCategoriesSingleton.getInstance().setDashboardList(channels("Alpha News", "Beta Sports", "Gamma Kids"));
        for (int i = 0; i < 3; i++) {
            // Three favourites for user -1, with stream ids 10, 11 and 12 and EPG ids e0, e1 and
            // e2.
            LiveTvFavTest.insert(new DatabaseHandler(activity), DatabaseHandler.TABLE_FAVOURITES, "type", "live",
                    "stream_id", 10 + i, "epg_channel_id", "e" + i, "category_id", "1", "user_id", -1);
        }
        LiveTvFavAdapter adapter = new LiveTvFavAdapter(activity, "continue_watching", "", "0");
        RecyclerView grid = activity.myRecyclerView;
        grid.setLayoutManager(new GridLayoutManager(activity, 6));
        grid.setAdapter(adapter);
        assertEquals(3, adapter.getItemCount());
        assertEquals("[Alpha News, Beta Sports, Gamma Kids]", LiveTvFavTest.tileNames(activity).toString());

        // Upper-case "KIDS" still matches "Gamma Kids". Filtering finishes asynchronously, so the
        // test waits for the count to reach 1.
        adapter.getFilter().filter("KIDS");
        LiveTvFavTest.waitFor(() -> adapter.getItemCount() == 1);
        assertEquals("[Gamma Kids]", LiveTvFavTest.tileNames(activity).toString());

        // The remove slot deletes the favourite of the row that shows, not of another list's row.
        View row = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_movie);
        // The only row left is Gamma Kids, index 2 in the dashboard list, so its favourite is
        // stream 12 with EPG id e2.
        LiveTvFavTest.longPress(row).findViewById(R.id.ll_move_to_prev_cat).performClick();
        DatabaseHandler favourites = new DatabaseHandler(activity);
        assertEquals(0, favourites.checkFavourite(12, "e2", "live", -1).size());
        assertEquals(2, favourites.getAllFavourites("live", -1).size());
    }

    @Test
    public void findChannelPositionMatchesUrlOrStreamIdElseZero() {
        LiveTvFav activity = Robolectric.buildActivity(LiveTvFav.class).setup().get();
        VodAllCategoriesSingleton.getInstance().setLiveStreamsList(channels("Alpha News", "Beta Sports", "Gamma Kids"));
        LiveTvFavAdapter adapter = new LiveTvFavAdapter(activity, "live", "", "0");
        // With type m3u the URL is compared, and ".../2" is the channel at index 2.
        assertEquals(2, adapter.findChannelPosition("http://m3u.test/2", "m3u"));
        // With type api the stream id is compared, and "11" is the channel at index 1.
        assertEquals(1, adapter.findChannelPosition("11", "api"));
        // No match also gives 0, the same value as a match at the first position.
        assertEquals(0, adapter.findChannelPosition("99", "api"));
        // With type m3u a stream id matches no URL, so the result falls back to 0.
        assertEquals(0, adapter.findChannelPosition("11", "m3u"));
    }

    @Test
    public void parseIntZeroGivesZeroForNoNumber() {
        assertEquals(42, AppUtils.parseIntZero("42"));
        assertEquals(0, AppUtils.parseIntZero("abc"));
        assertEquals(0, AppUtils.parseIntZero(null));
    }

    static ArrayList<LiveStreamsDBModel> channels(String... names) {
        ArrayList<LiveStreamsDBModel> channels = new ArrayList<>();
        for (String name : Arrays.asList(names)) {
            // The size is read before the add, so i is the new channel's own index: for example,
            // the third name gets stream id 12, URL suffix 2 and EPG id e2.
            int i = channels.size();
            channels.add(new LiveStreamsDBModel("1", name, "live", String.valueOf(10 + i), "", "http://m3u.test/" + i, "e" + i, ""));
        }
        return channels;
    }
}
