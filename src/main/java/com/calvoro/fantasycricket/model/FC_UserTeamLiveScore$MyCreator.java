/*
 * Builds FC_UserTeamLiveScore objects from a Parcel by calling its package-private Parcel
 * constructor; the private constructor only stores the score it receives.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

class FC_UserTeamLiveScore$MyCreator implements
		Parcelable.Creator<FC_UserTeamLiveScore> {
	final FC_UserTeamLiveScore score;

	private FC_UserTeamLiveScore$MyCreator(FC_UserTeamLiveScore score) {
		this.score = score;
	}

	@Override
	public FC_UserTeamLiveScore createFromParcel(Parcel in) {
		return new FC_UserTeamLiveScore(in);
	};

	@Override
	public FC_UserTeamLiveScore[] newArray(int size) {
		return null;
	};
}
