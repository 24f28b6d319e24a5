/*
 * Binds the live favourites grid. Each row shows a channel's name and its icon, loaded with
 * Picasso with a drawable fallback, plus a favourite icon and click handlers that play the channel
 * either on a cast receiver or in the built-in player. Rows are read through shownChannels(),
 * which getItemCount and the remove listeners share. Two Filter subclasses replace
 * filteredChannels or continueWatchingChannels and report empty or non-empty results back to the
 * hosting LiveTvFav. Long presses on three views of a row open the same menu dialog through
 * separate listener classes that keep this adapter and the bound position. Focus changes record
 * focusedPosition for TV navigation.
 */
package com.fenvolix.iptvhdstreamiptvbox.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.common.images.WebImage;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import com.player.core.data.prefs.store.DevicePreferences;
import com.player.core.misc.cast.CastHelper;
import com.player.core.misc.common.AppConst;
import com.player.core.misc.common.AppUtils;

import com.fenvolix.iptvhdstreamiptvbox.R;
import com.fenvolix.iptvhdstreamiptvbox.miscelleneious.chromecastfeature.ExpandedControlsActivity;
import com.fenvolix.iptvhdstreamiptvbox.model.LiveStreamsDBModel;
import com.fenvolix.iptvhdstreamiptvbox.model.VodAllCategoriesSingleton;
import com.fenvolix.iptvhdstreamiptvbox.model.database.DatabaseHandler;
import com.fenvolix.iptvhdstreamiptvbox.model.database.LiveStreamDBHandler;
import com.fenvolix.iptvhdstreamiptvbox.model.database.SharepreferenceDBHandler;
import com.fenvolix.iptvhdstreamiptvbox.view.activity.LiveTvFav;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter for the live favourites screen. Rows come from filteredChannels for every list type
 * except "continue_watching", which counts and binds rows from continueWatchingChannels. Filtering
 * swaps those lists and then calls back into the hosting LiveTvFav, so the context must be that
 * activity.
 */
public class LiveTvFavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The filters, and the dismiss and remove listeners, cast this to LiveTvFav, so the adapter
     * must be created with that activity.
     */
    public Context context;
    /**
     * Reassigned on every bind to the "selectedPlayer" preferences.
     */
    public SharedPreferences sharedPreferences;
    public Boolean isSelected = false;
    /**
     * Full live list. AllChannelsFilter searches it, and findChannelPosition gives the player an
     * index into it.
     */
    public ArrayList<LiveStreamsDBModel> allChannels;
    /**
     * The source list for DashboardFilter; it is set once in the constructor.
     */
    public final ArrayList<LiveStreamsDBModel> dashboardChannels;
    /**
     * Replaced by each AllChannelsFilter publish. The dashboard branch of onBindViewHolder reads
     * it directly rather than through shownChannels().
     */
    public ArrayList<LiveStreamsDBModel> filteredChannels;
    /**
     * Replaced by each DashboardFilter publish; shownChannels() returns it when listType is
     * "continue_watching".
     */
    public ArrayList<LiveStreamsDBModel> continueWatchingChannels;
    /**
     * getFilter returns this one for every list type other than "continue_watching".
     */
    public AllChannelsFilter allFilter = new AllChannelsFilter();
    public DashboardFilter continueFilter = new DashboardFilter();
    /**
     * Favourite checks during binding and deletes from the remove listeners for non-M3U logins
     * both go through this handler.
     */
    public DatabaseHandler databaseHandler;
    /**
     * "continue_watching" switches the row list and the filter, "dashboardLive" switches the view
     * type to 521, and any other value binds movie rows over filteredChannels.
     */
    public String listType = "";
    /**
     * Used for favourite lookups by stream URL when the login type is "m3u".
     */
    public LiveStreamDBHandler liveStreamHandler;
    /**
     * Either "tv" or "mobile"; only "mobile" triggers the cast session lookup in the constructor.
     */
    public String deviceType = "";
    public String query = "";

    /**
     * Main-looper handler passed to CastHelper.loadMedia when a stream is sent to a receiver.
     */
    public Handler uiHandler;
    /**
     * Set to true when a bind hands focus to the row matching AppConst.focusedPosition.
     */
    public boolean focusRequested = false;
    /**
     * Position of the row whose focus listener last gained focus, or -1 after a focus loss.
     */
    public int focusedPosition = -1;

    public String filterText = "";

    public String currentCategoryId = "0";
    public String streamType = "";
    public String extension = "";
    public String title = "";
    public int count = 0;
    public String listName = "";
    /**
     * Always "-1" after construction; passed to AppUtils.playWithPlayer together with listName.
     */
    public String playlistId = "0";

    /**
     * The constructor sets this only on mobile, but playChannel looks the session up again before
     * every play.
     */
    public CastSession castSession;

    /**
     * Content id of the media on the receiver, or "" when there is none. playChannel compares it
     * with the stream URL to decide between loading and showing the controls.
     */
    public String castedStreams = "";

    public Animation bounceAnimation;

    /**
     * The name and id arguments are not read; listName and playlistId are always set to
     * "FAVORITES" and "-1". The listType argument picks the filter, the item count source and the
     * view type.
     */
    public LiveTvFavAdapter(Context mContext, String listType, String name, String id){
        // The lists are kept as the singleton returns them. The filters build new lists and assign
        // them to filteredChannels and continueWatchingChannels, so they never add to or remove
        // from these.
        this.context = mContext;
        this.allChannels = VodAllCategoriesSingleton.getInstance().getLiveStreamsList();
        this.filteredChannels = VodAllCategoriesSingleton.getInstance().getLiveStreamsList();
        this.dashboardChannels = VodAllCategoriesSingleton.getInstance().getDashboardList();
        this.continueWatchingChannels = VodAllCategoriesSingleton.getInstance().getDashboardList();
        this.databaseHandler = new DatabaseHandler(context);
        this.liveStreamHandler = new LiveStreamDBHandler(context);

        bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce);

        this.listType = listType;
        this.listName = "FAVORITES";
        this.playlistId = "-1";
        // The case-insensitive match means any casing of the TV type counts as "tv"; every other
        // value is "mobile".
        if (new DevicePreferences(mContext).getDeviceType().equalsIgnoreCase(AppConst.TV_DEVICE_TYPE))
            this.deviceType = "tv";
        else
            this.deviceType = "mobile";

        uiHandler = new Handler(Looper.getMainLooper());

        // Any exception from the cast framework is swallowed, which leaves castSession null until
        // playChannel tries again.
        if (deviceType.equals("mobile")) {
            try {
                castSession = CastContext.getSharedInstance(mContext).getSessionManager().getCurrentCastSession();
            } catch (Exception e) {
            }
        }
    }




    /**
     * Binds one of two row kinds. View type 521 gets the dashboard layout; any other type gets the
     * movie-style row with the favourite icon, play clicks and menu long-presses. Both paths
     * default null fields to "", load the icon with a fallback drawable and apply the AppConst
     * focus hand-off for the bound position.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NotNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position)
    {
        // The "livestream" key in "showhidemoviename" defaults to 1, which shows names; any other
        // value hides them, except where icon loading falls back.
        int channelNameVisibility = context.getSharedPreferences("showhidemoviename", Context.MODE_PRIVATE).getInt("livestream", 1);
        final int type = holder.getItemViewType();
        // 521 is the dashboard item layout
        if (type == 521)
        {
            // The cast matches onCreateViewHolder, which builds a DashboardViewHolder for view
            // type 521.
            final DashboardViewHolder dashboardViewHolder = (DashboardViewHolder) holder;
            try {
                // This branch reads filteredChannels directly, and an empty or null list leaves
                // the holder unbound.
                if (filteredChannels != null && filteredChannels.size() > 0) {
                    if (context != null)
                    {
                        sharedPreferences = context.getSharedPreferences("selectedPlayer", Context.MODE_PRIVATE);
                        final String selectedPlayer = sharedPreferences.getString("selectedPlayer", "");
                        final LiveStreamsDBModel liveStreamsDBModel = filteredChannels.get(position);
                        final String categoryId;
                        final String title;
                        final String extension;
                        // Here a null or unparsable stream id leaves 0, because the catch is
                        // empty.
                        int streamId = 0;
                        final String streamIcon;

                        String streamKey = "";

                        if (liveStreamsDBModel.getCategoryId() != null)
                            categoryId = liveStreamsDBModel.getCategoryId();
                        else
                            categoryId = "";
                        if (liveStreamsDBModel.getName() != null)
                            title = liveStreamsDBModel.getName();
                        else
                            title = "";
                        if (liveStreamsDBModel.getStreamType() != null)
                            extension = liveStreamsDBModel.getStreamType();
                        else
                            extension = "";
                        if (liveStreamsDBModel.getStreamId() != null) {
                            try {
                                streamId = Integer.parseInt(liveStreamsDBModel.getStreamId());
                            } catch (NumberFormatException ex) {
                            }
                        }
                        if (liveStreamsDBModel.getStreamIcon() != null)
                            streamIcon = liveStreamsDBModel.getStreamIcon();
                        else
                            streamIcon = "";

                        if (liveStreamsDBModel.getUrl() != null)
                            streamKey = liveStreamsDBModel.getUrl();

                        String epgChannelId = "";
                        if (liveStreamsDBModel.getEpgChannelId() != null)
                            epgChannelId = liveStreamsDBModel.getEpgChannelId();

                        // The title is trimmed and every apostrophe becomes a space: "  Kid's TV "
                        // is shown as "Kid s TV".
                        final String finalTitle = title.trim().replace("'", " ");
                        dashboardViewHolder.channelNameView.setText(finalTitle);
                        if (channelNameVisibility == 1)
                            dashboardViewHolder.channelNameView.setVisibility(View.VISIBLE);
                        else
                            dashboardViewHolder.channelNameView.setVisibility(View.GONE);

                        // An empty icon string skips the network load and goes straight to the
                        // rounded_edge_3 drawable.
                        if (!streamIcon.equals(""))
                        {
                            try {
                                // noPlaceholder and noFade show the icon only once it has loaded,
                                // without animation; a failed load falls back to the drawable
                                // below.
                                Picasso
                                        .with(context)
                                        .load(streamIcon)
                                        .noPlaceholder()
                                        .noFade()
                                        .into(dashboardViewHolder.channelImage,
                                                new Callback() {
                                                    @Override
                                                    public void onError() {
                                                        Picasso
                                                                .with(context)
                                                                .load(R.drawable.rounded_edge_3)
                                                                .noPlaceholder()
                                                                .noFade()
                                                                .into(dashboardViewHolder.channelImage,
                                                                        new Callback() {
                                                                            @Override
                                                                            public void onSuccess() {

                                                                            }

                                                                            @Override
                                                                            public void onError()
                                                                            {

                                                                            }
                                                                        });
                                                        // After a failed icon the name is forced visible
                                                        // even when the preference hides names, so the row
                                                        // can still be identified.
                                                        dashboardViewHolder.channelNameView.setVisibility(View.VISIBLE);
                                                    }

                                                    @Override
                                                    public void onSuccess() {

                                                    }
                                                });
                            }

                            catch (Exception err) {
                                // If starting the request throws, the same fallback drawable and
                                // forced-visible name apply.
                                Picasso
                                        .with(context)
                                        .load(R.drawable.rounded_edge_3)
                                        .noPlaceholder()
                                        .noFade()
                                        .into(dashboardViewHolder.channelImage,
                                                new Callback() {
                                                    @Override
                                                    public void onSuccess() {

                                                    }

                                                    @Override
                                                    public void onError()
                                                    {

                                                    }
                                                });
                                dashboardViewHolder.channelNameView.setVisibility(View.VISIBLE);
                            }
                        }
                        else
                        {
                            // Rows without an icon always get the drawable and a visible name.
                            Picasso
                                    .with(context)
                                    .load(R.drawable.rounded_edge_3)
                                    .noPlaceholder()
                                    .noFade()
                                    .into(dashboardViewHolder.channelImage,
                                            new Callback() {
                                                @Override
                                                public void onSuccess() {

                                                }

                                                @Override
                                                public void onError()
                                                {

                                                }
                                            });
                            dashboardViewHolder.channelNameView.setVisibility(View.VISIBLE);
                        }

                        dashboardViewHolder.focusLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });

                        // One-shot focus hand-off: the row at AppConst.focusedPosition takes focus
                        // only while isTopNavigation is set. Both globals are then reset, so later
                        // binds do not take focus again.
                        if (position == AppConst.focusedPosition
                                && AppConst.isTopNavigation) {
                            focusRequested = true;
                            AppConst.isTopNavigation = false;
                            dashboardViewHolder.focusLayout.requestFocus();
                            AppConst.focusedPosition = 0;
                        }
                    }

                    // Attached outside the context check, so the row reports focus even when
                    // context is null.
                    dashboardViewHolder.focusLayout
                            .setOnFocusChangeListener(new FocusChangeListener(position));

                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        else
        {
            // Every view type other than 521 is created as a MovieViewHolder, so this cast matches
            // onCreateViewHolder.
            final MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
            try {
                // Reading through shownChannels() keeps bind, getItemCount and the remove
                // listeners on the same list.
                if (shownChannels() != null && shownChannels().size() > 0) {
                    if (context != null)
                    {
                        sharedPreferences = context.getSharedPreferences("selectedPlayer", Context.MODE_PRIVATE);
                        final String selectedPlayer = sharedPreferences.getString("selectedPlayer", "");
                        final LiveStreamsDBModel liveStreamsDBModel = shownChannels().get(position);
                        final String categoryId;
                        final String title;
                        final String extension;
                        // In this branch a null stream id keeps -1 while an unparsable one becomes
                        // 0: null gives -1 and "abc" gives 0.
                        int streamId = -1;
                        final String streamIcon;

                        String streamKey = "";

                        if (liveStreamsDBModel.getCategoryId() != null)
                            categoryId = liveStreamsDBModel.getCategoryId();
                        else
                            categoryId = "";
                        if (liveStreamsDBModel.getName() != null)
                            title = liveStreamsDBModel.getName();
                        else
                            title = "";
                        if (liveStreamsDBModel.getStreamType() != null)
                            extension = liveStreamsDBModel.getStreamType();
                        else
                            extension = "";
                        if (liveStreamsDBModel.getStreamId() != null) {
                            try {
                                streamId = Integer.parseInt(liveStreamsDBModel.getStreamId());
                            } catch (NumberFormatException ex) {
                                streamId = 0;
                            }
                        }

                        if (liveStreamsDBModel.getStreamIcon() != null)
                            streamIcon = liveStreamsDBModel.getStreamIcon();
                        else
                            streamIcon = "";

                        if (liveStreamsDBModel.getUrl() != null)
                            streamKey = liveStreamsDBModel.getUrl();

                        String epgChannelId = "";
                        if (liveStreamsDBModel.getEpgChannelId() != null)
                            epgChannelId = liveStreamsDBModel.getEpgChannelId();

                        // Same clean-up as the dashboard title: the name is trimmed and
                        // apostrophes become spaces.
                        final String finalTitle = title.trim().replace("'", " ");
                        movieViewHolder.seriesName.setText(finalTitle);
                        if (channelNameVisibility == 1)
                            movieViewHolder.seriesName.setVisibility(View.VISIBLE);
                        else
                            movieViewHolder.seriesName.setVisibility(View.GONE);

                        // Same fallback order as the dashboard row: stream icon first, then
                        // rounded_edge_3, with the name forced visible whenever the fallback is
                        // used.
                        if (!streamIcon.equals(""))
                        {
                            try {
                                Picasso
                                        .with(context)
                                        .load(streamIcon)
                                        .noPlaceholder()
                                        .noFade()
                                        .into(movieViewHolder.movieImage,
                                                new Callback() {
                                                    @Override
                                                    public void onError() {
                                                        Picasso
                                                                .with(context)
                                                                .load(R.drawable.rounded_edge_3)
                                                                .noPlaceholder()
                                                                .noFade()
                                                                .into(movieViewHolder.movieImage,
                                                                        new Callback() {
                                                                            @Override
                                                                            public void onSuccess() {

                                                                            }

                                                                            @Override
                                                                            public void onError()
                                                                            {

                                                                            }
                                                                        });
                                                        movieViewHolder.seriesName.setVisibility(View.VISIBLE);
                                                    }

                                                    @Override
                                                    public void onSuccess() {

                                                    }
                                                });
                            }

                            catch (Exception err) {
                                Picasso
                                        .with(context)
                                        .load(R.drawable.rounded_edge_3)
                                        .noPlaceholder()
                                        .noFade()
                                        .into(movieViewHolder.movieImage,
                                                new Callback() {
                                                    @Override
                                                    public void onSuccess() {

                                                    }

                                                    @Override
                                                    public void onError()
                                                    {

                                                    }
                                                });
                                movieViewHolder.seriesName.setVisibility(View.VISIBLE);
                            }
                        }
                        else
                        {
                            Picasso
                                    .with(context)
                                    .load(R.drawable.rounded_edge_3)
                                    .noPlaceholder()
                                    .noFade()
                                    .into(movieViewHolder.movieImage,
                                            new Callback() {
                                                @Override
                                                public void onSuccess() {

                                                }

                                                @Override
                                                public void onError()
                                                {

                                                }
                                            });
                            movieViewHolder.seriesName.setVisibility(View.VISIBLE);
                        }

                        // M3U logins look favourites up by stream URL; other logins check by
                        // stream id, EPG channel id, stream type and user id. An empty result
                        // hides the icon and keeps its space.
                        if (SharepreferenceDBHandler.getLoginType(context).equals("m3u")) {
                            if (liveStreamHandler.getFavouriteM3U(streamKey, SharepreferenceDBHandler.getUserId(context)).size() <= 0) {
                                movieViewHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                            } else {
                                movieViewHolder.favouriteIcon.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            if (databaseHandler.checkFavourite(streamId, epgChannelId, extension, SharepreferenceDBHandler.getUserId(context)).size() <= 0) {
                                movieViewHolder.favouriteIcon.setVisibility(View.INVISIBLE);
                            } else {
                                movieViewHolder.favouriteIcon.setVisibility(View.VISIBLE);
                            }
                        }

                        // These copies are final so the anonymous click listeners below can
                        // capture them.
                        final int finalStreamId = streamId;
                        final String finalStreamKey = streamKey;

                        // The card, the image and the layout all play the same channel, so a tap
                        // anywhere on the row starts playback.
                        movieViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view)
                            {
                                playChannel(finalStreamKey, finalStreamId, finalTitle, extension, streamIcon);
                            }
                        });

                        movieViewHolder.movieImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view)
                            {
                                playChannel(finalStreamKey, finalStreamId, finalTitle, extension, streamIcon);
                            }
                        });

                        movieViewHolder.movieLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view)
                            {
                                playChannel(finalStreamKey, finalStreamId, finalTitle, extension, streamIcon);
                            }
                        });

                        // Each long-press target gets its own listener class, but all three open
                        // the same menu and capture this bind's position.
                        movieViewHolder.movieLayout.setOnLongClickListener(new ChannelMenuLongClickListener(this, holder, position));

                        // The image menu's remove action deletes the record but leaves the
                        // favourite icon to the reload.
                        movieViewHolder.movieImage.setOnLongClickListener(new ItemMenuLongClickListener(this, holder, position));

                        // Only the card's menu also hides the favourite icon on this holder right
                        // away when removing.
                        movieViewHolder.cardView.setOnLongClickListener(new FavouriteMenuLongClickListener(this, holder, position));

                        // The same one-shot focus hand-off as in the dashboard branch, applied to
                        // movieLayout.
                        if (position == AppConst.focusedPosition
                                && AppConst.isTopNavigation)
                        {
                            focusRequested = true;
                            AppConst.isTopNavigation = false;
                            movieViewHolder.movieLayout.requestFocus();
                            AppConst.focusedPosition = 0;
                        }
                    }

                    // movieLayout has a different id from llItemDashboardLiveFocused, so focus on
                    // this row only updates focusedPosition and changes no background.
                    movieViewHolder.movieLayout
                            .setOnFocusChangeListener(new FocusChangeListener(position));

                }
            } catch (final Exception e) {
                // ignore
            }
        }
    }

    /**
     * The view type from getItemViewType picks the layout, and with it the holder class that
     * onBindViewHolder casts to.
     */
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType)
    {

        // 521 comes from getItemViewType when listType is "dashboardLive".
        if (viewType == 521) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_item_live, parent, false);
            return new DashboardViewHolder(v);
        }
        else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_all_data_right_adapter, parent, false);
            return new MovieViewHolder(v);
        }
    }

    /**
     * The filter returned here publishes into the same list that shownChannels() reads for this
     * list type.
     */
    @Override
    public Filter getFilter() {
        if (listType.equals("continue_watching"))
            return continueFilter;
        else
            return allFilter;
    }

    /**
     * Case-insensitive name search over allChannels. android.widget.Filter runs performFiltering
     * on a worker thread and publishResults on the main thread.
     */
    public class AllChannelsFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence chars) {

            // The query is lower-cased and matched against the lower-cased name, so "ne" matches
            // "News"; an empty query matches every row.
            final String query = chars.toString().toLowerCase();

            final FilterResults results = new FilterResults();

            if (allChannels != null) {
                // create a new list so that we don't mess with the original
                final List<LiveStreamsDBModel> list = allChannels;
                final int count = list.size();
                // Sized to the source list, since at most every channel can match.
                final ArrayList<LiveStreamsDBModel> filteredList = new ArrayList<LiveStreamsDBModel>(count);

                for (int i = 0; i < count; i++) {
                    LiveStreamsDBModel channelObj = list.get(i);
                    if ((channelObj.getName().toLowerCase().contains(query) || channelObj.getName().contains(query))) {
                        filteredList.add(channelObj);
                    }
                }

                // The matches go into a new list; allChannels itself is only read.
                results.values = filteredList;
                results.count = filteredList.size();
            } else {
                // A null source produces null values, and publishResults then skips both the
                // refresh and the callbacks.
                results.values = null;
                results.count = 0;
            }
            return results;
        }

        @Override
        public void publishResults(final CharSequence charSequence, final FilterResults filterResults) {
            try {
                filteredChannels = (ArrayList<LiveStreamsDBModel>) filterResults.values;
                if (filteredChannels != null) {
                    notifyDataSetChanged();
                    if (filteredChannels.size() == 0) {
                        ((LiveTvFav) context).onFavouritesCleared();
                        ((LiveTvFav) context).showEmptyMessage(context.getResources().getString(R.string.no_channel_found));
                    } else {

                        ((LiveTvFav) context).onLoadFinished();
                        ((LiveTvFav) context).hideEmptyMessage();
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * The same case-insensitive name search as AllChannelsFilter, but it reads dashboardChannels
     * and publishes into continueWatchingChannels. getFilter returns it only for
     * "continue_watching".
     */
    public class DashboardFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence chars) {

            final String query = chars.toString().toLowerCase();

            final FilterResults results = new FilterResults();

            if (dashboardChannels != null) {
                // create a new list so that we don't mess with the original
                final List<LiveStreamsDBModel> list = dashboardChannels;
                // The count is taken once; the loop reads dashboardChannels as it is when
                // filtering starts.
                final int count = list.size();
                final ArrayList<LiveStreamsDBModel> filteredList = new ArrayList<LiveStreamsDBModel>(count);

                for (int i = 0; i < count; i++) {
                    LiveStreamsDBModel channelObj = list.get(i);
                    if ((channelObj.getName().toLowerCase().contains(query) || channelObj.getName().contains(query))) {
                        filteredList.add(channelObj);
                    }
                }

                results.values = filteredList;
                results.count = filteredList.size();
            } else {
                results.values = null;
                results.count = 0;
            }
            return results;
        }

        @Override
        public void publishResults(final CharSequence charSequence, final FilterResults filterResults) {
            try {
                continueWatchingChannels = (ArrayList<LiveStreamsDBModel>) filterResults.values;
                if (continueWatchingChannels != null) {
                    notifyDataSetChanged();

                    if (continueWatchingChannels.size() == 0) {
                        ((LiveTvFav) context).onFavouritesCleared();
                        ((LiveTvFav) context).showEmptyMessage(context.getResources().getString(R.string.no_channel_found));
                    } else {
                        ((LiveTvFav) context).onLoadFinished();
                        ((LiveTvFav) context).hideEmptyMessage();
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * streamKey is the channel's stream URL, and for M3U logins that URL is played as is. With a
     * connected cast session the stream is sent to the receiver; otherwise the built-in player
     * opens at the channel's index in allChannels.
     */
    public void playChannel(String streamKey, int streamId, String title, String extension, String streamIcon)
    {

        // Index handed to the built-in player; findChannelPosition returns 0 when the channel is
        // not found.
        int channelPosition;
        String streamUrl = streamKey;

        // M3U logins search allChannels by URL, other logins by stream id as text: 1234 is looked
        // for as "1234".
        if (SharepreferenceDBHandler.getLoginType(context).equals("m3u"))
            channelPosition = findChannelPosition(streamKey, "m3u");
        else
            channelPosition = findChannelPosition(String.valueOf(streamId), "api");

        // The session is looked up again on every play, so a receiver connected after construction
        // is used.
        try {
            castSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
        } catch (Exception ignore) {
        }

        if (castSession != null && castSession.isConnected()) {
            // Reset first so a missing remote client or media info counts as nothing playing.
            castedStreams = "";
            if (castSession != null && castSession.getRemoteMediaClient() != null) {
                if (castSession.getRemoteMediaClient() != null && castSession.getRemoteMediaClient().getMediaInfo() != null && castSession.getRemoteMediaClient().getMediaInfo().getContentId() != null)
                    castedStreams = castSession.getRemoteMediaClient().getMediaInfo().getContentId();
            }
            // For non-M3U logins the cast URL is built from the stream id as a live "m3u8" stream;
            // M3U logins cast the stored URL itself.
            if (!SharepreferenceDBHandler.getLoginType(context).equals("m3u"))
                streamUrl = AppUtils.buildStreamUrl(context, streamId, "m3u8", "live");
            // If the receiver's content id already contains this URL, the expanded controls open
            // instead of the stream being loaded again.
            if (!castedStreams.contains(String.valueOf(streamUrl))) {
                MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
                mediaMetadata.putString(MediaMetadata.KEY_TITLE, title);
                // The channel icon string goes to the cast metadata as a WebImage, including when
                // it is "".
                mediaMetadata.addImage(new WebImage(Uri.parse(streamIcon)));
                CastHelper.loadMedia(uiHandler, castSession.getRemoteMediaClient(), streamUrl, mediaMetadata, context);
            } else {
                Intent intent = new Intent(context, ExpandedControlsActivity.class);
                context.startActivity(intent);
            }
        } else {

            // The flag is set before the built-in player is started.
            AppConst.playerLaunched = true;
            AppUtils.playWithPlayer(context, "Built-in Player ( Default )", streamId, extension, channelPosition, "", "", "", playlistId, "", listName);
        }
    }

    /**
     * Returns the index of the first entry in allChannels whose URL ("m3u") or stream id (any
     * other type) equals key. A null or empty list, no match, or any exception in the loop, such
     * as an entry with a null URL or id, all give 0.
     */
    public int findChannelPosition(String key, String type)
    {
        try {
            if (allChannels != null && allChannels.size() > 0) {
                if (type.equals("m3u"))
                {
                    for (int i = 0; i < allChannels.size(); i++)
                        if (allChannels.get(i).getUrl().equals(key))
                            return i;
                }
                else
                {
                    for (int i = 0; i < allChannels.size(); i++)
                        if (allChannels.get(i).getStreamId().equals(key))
                            return i;

                }
            }
        } catch (Exception ignore) {
        }
        return 0;
    }

    /** The list that rows are counted, bound and removed from for this list type. */
    public ArrayList<LiveStreamsDBModel> shownChannels() {
        // Bind, getItemCount and the remove listeners all go through this method so they read the
        // same list.
        return listType.equals("continue_watching") ? continueWatchingChannels : filteredChannels;
    }

    @Override
    public int getItemCount()
    {
        // A null or empty list yields 0; the list read must match the one the active
        // filter publishes to.
        if (shownChannels() != null && shownChannels().size() > 0)
            return shownChannels().size();
        return 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Every position gets the same view type, so a list is either all dashboard rows or all
        // movie rows.
        if (listType.equals("dashboardLive"))
            return 521;
        return 0;
    }

    /**
     * One instance per bind, holding that bind's position, so focus reports the row as it was
     * bound.
     */
    public class FocusChangeListener implements View.OnFocusChangeListener {

        public int position = 0;

        public FocusChangeListener(int position) {
            this.position = position;
        }

        /**
         * Records the focused row and highlights it only for the dashboard focus layout; losing
         * focus resets the position to -1 and takes the highlight off again.
         */
        @Override
        @SuppressLint("ResourceType")
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                focusedPosition = position;

                if (v != null) {
                    // Only the dashboard focus layout is highlighted; other views just update
                    // focusedPosition.
                    switch (v.getId()) {

                        case R.id.llItemDashboardLiveFocused:
                            v.setBackgroundResource(R.drawable.shape_rectangle_all_radius_rv_item_focused);
                            break;
                    }
                }
            } else {
                focusedPosition = -1;

                if (v != null) {
                    switch (v.getId()) {

                        case R.id.llItemDashboardLiveFocused:
                            // Resource 0 removes the background, undoing the highlight set on
                            // focus gain.
                            v.setBackgroundResource(0);
                            break;
                    }
                }
            }
        }
    }
    /**
     * Holds the views of dashboard_item_live, found by id once when the holder is created.
     */
    public static class DashboardViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout focusLayout;
        public ImageView channelImage;
        public TextView channelNameView, programmeNameView;

        public DashboardViewHolder(@NotNull final View itemView) {
            super(itemView);
            focusLayout = itemView.findViewById(R.id.llItemDashboardLiveFocused);
            channelImage = itemView.findViewById(R.id.ivItemDashboardLive);
            channelNameView = itemView.findViewById(R.id.tvItemDashboardLive_channelName);
            programmeNameView = itemView.findViewById(R.id.tvItemDashboardLive_programmeName);
        }
    }

    /**
     * Holds the views of live_all_data_right_adapter. onBindViewHolder fills seriesName,
     * movieImage and favouriteIcon and sets listeners on cardView, movieImage and movieLayout.
     */
    public static class MovieViewHolder extends RecyclerView.ViewHolder {

        public TextView seriesName, streamOptions;
        public RelativeLayout movieLayout;
        public ImageView movieImage, favouriteIcon;
        public LinearLayout menuLayout;
        public CardView cardView;

        public MovieViewHolder(final View itemView) {
            super(itemView);
            this.seriesName = itemView.findViewById(R.id.tv_series_name);
            this.movieLayout = itemView.findViewById(R.id.rl_movie);
            this.movieImage = itemView.findViewById(R.id.iv_movie_image);
            this.cardView = itemView.findViewById(R.id.card_view);
            this.streamOptions = itemView.findViewById(R.id.tv_streamOptions);
            favouriteIcon = itemView.findViewById(R.id.iv_favourite);
            this.menuLayout = itemView.findViewById(R.id.ll_menu);
        }
    }

    /**
     * onCreateViewHolder never builds this holder; it returns only DashboardViewHolder or
     * MovieViewHolder.
     */
    public static class ContinueWatchingViewHolder extends RecyclerView.ViewHolder {

        protected ContinueWatchingViewHolder() {
            super(null);
        }
    }
}
