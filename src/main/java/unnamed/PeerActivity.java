/*
 * Base activity that builds its dependencies once its base context is attached. Subclasses
 * register ActivityCallback steps with addContextListener, and attachBaseContext runs them in
 * order. The injecting step calls inject, which runs injectMembers and then injectPeer at most
 * once. getComponent lazily wraps the App's component for this activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity whose work is done by a peer object built from the app's object graph.
 */
public abstract class PeerActivity extends Activity {

    final EventDispatcher eventDispatcher = new EventDispatcher();

    private final List<ActivityCallback> contextListeners = new ArrayList<>();

    private ActivityComponent component;

    private boolean injected;

    /** Runs the listener once the base context is attached. */
    protected final void addContextListener(ActivityCallback listener) {
        // Only listeners added before attachBaseContext runs, for example from a constructor, are
        // ever called.
        contextListeners.add(listener);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        for (ActivityCallback listener : contextListeners) {
            listener.onContextAvailable(base);
        }
    }

    public abstract LifecycleHandle getLifecycleHandle();

    /** Builds this activity's component from the application's on first use. */
    public ActivityComponent getComponent() {
        if (component == null) {
            component = new ActivityComponent(this, ((App) getApplication()).component());
        }
        return component;
    }

    /** Reached when the user navigates up; goes to the parent activity. */
    public boolean navigateUp() {
        // Calls super directly; calling onNavigateUp here would recurse through the override
        // below.
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return navigateUp();
    }

    protected abstract void injectMembers();

    protected abstract void injectPeer();

    final void inject() {
        // The flag makes a second injecting callback, or a second call, a no-op.
        if (!injected) {
            injected = true;
            injectMembers();
            injectPeer();
        }
    }
}
