/*
 * Parcelable creator behind FC_BlockUsersModel.CREATOR: rebuilds a row through the model's Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FC_BlockUsersModelCreator implements Parcelable.Creator<FC_BlockUsersModel> {

    @Override
    public FC_BlockUsersModel createFromParcel(Parcel source) {
        return new FC_BlockUsersModel(source);
    }

    @Override
    public FC_BlockUsersModel[] newArray(int size) {
        return new FC_BlockUsersModel[size];
    }
}
