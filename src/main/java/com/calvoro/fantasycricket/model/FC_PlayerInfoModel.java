/*
 * Describes one player's profile (identity, nationality, type, price, image, birth details, team,
 * batting and bowling styles, and debuts) and makes it Parcelable. Values come in through the
 * Parcel constructor, which must mirror writeToParcel field for field, and go out through
 * read-only getters. The public no-argument constructor leaves every field null.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FC_PlayerInfoModel implements Parcelable {

    private String playerId;
    private String playerName;
    private String nationality;
    private String type;
    /**
     * price is a String like every other field, so any numeric use needs parsing by the caller.
     */
    private String price;
    private String imageUrl;
    private String dob;
    private String profile;
    private String team;
    private String born;
    private String battingStyle ;
    private String bowlingStyle ;
    private String testDebut  ;
    private String odiDebut ;
    private String t20Debut ;

    public FC_PlayerInfoModel()
    {
    }

    /**
     * Reads the fifteen strings in exactly the order writeToParcel writes them, playerId first and
     * t20Debut last. Any change to the order in one method must be repeated in the other.
     */
    FC_PlayerInfoModel(Parcel in)
    {
        playerId = in.readString();
        playerName = in.readString();
        nationality = in.readString();
        type = in.readString();
        price = in.readString();
        imageUrl  = in.readString();
        dob = in.readString();
        profile = in.readString();
        team = in.readString();
        born = in.readString();
        battingStyle = in.readString();
        bowlingStyle = in.readString();
        testDebut = in.readString();
        odiDebut = in.readString();
        t20Debut = in.readString();
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getNationality() {
        return nationality;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDob() {
        return dob;
    }

    public String getProfile() {
        return profile;
    }

    public String getTeam() {
        return team;
    }

    public String getBorn() {
        return born;
    }

    public String getBattingStyle() {
        return battingStyle;
    }

    public String getBowlingStyle() {
        return bowlingStyle;
    }

    public String getTestDebut() {
        return testDebut;
    }

    public String getOdiDebut() {
        return odiDebut;
    }

    public String getT20Debut() {
        return t20Debut;
    }

    /**
     * Null fields are fine here, because Parcel.writeString records null and readString gives null
     * back, so a bean built with the empty constructor survives the round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playerId);
        dest.writeString(playerName);
        dest.writeString(nationality);
        dest.writeString(type);
        dest.writeString(price);
        dest.writeString(imageUrl);
        dest.writeString(dob);
        dest.writeString(profile);
        dest.writeString(team);
        dest.writeString(born);
        dest.writeString(battingStyle);
        dest.writeString(bowlingStyle);
        dest.writeString(testDebut);
        dest.writeString(odiDebut);
        dest.writeString(t20Debut);
    }

    public FC_PlayerInfoModel readFromParcel(Parcel in)
    {

        return this;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this CREATOR field by name when unparcelling, and it hands the work to
     * FC_PlayerInfoModelCreator.
     */
    public static final Parcelable.Creator<FC_PlayerInfoModel> CREATOR = new FC_PlayerInfoModelCreator();

}
