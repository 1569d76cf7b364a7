/*
 * Parcelable holder for a single strong IBinder. The parcel carries only that binder, so the
 * reading constructor and writeToParcel must stay symmetric.
 */
package com.google.android.gms.gcm;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;

import unnamed.PendingCallbackCreator;

/**
 * Parcelable wrapper around a callback binder.
 */
public class PendingCallback implements Parcelable, ReflectedParcelable {

    public final IBinder binder;

    public PendingCallback(Parcel parcel) {

        this.binder = parcel.readStrongBinder();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        parcel.writeStrongBinder(this.binder);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * The Parcelable framework looks up this static field by name to rebuild instances.
     */
    public static final Parcelable.Creator CREATOR = new PendingCallbackCreator();
}
