/*
 * Close action for the menu that ChannelMenuLongClickListener opens: it dismisses the dialog and
 * then asks the hosting LiveTvFav to reload its favourites.
 */
package com.fenvolix.iptvhdstreamiptvbox.view.adapter;

import android.app.Dialog;
import android.view.View;

import com.fenvolix.iptvhdstreamiptvbox.view.activity.LiveTvFav;

public class ChannelDismissClickListener implements View.OnClickListener {

    public final ChannelMenuLongClickListener listener;
    public final Dialog dialog;

    public ChannelDismissClickListener(ChannelMenuLongClickListener listener, final Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be a LiveTvFav, or the cast below throws ClassCastException
        // after the dialog is already gone.
        dialog.dismiss();
        ((LiveTvFav) listener.adapter.context).reloadFavourites();
    }
}
