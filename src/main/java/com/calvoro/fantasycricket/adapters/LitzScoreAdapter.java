/*
 * Backs a list of match score rows from the adapter's own list of score objects. That list is
 * seeded by the constructor, appended to by addScore and replaced by setScores, and getCount,
 * getItem and getView all read it. getView reuses rows through a view holder and loads team flags
 * through the placeholder image loader. It then fills names, scores, result and innings labels
 * according to the match status and rules id.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.model.FC_SingleLitzScore;

import java.util.ArrayList;
import java.util.List;

public class LitzScoreAdapter extends ArrayAdapter {

    /**
     * The adapter's own copy of the rows; count, item lookup and row binding read this list rather
     * than the ArrayAdapter base storage.
     */
    private final ArrayList<FC_SingleLitzScore> items = new ArrayList<FC_SingleLitzScore>();

    private final PlaceholderImageLoader imageLoader;

    private final LayoutInflater inflater;

    public LitzScoreAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        items.addAll(objects);
        imageLoader = new PlaceholderImageLoader(context, 2);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Generic adds go through addScore so the object also lands in items; anything that is not a
     * score object throws ClassCastException at the cast.
     */
    @Override
    public void add(Object object) {
        addScore((FC_SingleLitzScore) object);
    }

    @Override
    public Object getItem(int position) {
        return getScore(position);
    }

    /**
     * Adds to both the base storage and items, then notifies so the list redraws with the new
     * count.
     */
    public void addScore(FC_SingleLitzScore score) {
        super.add(score);
        items.add(score);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * An index outside 0 to getCount() - 1 throws IndexOutOfBoundsException.
     */
    public FC_SingleLitzScore getScore(int index) {
        return this.items.get(index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        LitzScoreViewHolder holder;

        // A null convertView means there is no recycled row, so the layout is inflated and its ten
        // child views are cached in a holder stored as the row tag; recycled rows read the holder
        // back and skip findViewById.
        if (row == null) {
            row = inflater.inflate(R.layout.adapter_litzscore, parent, false);
            holder = new LitzScoreViewHolder();
            holder.teamOneImage = (ImageView) row.findViewById(R.id.teamOneImage);
            holder.teamTwoImage = (ImageView) row.findViewById(R.id.teamTwoImage);
            holder.teamOneName = (TextView) row.findViewById(R.id.teamOneName);
            holder.teamTwoName = (TextView) row.findViewById(R.id.teamTwoName);
            holder.teamOneScore = (TextView) row.findViewById(R.id.teamOneScore);
            holder.teamTwoScore = (TextView) row.findViewById(R.id.teamTwoScore);
            holder.matchName = (TextView) row.findViewById(R.id.matchName);
            holder.matchResult = (TextView) row.findViewById(R.id.txtMatchResult);
            holder.teamOneInnings = (TextView) row.findViewById(R.id.teamOneInnings);
            holder.teamTwoInnings = (TextView) row.findViewById(R.id.teamTwoInnings);
            row.setTag(holder);
        } else {
            holder = (LitzScoreViewHolder) row.getTag();
        }
        // An image is loaded only for a URL that is non-null and has a non-blank character; null,
        // "" or "   " show the flag drawable, which also replaces any flag left on a recycled row.
        if (items.get(position).getTeamOneImageUrl() != null
                && items.get(position).getTeamOneImageUrl().length() > 0
                && !items.get(position).getTeamOneImageUrl().trim()
                .equals("")) {
            imageLoader.loadImage(holder.teamOneImage,
                    items.get(position).getTeamOneImageUrl());
        } else {
            holder.teamOneImage.setImageResource(R.drawable.flag);
        }
        if (items.get(position).getTeamTwoImageUrl() != null
                && items.get(position).getTeamTwoImageUrl().length() > 0
                && !items.get(position).getTeamTwoImageUrl().trim()
                .equals("")) {
            imageLoader.loadImage(holder.teamTwoImage,
                    items.get(position).getTeamTwoImageUrl());
        } else {
            holder.teamTwoImage.setImageResource(R.drawable.flag);
        }
        // An exception here, for example from a null status, inning or rules id, stops filling the
        // rest of the row; it is printed and the score, result and innings views are hidden.
        try {
            holder.teamOneName.setText(items.get(position).getTeamOneAbbreviation());
            holder.teamTwoName.setText(items.get(position).getTeamTwoAbbreviation());
            holder.matchName.setText(items.get(position).getMatchFullName());
            // Status "notstarted" hides both score lines. Any other status shows them as
            // runs/wickets (overs): for example, 145 runs, 3 wickets and 18.2 overs give "145/3
            // (18.2)".
            if (items.get(position).getMatchStatus().equals("notstarted")) {
                holder.teamOneScore.setVisibility(View.GONE);
                holder.teamTwoScore.setVisibility(View.GONE);
            } else {
                holder.teamOneScore.setVisibility(View.VISIBLE);
                holder.teamTwoScore.setVisibility(View.VISIBLE);
                holder.teamOneScore.setText(items.get(position).getTeamOneRuns() + "/" + items.get(position).getTeamOneWickets() + " (" + items.get(position).getTeamOneOvers() + ")");
                holder.teamTwoScore.setText(items.get(position).getTeamTwoRuns() + "/" + items.get(position).getTeamTwoWickets() + " (" + items.get(position).getTeamTwoOvers() + ")");
            }
            // The result text is shown only for status "completed" and is hidden for every other
            // status.
            if (items.get(position).getMatchStatus().equals("completed")) {
                holder.matchResult.setVisibility(View.VISIBLE);
                holder.matchResult.setText(items.get(position).getMatchResult());
            } else {
                holder.matchResult.setVisibility(View.GONE);
            }
            // An inning of "1" shows "1st Innings" only when the rules id equals TEST, ignoring
            // case, and hides the label otherwise. Any other inning value is shown as it is. Every
            // branch sets visibility, so a recycled row never keeps an earlier state.
            if (items.get(position).getTeamOneInning().equals("1")) {
                if (items.get(position).getRulesId().equalsIgnoreCase("TEST")) {
                    holder.teamOneInnings.setVisibility(View.VISIBLE);
                    holder.teamOneInnings.setText("1st Innings");
                } else {
                    holder.teamOneInnings.setVisibility(View.GONE);
                }
            } else {
                holder.teamOneInnings.setVisibility(View.VISIBLE);
                holder.teamOneInnings.setText(items.get(position).getTeamOneInning());
            }
            // Same rule as for team one, applied to team two's inning value.
            if (items.get(position).getTeamTwoInning().equals("1")) {
                if (items.get(position).getRulesId().equalsIgnoreCase("TEST")) {
                    holder.teamTwoInnings.setVisibility(View.VISIBLE);
                    holder.teamTwoInnings.setText("1st Innings");
                } else {
                    holder.teamTwoInnings.setVisibility(View.GONE);
                }
            } else {
                holder.teamTwoInnings.setVisibility(View.VISIBLE);
                holder.teamTwoInnings.setText(items.get(position).getTeamTwoInning());
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.teamOneScore.setVisibility(View.GONE);
            holder.teamTwoScore.setVisibility(View.GONE);
            holder.matchResult.setVisibility(View.GONE);
            holder.teamOneInnings.setVisibility(View.GONE);
            holder.teamTwoInnings.setVisibility(View.GONE);
        }
        return row;
    }

    /**
     * Replaces only items and redraws; the base ArrayAdapter storage is left as it was, while
     * count and rows follow items.
     */
    public void setScores(ArrayList<FC_SingleLitzScore> scores) {
        items.clear();
        items.addAll(scores);
        this.notifyDataSetChanged();
    }

}
