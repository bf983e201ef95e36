/*
 * An immutable pair of a label and an address for one quality. ExoVideoView shows the label in its
 * corner and loads the address when this quality is picked.
 */
package com.i.love.india.songvideostatus.exoplayer.media;

import android.net.Uri;

public class SimpleQuality implements ExoMediaSource.Quality {
    private final CharSequence displayName;
    private final Uri uri;

    public SimpleQuality(CharSequence displayName, Uri uri) {
        this.displayName = displayName;
        this.uri = uri;
    }

    @Override
    public CharSequence getDisplayName() {
        return displayName;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
