/*
 * getSimpleName drops the package, so a root for LoginAccountSelectorActivity yields names like
 * LoginAccountSelectorActivity.onStart.
 */
package unnamed;

import android.app.Activity;

/** An activity's root trace, named after the activity's class. */
public final class ActivityTraceRoot extends TraceRoot {

    public ActivityTraceRoot(Activity activity) {
        super(activity.getClass().getSimpleName());
    }
}
