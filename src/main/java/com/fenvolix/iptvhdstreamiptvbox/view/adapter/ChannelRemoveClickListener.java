package com.fenvolix.iptvhdstreamiptvbox.view.adapter;

import android.app.Dialog;
import android.view.View;

import com.player.core.misc.common.AppUtils;

import com.fenvolix.iptvhdstreamiptvbox.model.database.SharepreferenceDBHandler;
import com.fenvolix.iptvhdstreamiptvbox.view.activity.LiveTvFav;

/**
 * Remove action of the channel long-press menu.
 */
public class ChannelRemoveClickListener implements View.OnClickListener {

    public final ChannelMenuLongClickListener listener;
    public final Dialog dialog;

    public ChannelRemoveClickListener(ChannelMenuLongClickListener listener, final Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    /**
     * Removes the favourite for the row captured at long-press time. The position is not
     * re-checked against the adapter's shown list, so it must still point at that row.
     */
    @Override
    public void onClick(View v) {
        // A stream id that does not parse is passed as 0, per parseIntZero.
        listener.adapter.databaseHandler.deleteFavourite(AppUtils.parseIntZero(listener.adapter.shownChannels().get(listener.position).getStreamId()), listener.adapter.shownChannels().get(listener.position).getEpgChannelId(), listener.adapter.shownChannels().get(listener.position).getStreamType(), listener.adapter.shownChannels().get(listener.position).getName(), SharepreferenceDBHandler.getUserId(listener.adapter.context));
        // The row is deleted first so reloadFavourites reads a list without it. The adapter's
        // context must be a LiveTvFav, or the cast throws ClassCastException.
        dialog.dismiss();
        ((LiveTvFav) listener.adapter.context).reloadFavourites();
    }
}
