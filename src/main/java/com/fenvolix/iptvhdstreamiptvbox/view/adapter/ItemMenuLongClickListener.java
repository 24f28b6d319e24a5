/*
 * Opens the row menu dialog when a channel row's movieImage is long-pressed. It passes itself to
 * the click listeners it attaches, giving them the adapter and the position captured at bind time.
 * The remove listener reads the channel through adapter.shownChannels().get(position) and deletes
 * its favourite record.
 */
package com.fenvolix.iptvhdstreamiptvbox.view.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.player.core.data.prefs.store.DevicePreferences;
import com.player.core.misc.common.AppConst;

import com.fenvolix.iptvhdstreamiptvbox.R;

public class ItemMenuLongClickListener implements View.OnLongClickListener {

    public final LiveTvFavAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    /**
     * The bound position; rows added or removed before the menu is used make it point at another
     * channel.
     */
    public final int position;

    public ItemMenuLongClickListener(LiveTvFavAdapter adapter, final RecyclerView.ViewHolder holder, final int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(final View v) {
        DevicePreferences devicePreferences = new DevicePreferences(adapter.context);
        // The cast requires the pressed view to belong to an Activity.
        final Dialog dialog = new Dialog((Activity) v.getContext());
        // The device type from DevicePreferences picks the layout: newepg_popup_layout on TV,
        // mobnewepg_popup_layout elsewhere.
        dialog.setContentView(devicePreferences.getDeviceType().equals(AppConst.TV_DEVICE_TYPE) ? R.layout.newepg_popup_layout : R.layout.mobnewepg_popup_layout);
        RelativeLayout playLayout, nextLayout, prevLayout, closeLayout;
        playLayout = (RelativeLayout) dialog.findViewById(R.id.ll_play);
        nextLayout = (RelativeLayout) dialog.findViewById(R.id.ll_move_to_next_cat);
        prevLayout = (RelativeLayout) dialog.findViewById(R.id.ll_move_to_prev_cat);
        closeLayout = (RelativeLayout) dialog.findViewById(R.id.ll_close);

        nextLayout.setOnClickListener(new ItemMoveNextClickListener(this));
        // ll_move_to_prev_cat removes the favourite; ll_close only dismisses and reloads.
        prevLayout.setOnClickListener(new ItemRemoveClickListener(this, dialog));
        closeLayout.setOnClickListener(new ItemDismissClickListener(this, dialog));

        dialog.show();
        // true consumes the long press, so the image's click handler, which plays the channel, is
        // not triggered as well.
        return true;
    }

}
