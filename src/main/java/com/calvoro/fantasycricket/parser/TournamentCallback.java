package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_SingleTournament;

import java.util.ArrayList;

/**
 * Receives either every parsed tournament as a list or one tournament parsed on its own.
 */
public interface TournamentCallback {
    void onTournamentsLoaded(ArrayList<FC_SingleTournament> tournaments);

    void onTournamentLoaded(FC_SingleTournament tournament);
}
