/*
 * Runs one setup step of a PeerActivity when its base context is attached; the kind picks the
 * step.
 */
package unnamed;

import android.content.Context;

/**
 * A step that a PeerActivity runs once its base context is attached. The kind names the step:
 * 6 injects the activity.
 */
public final class ActivityCallback {

    private final PeerActivity activity;

    private final int kind;

    public ActivityCallback(PeerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    void onContextAvailable(Context context) {
        // Any kind other than 6 does nothing.
        switch (kind) {
            case 6:
                activity.inject();
                break;
        }
    }
}
