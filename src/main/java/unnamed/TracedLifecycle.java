/*
 * Lifecycle handle that holds an activity and, once set, its tracer; setTracer replaces any
 * earlier tracer.
 */
package unnamed;

import android.app.Activity;

/** An activity's lifecycle handle, which keeps the tracer of the activity's lifecycle steps. */
public final class TracedLifecycle implements LifecycleHandle {

    private final Activity activity;

    private ActivityTracer tracer;

    public TracedLifecycle(Activity activity) {
        this.activity = activity;
    }

    public void setTracer(ActivityTracer tracer) {
        this.tracer = tracer;
    }
}
