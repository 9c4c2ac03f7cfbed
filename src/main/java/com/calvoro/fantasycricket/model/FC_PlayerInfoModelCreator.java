/*
 * Rebuilds FC_PlayerInfoModel objects through the model's package-private Parcel constructor, and
 * allocates arrays whose slots start out null.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FC_PlayerInfoModelCreator implements Parcelable.Creator<FC_PlayerInfoModel> {
    public FC_PlayerInfoModel createFromParcel(Parcel in) {
        return new FC_PlayerInfoModel(in);
    }

    public FC_PlayerInfoModel[] newArray(int size) {
        return new FC_PlayerInfoModel[size];
    }
}
