/*
 * Builds the playlist-page URL, shows a progress dialog and sends a GET through a new Volley
 * queue. Both the answer and an error first dismiss the dialog, then go to the caller's
 * VolleyResponse, so each request in flight has one dialog.
 */
package com.galdavel.playme.businesslogics;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galdavel.playme.Constants.DMSConstants;
import com.galdavel.playme.Interface.VolleyResponse;
import com.galdavel.playme.Views.MBProgressDialog;

/**
 * Server calls. Each shows the progress dialog until its answer comes.
 */
public class DMSBl {

    /**
     * Asks for one page of the playlist's videos. The system property "playme.playlist.url" points
     * the call at another server; unset, it goes to SERVER_BASE_URL_PLAYLIST.
     */
    public static void PLAY_LIST_VIDEOS(Context context, String id, String nextPageToken, final VolleyResponse volleyResponse) {
        // The property is read on every call, so a change takes effect on the next request. The
        // base must already hold a query, since every parameter here starts with &. A base ending
        // in ?part=snippet&maxResults=25 becomes
        // ...&maxResults=25&playlistId=ID&pageToken=&key=... for an empty token.
        String url = System.getProperty("playme.playlist.url", DMSConstants.ServerCalls.SERVER_BASE_URL_PLAYLIST)
                + "&playlistId=" + id + "&pageToken=" + nextPageToken + "&key=" + DMSConstants.ServerCalls.BASE_KEY;

        final MBProgressDialog progressDialog = new MBProgressDialog(context);
        progressDialog.show();

        // Volley delivers either listener on the main thread, where dismissing the dialog and
        // updating views can run.
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                volleyResponse.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                volleyResponse.onErrorResponse(error);
            }
        });
        Volley.newRequestQueue(context).add(request);
    }
}
