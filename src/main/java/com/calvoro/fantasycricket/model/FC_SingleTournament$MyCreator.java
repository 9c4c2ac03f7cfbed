/*
 * Builds FC_SingleTournament objects from a Parcel by calling its package-private Parcel
 * constructor; the private constructor only stores the tournament it receives.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

class FC_SingleTournament$MyCreator implements
		Parcelable.Creator<FC_SingleTournament> {
	final FC_SingleTournament tournament;

	private FC_SingleTournament$MyCreator(FC_SingleTournament tournament) {
		this.tournament = tournament;
	}

	@Override
	public FC_SingleTournament createFromParcel(Parcel in) {
		return new FC_SingleTournament(in);
	};

	@Override
	public FC_SingleTournament[] newArray(int size) {
		return null;
	};

}
