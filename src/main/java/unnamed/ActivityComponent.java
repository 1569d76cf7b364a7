/*
 * Pairs one activity with the app's single shared component and hands out services from it.
 */
package unnamed;

import android.app.Activity;

/**
 * One activity's view of the object graph: the activity itself and the app's services.
 */
public final class ActivityComponent {

    public final AppComponent appComponent;

    private final Activity activity;

    ActivityComponent(Activity activity, AppComponent appComponent) {
        this.activity = activity;
        this.appComponent = appComponent;
    }

    public Activity activity() {
        return activity;
    }

    public AccountStore accountStore() {
        // Reads the app component's store on each call, so every activity works on the same store.
        return appComponent.accountStore;
    }
}
