/*
 * Checks that PendingCallback carries a Binder through a Parcel: a binder written by hand is read
 * by CREATOR, written back with writeToParcel and read again, and the very same instance must come
 * out.
 */
package com.google.android.gms.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PendingCallbackTest {

    private static PendingCallback read(Parcel parcel) {
        // Rewinds first, because writing leaves the position at the end and reading from there
        // would find no data.
        parcel.setDataPosition(0);
        return (PendingCallback) PendingCallback.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void binderSurvivesARoundTrip() {
        Binder binder = new Binder();
        Parcel first = Parcel.obtain();
        first.writeStrongBinder(binder);
        PendingCallback callback = read(first);

        Parcel second = Parcel.obtain();
        callback.writeToParcel(second, 0);
        assertSame(binder, read(second).binder);
        assertEquals(2, PendingCallback.CREATOR.newArray(2).length);
    }
}
