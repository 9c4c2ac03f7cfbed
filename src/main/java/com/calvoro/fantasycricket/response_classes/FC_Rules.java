/*
 * Parcelable holder for fantasy rules, grouped into match, team, player and bonus KeyValuePair
 * lists plus a list of rule names, rebuilt from a parcel through RulesCreator.
 */
package com.calvoro.fantasycricket.response_classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoro.fantasycricket.classes.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class FC_Rules implements Parcelable

{
    public static final Creator<FC_Rules> CREATOR = new RulesCreator();

    /**
     * Created at declaration, so the Parcel constructor can read into it without allocating; the
     * other lists are allocated in each constructor.
     */
    public List<KeyValuePair> matchRules = new ArrayList<>();
    public List<KeyValuePair> teamRules;
    public List<KeyValuePair> playerRules;
    public List<KeyValuePair> bonusRules;
    public List<String> ruleNames;

    public FC_Rules()
    {
        teamRules = new ArrayList<KeyValuePair>();
        playerRules = new ArrayList<KeyValuePair>();
        bonusRules = new ArrayList<KeyValuePair>();
        ruleNames = new ArrayList<String>();
    }


    FC_Rules(Parcel in) {
        // readList appends into an existing list, so each list must exist before it is read; the
        // five lists are read in this fixed order.
        in.readList(this.matchRules, null);
        this.teamRules = new ArrayList<>();
        in.readList(this.teamRules,null);
        this.playerRules = new ArrayList<>();
        in.readList(this.playerRules,null);
        this.bonusRules = new ArrayList<>();
        in.readList(this.bonusRules,null);
        this.ruleNames = new ArrayList<>();
        in.readList(this.ruleNames,null);

    }

    @Override
    public void writeToParcel(Parcel out, int arg1) {

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
