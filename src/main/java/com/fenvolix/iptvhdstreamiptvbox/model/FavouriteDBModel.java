package com.fenvolix.iptvhdstreamiptvbox.model;

/**
 * One row of the favourites table: the category and stream it points at.
 */
public class FavouriteDBModel {
    public final String categoryId;
    /**
     * Kept as an int, while LiveStreamsDBModel keeps its stream id as text.
     */
    public final int streamId;

    public FavouriteDBModel(String categoryId, int streamId) {
        this.categoryId = categoryId;
        this.streamId = streamId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getStreamId() {
        return streamId;
    }
}
