/*
 * Fills the player stats list, one row per FC_StatsModel with rank, name, team, score and picture.
 * Its own stats list backs getCount, getItem and getView, and is replaced through either setStats
 * overload. The layout mode is read once: in wide mode the row of the player marked by
 * selectPlayer is highlighted, while otherwise each stats icon gets a StatsClickListener that asks
 * FC_HomeActivity to fetch and show that player's stats.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.model.FC_StatsModel;

import java.util.ArrayList;
import java.util.List;

public class StatsAdapter extends ArrayAdapter {
    /**
     * Read by StatsClickListener, which casts it to FC_HomeActivity.
     */
    final Context context;
    final ArrayList<FC_StatsModel> stats;
    private final com.calvoro.fantasycricket.classes.PlaceholderImageLoader imageLoader;
    private final LayoutInflater inflater;
    private boolean wideLayout = false;

    public StatsAdapter(Context context, int resourceId, List objects) {
        super(context, resourceId, objects);

        this.context = context;

        this.stats = new ArrayList<FC_StatsModel>();
        this.stats.addAll(objects);

        this.imageLoader = new com.calvoro.fantasycricket.classes.PlaceholderImageLoader(context, 1);
        // True when the portrait_only resource flag is false; it picks highlighting or click
        // listeners in getView for the adapter's whole life.
        this.wideLayout = !this.context.getResources().getBoolean(R.bool.portrait_only);

        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * With an ArrayList argument the compiler picks the ArrayList overload below; both clear,
     * refill and notify the same way.
     */
    public void setStats(List<FC_StatsModel> stats) {
        // sets the players in the stats screen
        this.stats.clear();
        this.stats.addAll(stats);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.stats.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getStats(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StatsViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_viewstats, parent, false);

            viewHolder = new StatsViewHolder();
            viewHolder.rankText = (TextView)convertView.findViewById(R.id.txt_playerrank);
            viewHolder.nameText = (TextView)convertView.findViewById(R.id.txt_playername);
            viewHolder.teamText = (TextView)convertView.findViewById(R.id.txt_playerteam);
            viewHolder.scoreText = (TextView)convertView.findViewById(R.id.txt_playerscore);
            viewHolder.playerImage = (ImageView)convertView.findViewById(R.id.img_player);
            viewHolder.statsImage = (ImageView)convertView.findViewById(R.id.img_playerstats);
            viewHolder.layout = (LinearLayout)convertView.findViewById(R.id.linear_statsitem);
            viewHolder.dividerImage = (ImageView)convertView.findViewById(R.id.img_divider);

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (StatsViewHolder) convertView.getTag();
        }

        viewHolder.nameText.setText(this.stats.get(position).getPlayerName());
        // A rank of 3 shows as "3.".
        viewHolder.rankText.setText(String.valueOf(this.stats.get(position).getPlayerRank()) + ".");

        // Recycled rows need the empty text set, or a previous player's team would remain.
        if (this.stats.get(position).getTeamName() != null) {
            viewHolder.teamText.setText(this.stats.get(position).getTeamName());
        }
        else {
            viewHolder.teamText.setText("");
        }

        viewHolder.scoreText.setText(this.stats.get(position).getScore());

        this.imageLoader.loadImage(viewHolder.playerImage, this.stats.get(position).getImageUrl());

        if (this.wideLayout) {
            if (this.stats.get(position).getSelected()) {
                // player stats is selected so add background color
                viewHolder.layout.setBackgroundResource(R.color.purple);
                viewHolder.dividerImage.setVisibility(View.GONE);
            }
            else {
                // restore background
                viewHolder.layout.setBackgroundResource(0);
                viewHolder.dividerImage.setVisibility(View.VISIBLE);
            }
        }
        else {
            // A new listener on each bind ties the icon to the current position, replacing the one
            // from the row's earlier position.
            viewHolder.statsImage.setOnClickListener(new StatsClickListener(this, position));
        }

        return convertView;
    }

    public FC_StatsModel getStats(int position) {
        return this.stats.get(position);
    }

    public void setStats(ArrayList<FC_StatsModel> stats) {
        // sets stats for a tournament
        this.stats.clear();
        this.stats.addAll(stats);
        this.notifyDataSetChanged();
    }

    /**
     * Marks every model whose player id equals playerId and clears the rest, so a null playerId
     * clears all; each model's own id must be non-null, since equals is called on it.
     */
    public void selectPlayer(String playerId) {
        // selects and highlights a player based upon the id
        for (int i = 0; i < this.stats.size(); i++) {
            if (this.stats.get(i).getPlayerId().equals(playerId)) {
                this.stats.get(i).setSelected(true);
            }
            else {
                this.stats.get(i).setSelected(false);
            }
        }

        this.notifyDataSetChanged();
    }
}
