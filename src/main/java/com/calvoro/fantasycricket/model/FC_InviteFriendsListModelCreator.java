package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator behind FC_InviteFriendsListModel.CREATOR: builds a model through its Parcel
 * constructor, which fills three fresh lists, and allocates arrays of the requested size.
 */
final class FC_InviteFriendsListModelCreator implements Parcelable.Creator<FC_InviteFriendsListModel> {

    @Override
    public FC_InviteFriendsListModel createFromParcel(Parcel source) {
        return new FC_InviteFriendsListModel(source);
    }

    @Override
    public FC_InviteFriendsListModel[] newArray(int size) {
        return new FC_InviteFriendsListModel[size];
    }
}
