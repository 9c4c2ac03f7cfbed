/*
 * Holds three lists of strings, named for successful, failed and already-sent invitations. Setters
 * keep the caller's list objects and getters return them as stored, so both sides share the same
 * lists. The Parcel constructor creates three empty ArrayLists and fills them in turn with
 * Parcel.readList, and CREATOR delegates to FC_InviteFriendsListModelCreator.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FC_InviteFriendsListModel implements Parcelable {

    private List<String> successList;
    private List<String> failureList;
    private List<String> alreadySentList;

    /**
     * All three lists stay null until their setters run.
     */
    public FC_InviteFriendsListModel() {}

    /**
     * The lists are created first because readList adds into an existing list rather than
     * returning a new one. The stream must hold them in the order success, failure, already-sent.
     * Strings need no class loader, so null is passed.
     */
    FC_InviteFriendsListModel(Parcel in) {
        successList = new ArrayList<>();
        failureList = new ArrayList<>();
        alreadySentList = new ArrayList<>();
        in.readList(successList, null);
        in.readList(failureList, null);
        in.readList(alreadySentList, null);
    }

    public void setSuccessList(List<String> successList) {
        this.successList = successList;
    }

    public void setFailureList(List<String> failureList) {
        this.failureList = failureList;
    }

    public void setAlreadySentList(List<String> alreadySentList) {
        this.alreadySentList = alreadySentList;
    }

    public List<String> getSuccessList() {
        return successList;
    }

    public List<String> getFailurList() {
        return failureList;
    }

    public List<String> getAlreadySentList() {
        return alreadySentList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public FC_InviteFriendsListModel readFromParcel(Parcel in) {
        return this;
    }

    public static final Parcelable.Creator<FC_InviteFriendsListModel> CREATOR = new FC_InviteFriendsListModelCreator();

    // Alternative creator; not referenced by CREATOR.
    private class MyCreator implements Parcelable.Creator<FC_InviteFriendsListModel> {

        @Override
        public FC_InviteFriendsListModel createFromParcel(Parcel parcel) {
            return new FC_InviteFriendsListModel(parcel);
        }

        @Override
        public FC_InviteFriendsListModel[] newArray(int i) {
            return null;
        }
    }
}
