/*
 * Carries one user row for a block-users list: display name, user id, image URL and a checked
 * flag, with setters and getters that store values as given. It implements Android's Parcelable so
 * rows can travel in a Bundle or Intent. writeToParcel writes the fields, the package-private
 * Parcel constructor reads them back, and CREATOR delegates to FC_BlockUsersModelCreator.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FC_BlockUsersModel implements Parcelable {
    private String realName;
    private String userId;
    /**
     * Selection state for the row. It is parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean isChecked;
    private String imageUrl;

    public FC_BlockUsersModel(){}

    /**
     * Reads in the exact order writeToParcel writes: name, id, image URL, then the checked byte.
     * Changing one order without the other shifts every value into the wrong field, and any
     * nonzero byte reads back as true.
     */
    FC_BlockUsersModel(Parcel in) {
        realName = in.readString();
        userId = in.readString();
        imageUrl = in.readString();
        isChecked = in.readByte() !=0;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserId() {
        return userId;
    }

    public boolean getChecked() {
        return isChecked;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realName);
        dest.writeString(userId);
        dest.writeString(imageUrl);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    public FC_BlockUsersModel readFromParcel(Parcel in) {
        return this;
    }

    public static final Creator<FC_BlockUsersModel> CREATOR = new FC_BlockUsersModelCreator();

    // Alternative creator; not referenced by CREATOR.
    private class MyCreator implements Parcelable.Creator<FC_BlockUsersModel> {

        @Override
        public FC_BlockUsersModel createFromParcel(Parcel parcel) {
            return new FC_BlockUsersModel(parcel);
        }

        @Override
        public FC_BlockUsersModel[] newArray(int i) {
            return null;
        }
    }
}
