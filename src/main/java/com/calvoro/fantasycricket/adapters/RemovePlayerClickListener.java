/*
 * Handles a tap on a squad row's remove control, using the same overseas and new-player test as
 * SelectedPlayersAdapter.isSelectionAllowed, which overrideLimits can bypass. An allowed removal
 * clears the player's captain or vice-captain role, returns the player to the home activity's
 * available list, removes it without keeping it for undo and refreshes the selection. A refused
 * removal asks the activity to show its refusal message.
 */
package com.calvoro.fantasycricket.adapters;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class RemovePlayerClickListener implements View.OnClickListener {

    final SelectedPlayersAdapter adapter;
    final int position;

    // constructor
    RemovePlayerClickListener(SelectedPlayersAdapter playerAdapter, int pos) {
        adapter = playerAdapter;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        // The bounds check ignores taps on placeholder rows, whose positions lie past the end of
        // the squad.
        if (adapter.editable && position >= 0 && adapter.squad.size() > 0
                && position < adapter.squad.size()) {
            boolean overseasExceeded = false;
            boolean overseasAboutToExceed = false;
            boolean newPlayer = false;

            // check overseas count
            if ((adapter.getOverseasCount() > 0 && (adapter.getOverseasCount() + adapter.squad
                    .size()) > 11)) {
                overseasExceeded = true;
            } else if ((adapter.getOverseasCount() != 0 && (adapter
                    .getOverseasCount() + adapter.squad.size()) > 11)) {
                overseasAboutToExceed = true;
            } else {
                // check player is new
                newPlayer = adapter.isNewPlayer(adapter.squad
                        .get(position).getPlayerId());
            }

            // Without an overseas excess, only players absent from the original squad may be
            // removed, unless overrideLimits is set.
            if (overseasExceeded || (!overseasAboutToExceed && newPlayer) || adapter.overrideLimits) {

                // make sure captain and vice have not been set for this player
                if (adapter.squad.get(position).getPlayerId()
                        .equals(adapter.getCaptainId())) {
                    adapter.setCaptainId("");
                    ((FC_HomeActivity) adapter.context).updateCaptain("");
                }
                if (adapter.squad.get(position).getPlayerId()
                        .equals(adapter.getViceCaptainId())) {
                    adapter.setViceCaptainId("");
                    ((FC_HomeActivity) adapter.context).updateViceCaptain("");
                }
                ((FC_HomeActivity) adapter.context).updateAvailablePlayer(
                        adapter.squad.get(position),
                        1, false);
                adapter.removePlayer(position, false);
                ((FC_HomeActivity) adapter.context).refreshSelection();

            } else {

                ((FC_HomeActivity) adapter.context).showRemovalNotAllowed();

            }
        }
    }
}
