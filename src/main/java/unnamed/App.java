/*
 * Creates the app component once per process in onCreate; until then component() returns null.
 */
package unnamed;

import android.app.Application;

/**
 * The application named in the manifest. It creates the app's one AppComponent when the process
 * starts.
 */
public final class App extends Application {

    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = new AppComponent(this);
    }

    /**
     * Both PeerActivity.getComponent and InjectedReceiver reach the graph through this.
     */
    public AppComponent component() {
        return component;
    }
}
