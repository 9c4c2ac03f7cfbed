/*
 * Holds one leaderboard row: user id, an int rank, name, score string and image URL. Only getters
 * are declared, so the fields change only through the Parcel constructor, and a
 * default-constructed instance returns null strings and rank 0. It implements Android's
 * Parcelable, and CREATOR delegates to FC_LeaderBoardResultModelCreator.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FC_LeaderBoardResultModel implements Parcelable {

    private String userId;
    private int rank;
    private String realName;
    private String score;
    private String imageUrl;

    public FC_LeaderBoardResultModel(){}

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getScore() {
        return score;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getRank() {
        return rank;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeInt(rank);
        dest.writeString(realName);
        dest.writeString(score);
        dest.writeString(imageUrl);
    }

    /**
     * Reads id, rank, name, score and image URL in the same order writeToParcel writes them. Rank
     * is the only non-string value, so it is read with readInt to match the writeInt used there.
     */
    FC_LeaderBoardResultModel(Parcel in) {
        userId = in.readString();
        rank = in.readInt();
        realName = in.readString();
        score = in.readString();
        imageUrl = in.readString();
    }

    public FC_LeaderBoardResultModel readFromParcel(Parcel in) {
        return this;
    }

    public static final Parcelable.Creator<FC_LeaderBoardResultModel> CREATOR = new FC_LeaderBoardResultModelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    // Alternative creator; not referenced by CREATOR.
    private class MyCreator implements Parcelable.Creator<FC_LeaderBoardResultModel> {

        @Override
        public FC_LeaderBoardResultModel createFromParcel(Parcel parcel) {
            return new FC_LeaderBoardResultModel(parcel);
        }

        @Override
        public FC_LeaderBoardResultModel[] newArray(int i) {
            return null;
        }
    }
}
