/*
 * Callback contract through which a parsed list of player statistics or a single player info model
 * is delivered, each paired with a tag string.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_PlayerInfoModel;
import com.calvoro.fantasycricket.model.FC_PlayerStatsModel;

import java.util.ArrayList;

/**
 * Interface to define method {onPlayerStatsReceived,onPlayerInfoReceived)
 */

public interface PlayerResultListener {
	public void onPlayerStatsReceived(ArrayList<FC_PlayerStatsModel> models,String tag);

	public void onPlayerInfoReceived(FC_PlayerInfoModel models,String tag);
}
