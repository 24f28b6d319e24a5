/*
 * Close action for the menu that ItemMenuLongClickListener opens from a row's image: it dismisses
 * the dialog, then reloads favourites on the hosting activity.
 */
package com.fenvolix.iptvhdstreamiptvbox.view.adapter;

import android.app.Dialog;
import android.view.View;

import com.fenvolix.iptvhdstreamiptvbox.view.activity.LiveTvFav;

public class ItemDismissClickListener implements View.OnClickListener {

    public final ItemMenuLongClickListener listener;
    public final Dialog dialog;

    public ItemDismissClickListener(ItemMenuLongClickListener listener, final Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The reload that follows requires the adapter's context to be a LiveTvFav.
        dialog.dismiss();
        ((LiveTvFav) listener.adapter.context).reloadFavourites();
    }
}
