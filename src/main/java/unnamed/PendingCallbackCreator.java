/*
 * Lets Parcelable code rebuild PendingCallback objects from a parcel and size arrays of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.gcm.PendingCallback;

/** Rebuilds a PendingCallback from a parcel. */
public final class PendingCallbackCreator implements Parcelable.Creator<PendingCallback> {

    @Override
    public PendingCallback createFromParcel(Parcel parcel) {
        return new PendingCallback(parcel);
    }

    @Override
    public PendingCallback[] newArray(int size) {
        // The array's elements are all null until the caller fills them.
        return new PendingCallback[size];
    }
}
