/*
 * Button handler for ManageTeamFragment's error and confirmation dialogs. The label it was built
 * with picks the branch: the retry string reruns the request named by the request code, using
 * values the fragment kept from the failed attempt; "Yes" with code 92 recounts transfers and
 * submits the team edit; any other label does nothing. The dialog is cancelled in every case.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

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
	      // Labels are compared against the localized retry string, so the label must come from
	      // the same resource.
	      if (answer.equals(owner.getResources().getString(com.calvoro.fantasycricket.R.string.retry)))
	        {
	          // Unknown codes fall through with no request; 90 and 92 resubmit the stored pending
	          // team fields as they are.
	          if (requestCode == 71)
	            owner.fetchTournamentTeams(owner.tournament.getTournamentId());
	          else if (requestCode == 91)
	            owner.fetchUserTeam(owner.tournament.getTournamentId());
	          else if (requestCode == 90)
	            owner.saveTeam(owner.tournamentId,owner.teamNameField,owner.pendingPlayerIds, 
	            		 			  owner.pendingCaptainId,owner.pendingViceCaptainId,owner.pendingTransfers,owner.pendingPlayingXI, owner.pendingBudget);
	          else if (requestCode == 92)
		            owner.saveTeamUpdate(owner.tournamentId,owner.pendingPlayerIds, 
		            			 owner.pendingCaptainId,owner.pendingViceCaptainId,owner.pendingTransfers,owner.pendingPlayingXI, owner.tournament.getUnlimitTransfers());
	          else if (requestCode == 42)
	        	owner.fetchPlayers(owner.tournamentId);
	          else if (requestCode == 161)
	        	  owner.fetchSquadStats();
	          else if (requestCode == 171)
	        	  owner.createTeam (owner.bonusBudget, owner.bonusTransfers, owner.platformName,
	        			   	owner.inAppProductIdApi, owner.inAppProductPriceApi, owner.inAppProductReceiptApi, 
	        			   	owner.productTypeApi, owner.orderIdApi);
	          else if (requestCode == 151)
	        	  owner.fetchPlayerDetails(owner.statsPlayerId);
	        }
	      else if (answer.equals("Yes"))
	        {
	          if (requestCode == 92)
	          {
	            // Changed players are recounted into pendingTransfers before the edit, which then
	            // runs with the last flag false.
	            owner.pendingTransfers = String.valueOf(owner.countChangedPlayers());
	            owner.saveTeamUpdate(owner.tournamentId,owner.pendingPlayerIds,owner.pendingCaptainId,owner.pendingViceCaptainId,owner.pendingTransfers,owner.pendingPlayingXI, false);
	          }
	        }
	      dialog.cancel();
	    }
	  }
