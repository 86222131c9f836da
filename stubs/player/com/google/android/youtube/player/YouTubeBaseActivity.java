/*
 * Stand-in for the YouTube Android Player API, which no registry serves. It plays nothing: the
 * player view shows as text the id of the video it was told to play.
 */
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * The activity a YouTubePlayerView lives in.
 */
public class YouTubeBaseActivity extends Activity {
}
