/*
 * Handles a tap on a squad row's captain control. When the adapter is editable, it makes the
 * tapped player captain, first clearing that player's vice-captain role so one player never holds
 * both. It then tells the home activity, refreshes its selection and redraws the list.
 */
package com.calvoro.fantasycricket.adapters;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class CaptainClickListener implements View.OnClickListener {

    final SelectedPlayersAdapter adapter;
    final int position;

    // constructor
    CaptainClickListener(SelectedPlayersAdapter playerAdapter, int pos) {
        adapter = playerAdapter;
        position = pos;
    }

    @Override
    public void onClick(View view) {

        // Taps do nothing while the adapter is locked with setEditable(false); squad is read
        // directly, so position must be a real player index, and placeholder rows hide this
        // control.
        if (adapter.editable) {

            // make sure vice hasn't been set for this player yet
            if (adapter.getViceCaptainId().equals(adapter.squad
                    .get(position).getPlayerId())) {
                adapter.setViceCaptainId("");
                ((FC_HomeActivity) adapter.context).updateViceCaptain("");
            }
            ((FC_HomeActivity) adapter.context).updateCaptain(adapter.squad
                    .get(position).getPlayerId());
            adapter.setCaptainId(adapter.squad.get(position)
                    .getPlayerId());
            ((FC_HomeActivity) adapter.context).refreshSelection();

            adapter.notifyDataSetChanged();
        }
    }
}
