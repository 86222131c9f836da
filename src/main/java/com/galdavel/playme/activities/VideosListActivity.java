/*
 * Shows the videos of one playlist, whose id comes in the launching intent, as a list that loads
 * more pages as it is scrolled. onCreate wires the share and rating buttons, the scroll listener
 * and the row click, then requests the first page. Each response appends its items to the model
 * list and to four parallel string lists, then binds or refreshes the PlayListAdapter and stores
 * the next page token. The scroll listener requests that token's page once the list comes to rest
 * at its end. The loading flag and the token are shared by the request callbacks and the scroll
 * listener, so the listener starts no second request while one is pending. Tapping a row opens
 * DetailActivity with that video's id, the accumulated lists and the current token.
 */
package com.galdavel.playme.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.galdavel.playme.Interface.VolleyResponse;
import com.galdavel.playme.R;
import com.galdavel.playme.adapters.PlayListAdapter;
import com.galdavel.playme.businesslogics.DMSBl;
import com.galdavel.playme.model.PlayListModel;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video list activity class
 */
public class VideosListActivity extends Activity implements Serializable {

    ListView listview;

    ArrayList<PlayListModel> playListModelArrayList = new ArrayList<>();

    /**
     * These stay parallel to playListModelArrayList: each parsed item appends to all five lists in
     * the same order, so one index names the same video in each.
     */
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<String> descriptions = new ArrayList<>();
    ArrayList<String> videoUrls = new ArrayList<>();
    ArrayList<String> thumbnailsList = new ArrayList<>();

    PlayListAdapter playListAdapter = null;

    ImageView img_moreapps, img_rating;

    /**
     * The scroll listener loads another page only while this token is non-empty and no page is
     * loading.
     */
    String playlistId, nextPageToken = "";
    /**
     * True from when a page request is sent until its success or error callback runs. The scroll
     * listener does not request while it is set.
     */
    boolean loading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        Window window = VideosListActivity.this.getWindow();
        // Lets the window paint the status bar background itself, and clearing the translucent
        // flag keeps that bar from being translucent over the content.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);




        img_moreapps = findViewById(R.id.img_moreapps);
        img_rating = findViewById(R.id.img_rating);

        img_moreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String sharingText = "Hi, Please install this amazing app. Thanks";

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Opens the chosen share target as its own document rather than inside this task.
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, sharingText + "\n" + "https://play.google.com/store/apps/details?id=com.galdavel.playme&hl=en");
                VideosListActivity.this.startActivity(Intent.createChooser(sharingIntent, "Share link!"));

            }
        });

        img_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

         Uri uri = Uri.parse("market://details?id=com.galdavel.playme");
         Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
         // Falls back to the store's web page when no installed app handles the market scheme,
         // which startActivity reports as ActivityNotFoundException.
         try {
             VideosListActivity.this.startActivity(goToMarket);
         } catch (ActivityNotFoundException e) {
             Intent browserIntent = new Intent(Intent.ACTION_VIEW);
             browserIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.galdavel.playme&hl=en"));
             VideosListActivity.this.startActivity(browserIntent);
         }
         }
        });






        listview = findViewById(R.id.listview);


        listview.setOnScrollListener(onScrollListener());

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the model list directly, because the adapter's getItem
                // returns null.
                String videoId = playListModelArrayList.get(position).getVideoId();

                Intent intent = new Intent(VideosListActivity.this, DetailActivity.class);
                intent.putExtra("videoId", videoId);
                // The accumulated lists and the current token are sent along, so the next screen
                // gets every page loaded so far and not only the tapped video.
                intent.putExtra("titles", titles);
                intent.putExtra("id", playlistId);
                intent.putExtra("nextPageToken", nextPageToken);
                intent.putExtra("descriptions",descriptions);
                intent.putExtra("videoUrls",videoUrls);
                intent.putExtra("thumbnailsList",thumbnailsList);

                startActivity(intent);


            }
        });

         // Precondition: the launching intent carries extras that hold the playlist id under "id".
         // Without any extras, getExtras returns null.
         playlistId = getIntent().getExtras().getString("id");

        // The first request passes an empty page token. Later requests pass the token stored from
        // the previous response.
        getPlayListVideos(playlistId, "");
    }


    public void getPlayListVideos(String id, String pageToken) {

        // Set before the request is sent, so a scroll that stops at the bottom of the list in the
        // meantime cannot queue the same page again.
        loading = true;
        DMSBl.PLAY_LIST_VIDEOS(VideosListActivity.this, id, pageToken, new VolleyResponse() {
            @Override
            public void onResponse(String response) {
                // Cleared before parsing, so a malformed response still lets the scroll listener
                // try again with the unchanged token.
                loading = false;
                try {

                    JSONObject jsonResponse = new JSONObject(response);
                    // The result is discarded. A response without pageInfo throws here and skips
                    // the whole page, leaving the lists and the token untouched.
                    jsonResponse.getJSONObject("pageInfo");
                    JSONArray jsonArray = jsonResponse.getJSONArray("items");


                    // An empty page only shows a toast; the adapter and token steps below still
                    // run.
                    if (jsonArray.length() < 1) {
                        Toast.makeText(VideosListActivity.this, "No Record Found", Toast.LENGTH_SHORT).show();
                    }

                    // An item that lacks a field, such as a private video with no thumbnail, throws
                    // JSONException before anything of it is added, and is skipped.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject item = jsonArray.getJSONObject(i);
                            JSONObject snippet = item.getJSONObject("snippet");
                            String title = snippet.getString("title");
                            String description = snippet.getString("description");
                            JSONObject thumbnails = snippet.getJSONObject("thumbnails");
                            JSONObject thumbnailsJSONObject = thumbnails.getJSONObject("default");

                            String url = thumbnailsJSONObject.getString("url");


                            JSONObject resourceId = snippet.getJSONObject("resourceId");
                            String videoId = resourceId.getString("videoId");



                            // These run only after every field above has parsed, so a skipped item
                            // leaves all five lists the same length.
                            titles.add(title);
                            descriptions.add(description);
                            videoUrls.add(videoId);
                            thumbnailsList.add(url);


                            PlayListModel playListModel = new PlayListModel();
                            playListModel.setTitle(title);
                            playListModel.setDescription(description);
                            playListModel.setUrl(url);
                            playListModel.setVideoId(videoId);
                            playListModelArrayList.add(playListModel);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                    // The adapter is created once, on the first successful page, around this same
                    // model list. Later pages grow that list in place and only notify.
                    if (listview.getAdapter() == null) {
                        playListAdapter = new PlayListAdapter(VideosListActivity.this, playListModelArrayList);
                        listview.setAdapter(playListAdapter);
                    } else {
                        playListAdapter.notifyDataSetChanged();
                    }
                    // The token is reset first so that a last page, whose response has no
                    // nextPageToken, leaves it empty: getString then throws, the catch below
                    // swallows the exception, and paging stops. Example: with three pages, the
                    // first two responses supply tokens and the third ends further loads.
                    nextPageToken = "";
                    nextPageToken += jsonResponse.getString("nextPageToken");


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Errors add nothing and the token is unchanged, so the next idle stop at the end of
            // the list retries the same page.
            @Override
            public void onErrorResponse(VolleyError error) {
                loading = false;
            }
        });

    }


    private AbsListView.OnScrollListener onScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 25 rows, the last visible position must reach 24 (25 minus a
                // threshold of 1), that is, the final row is on screen when scrolling stops.
                int threshold = 1;
                int count = listview.getCount();

                if (scrollState == SCROLL_STATE_IDLE) {
                    if (listview.getLastVisiblePosition() >= count - threshold) {

                        if (nextPageToken != null) {
                            // Both guards are needed: an empty token means there is no further
                            // page, and the loading flag blocks a duplicate request while one is
                            // pending.
                            if (!nextPageToken.equals("") && !loading) {
                                getPlayListVideos(playlistId, nextPageToken);
                            }


                        }
                    }
                }
            }

            // Paging is driven only by scroll-state changes, so this per-scroll callback does
            // nothing.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        };
    }






}
