/*
 * Stand-in for the YouTube Android Player API, which no registry serves. It plays nothing: the
 * player view shows as text the id of the video it was told to play.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Hands its listener a player at once; the player shows the id of the video it loads.
 */
public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    /**
     * Unlike the real view, initialize ignores the key and reports success before it returns.
     */
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId) {
                setText(videoId);
            }
        }, false);
    }
}
