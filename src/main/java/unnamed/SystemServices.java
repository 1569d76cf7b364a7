/*
 * Reads system services, here the package manager, from whatever context it is handed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The system services that the app reads.
 */
public final class SystemServices {

    private SystemServices() {}

    public static PackageManager getPackageManager(Context context) {
        return context.getPackageManager();
    }
}
