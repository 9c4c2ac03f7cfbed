/*
 * Handles the close icon of the league chat: it restores the home activity's leaderboard menu,
 * chat button and home menu, then removes the chat fragment.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;

class CloseCommentClickListener  implements View.OnClickListener{
final LeaderboardCommentFragment fragment;

    CloseCommentClickListener(LeaderboardCommentFragment leaderboardcommentfragment) {
    fragment = leaderboardcommentfragment;

    }
    @Override
    public void onClick(View view) {
        ((FC_HomeActivity) fragment.context).setLeaderboardMenuVisible(true,false);
        ((FC_HomeActivity) fragment.context).setChatButtonVisible(true);
        ((FC_HomeActivity) fragment.context).setHomeMenuVisible(true);
        // Removal goes through the parent fragment's child manager, so the chat fragment must have
        // been added there as a nested child.
        fragment.getParentFragment().getChildFragmentManager().beginTransaction().remove(fragment).commit();
    }
}
