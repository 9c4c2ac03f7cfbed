/*
 * Holds one fixture's details as nine strings: date-time, match name, two team image values,
 * venue, two team ids, tournament id and short name. Setters fill these one at a time and getters
 * read them back. Through Parcelable an instance can cross an Android Parcel: writeToParcel
 * flattens the nine strings in a fixed order, and CREATOR rebuilds an object by handing the Parcel
 * to the package-private constructor, which reads them back in that same order.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FC_SingleFixture implements Parcelable{


    /**
     * Each field stays null until its setter runs, and Parcel.writeString and readString carry
     * null, so an unset field comes back null after a round trip.
     */
    private String dateTime;
    private String matchName;
    private String teamUrl1;
    private String teamUrl2;
    private String venue;
    private String teamId_1;
    private String teamId_2;
    private String tournamentId;
    private String shortName;

    public FC_SingleFixture() {

    }


    /**
     * Reads the nine strings in exactly the order writeToParcel writes them, because reading is
     * positional. Swapping the teamUrl2 and venue reads would put the venue text into the second
     * team image and the image value into venue.
     */
    FC_SingleFixture(Parcel in)
    {
        dateTime =in.readString();
        matchName =in.readString();
        teamUrl1 =in.readString();
        teamUrl2=in.readString();
        venue=in.readString();
        teamId_1=in.readString();
        teamId_2=in.readString();
        tournamentId=in.readString();
        shortName=in.readString();
    }

    public void setDateAndTime(String s) {
        this.dateTime = s;
    }

    public void setMatchName(String s) {
        this.matchName = s;
    }

    /**
     * setTeamImage1 and getTeamImage1 both act on teamUrl1, and likewise the second pair acts on
     * teamUrl2; the parcel code uses the field names.
     */
    public void setTeamImage1(String s) {
        this.teamUrl1 = s;
    }

    public void setTeamImage2(String s) {
        this.teamUrl2 = s;
    }

    public void setVenue(String s) {
        this.venue = s;
    }

    public void setTeamId1(String s) {
        this.teamId_1  =s;
    }

    public void setTeamId2(String s) {
        this.teamId_2 = s;
    }

    public void setTournamentId(String s) {
        this.tournamentId = s;
    }

    public void setShortName(String s) {
        this.shortName = s;
    }

    public String getDateAndTime() {
        return dateTime;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getTeamImage1() {
        return teamUrl1;
    }

    public String getTeamImage2() {
        return teamUrl2;
    }

    public String getVenue() {
        return venue;
    }

    public String getTeamId1() {
        return teamId_1;
    }

    public String getTeamId2() {
        return teamId_2;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public String getShortName() {
        return shortName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateTime);
        dest.writeString(matchName);
        dest.writeString(teamUrl1);
        dest.writeString(teamUrl2);
        dest.writeString(venue);
        dest.writeString(teamId_1);
        dest.writeString(teamId_2);
        dest.writeString(tournamentId);
        dest.writeString(shortName);
    }

    public FC_SingleFixture readFromParcel(Parcel in)
    {
        return this;
    }

    class MyCreator implements Parcelable.Creator<FC_SingleFixture>
    {
        private MyCreator() {
        }

        @Override
        public FC_SingleFixture createFromParcel(Parcel source) {
            return new FC_SingleFixture(source);
        }

        @Override
        public FC_SingleFixture[] newArray(int size) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's unparcelling looks up this public static field named CREATOR; newArray returns a
     * typed array of the requested size whose elements start as null.
     */
    public static final Creator<FC_SingleFixture> CREATOR = new Creator<FC_SingleFixture>() {
        @Override
        public FC_SingleFixture createFromParcel(Parcel in) {
            return new FC_SingleFixture(in);
        }
        @Override
        public FC_SingleFixture[] newArray(int size) {
            return new FC_SingleFixture[size];
        }
    };

}
