/*
 * Runs the launch path once and prints the first page. Each screen is started from the intent that
 * asked for it, using the class that intent names, and each row prints as title | description.
 */
package com.galdavel.playme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part in starting PlayMe (see the README): with Robolectric standing in for Android and
 * the stand-in playlist server on 127.0.0.1, it starts the app's launcher activity as Android's
 * launcher would, runs the main thread until the next screen is asked for, shows that screen, and
 * prints each row of its list.
 */
public class Start extends WithPlaylistServer {

    @Test
    public void launcher() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Activity splash = show(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName));
        // Runs every queued task, including the splash screen's delayed post, without waiting out
        // its delay in real time.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        Activity screen = show(shadowOf(splash).getNextStartedActivity());
        waitForAnswer();

        ListView listview = screen.findViewById(R.id.listview);
        for (int i = 0; i < listview.getCount(); i++) {
            System.out.println(rowText(listview, i, R.id.tv_title) + " | " + rowText(listview, i, R.id.tv_detail));
        }
    }

    /**
     * Starts whichever activity the intent names; a class that is not an Activity fails in
     * asSubclass.
     */
    private Activity show(Intent intent) throws ClassNotFoundException {
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }
}
