/*
 * Callbacks for a league list, and for a league result list tagged with an identifier.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_LeagueMaster;

import java.util.ArrayList;

public interface LeagueListener 
{
	public void onLeagues(ArrayList<FC_LeagueMaster> arrLeagues);
	public void onLeagueResult(ArrayList<FC_LeagueMaster> arrLeagueResult, String identifier);
}
