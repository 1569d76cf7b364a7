/*
 * Decides whether an intent targets this app.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** Checks on intents that the app starts. */
public final class IntentChecks {

    private IntentChecks() {}

    /** True only for an intent aimed at this app's own package. */
    public static boolean isInternalIntent(Intent intent, Context context) {
        ComponentName component = intent.getComponent();
        // An explicit component wins over setPackage. An implicit intent with neither gives null,
        // which never equals the package name, so it counts as external.
        String target = component != null ? component.getPackageName() : intent.getPackage();
        return context.getPackageName().equals(target);
    }
}
