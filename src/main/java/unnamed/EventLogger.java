/*
 * Writes each event number to the log as "event N" under TAG, the text the tests count by.
 */
package unnamed;

import android.util.Log;

/**
 * Stand-in for the analytics service that the app reports its events to, which can't be had
 * here: it writes each event number to the log under one tag.
 */
public final class EventLogger {

    public static final String TAG = "EventLogger";

    public void log(int event) {
        Log.i(TAG, "event " + event);
    }
}
