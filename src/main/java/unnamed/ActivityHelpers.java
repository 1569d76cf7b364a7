/*
 * Static helpers that shared code uses to reach a PeerActivity's event dispatcher and to guard the
 * context hooks against null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.Objects;

/**
 * What a PeerActivity hands to shared code: its contexts and its event dispatcher.
 */
public final class ActivityHelpers {

    private ActivityHelpers() {}

    public static void onAttachBaseContext(Context base) {
        // Fails at once with a named message instead of a later NullPointerException.
        Objects.requireNonNull(base, "attachBaseContext needs a context");
    }

    public static void onApplyOverrideConfiguration(Context baseContext) {
        Objects.requireNonNull(baseContext, "applyOverrideConfiguration needs a context");
    }

    /** The activity's one dispatcher. */
    public static EventDispatcher getEventDispatcher(Activity activity) {
        // The cast means any activity that is not a PeerActivity throws ClassCastException here.
        return ((PeerActivity) activity).eventDispatcher;
    }

    public static void addEventListener(Activity activity, Class<?> eventType, PeerEventListener listener) {
        getEventDispatcher(activity).addListener(eventType, listener);
    }
}
