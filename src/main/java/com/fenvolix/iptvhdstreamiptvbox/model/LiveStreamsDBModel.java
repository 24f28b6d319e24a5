package com.fenvolix.iptvhdstreamiptvbox.model;

/**
 * One live stream (channel) as stored in the live-stream table.
 */
public class LiveStreamsDBModel {
    public final String categoryId;
    public final String name;
    public final String streamType;
    /**
     * Kept as text as stored. A favourite's int stream id must be turned into a string to match
     * it.
     */
    public final String streamId;
    public final String streamIcon;
    public final String url;
    public final String epgChannelId;
    public final String writtenAt;

    /**
     * Parameters follow the live_streams column order, which getFavouriteLiveStream relies on when
     * it reads columns 0 to 7 by index.
     */
    public LiveStreamsDBModel(String categoryId, String name, String streamType, String streamId, String streamIcon, String url, String epgChannelId, String writtenAt) {
        this.categoryId = categoryId;
        this.name = name;
        this.streamType = streamType;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.url = url;
        this.epgChannelId = epgChannelId;
        this.writtenAt = writtenAt;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getUrl() {
        return url;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public String getWrittenAt() {
        return writtenAt;
    }
}
