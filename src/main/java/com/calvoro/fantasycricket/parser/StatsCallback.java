/*
 * Single-method callback that hands a list of FC_StatsModel entries and a status string to whoever
 * implements it.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_StatsModel;

import java.util.ArrayList;

public interface StatsCallback {
    void onStatsLoaded(ArrayList<FC_StatsModel> matchstatusModel, String status);
}
