package com.calvoro.fantasycricket.fragments;

/**
 * Host-activity callback for CreateTeamFragment, receiving the team name and the close signal.
 */
public interface CreateTeamCallback {
    public void onTeamCreated(boolean teamCreated);
    public void saveTeamName(String teamName);
}
