/*
 * A mutable ExoMediaSource. The address is parsed once in the constructor, while the name and
 * qualities stay null until their setters run. ExoVideoView.play indexes the quality list, so
 * setQualities must be called with at least one quality before the source is played.
 */
package com.i.love.india.songvideostatus.exoplayer.media;

import android.net.Uri;

import java.util.List;

public class SimpleMediaSource implements ExoMediaSource {
    private final Uri uri;
    private String displayName;
    private List<Quality> qualities;

    public SimpleMediaSource(String url) {
        this.uri = Uri.parse(url);
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setQualities(List<Quality> qualities) {
        this.qualities = qualities;
    }

    @Override
    public Uri uri() {
        return uri;
    }

    @Override
    public String name() {
        return displayName;
    }

    @Override
    public List<Quality> qualities() {
        return qualities;
    }
}
