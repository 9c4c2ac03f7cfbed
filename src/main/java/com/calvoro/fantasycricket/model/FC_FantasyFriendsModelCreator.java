/*
 * Parcelable creator behind FC_FantasyFriendsModel.CREATOR: rebuilds an entry through the model's
 * Parcel constructor and allocates typed arrays of the requested size.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FC_FantasyFriendsModelCreator implements Parcelable.Creator<FC_FantasyFriendsModel> {

    @Override
    public FC_FantasyFriendsModel createFromParcel(Parcel source) {
        return new FC_FantasyFriendsModel(source);
    }

    @Override
    public FC_FantasyFriendsModel[] newArray(int size) {
        return new FC_FantasyFriendsModel[size];
    }
}
