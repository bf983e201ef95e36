/*
 * play stores the source's quality list and calls select(0). select records the index, shows that
 * quality's label and hands its address to the VideoView, and the label's tap handler calls select
 * for the next index. The list and index are the state these share; until play has run, a tap does
 * nothing because the list is null.
 */
package com.i.love.india.songvideostatus.exoplayer.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.i.love.india.songvideostatus.exoplayer.media.ExoMediaSource;

import java.util.List;

/**
 * Plays an ExoMediaSource on the framework's VideoView, with the source's name over the top and a
 * quality label in the corner; tapping the label switches to the next quality at the same
 * position.
 */
public class ExoVideoView extends FrameLayout {
    private final VideoView videoView;
    private final TextView title;
    private final TextView quality;
    private List<ExoMediaSource.Quality> qualities;
    private int current;

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(16, 8, 16, 8);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        quality = new TextView(context);
        quality.setBackgroundColor(0x88000000);
        quality.setPadding(16, 8, 16, 8);
        addView(quality, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        quality.setOnClickListener(v -> {
            if (qualities != null) {
                // The position is read before select, because setting a new URI starts the
                // VideoView over from the beginning.
                int position = videoView.getCurrentPosition();
                // The index wraps around: with three qualities and current at 2, (2 + 1) % 3 gives
                // 0, back to the first quality.
                select((current + 1) % qualities.size());
                // VideoView keeps a seek requested before the new video is ready and applies it
                // once it is prepared, so the switch resumes at the old place.
                videoView.seekTo(position);
                videoView.start();
            }
        });
    }

    public void play(ExoMediaSource source, boolean playWhenReady) {
        title.setText(source.name());
        qualities = source.qualities();
        select(0);
        // Without playWhenReady the video is loaded but waits for a later start.
        if (playWhenReady) {
            videoView.start();
        }
    }

    private void select(int index) {
        current = index;
        quality.setText(qualities.get(index).getDisplayName());
        videoView.setVideoURI(qualities.get(index).getUri());
    }

    public void pause() {
        videoView.pause();
    }

    public void stop() {
        videoView.stopPlayback();
    }
}
