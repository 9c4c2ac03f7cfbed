/*
 * Lists public leagues, one row per league, each showing its name, team count and a join button.
 * The adapter keeps its own leagues list next to ArrayAdapter's storage, and getCount and getView
 * read only that list, so setLeagues and addLeague are the way to change what is shown. Join taps
 * pass through JoinLeagueClickListener and joinLeague to the home activity, so the context must be
 * an FC_HomeActivity.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.model.FC_LeagueMaster;

import java.util.ArrayList;
import java.util.List;

public class LeagueListAdapter2 extends ArrayAdapter {

    /**
     * Package-visible so JoinLeagueClickListener can read the league at its row.
     */
    final ArrayList<FC_LeagueMaster> leagues;
    private final Context context;
    private final LayoutInflater inflater;

    public LeagueListAdapter2(Context context, int resource, List objects) {
        super(context, resource, objects);
        this.context = context;
        leagues = new ArrayList<>();
        leagues.addAll(objects);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Adds to both ArrayAdapter's storage and leagues, keeping the two in step, then redraws.
     */
    public void addLeague(FC_LeagueMaster object) {
        super.add(object);
        leagues.add(object);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return leagues.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Routes the base add through addLeague so leagues is updated too; an object that is not an
     * FC_LeagueMaster throws ClassCastException.
     */
    @Override
    public void add(Object object) {
        this.addLeague((FC_LeagueMaster) object);
    }

    public FC_LeagueMaster getLeague(int position) {
        return null;
    }

    @Override
    public Object getItem(int position) {
        return this.getLeague(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View row = convertView;

        PublicLeagueViewHolder viewHolders;

        // Rows are recycled: a row is inflated and its views cached in a holder tag only when
        // there is no view to reuse.
        if (row == null) {
            row = inflater.inflate(R.layout.adapter_publicleague, parent, false);
            viewHolders = new PublicLeagueViewHolder();
            viewHolders.teamsText = (TextView) row.findViewById(R.id.txt_publicleagueteams);
            viewHolders.nameText = (TextView) row.findViewById(R.id.txt_publicleaguename);
            viewHolders.joinButton = (Button) row.findViewById(R.id.btn_joinpublicleague);
            row.setTag(viewHolders);
        } else {
            viewHolders = (PublicLeagueViewHolder) row.getTag();
        }

        // A null entry leaves whatever text the recycled row already shows.
        if (leagues.get(position) != null) {
            viewHolders.nameText.setText(leagues.get(position)
                    .getLeagueName());
            viewHolders.teamsText.setText(leagues.get(position)
                    .getTotalTeams());
        }

        // A new listener is set on each bind, because a recycled button would otherwise keep the
        // position of the row it last showed.
        viewHolders.joinButton.setOnClickListener(new JoinLeagueClickListener(this, position));

        return row;
    }

    public void setLeagues(ArrayList<FC_LeagueMaster> leagueList) {
        leagues.clear();
        leagues.addAll(leagueList);
        notifyDataSetChanged();
    }

    final void joinLeague(String leagueName, String leagueId) {
        ((FC_HomeActivity) context).joinLeague(leagueName, "public",
                leagueId);
    }
}
