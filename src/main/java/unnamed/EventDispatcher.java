/*
 * Delivers an event to the listeners registered for its exact class, but only when the sending
 * view hangs under root.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An activity's events: a view under root sends one, and the listeners of its class get it.
 */
public final class EventDispatcher {

    /** The view under which events count. */
    public View root;

    private final Map<Class<?>, List<PeerEventListener>> listeners = new HashMap<>();

    void addListener(Class<?> eventType, PeerEventListener listener) {
        listeners.computeIfAbsent(eventType, type -> new ArrayList<>()).add(listener);
    }

    public void send(View source, Object event) {
        // While root is null no view can match it, so every event is dropped.
        if (!isUnderRoot(source)) {
            return;
        }
        // Lookup is by exact class, so a subclass event never reaches its parent class's
        // listeners. Listeners run in the order they were added, and one added twice runs twice.
        List<PeerEventListener> eventListeners = listeners.get(event.getClass());
        if (eventListeners != null) {
            for (PeerEventListener listener : eventListeners) {
                listener.onEvent(event);
            }
        }
    }

    private boolean isUnderRoot(View view) {
        while (view != null) {
            if (view == root) {
                return true;
            }
            ViewParent parent = view.getParent();
            // Walking stops at the first parent that is not a View, such as the view root, so a
            // detached view or a view in another window returns false.
            view = parent instanceof View ? (View) parent : null;
        }
        return false;
    }
}
