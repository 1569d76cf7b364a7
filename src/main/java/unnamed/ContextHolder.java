/*
 * Keeps a context in a final field for the app component to reach.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the application context for the AppComponent.
 */
public final class ContextHolder {

    public final Context context;

    ContextHolder(Context context) {
        this.context = context;
    }
}
