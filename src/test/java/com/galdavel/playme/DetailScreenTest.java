/*
 * Reaches the detail screen as a user would: the list screen loads its first page, a row is
 * tapped, and the activity it asked for is run with that same intent. The extras therefore come
 * from the real list screen. The player view here shows as text the id it last loaded, which the
 * tests read to see what is playing.
 */
package com.galdavel.playme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.galdavel.playme.Constants.DMSConstants;
import com.galdavel.playme.activities.DetailActivity;
import com.galdavel.playme.activities.VideosListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DetailScreenTest extends WithPlaylistServer {

    private DetailActivity tapListRow(int position) throws InterruptedException {
        VideosListActivity list = openList(DMSConstants.ServerCalls.PLAY_LIST_VIDEOS);
        shadowOf((ListView) list.findViewById(R.id.listview)).performItemClick(position);
        return start(DetailActivity.class, shadowOf(list).getNextStartedActivity());
    }

    private static String playing(DetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.youtube_view)).getText().toString();
    }

    @Test
    public void tappedRowPlaysWithTheLoadedVideosListed() throws Exception {
        DetailActivity detail = tapListRow(1);
        assertEquals("lesson02vid", playing(detail));
        ListView listview = detail.findViewById(R.id.listview);
        // 25 is the first page, the size set by maxResults=25 in the server's URL.
        assertEquals(25, listview.getCount());
        assertEquals("Song: Morning walk", rowText(listview, 24, R.id.tv_title));
    }

    @Test
    public void tappingAListedVideoPlaysIt() throws Exception {
        DetailActivity detail = tapListRow(1);
        shadowOf((ListView) detail.findViewById(R.id.listview)).performItemClick(4);
        assertEquals("lesson05vid", playing(detail));
    }

    @Test
    public void stoppingAtTheEndAppendsTheNextPageUntilTheLast() throws Exception {
        DetailActivity detail = tapListRow(0);
        ListView listview = detail.findViewById(R.id.listview);
        // Page 2 had six items, so 25 + 5 shown = 30, and no token, as the check below shows.
        stopAtEndTwiceAndWait(listview);
        // Page 2 holds an item that lacks its description: it is skipped, and the rest shows.
        assertEquals(30, listview.getCount());
        shadowOf(listview).performItemClick(29);
        assertEquals("lesson30vid", playing(detail));

        // Each request shows one progress dialog, so an unchanged count means this stop sent none:
        // page 2 left no token.
        int requests = ShadowDialog.getShownDialogs().size();
        stopAtEnd(listview);
        assertEquals(requests, ShadowDialog.getShownDialogs().size());
    }
}
