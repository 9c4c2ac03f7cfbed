/*
 * Parcelable creator behind FC_LeaderBoardResultModel.CREATOR: rebuilds a row through the model's
 * Parcel constructor and allocates typed arrays of the requested size.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FC_LeaderBoardResultModelCreator implements Parcelable.Creator<FC_LeaderBoardResultModel> {

    @Override
    public FC_LeaderBoardResultModel createFromParcel(Parcel source) {
        return new FC_LeaderBoardResultModel(source);
    }

    @Override
    public FC_LeaderBoardResultModel[] newArray(int size) {
        return new FC_LeaderBoardResultModel[size];
    }
}
