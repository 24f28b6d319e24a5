/*
 * Fills LiveTvFav's five view fields from the given root view by id, and clears them again on
 * unbind. findRequiredViewAsType fails with a message naming the field when a view is missing or
 * has the wrong type. The target is set to null on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.fenvolix.iptvhdstreamiptvbox.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.iptvhdstreamiptvbox.R;

public class LiveTvFav_ViewBinding implements Unbinder {
    public LiveTvFav target;

    public LiveTvFav_ViewBinding(LiveTvFav target, View source) {
        this.target = target;

        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
        target.tvNoStream = Utils.findRequiredViewAsType(source, R.id.tv_noStream, "field 'tvNoStream'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.iv_back_button = Utils.findRequiredViewAsType(source, R.id.iv_back_button, "field 'iv_back_button'", ImageView.class);
    }

    @Override
    public void unbind() {
        LiveTvFav target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.myRecyclerView = null;
            target.tvNoStream = null;
            target.date = null;
            target.time = null;
            target.iv_back_button = null;
        }
    }
}
