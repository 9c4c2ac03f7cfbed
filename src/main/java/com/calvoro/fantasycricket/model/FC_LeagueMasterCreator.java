/*
 * Parcelable creator behind FC_LeagueMaster.CREATOR: rebuilds a league through the model's Parcel
 * constructor and allocates arrays of the requested size.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FC_LeagueMasterCreator implements Parcelable.Creator<FC_LeagueMaster> {

    @Override
    public FC_LeagueMaster createFromParcel(Parcel source) {
        return new FC_LeagueMaster(source);
    }

    @Override
    public FC_LeagueMaster[] newArray(int size) {
        return new FC_LeagueMaster[size];
    }
}
