/*
 * Shows a player and a list of the videos passed in the intent extras. The player starts on the
 * tapped video once it is ready, and tapping a row loads that row's video. When scrolling stops on
 * the last row, the activity asks DMSBl for the next page and appends it. A loading flag lets only
 * one page request run at a time, and the page token advances only when a page parses.
 */
package com.galdavel.playme.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.galdavel.playme.Interface.VolleyResponse;
import com.galdavel.playme.R;
import com.galdavel.playme.adapters.DetailPageAdapter;
import com.galdavel.playme.businesslogics.DMSBl;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Plays the tapped video and lists the videos loaded so far; tapping one plays it, and stopping at
 * the end of the list loads the next page.
 */
public class DetailActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener,
        AbsListView.OnScrollListener {

    ListView listview;
    /**
     * Null until onInitializationSuccess sets it; row taps play videos through it.
     */
    YouTubePlayer player;
    DetailPageAdapter detailPageAdapter;

    /**
     * Parallel lists: position i in each is the same video, so rows, taps and appends all index
     * them alike. Each page grows them in place.
     */
    ArrayList<String> titles, descriptions, videoUrls, thumbnailsList;

    /**
     * nextPageToken names the page after the rows shown; null or empty means there is none to ask
     * for.
     */
    String videoId, playlistId, nextPageToken;
    /**
     * True from sending a page request until either callback runs, so a stop at the end during
     * that time asks for nothing.
     */
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        Bundle extras = getIntent().getExtras();
        videoId = extras.getString("videoId");
        playlistId = extras.getString("id");
        nextPageToken = extras.getString("nextPageToken");
        titles = extras.getStringArrayList("titles");
        descriptions = extras.getStringArrayList("descriptions");
        videoUrls = extras.getStringArrayList("videoUrls");
        thumbnailsList = extras.getStringArrayList("thumbnailsList");

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_view);
        // Initialisation reports back to this activity through onInitializationSuccess or
        // onInitializationFailure.
        youTubePlayerView.initialize(Config.YOUTUBE_API_KEY, this);

        listview = findViewById(R.id.listview);
        detailPageAdapter = new DetailPageAdapter(this, titles, descriptions, videoUrls, thumbnailsList);
        listview.setAdapter(detailPageAdapter);
        listview.setOnScrollListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // videoUrls holds the video ids.
                player.loadVideo(videoUrls.get(position));
            }
        });
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        player = youTubePlayer;
        // Plays the video tapped on the list screen; later row taps replace it through the same
        // player.
        player.loadVideo(videoId);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        Toast.makeText(this, "Player error: " + errorReason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Asks for more only when scrolling has stopped, the last row is on screen and a token
        // remains. With 25 rows, a last visible position of 24 meets 24 >= 24. An empty token ends
        // paging; optString gives one when the answer has none.
        if (scrollState == SCROLL_STATE_IDLE && listview.getLastVisiblePosition() >= listview.getCount() - 1
                && nextPageToken != null && !nextPageToken.equals("") && !loading) {
            loading = true;
            DMSBl.PLAY_LIST_VIDEOS(this, playlistId, nextPageToken, new VolleyResponse() {
                @Override
                public void onResponse(String response) {
                    // Cleared before parsing, so an answer that fails to parse still lets the next
                    // stop try again with the same token.
                    loading = false;
                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        JSONArray items = jsonResponse.getJSONArray("items");
                        for (int i = 0; i < items.length(); i++) {
                            // As in the list screen, an item that lacks a field is skipped whole.
                            try {
                                // All four fields are read before any list grows, so a missing one
                                // leaves the lists the same length and still parallel.
                                JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
                                // This local videoId hides the field, which keeps the video that
                                // opened the screen.
                                String title = snippet.getString("title"), description = snippet.getString("description"),
                                        videoId = snippet.getJSONObject("resourceId").getString("videoId"),
                                        url = snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url");
                                titles.add(title);
                                descriptions.add(description);
                                videoUrls.add(videoId);
                                thumbnailsList.add(url);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        detailPageAdapter.notifyDataSetChanged();
                        // The last page carries no token, which ends paging.
                        nextPageToken = jsonResponse.optString("nextPageToken");
                    } catch (JSONException e) {
                        // A body that is not JSON or has no items array adds nothing and leaves
                        // the token as it was.
                        e.printStackTrace();
                    }
                }

                // As in the list screen, the token stays, so the next stop at the end retries.
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    loading = false;
                }
            });
        }
    }

    /**
     * Scroll positions are read in onScrollStateChanged instead, once the list comes to rest.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
