/*
 * Waits WAIT_SPLASH ms on a main-thread Handler, then starts the list screen with PLAY_LIST_VIDEOS
 * as its playlist id. It then finishes itself, so Back from the list does not return here.
 */
package com.galdavel.playme.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.galdavel.playme.Constants.DMSConstants;

/**
 * Launcher activity: waits WAIT_SPLASH ms, then opens the playlist's video list.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, VideosListActivity.class);
                intent.putExtra("id", DMSConstants.ServerCalls.PLAY_LIST_VIDEOS);
                startActivity(intent);
                finish();
            }
        }, DMSConstants.WAIT_SPLASH);
    }
}
