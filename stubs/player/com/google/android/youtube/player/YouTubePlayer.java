/*
 * Stand-in for the YouTube Android Player API, which no registry serves. It plays nothing: the
 * player view shows as text the id of the video it was told to play.
 */
package com.google.android.youtube.player;

/**
 * Unlike the real player, only loadVideo is declared.
 */
public interface YouTubePlayer {

    void loadVideo(String videoId);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
