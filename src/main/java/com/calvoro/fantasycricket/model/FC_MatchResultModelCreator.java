/*
 * Rebuilds FC_MatchResultModel objects from a Parcel through the model's package-private Parcel
 * constructor, and allocates typed arrays whose slots start out null.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FC_MatchResultModelCreator implements Parcelable.Creator<FC_MatchResultModel> {
    public FC_MatchResultModel createFromParcel(Parcel in) {
        return new FC_MatchResultModel(in);
    }

    public FC_MatchResultModel[] newArray(int size) {
        return new FC_MatchResultModel[size];
    }
}
