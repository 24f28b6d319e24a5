/*
 * Click handler for the ll_move_to_next_cat row of the image menu. On click it reads the saved
 * login type through the adapter's context and compares it with "m3u".
 */
package com.fenvolix.iptvhdstreamiptvbox.view.adapter;

import android.view.View;

import com.fenvolix.iptvhdstreamiptvbox.model.database.SharepreferenceDBHandler;

public class ItemMoveNextClickListener implements View.OnClickListener {

    public final ItemMenuLongClickListener listener;

    public ItemMoveNextClickListener(ItemMenuLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        SharepreferenceDBHandler.getLoginType(listener.adapter.context).equals("m3u");
    }
}
