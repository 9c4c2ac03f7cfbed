/*
 * A second Parcelable.Creator for FC_MatchResultModel. Its only constructor is private, so
 * instances can be made only from inside this class, and createFromParcel builds a fresh model
 * through the Parcel constructor.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

class FC_MatchResultModelMyCreator implements Parcelable.Creator<FC_MatchResultModel> {
    private final FC_MatchResultModel model;

    private FC_MatchResultModelMyCreator(FC_MatchResultModel model) {
        this.model = model;
    }
    @Override
    public FC_MatchResultModel createFromParcel(Parcel in) {
        return new FC_MatchResultModel(in);
    }
    @Override
    public FC_MatchResultModel[] newArray(int size) {
        return null;
    }
}
