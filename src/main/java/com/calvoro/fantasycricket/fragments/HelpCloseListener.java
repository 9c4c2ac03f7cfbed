/*
 * Close handler for HelpFragment; it removes the fragment from its parent fragment and shows again
 * the home activity controls that belong to its help type.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class HelpCloseListener implements View.OnClickListener {
    final HelpFragment fragment;
    final boolean isLandscape;

    HelpCloseListener(HelpFragment helpFragment, boolean isLandscape) {
        fragment = helpFragment;
        this.isLandscape = isLandscape;
    }

    @Override
    public void onClick(View v) {

        // Type 1 restores the leaderboard, chat and manage-team controls. Type 2 restores the
        // league controls, plus fixtures in portrait when isFinished is false. Any other type
        // leaves the fragment open.
        if(fragment.helpType == 1){
            ((FC_HomeActivity) fragment.getActivity()).setLeaderboardMenuVisible(true, false);
            ((FC_HomeActivity) fragment.getActivity()).setChatButtonVisible(true);
            ((FC_HomeActivity) fragment.getActivity()).setManageTeamMenuVisible(true);
            fragment.getParentFragment().getChildFragmentManager().beginTransaction().remove(fragment).commit();

        } else if (fragment.helpType == 2){

            ((FC_HomeActivity) fragment.getActivity()).setPublicLeagueVisible(true);
            ((FC_HomeActivity) fragment.getActivity()).setLeagueActionsVisible(true);
            if(!isLandscape && !fragment.isFinished) {
                ((FC_HomeActivity) fragment.getActivity()).setFixturesVisible(true);
            }
            fragment.getParentFragment().getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }
}
