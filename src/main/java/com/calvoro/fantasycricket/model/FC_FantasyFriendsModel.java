/*
 * Represents one friend entry: user id, name, image URL, a checked flag, a status string and an
 * int type. Name, id, image URL and status have no setters, so they get values only from the
 * Parcel constructor. It implements Android's Parcelable: writeToParcel and the Parcel constructor
 * share one field order, and CREATOR delegates to FC_FantasyFriendsModelCreator.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FC_FantasyFriendsModel implements Parcelable {
    private String realName;
    private String userId;
    private boolean isChecked;
    private String imageUrl;
    private int type;
    private String status;

    /**
     * The order is id, name, image URL, checked byte, status, then type as an int. It must mirror
     * writeToParcel exactly, since parcel values carry no field names. Here the id comes before
     * the name, unlike FC_BlockUsersModel.
     */
    FC_FantasyFriendsModel(Parcel in) {
        userId = in.readString();
        realName = in.readString();
        imageUrl = in.readString();
        isChecked = in.readByte() !=0;
        status = in.readString();
        type = in.readInt();
    }

    public FC_FantasyFriendsModel() {
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setType(int type) {this.type = type;}

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return realName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public int getType() { return type; }

    public String getStatus() {return status; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(realName);
        dest.writeString(imageUrl);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(status);
        dest.writeInt(type);
    }

    public static final Creator<FC_FantasyFriendsModel> CREATOR = new FC_FantasyFriendsModelCreator();

    // Alternative creator; not referenced by CREATOR.
    private class MyCreator implements Parcelable.Creator<FC_FantasyFriendsModel> {

        @Override
        public FC_FantasyFriendsModel createFromParcel(Parcel parcel) {
            return new FC_FantasyFriendsModel(parcel);
        }

        @Override
        public FC_FantasyFriendsModel[] newArray(int i) {
            return null;
        }
    }
}
