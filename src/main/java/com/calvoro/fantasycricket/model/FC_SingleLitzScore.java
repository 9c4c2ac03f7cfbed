/*
 * Holds one live score record for a two-team match, all as strings. It covers per-team runs,
 * names, image URLs, overs, wickets, innings and abbreviations, plus match id, status, a
 * third-party match key, full name, teams, index, result, tournament id and rules id. Setters
 * store values one at a time and getters return the raw strings with no parsing or validation. For
 * an Android Parcel, writeToParcel flattens all twenty-three strings, and the package-private
 * Parcel constructor, reached through CREATOR, reads them back positionally, so the two must stay
 * in step.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FC_SingleLitzScore implements Parcelable {

    /**
     * Runs, overs and wickets are kept as text exactly as set, so comparing or adding them needs
     * parsing first.
     */
    private String teamOneRuns;
    private String teamTwoRuns;
    private String teamOneName;
    private String teamTwoName;
    private String teamOneImageUrl;
    private String teamTwoImageUrl;
    private String teamOneOvers;
    private String teamTwoOvers;
    private String teamOneWickets;
    private String teamTwoWickets;
    private String teamOneInning;
    private String teamTwoInning;
    private String teamOneAbbreviation;
    private String teamTwoAbbreviation;
    private String matchId;
    /**
     * matchStatus is declared right after matchId but is parcelled after matchResult, as the
     * twenty-first string, so parcel order does not follow declaration order.
     */
    private String matchStatus;
    private String thirdPartyMatchKey;
    private String matchFullName;
    private String teams;
    private String matchIndex;
    private String matchResult;
    private String tournamentId;
    private String rulesId;



    public FC_SingleLitzScore(){

    }


    /**
     * Reads the team values in pairs, team one then team two for each attribute, then the
     * match-level values. Skipping the teamTwoRuns read would give teamOneName the second team's
     * runs and push every later field one slot along.
     */
    FC_SingleLitzScore(Parcel in)
    {
        teamOneRuns = in.readString();
        teamTwoRuns=in.readString();
        teamOneName=in.readString();
        teamTwoName=in.readString();
        teamOneImageUrl=in.readString();
        teamTwoImageUrl=in.readString();
        teamOneOvers=in.readString();
        teamTwoOvers=in.readString();
        teamOneWickets=in.readString();
        teamTwoWickets=in.readString();
        teamOneInning=in.readString();
        teamTwoInning=in.readString();
        teamOneAbbreviation=in.readString();
        teamTwoAbbreviation=in.readString();
        // The fourteen per-team strings end here; matchId is the fifteenth and thirdPartyMatchKey
        // the sixteenth, matching the writes.
        matchId=in.readString();
        thirdPartyMatchKey=in.readString();
        matchFullName=in.readString();
        teams=in.readString();
        matchIndex =in.readString();
        matchResult=in.readString();
        // matchStatus is read here, after matchResult, because that is where writeToParcel puts
        // it.
        matchStatus=in.readString();
        tournamentId=in.readString();
        rulesId=in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as read by the Parcel constructor
        dest.writeString(teamOneRuns);
        dest.writeString(teamTwoRuns);
        dest.writeString(teamOneName);
        dest.writeString(teamTwoName);
        dest.writeString(teamOneImageUrl);
        dest.writeString(teamTwoImageUrl);
        dest.writeString(teamOneOvers);
        dest.writeString(teamTwoOvers);
        dest.writeString(teamOneWickets);
        dest.writeString(teamTwoWickets);
        dest.writeString(teamOneInning);
        dest.writeString(teamTwoInning);
        dest.writeString(teamOneAbbreviation);
        dest.writeString(teamTwoAbbreviation);
        // The match-level block starts here as the fifteenth string, after the fourteen per-team
        // strings.
        dest.writeString(matchId);
        dest.writeString(thirdPartyMatchKey);
        dest.writeString(matchFullName);
        dest.writeString(teams);
        dest.writeString(matchIndex);
        dest.writeString(matchResult);
        // matchStatus is the twenty-first write, kept opposite its read in the constructor rather
        // than next to matchId.
        dest.writeString(matchStatus);
        dest.writeString(tournamentId);
        dest.writeString(rulesId);
    }

    public void setTeamOneRuns(String teamOneRuns) {
        this.teamOneRuns = teamOneRuns;
    }

    public void setTeamOneName(String teamOneName) {
        this.teamOneName = teamOneName;
    }

    public void setTeamOneImageUrl(String teamOneImageUrl) {
        this.teamOneImageUrl = teamOneImageUrl;
    }

    public void setTeamOneOvers(String teamOneOvers) {
        this.teamOneOvers = teamOneOvers;
    }

    public void setTeamOneWickets(String teamOneWickets) {
        this.teamOneWickets = teamOneWickets;
    }

    /**
     * Setters keep whatever string arrives, null included, and do not check one team's values
     * against the other's.
     */
    public void setTeamOneInning(String inning) {
        this.teamOneInning = inning;
    }

    public void setTeamOneAbbreviation(String botAbbreviation) {
        this.teamOneAbbreviation = botAbbreviation;
    }

    public void setTeamTwoRuns(String string) {
        this.teamTwoRuns = string;
    }

    public void setTeamTwoName(String string) {
        this.teamTwoName = string;
    }

    public void setTeamTwoImageUrl(String string) {
        this.teamTwoImageUrl = string;
    }

    public void setTeamTwoOvers(String string) {
        this.teamTwoOvers = string;
    }

    public void setTeamTwoWickets(String wickets) {
        this.teamTwoWickets = wickets;
    }

    public void setTeamTwoAbbreviation(String botAbbreviation) {
        this.teamTwoAbbreviation = botAbbreviation;
    }

    public void setTeamTwoInning(String inning) {
        this.teamTwoInning = inning;
    }

    public void setMatchId(String string) {
        this.matchId  =string;
    }

    public void setMatchStatus(String string) {
        this.matchStatus  =string;
    }

    public void setThirdPartyMatchKey(String string) {
        this.thirdPartyMatchKey = string;
    }

    public void setMatchFullName(String string) {
        this.matchFullName = string;
    }

    public void setTeams(String string) {
        this.teams = string;
    }
    public void setMatchIndex(String string) {
        this.matchIndex = string;
    }

    public void setMatchResult(String string) {
        this.matchResult = string;
    }

    /**
     * Paired with getTournamentId; both act on tournamentId.
     */
    public void setTournamnentId(String string) {
        this.tournamentId = string;
    }

    /**
     * Paired with getRulesId; both act on rulesId, the last string in the parcel.
     */
    public void setRulesID(String string) {
        this.rulesId = string;
    }


    public String getTeamOneRuns() {
        return teamOneRuns;
    }

    public String getTeamOneName() {
        return teamOneName;
    }

    public String getTeamOneImageUrl() {
        return teamOneImageUrl;
    }

    public String getTeamOneOvers() {
        return teamOneOvers;
    }

    public String getTeamOneAbbreviation() {
        return teamOneAbbreviation;
    }

    public String getTeamOneInning() {
        return teamOneInning;
    }

    public String getTeamOneWickets() {
        return teamOneWickets;
    }

    public String getTeamTwoRuns() {
        return teamTwoRuns;
    }

    public String getTeamTwoName() {
        return teamTwoName;
    }

    public String getTeamTwoImageUrl() {
        return teamTwoImageUrl;
    }

    public String getTeamTwoOvers() {
        return teamTwoOvers;
    }


    public String getTeamTwoInning() {
        return teamTwoInning;
    }

    public String getTeamTwoAbbreviation() {
        return teamTwoAbbreviation;
    }


    public String getTeamTwoWickets() {
        return teamTwoWickets;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public String getThirdPartyMatchKey() {
        return thirdPartyMatchKey;
    }

    public String getMatchFullName() {
        return matchFullName;
    }

    public String getTeams() {
        return teams;
    }

    public String getMatchIndex() {
        return matchIndex;
    }

    public String getMatchResult() {
        return matchResult;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public String getRulesId() {
        return rulesId;
    }

    /**
     * Returns 0 because only strings are parcelled and no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android's unparcelling looks up this public static field named CREATOR; newArray returns a
     * typed array of the requested size with null elements.
     */
    public static final Creator<FC_SingleLitzScore> CREATOR = new Creator<FC_SingleLitzScore>() {
        @Override
        public FC_SingleLitzScore createFromParcel(Parcel in) {
            return new FC_SingleLitzScore(in);
        }

        @Override
        public FC_SingleLitzScore[] newArray(int size) {
            return new FC_SingleLitzScore[size];
        }
    };


    public FC_SingleLitzScore readFromParcel(Parcel in)
    {
        return this;
    }

    /**
     * createFromParcel here also delegates to the Parcel constructor, and the private constructor
     * limits creation of this inner creator to code inside FC_SingleLitzScore.
     */
    class MyCreator implements Parcelable.Creator<FC_SingleLitzScore>
    {
        private MyCreator() {
        }

        @Override
        public FC_SingleLitzScore createFromParcel(Parcel source) {
            return new FC_SingleLitzScore(source);
        }

        @Override
        public FC_SingleLitzScore[] newArray(int size) {
            return null;
        }
    }

}
