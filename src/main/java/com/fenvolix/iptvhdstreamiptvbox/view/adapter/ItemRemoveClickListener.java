package com.fenvolix.iptvhdstreamiptvbox.view.adapter;

import android.app.Dialog;
import android.view.View;

import com.player.core.misc.common.AppUtils;

import com.fenvolix.iptvhdstreamiptvbox.model.database.SharepreferenceDBHandler;
import com.fenvolix.iptvhdstreamiptvbox.view.activity.LiveTvFav;

/**
 * Remove action of the item long-press menu.
 */
public class ItemRemoveClickListener implements View.OnClickListener {

    public final ItemMenuLongClickListener listener;
    public final Dialog dialog;

    public ItemRemoveClickListener(ItemMenuLongClickListener listener, final Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    /**
     * Deletes the favourite at the position captured when the menu opened, then reloads. The
     * captured position must still index the same row in the adapter's shown list.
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
