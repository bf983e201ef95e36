/*
 * The contract ExoVideoView plays from: it reads name() for its title and qualities() for what to
 * load, and plays the first quality at start.
 */
package com.i.love.india.songvideostatus.exoplayer.media;

import android.net.Uri;

import java.util.List;

/**
 * A video to play: its address, the name shown over it and the qualities the viewer can pick.
 */
public interface ExoMediaSource {

    Uri uri();

    String name();

    List<Quality> qualities();

    interface Quality {

        CharSequence getDisplayName();

        Uri getUri();
    }
}
