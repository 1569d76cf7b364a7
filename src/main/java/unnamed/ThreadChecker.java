/*
 * Throws when called from any thread whose looper is not the main one, including threads that have
 * no looper.
 */
package unnamed;

import android.os.Looper;

/**
 * Refuses work off the main thread.
 */
public final class ThreadChecker {

    public void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
