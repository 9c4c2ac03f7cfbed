/*
 * A second Parcelable.Creator for FC_PlayerInfoModel. Its only constructor is private, so it can
 * be made only from inside this class, and createFromParcel builds a new model from the Parcel.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

class FC_PlayerInfoModelMyCreator implements Parcelable.Creator<FC_PlayerInfoModel> {
    private final FC_PlayerInfoModel model;

    private FC_PlayerInfoModelMyCreator(FC_PlayerInfoModel model) {
        this.model = model;
    }
    @Override
    public FC_PlayerInfoModel createFromParcel(Parcel in) {
        return new FC_PlayerInfoModel(in);
    }
    @Override
    public FC_PlayerInfoModel[] newArray(int size) {
        return null;
    }
}
