/*
 * Close action for the menu that FavouriteMenuLongClickListener opens from a row's card view: it
 * dismisses the dialog and then reloads favourites on the hosting activity.
 */
package com.fenvolix.iptvhdstreamiptvbox.view.adapter;

import android.app.Dialog;
import android.view.View;

import com.fenvolix.iptvhdstreamiptvbox.view.activity.LiveTvFav;

public class FavouriteDismissClickListener implements View.OnClickListener {

    public final FavouriteMenuLongClickListener listener;
    public final Dialog dialog;

    public FavouriteDismissClickListener(FavouriteMenuLongClickListener listener, final Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closing comes first; the reload cast needs the adapter's context to be a LiveTvFav.
        dialog.dismiss();
        ((LiveTvFav) listener.adapter.context).reloadFavourites();
    }
}
