/*
 * Opens the scorecard for a tapped live-score row, or tells the user the match has not started.
 * Taps while the list shows tournament names do nothing.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;


class LiveScoreItemClickListener implements AdapterView.OnItemClickListener {

    final LiveScoreFragment owner;

    LiveScoreItemClickListener(LiveScoreFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // When showLiveScores is false the rows are tournament names, so the click is ignored.
        if(this.owner.showLiveScores) {
            // The status is compared in lowercase, so NotStarted and notstarted both count as not
            // started; any other status opens the scorecard.
            if(!this.owner.liveScoreAdapter.getScore(position).getMatchStatus().toLowerCase().equals("notstarted")) {
                // The new fragment is stored on the owner so that isScorecardShown and the
                // forwarding methods reach it. The filter keys come from the last showLiveScores
                // call.
                this.owner.scorecardFragment = com.calvoro.fantasycricket.fragments.LiveScoreFragment.newInstance(this.owner.liveScoreAdapter.getScore(position).getTournamentId(), this.owner.liveScoreAdapter.getScore(position).getThirdPartyMatchKey(), this.owner.liveScoreAdapter.getScore(position).getMatchId(), this.owner.liveScoreAdapter.getScore(position).getTeamOneAbbreviation(), this.owner.liveScoreAdapter.getScore(position).getTeamTwoAbbreviation(), this.owner.liveScoreAdapter.getScore(position).getRulesId(),this.owner.filterKeyOne,this.owner.filterKeyTwo);
                ((FC_HomeActivity)this.owner.context).setHeaderTitle(this.owner.liveScoreAdapter.getScore(position).getTeamOneAbbreviation() + "vs" + this.owner.liveScoreAdapter.getScore(position).getTeamTwoAbbreviation(), 1);
                // These visibility changes mirror the restored-scorecard branch in onCreateView,
                // and closeScorecard undoes them.
                this.owner.userTeamFrame.setVisibility(View.VISIBLE);
                if(this.owner.twoPane) {
                    this.owner.liveScoreLayout.setVisibility(View.GONE);
                }

                this.owner.refreshLayout.setVisibility(View.GONE);
                // Tagged litzscore_Frag so onCreateView and isScorecardShown can find it, and
                // added to the back stack so closeScorecard can pop it. commitAllowingStateLoss
                // lets it commit even after state has been saved.
                this.owner.getChildFragmentManager().beginTransaction().replace(this.owner.userTeamFrame.getId(), this.owner.scorecardFragment, "litzscore_Frag").addToBackStack((String)null).commitAllowingStateLoss();
                if(!this.owner.twoPane) {
                    ((FC_HomeActivity)this.owner.context).setProgressVisible(false);
                }
            } else {
                // Any earlier toast is cancelled, so repeated taps show a single message instead
                // of queueing several.
                if(this.owner.toast != null) {
                    owner.toast.cancel();
                }

                owner.toast = Toast.makeText(owner.context, "Match hasn't been started yet...", Toast.LENGTH_SHORT);
                owner.toast.setGravity(17, 0, 0);
                owner.toast.show();
            }
        }

    }

}
