/*
 * Opens another user's team when a leaderboard row is tapped. It builds an OtherUserTeamFragment
 * from that row's user id, rank and score, hides the home activity's leaderboard menu and chat
 * button, starts the slide-in, and records the screen.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class LeaderboardItemClickListener implements AdapterView.OnItemClickListener {
	final LeaderboardFragment owner;

	LeaderboardItemClickListener(LeaderboardFragment leaderboardFragment) {
		owner = leaderboardFragment;
	}

	// Listens for item click in the leaderboard list
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Make sure current user is not selected and leaderboard is loaded
		if (!owner.currentUserId.equals(owner.leaderboardUsers.get(position).getUserId()) && owner.leaderboardUpdated) {
			// Taps on the current user's own row, and any tap before leaderboardUpdated is set,
			// are ignored. position indexes leaderboardUsers directly, so row 3 reads
			// leaderboardUsers.get(3), and owner.context must be an FC_HomeActivity for the casts
			// below.
			owner.otherUserTeamFragment = OtherUserTeamFragment.newInstance(owner.tournamentId, owner.leaderboardUsers.get(position).getUserId(),
					owner.leaderboardUsers.get(position).getRank(), owner.leaderboardUsers.get(position).getScore());
			((FC_HomeActivity) owner.context).setLeaderboardMenuVisible(false, false);
			((FC_HomeActivity) owner.context).setChatButtonVisible(false);
			// otherUserTeamFragment is assigned before this call, and OtherTeamAnimationListener2
			// places that field into helpFrame when its animation ends.
			owner.animateHelpIn();
			owner.analytics.trackScreenWithDimensions("Other User's Team Screen", owner.tournamentId, null, null, owner.tournamentShortName);
		}
	}
}
