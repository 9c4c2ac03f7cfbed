/*
 * Holds one player: id, name, type, price, nationality, image URL, team id, name, image URL and
 * abbreviation, a score, a category, an order value, run, wicket and match totals, and an optional
 * Bitmap. Getters and setters read and write the fields directly. For an Android Parcel,
 * writeToParcel writes sixteen values of mixed type, and the package-private Parcel constructor,
 * reached through CREATOR, reads them in the same order with the same types. The Bitmap is left
 * out of the parcel.
 */
package com.calvoro.fantasycricket.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class FC_SinglePlayer implements Parcelable {

    private String playerId;
    private String playerName;
    private String type;
    /**
     * price is the only float; it goes through writeFloat and readFloat, so reading it with
     * another type would misread it and every value after it.
     */
    private float price;
    private String nationality;
    private String imageUrl;
    private String teamId;
    private String teamName;
    private String teamImageUrl;

    private String abbreviation;

    /**
     * score, order and the three totals are ints and default to 0 until set or read from a parcel.
     */
    private int score;

    private String category;

    /**
     * Held only in memory: writeToParcel skips it, so an instance rebuilt from a Parcel starts
     * with bitmap null and needs setBitmap again.
     */
    private Bitmap bitmap = null;

    private int order;

    private int totalRuns;

    private int totalWickets;

    private int totalMatches;

    public FC_SinglePlayer() {
    }

    /**
     * Reads in write order with matching types: three strings, a float, six strings, an int, a
     * string, then four ints, sixteen values in all.
     */
    FC_SinglePlayer(Parcel in)
    {
        playerId =in.readString();
        playerName =in.readString();
        type=in.readString();
        price=in.readFloat();
        nationality=in.readString();
        imageUrl=in.readString();
        teamId=in.readString();
        teamName=in.readString();
        teamImageUrl=in.readString();
        abbreviation =in.readString();
        score=in.readInt();
        category=in.readString();
        order=in.readInt();
        totalRuns=in.readInt();
        totalWickets=in.readInt();
        totalMatches=in.readInt();
    }


    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * setTeamAbbreviation and getTeamAbbreviation both work on the field named abbreviation.
     */
    public void setTeamAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Stores the reference as given, so the caller and this object share the same Bitmap.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getType() {
        return type;
    }

    public float getPrice() {
        return price;
    }

    public String getNationality() {
        return nationality;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamAbbreviation() {
        return abbreviation;
    }

    public int getScore() {
        return score;
    }

    public String getCategory() {
        return category;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getOrder() {
        return order;
    }

    public int getTotalRuns() {
        return totalRuns;
    }

    public int getTotalWickets() {
        return totalWickets;
    }

    public void setTotalWickets(int totalWickets) {
        this.totalWickets = totalWickets;
    }


    public void setTotalRuns(int totalRuns) {
        this.totalRuns = totalRuns;
    }

    public int getTotalMatches() {
        return totalMatches;
    }

    public void setTotalMatches(int totalMatches) {
        this.totalMatches = totalMatches;
    }

    public String getTeamImageUrl() {
        return teamImageUrl;
    }

    public void setTeamImageUrl(String teamImageUrl) {
        this.teamImageUrl = teamImageUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playerId);
        dest.writeString(playerName);
        dest.writeString(type);
        dest.writeFloat(price);
        dest.writeString(nationality);
        dest.writeString(imageUrl);
        dest.writeString(teamId);
        dest.writeString(teamName);
        dest.writeString(teamImageUrl);
        dest.writeString(abbreviation);
        // score and order are ints placed between strings; each writeInt must stay opposite a
        // readInt at the same position in the constructor.
        dest.writeInt(score);
        dest.writeString(category);
        dest.writeInt(order);
        dest.writeInt(totalRuns);
        dest.writeInt(totalWickets);
        dest.writeInt(totalMatches);
    }

    public FC_SinglePlayer readFromParcel(Parcel in)
    {
        return this;
    }


    /**
     * Android's unparcelling finds this public static CREATOR field by name; newArray returns a
     * typed array of the given size with null elements.
     */
    public static final Creator<FC_SinglePlayer> CREATOR = new Creator<FC_SinglePlayer>() {
        @Override
        public FC_SinglePlayer createFromParcel(Parcel in) {
            return new FC_SinglePlayer(in);
        }

        @Override
        public FC_SinglePlayer[] newArray(int size) {
            return new FC_SinglePlayer[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written; the Bitmap is not parcelled at all.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * createFromParcel here also delegates to the Parcel constructor, and the private constructor
     * limits creation of this inner creator to code inside FC_SinglePlayer.
     */
    class MyCreator implements Parcelable.Creator<FC_SinglePlayer>
    {
        private MyCreator() {
        }

        @Override
        public FC_SinglePlayer createFromParcel(Parcel source) {
            return new FC_SinglePlayer(source);
        }

        @Override
        public FC_SinglePlayer[] newArray(int size) {
            return null;
        }
    }

}
