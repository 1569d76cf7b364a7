/*
 * Names trace sections and one counter for an activity's lifecycle steps under a single root name.
 * Each begin method passes a step name to begin, which prefixes it with the root's name and opens
 * a TraceSection. The caller must close that section, for instance with try-with-resources.
 * markCreated reports the time from the provider's creation time to now as a counter.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;
import android.os.Trace;

/**
 * Traces an activity's lifecycle steps: each begin method opens a section named after the step,
 * under the activity's root trace, and closing the returned scope ends it.
 */
public final class ActivityTracer {

    private final CreationTimeProvider creationTimeProvider;

    private final TraceRootProvider traceRootProvider;

    /**
     * Made on first use and then kept, so the provider is asked at most once per tracer.
     */
    private TraceRoot root;

    public ActivityTracer(CreationTimeProvider creationTimeProvider, TraceRootProvider traceRootProvider) {
        this.creationTimeProvider = creationTimeProvider;
        this.traceRootProvider = traceRootProvider;
    }

    private String rootName() {
        if (root == null) {
            root = traceRootProvider.newTraceRoot();
        }
        return root.name;
    }

    private TraceScope begin(String step) {
        // For example, with a root named LoginAccountSelectorActivity, beginStart opens
        // LoginAccountSelectorActivity.onStart. A section opened inside another stays nested on
        // this thread and must be closed first.
        return Traces.beginSection(rootName() + "." + step);
    }

    /** Records, as a trace counter, how long creation took since the activity was constructed. */
    public void markCreated() {
        // Both times are elapsedRealtime milliseconds: created at 1000 and marked at 1250 gives
        // 250 under the counter name root.created.
        Trace.setCounter(rootName() + ".created", SystemClock.elapsedRealtime() - creationTimeProvider.getCreationTime());
    }

    public TraceScope beginCreate() {
        return begin("onCreate");
    }

    public TraceScope beginStart() {
        return begin("onStart");
    }

    public TraceScope beginStop() {
        return begin("onStop");
    }

    public TraceScope beginResume() {
        return begin("onResume");
    }

    public TraceScope beginPause() {
        return begin("onPause");
    }

    public TraceScope beginDestroy() {
        return begin("onDestroy");
    }

    public TraceScope beginRestart() {
        return begin("onRestart");
    }

    public TraceScope beginPostCreate() {
        return begin("onPostCreate");
    }

    public TraceScope beginPostResume() {
        return begin("onPostResume");
    }

    public TraceScope beginSaveInstanceState() {
        return begin("onSaveInstanceState");
    }

    /**
     * The intent does not enter the section's name; every new intent is traced as onNewIntent.
     */
    public TraceScope beginNewIntent(Intent intent) {
        return begin("onNewIntent");
    }

    public TraceScope beginActivityResult() {
        return begin("onActivityResult");
    }

    public TraceScope beginAttachedToWindow() {
        return begin("onAttachedToWindow");
    }

    public TraceScope beginBackPressed() {
        return begin("onBackPressed");
    }

    public TraceScope beginConfigurationChanged() {
        return begin("onConfigurationChanged");
    }

    public TraceScope beginCreatePanelMenu() {
        return begin("onCreatePanelMenu");
    }

    public TraceScope beginOptionsItemSelected() {
        return begin("onOptionsItemSelected");
    }

    public TraceScope beginPictureInPictureModeChanged() {
        return begin("onPictureInPictureModeChanged");
    }

    public TraceScope beginRequestPermissionsResult() {
        return begin("onRequestPermissionsResult");
    }

    public TraceScope beginUserInteraction() {
        return begin("onUserInteraction");
    }

    /**
     * finish and navigateUp are activity methods rather than callbacks, so their names keep no on
     * prefix.
     */
    public TraceScope beginFinish() {
        return begin("finish");
    }

    public TraceScope beginNavigateUp() {
        return begin("navigateUp");
    }
}
