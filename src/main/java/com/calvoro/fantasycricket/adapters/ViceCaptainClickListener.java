/*
 * Handles a tap on a squad row's vice-captain control. When the adapter is editable, it makes the
 * tapped player vice-captain, first clearing that player's captain role so one player never holds
 * both. It then notifies the home activity, refreshes its selection and redraws the list.
 */
package com.calvoro.fantasycricket.adapters;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class ViceCaptainClickListener implements View.OnClickListener {

    final SelectedPlayersAdapter adapter;
    final int position;

    // constructor
    ViceCaptainClickListener(SelectedPlayersAdapter playerAdapter, int pos) {
        adapter = playerAdapter;
        position = pos;
    }

    @Override
    public void onClick(View view) {

        // squad is read directly, so position must be a real player index; placeholder rows hide
        // this control, and taps do nothing while the adapter is locked.
        if (adapter.editable) {

            // make sure captain hasn't been set for this player yet
            if (adapter.getCaptainId().equals(
                    adapter.squad.get(position).getPlayerId())) {
                adapter.setCaptainId("");
                ((FC_HomeActivity) adapter.context).updateCaptain("");
            }

            ((FC_HomeActivity) adapter.context).updateViceCaptain(adapter.squad
                    .get(position).getPlayerId());
            adapter.setViceCaptainId(adapter.squad
                    .get(position).getPlayerId());
            ((FC_HomeActivity) adapter.context).refreshSelection();

            adapter.notifyDataSetChanged();
        }
    }
}
