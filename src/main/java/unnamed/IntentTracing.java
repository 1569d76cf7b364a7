/*
 * Copies the current thread's trace name into an outgoing intent as EXTRA_TRACE.
 */
package unnamed;

import android.content.Intent;

/** Carries the current trace into the intents that the app starts. */
public final class IntentTracing {

    public static final String EXTRA_TRACE = "unnamed.extra.TRACE";

    private IntentTracing() {}

    /** Puts the current trace's name into the intent, when a trace is open. */
    public static void propagateTrace(Intent intent) {
        String name = TraceSection.currentName();
        // With no open section on this thread, the intent is left untouched.
        if (name != null) {
            intent.putExtra(EXTRA_TRACE, name);
        }
    }
}
