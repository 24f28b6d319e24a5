/*
 * ButterKnife-style binding class for LiveTvFavAdapter.ContinueWatchingViewHolder. The constructor
 * looks up the required tv_series_name view as a TextView in the source view. unbind reads target
 * first and throws IllegalStateException with "Bindings already cleared." when it is null.
 */
package com.fenvolix.iptvhdstreamiptvbox.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.iptvhdstreamiptvbox.R;

public class LiveTvFavAdapter$ContinueWatchingViewHolder_ViewBinding implements Unbinder {
  public LiveTvFavAdapter.ContinueWatchingViewHolder target;

  public LiveTvFavAdapter$ContinueWatchingViewHolder_ViewBinding(LiveTvFavAdapter.ContinueWatchingViewHolder target, View source) {
    TextView seriesName = Utils.findRequiredViewAsType(source, R.id.tv_series_name, "field 'SeriesName'",
        TextView.class);
    // the view holder has no field left to bind this view to
    throw null;
  }

  @Override
  public void unbind() {
    LiveTvFavAdapter.ContinueWatchingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
