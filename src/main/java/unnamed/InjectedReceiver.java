/*
 * Forwards each broadcast to a handler taken from the app component. It first checks that the
 * component implements the entry-point type that the subclass names.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast receiver whose work is done by a handler from the app's AppComponent, reached
 * through the entry-point type that the receiver names.
 */
public abstract class InjectedReceiver extends BroadcastReceiver {

    private final Class<?> entryPointType;

    protected InjectedReceiver(Class<?> entryPointType) {
        this.entryPointType = entryPointType;
    }

    /** The handler that the component, which implements the entry-point type, gives. */
    public abstract ReceiverHandler getHandler(Object component);

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppComponent component = ((App) context.getApplicationContext()).component();
        // A null component also fails isInstance, so it throws the same exception.
        if (!entryPointType.isInstance(component)) {
            throw new IllegalStateException("The app's component does not implement " + entryPointType.getName());
        }
        // After this check, getHandler can cast the component to the entry-point type without a
        // check of its own.
        getHandler(component).onReceive(context, intent);
    }
}
