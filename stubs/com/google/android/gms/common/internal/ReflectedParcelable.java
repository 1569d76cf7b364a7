package com.google.android.gms.common.internal;

import android.os.Parcelable;

/**
 * Stand-in for Play services' marker interface, which can't be had here: a Parcelable whose
 * creator is found by reflection through its CREATOR field.
 */
public interface ReflectedParcelable extends Parcelable {}
