/*
 * Does the work of a broadcast on behalf of an InjectedReceiver.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/** What a receiver's handler does with the broadcast it receives. */
public interface ReceiverHandler {

    void onReceive(Context context, Intent intent);
}
