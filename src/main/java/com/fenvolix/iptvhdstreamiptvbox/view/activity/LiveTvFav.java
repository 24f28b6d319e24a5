/*
 * Shows the current user's live-TV favourites in a six-column grid, leaving out any favourite
 * whose category has a password status of "1", and refreshes a date and time display once a second
 * from a background thread. onCreate binds the views, sets up focus scaling and back navigation,
 * creates the database handlers, starts the clock thread and then calls loadFavourites.
 * loadFavourites reads the favourites and passes them through loadLockedCategoryIds and
 * excludeLockedFavourites. It looks up each remaining stream and hands the list to
 * VodAllCategoriesSingleton for the adapter, or shows the empty message when nothing is left. The
 * clock thread runs until onDestroy interrupts it.
 */
package com.fenvolix.iptvhdstreamiptvbox.view.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.base.data.prefs.session.SessionPrefs;
import app.core.base.misc.common.AppConstants;
import app.core.base.misc.common.CommonUtils;

import com.fenvolix.iptvhdstreamiptvbox.R;
import com.fenvolix.iptvhdstreamiptvbox.model.FavouriteDBModel;
import com.fenvolix.iptvhdstreamiptvbox.model.LiveStreamsDBModel;
import com.fenvolix.iptvhdstreamiptvbox.model.VodAllCategoriesSingleton;
import com.fenvolix.iptvhdstreamiptvbox.model.database.DatabaseHandler;
import com.fenvolix.iptvhdstreamiptvbox.model.database.LiveStreamDBHandler;
import com.fenvolix.iptvhdstreamiptvbox.model.database.PasswordStatusDBModel;
import com.fenvolix.iptvhdstreamiptvbox.model.database.SharepreferenceDBHandler;
import com.fenvolix.iptvhdstreamiptvbox.view.adapter.LiveTvFavAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class LiveTvFav extends AppCompatActivity {
    public Context context;
    public GridLayoutManager gridLayoutManager;
    /**
     * Cleared and refilled by each loadFavourites call, then passed to VodAllCategoriesSingleton,
     * which is where the adapter gets its data.
     */
    public ArrayList<LiveStreamsDBModel> liveStreams = new ArrayList<LiveStreamsDBModel>();
    public LiveTvFavAdapter favouritesAdapter;
    public DatabaseHandler favouritesDatabaseHandler;
    public LiveStreamDBHandler liveStreamDbHandler;
    public DatabaseHandler databaseHandler;
    @BindView(R.id.my_recycler_view)
    public RecyclerView myRecyclerView;
    @BindView(R.id.tv_noStream)
    public TextView tvNoStream;
    @BindView(R.id.date)
    public TextView date;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.iv_back_button)
    public ImageView iv_back_button;

    /**
     * Category ids whose password status is "1"; favourites in these categories are left out of
     * the grid.
     */
    public ArrayList<String> lockedCategoryIds;
    public ArrayList<PasswordStatusDBModel> passwordStatuses;
    public ArrayList<FavouriteDBModel> visibleFavourites;
    public String sessionToken = "";
    public LinearLayoutManager linearLayoutManager;
    public String selectedCategoryName = "";
    public String selectedCategoryId = "0";
    /**
     * Kept so that onDestroy can interrupt the clock thread.
     */
    public Thread refreshThread = null;
    public SessionPrefs sessionPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        sessionPrefs = new SessionPrefs(LiveTvFav.this);
        sessionToken = sessionPrefs.getSessionToken();

        sessionToken.equals(AppConstants.SESSION_TOKEN);

        setContentView(R.layout.activity_live_tv_fav);

        // Must follow setContentView, because it looks views up in the inflated layout;
        // initFocusListeners and the click listener below dereference iv_back_button, so they must
        // come after it.
        ButterKnife.bind(this);

        initFocusListeners();
        iv_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the dashboard and finishes this activity, so Back does not return to it.
                Intent i = new Intent(LiveTvFav.this, NewDashboardActivity.class);
                startActivity(i);
                LiveTvFav.this.finish();
            }
        });
        favouritesDatabaseHandler = new DatabaseHandler(context);
        linearLayoutManager = new LinearLayoutManager(context);
        liveStreamDbHandler = new LiveStreamDBHandler(context);
        passwordStatuses = new ArrayList<>();
        databaseHandler=new DatabaseHandler(context);
        lockedCategoryIds = new ArrayList<>();

        // On a fresh instance refreshThread is null, so this starts the clock thread.
        if (refreshThread == null || !refreshThread.isAlive()){
            Runnable clockTask = new ClockUpdater();
            refreshThread = new Thread(clockTask);
            refreshThread.start();
        }
        // Runs last because it needs favouritesDatabaseHandler, liveStreamDbHandler and
        // lockedCategoryIds, which are created just above.
        loadFavourites();
    }

    /** Interrupting the clock thread ends it, so a closed screen is not kept running. */
    @Override
    public void onDestroy() {
        if (refreshThread != null) {
            refreshThread.interrupt();
        }
        super.onDestroy();
    }

    /**
     * Ticks once a second; if the thread is interrupted during sleep, the InterruptedException
     * clears the flag, so the catch sets it again to end the while loop. Any other exception is
     * swallowed and the loop carries on.
     */
    public class ClockUpdater implements Runnable {
        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    updateClock();
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void updateClock() {
        // TextViews may only be changed on the UI thread; the null checks cover fields that the
        // binding's unbind sets to null.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String currentDate = Calendar.getInstance().getTime().toString();
                    String timeString = CommonUtils.getCurrentTimeString(LiveTvFav.this.context);
                    String dateString = CommonUtils.formatDate(currentDate);
                    if (time != null) {
                        time.setText(timeString);
                    }
                    if (date != null) {
                        date.setText(dateString);
                    }

                } catch (Exception ignored) {
                }
            }
        });
    }
    // Scales the view up on focus when its tag is one of the known values, and resets it on focus loss.
    public static class FocusScaleListener implements View.OnFocusChangeListener {
        public final View focusedView;

        public FocusScaleListener(View focusedView) {
            this.focusedView = focusedView;
        }

        /**
         * Each call starts its own 150 ms animator toward an absolute target, so scaleX and scaleY
         * run side by side.
         */
        public final void animateScaleX(float to) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(focusedView, "scaleX", to);
            animator.setDuration(150);
            animator.start();
        }

        public final void animateScaleY(float to) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(focusedView, "scaleY", to);
            animator.setDuration(150);
            animator.start();
        }

        @Override
        @SuppressLint("ResourceType")
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                float scale = 1.05f;
                // Tags are compared with equals against strings, so only views tagged "1", "8",
                // "2", "9", "3" or "4" grow by 5% (scale 1.05). Views with no tag or any other tag
                // keep their scale on focus.
                if (focusedView != null && focusedView.getTag() != null && focusedView.getTag().equals("1")) {
                    animateScaleX(scale);
                    animateScaleY(scale);
                } else if (focusedView != null && focusedView.getTag() != null && focusedView.getTag().equals("8")) {
                    animateScaleX(scale);
                    animateScaleY(scale);
                } else if (focusedView != null && focusedView.getTag() != null && focusedView.getTag().equals("2")) {
                    animateScaleX(scale);
                    animateScaleY(scale);
                } else if (focusedView != null && focusedView.getTag() != null && focusedView.getTag().equals("9")) {
                    animateScaleX(scale);
                    animateScaleY(scale);
                } else if (focusedView != null && focusedView.getTag() != null && focusedView.getTag().equals("3")) {
                    animateScaleX(scale);
                    animateScaleY(scale);
                } else if (focusedView != null && focusedView.getTag() != null && focusedView.getTag().equals("4")) {
                    animateScaleX(scale);
                    animateScaleY(scale);
                }
            }
            else {
                // Losing focus resets every view, whatever its tag.
                float scale = 1.0f;
                animateScaleX(scale);
                animateScaleY(scale);
            }
        }
    }
    /**
     * Gives the grid initial focus so D-pad navigation starts there; requestFocusFromTouch also
     * takes focus while in touch mode.
     */
    public final void initFocusListeners() {
        if (myRecyclerView != null) {
            myRecyclerView.setOnFocusChangeListener(new FocusScaleListener(myRecyclerView));
            myRecyclerView.requestFocus();
            myRecyclerView.requestFocusFromTouch();
        }
        iv_back_button.setOnFocusChangeListener(new FocusScaleListener(iv_back_button));
    }
    public void onFavouritesCleared() {
    }

    public void hideEmptyMessage() {
        // Hides the message only when it is showing.
        if (this.tvNoStream != null && this.tvNoStream.getVisibility() == View.VISIBLE) {
            this.tvNoStream.setVisibility(View.GONE);
        }

    }

    /**
     * Re-reads favourites and lock statuses from the databases through the full load path.
     */
    public void reloadFavourites() {
        this.loadFavourites();
    }

    public void onLoadFinished() {
    }

    public void loadFavourites() {
        // Cleared first so that a reload replaces the previous results instead of adding to them.
        this.liveStreams.clear();
        if (this.context != null) {

            // Only favourites of type "live" for the user id stored in preferences.
            ArrayList<FavouriteDBModel> liveFavourites = this.favouritesDatabaseHandler.getAllFavourites("live", SharepreferenceDBHandler.getUserId(this.context));
            // lockedCategoryIds is created in onCreate before the first load, so this check passes
            // there.
            if (lockedCategoryIds != null) {
                lockedCategoryIds = loadLockedCategoryIds();
            }
            ArrayList<FavouriteDBModel> filteredFavourites = liveFavourites;
            // Filtering is skipped when no category is locked or there are no favourites. For
            // example, favourites in categories 5, 7 and 5 with locked ids ["5"] leave only the
            // one in category 7.
            if (lockedCategoryIds != null && lockedCategoryIds.size() > 0 && liveFavourites != null && liveFavourites.size() > 0) {
                filteredFavourites = excludeLockedFavourites(liveFavourites, lockedCategoryIds);
            }

            // filteredFavourites is liveFavourites when no filtering ran; if getAllFavourites returned
            // null this loop would throw.
            for (FavouriteDBModel favouriteDBModel : filteredFavourites) {
                // Each favourite is matched by category id and by stream id as a string. A null
                // result is skipped, so the grid can hold fewer items than there are favourites.
                LiveStreamsDBModel liveStreamsDBModel = liveStreamDbHandler.getFavouriteLiveStream(favouriteDBModel.getCategoryId(), String.valueOf(favouriteDBModel.getStreamId()));
                if (liveStreamsDBModel != null) {
                    liveStreams.add(liveStreamsDBModel);
                }
            }
            if (this.myRecyclerView != null && this.liveStreams != null && this.liveStreams.size() != 0) {

                // Must come before the adapter is built, since the adapter takes only the type and
                // category values in its constructor and gets its streams here.
                VodAllCategoriesSingleton.getInstance().setLiveStreamsList(liveStreams);
                this.favouritesAdapter = new LiveTvFavAdapter(context, "live",selectedCategoryName,selectedCategoryId);
                // Six columns.
                gridLayoutManager = new GridLayoutManager(this, 6);
                 myRecyclerView.setLayoutManager(gridLayoutManager);
                this.myRecyclerView.setAdapter(this.favouritesAdapter);
                this.favouritesAdapter.notifyDataSetChanged();

            }

            // When nothing is shown, the empty message is made visible and the old adapter, if
            // any, is taken off the grid.
            if (this.tvNoStream != null && this.liveStreams != null && this.liveStreams.size() == 0) {
                if (this.myRecyclerView != null) {
                    this.myRecyclerView.setAdapter(null);
                }

                this.tvNoStream.setVisibility(View.VISIBLE);
            }

        }
    }
    /**
     * Adds the ids whose status equals "1" to the existing lockedCategoryIds list without clearing
     * it first, and returns that same list.
     */
    public final ArrayList<String> loadLockedCategoryIds() {
        this.passwordStatuses = this.liveStreamDbHandler.getAllPasswordStatus(SharepreferenceDBHandler.getUserId(this.context));


        if (this.passwordStatuses != null) {
            for (PasswordStatusDBModel passwordStatus : this.passwordStatuses) {
                if (passwordStatus.getPasswordStatus().equals("1")) {
                    this.lockedCategoryIds.add(passwordStatus.getCategoryId());
                }
            }

        }

        return this.lockedCategoryIds;
    }

    /**
     * Builds a new list, stored in visibleFavourites, that keeps each favourite whose category id
     * matches none of the locked ids; a favourite with a null category id is always kept. Cost is
     * favourites times locked ids.
     */
    public final ArrayList<FavouriteDBModel> excludeLockedFavourites(ArrayList<FavouriteDBModel> favourites, ArrayList<String> lockedCategoryIds) {
        this.visibleFavourites = new ArrayList<>();
        for (FavouriteDBModel favourite : favourites) {
            boolean isFound = false;
            for (String categoryId : lockedCategoryIds) {
                if (favourite.getCategoryId() != null && favourite.getCategoryId().equals(categoryId)) {
                    isFound = true;
                    break;
                }
            }

            if (!isFound) {
                this.visibleFavourites.add(favourite);
            }
        }
        return this.visibleFavourites;
    }

    /**
     * Unlike the empty case in loadFavourites, this also replaces the message text.
     */
    public void showEmptyMessage(String msg) {
        if (this.tvNoStream != null) {
            this.tvNoStream.setText(msg);
            this.tvNoStream.setVisibility(View.VISIBLE);
        }

    }


}
