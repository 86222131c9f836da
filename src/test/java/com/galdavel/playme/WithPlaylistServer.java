/*
 * Gives each test its own playlist server and points DMSBl at it through a system property.
 * Activities start through Robolectric controllers that are torn down after the test. Helpers wait
 * for an answer, read row text and stop a list at its end. The dialog DMSBl shows for each request
 * serves both for waiting and for counting requests.
 */
package com.galdavel.playme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdavel.playme.activities.VideosListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import playlistitems.PlaylistItemsServer;

/**
 * Points the app at the stand-in playlist server, and runs its screens as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithPlaylistServer {

    /**
     * Protected so tests can stop it to make requests fail; startServer replaces it with a new
     * one.
     */
    protected PlaylistItemsServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        // The data path is relative to the working directory the tests run in.
        server = new PlaylistItemsServer("stubs/server/playlists.tsv");
        System.setProperty("playme.playlist.url", server.url());
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : controllers) {
            // Ends every activity started in the test, so none outlives it into the next.
            controller.pause().stop().destroy();
        }
        server.stop();
        // Cleared so code run later without this class falls back to SERVER_BASE_URL_PLAYLIST.
        System.clearProperty("playme.playlist.url");
    }

    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // setup takes the activity through create, start and resume, so onCreate has run and any
        // request it sends is already out.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Opens the list screen of a playlist and waits for its first page. */
    protected VideosListActivity openList(String playlistId) throws InterruptedException {
        Intent intent = new Intent().putExtra("id", playlistId);
        VideosListActivity activity = start(VideosListActivity.class, intent);
        waitForAnswer();
        return activity;
    }

    /** Volley answers on the main looper; DMSBl's progress dialog goes away when it has. */
    protected static void waitForAnswer() throws InterruptedException {
        // Up to 400 rounds of 10 ms, about 4 s. Each sleep lets the server thread answer, and each
        // idle runs the main-looper work where Volley delivers. A dialog must already have been
        // shown in the test.
        for (int i = 0; i < 400 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The text of a view in the list's row at that position. */
    protected static String rowText(ListView listview, int position, int viewId) {
        // Builds a fresh row from the adapter with no view to reuse, so rows off screen can be
        // read too.
        return ((TextView) listview.getAdapter().getView(position, null, listview).findViewById(viewId)).getText().toString();
    }

    /** Scrolls the list to its last row and stops there, as a fling that ends at the end would. */
    protected static void stopAtEnd(ListView listview) {
        // Selecting the last row and idling lays the list out there, so getLastVisiblePosition
        // sees the end. The listener is then called directly, as the list reports no state change
        // here.
        listview.setSelection(listview.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(listview).getOnScrollListener().onScrollStateChanged(listview, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Stops at the end twice before the answer comes, which asks for one page, and waits for it. */
    protected static void stopAtEndTwiceAndWait(ListView listview) throws InterruptedException {
        // The first stop sends the request; the second finds it still loading and sends none, so
        // exactly one dialog is added.
        int requests = ShadowDialog.getShownDialogs().size();
        stopAtEnd(listview);
        stopAtEnd(listview);
        assertEquals(requests + 1, ShadowDialog.getShownDialogs().size());
        waitForAnswer();
    }
}
