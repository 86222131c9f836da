/*
 * Checks the list screen against the local playlist server: launch from the splash screen, the
 * empty playlist, paging to the end, retry after a failed request, and the share and rate buttons.
 * Each test opens its own list and waits for DMSBl's dialog to close before checking rows.
 */
package com.galdavel.playme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.galdavel.playme.Constants.DMSConstants;
import com.galdavel.playme.activities.SplashActivity;
import com.galdavel.playme.activities.VideosListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ListScreenTest extends WithPlaylistServer {

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.galdavel.playme&hl=en";

    @Test
    public void launcherOpensThePlaylistsFirstPage() throws Exception {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        // Runs the splash screen's delayed post, which starts the list and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DMSConstants.WAIT_SPLASH));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        assertEquals(VideosListActivity.class.getName(), next.getComponent().getClassName());

        VideosListActivity list = start(VideosListActivity.class, next);
        // DMSBl's dialog is still up, as the answer has not been let through the main looper yet.
        assertEquals("Please wait…", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        waitForAnswer();

        ListView listview = list.findViewById(R.id.listview);
        assertEquals(25, listview.getCount());
        assertEquals("First chords", rowText(listview, 1, R.id.tv_title));
        assertEquals("Guitar lesson 2", rowText(listview, 1, R.id.tv_detail));
    }

    @Test
    public void emptyPlaylistSaysNoRecordFound() throws Exception {
        // The server answers this id with an empty items array rather than an error. The screen
        // must still say so in a toast and show no rows.
        VideosListActivity list = openList("EMPTY_PLAYLIST_ID");
        assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) list.findViewById(R.id.listview)).getCount());
    }

    @Test
    public void stoppingAtTheEndLoadsTheNextPageUntilTheLast() throws Exception {
        ListView listview = openList(DMSConstants.ServerCalls.PLAY_LIST_VIDEOS).findViewById(R.id.listview);
        stopAtEndTwiceAndWait(listview);
        // Page 2 holds an item that lacks its description: it is skipped, and the rest shows.
        assertEquals(30, listview.getCount());
        assertEquals("Caring for your guitar", rowText(listview, 29, R.id.tv_title));

        // Shown dialogs count requests; none is added, as page 2 carried no token.
        int requests = ShadowDialog.getShownDialogs().size();
        stopAtEnd(listview);
        assertEquals(requests, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void failedRequestAddsNothingAndTheSamePageIsAskedForAgain() throws Exception {
        ListView listview = openList(DMSConstants.ServerCalls.PLAY_LIST_VIDEOS).findViewById(R.id.listview);
        // With the server down the request fails and onErrorResponse runs, so no rows are added
        // and the token stays.
        server.stop();
        stopAtEnd(listview);
        waitForAnswer();
        assertEquals(25, listview.getCount());

        // A new server on a new port, with the property now pointing there. DMSBl reads the
        // property per request, so the retry reaches it and asks for the same page again: 25 + 5 =
        // 30.
        startServer();
        stopAtEnd(listview);
        waitForAnswer();
        assertEquals(30, listview.getCount());
    }

    /**
     * Clicks the view, then returns the intent it started, or null if it started none.
     */
    private static Intent tap(VideosListActivity list, int buttonId) {
        list.findViewById(buttonId).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void shareOffersTheTextAndStoreLink() throws Exception {
        Intent chooser = tap(openList(DMSConstants.ServerCalls.PLAY_LIST_VIDEOS), R.id.img_moreapps);
        // The share sheet wraps the ACTION_SEND intent in a chooser, under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Hi, Please install this amazing app. Thanks\n" + STORE_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheMarketOrElseTheStorePage() throws Exception {
        VideosListActivity list = openList(DMSConstants.ServerCalls.PLAY_LIST_VIDEOS);
        // Robolectric records a started intent without checking that anything can handle it, so
        // the market link counts as opened.
        Intent market = tap(list, R.id.img_rating);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.galdavel.playme", market.getDataString());

        // Nothing handles the market link now; only a browser takes the https page.
        shadowOf(list.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        shadowOf(list.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        // Only the https intent now resolves, so it is the one recorded as started.
        assertEquals(STORE_PAGE, tap(list, R.id.img_rating).getDataString());
    }
}
