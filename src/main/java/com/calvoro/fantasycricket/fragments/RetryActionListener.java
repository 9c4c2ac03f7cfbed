package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

/**
 * Handles a failed-request dialog; the button label picks retry or "Yes", the request code picks
 * the call.
 */
class RetryActionListener implements DialogInterface.OnClickListener {
	    final ManageTeamFragment owner;
	    final String answer;
	    final int requestCode;
	    RetryActionListener(ManageTeamFragment o,String a,int r) {
	      owner=o;
	      answer=a;
	      requestCode=r;
	    }

	    @Override
	    public void onClick(DialogInterface dialog, int which) 
	    {
	      // Retry replays the call matching the code; an unknown code only cancels the dialog.
	      if (answer.equals(owner.getResources().getString(com.calvoro.fantasycricket.R.string.retry)))
	        {
	          if (requestCode == 71)
	            owner.fetchUserTeamStats(owner.tournament.getTournamentId());
	          else if (requestCode == 91)
	            owner.manageOpenedProgrammatically(owner.tournament.getTournamentId());
	          else if (requestCode == 90)
	            owner.createTeam(owner.teamId,owner.teamNameField,owner.selectedPlayers, 
	            		 			  owner.teamArg1,owner.teamArg2,owner.teamArg3,owner.viceCaptainId, owner.teamArg7);
	          else if (requestCode == 92)
		            owner.editTeam(owner.teamId,owner.selectedPlayers, 
		            			 owner.teamArg1,owner.teamArg2,owner.teamArg3,owner.viceCaptainId, owner.tournament.getUnlimitTransfers());
	          else if (requestCode == 42)
	        	owner.fetchAllPlayers(owner.teamId);
	          else if (requestCode == 161)
	        	  owner.fetchSquadStats();
	          else if (requestCode == 171)
	        	  owner.submitTeamDetails (owner.teamArg0, owner.captainName, owner.platformName,
	        			   	owner.viceCaptainName, owner.teamNameArg, owner.teamArg4, 
	        			   	owner.teamArg5, owner.teamArg6);
	          else if (requestCode == 151)
	        	  owner.fetchPlayerStatsFromServer(owner.selectedPlayerId);
	        }
	      else if (answer.equals("Yes"))
	        {
	          // "Yes" is a literal compared as text; only request 92 reacts to it.
	          if (requestCode == 92)
	          {
	            // Changed players are recounted into teamArg3 before the edit, which then runs
	            // with the last flag false.
	            owner.teamArg3 = String.valueOf(owner.countChangedPlayers());
	            owner.editTeam(owner.teamId,owner.selectedPlayers,owner.teamArg1,owner.teamArg2,owner.teamArg3,owner.viceCaptainId, false);
	          }
	        }
	      // Cancelled on every path, after any request has been started.
	      dialog.cancel();
	    }
	  }
