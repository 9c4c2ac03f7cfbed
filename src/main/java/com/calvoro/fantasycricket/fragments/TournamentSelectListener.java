/*
 * Host callback for the selected tournament, its list position, and whether the user picked it.
 */
package com.calvoro.fantasycricket.fragments;

import com.calvoro.fantasycricket.model.FC_SingleTournament;

public interface TournamentSelectListener {
	void onTournamentSelected(FC_SingleTournament tournament,int position,boolean isUserSelected);
}
