/*
 * Lists match results, each with team flags, a title built from the match slug and date, the
 * result text and the man of the match. The adapter keeps its own list, which is seeded by the
 * constructor, appended to by addResult and replaced by setResults. In multi-pane layouts it also
 * highlights a selected match: selectMatch marks the models and redraws, and getSelectedMatchId
 * reads the mark back.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.model.FC_MatchResultModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MatchResultAdapter extends ArrayAdapter {

    private final ArrayList<FC_MatchResultModel> items = new ArrayList<FC_MatchResultModel>();

    private final PlaceholderImageLoader imageLoader;

    private final LayoutInflater inflater;

    /**
     * True when the portrait_only boolean resource is false for the current configuration; only
     * then does getView change row backgrounds to show selection.
     */
    private boolean multiPane = false;

    private final Context context;

    public MatchResultAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        multiPane = !context.getResources().getBoolean(R.bool.portrait_only);
        this.context = context;
        items.addAll(objects);
        imageLoader = new PlaceholderImageLoader(context, 2);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Casts to the result model, so any other type throws ClassCastException; the result enters
     * both the base storage and items.
     */
    @Override
    public void add(Object object) {
        addResult((FC_MatchResultModel) object);
    }

    public void addResult(FC_MatchResultModel result) {
        super.add(result);
        items.add(result);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MatchResultViewHolder holder;

        View row = convertView;

        if (row == null) {
            row = inflater.inflate(R.layout.adapter_matchresult, parent, false);
            holder = new MatchResultViewHolder();
            holder.team1Image = (ImageView) row.findViewById(R.id.img_team1);
            holder.team2Image = (ImageView) row.findViewById(R.id.img_team2);
            holder.titleText = (TextView) row.findViewById(R.id.txt_matchtitle);
            holder.winStatus = (TextView) row.findViewById(R.id.txt_winstatus);
            holder.manOfMatch = (TextView) row.findViewById(R.id.txt_mom);
            holder.resultLayout = (RelativeLayout) row.findViewById(R.id.relative_matchresult);
            row.setTag(holder);
        } else {
            holder = (MatchResultViewHolder) row.getTag();
        }
        // A non-empty URL is loaded. A null or empty URL shows the flag drawable.
        if (items.get(position).getTeamImage1() != null
                && items.get(position).getTeamImage1().length() > 0) {
            imageLoader.loadImage(holder.team1Image, items.get(position).getTeamImage1());
        } else {
            holder.team1Image.setImageResource(R.drawable.flag);
        }
        if (items.get(position).getTeamImage2() != null
                && items.get(position).getTeamImage2().length() > 0) {
            imageLoader.loadImage(holder.team2Image, items.get(position).getTeamImage2());
        } else {
            holder.team2Image.setImageResource(R.drawable.flag);
        }
        // formatDate runs before setText, so a null or unparseable date skips setText entirely;
        // the exception is printed and the title keeps whatever text the row already had.
        try {
            holder.titleText.setText(items.get(position).getMatchNameSlug() + ", " + formatDate(items.get(position).getDateAndTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.winStatus.setText(items.get(position).getMatchResult());
        // An empty man-of-the-match id clears the line. A null id throws here, since this check
        // sits outside any try.
        if (!items.get(position).getManOfTheMatchId().equals("")) {
            holder.manOfMatch.setText("Man Of The Match: " + items.get(position).getManOfTheMatchName());
        } else {
            holder.manOfMatch.setText("");
        }
        // Backgrounds change only in multi-pane mode: purple for the selected match and the
        // fixture drawable otherwise, which also resets a recycled highlighted row.
        if (multiPane) {
            if (items.get(position).isSelected()) {
                holder.resultLayout.setBackgroundColor(context.getResources().getColor(R.color.purple));
            } else {
                holder.resultLayout.setBackgroundResource(R.drawable.fixture_bg);
            }
        }
        return row;
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm" pattern and reformats it as day, abbreviated month and
     * four-digit year in the default locale and time zone. Input that does not match the pattern
     * makes this throw to the caller.
     */
    private String formatDate(String date) throws ParseException {
        Date mDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date);
        return new SimpleDateFormat("dd MMM yyyy").format(mDate);
    }

    /**
     * Selects each item whose id equals matchId and clears all others. An id that matches none,
     * including null, leaves nothing selected.
     */
    public void selectMatch(String matchId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMatchId().equals(matchId)) {
                items.get(i).setSelected(true);
            } else {
                items.get(i).setSelected(false);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Returns the id of the first selected item in list order, or "" when none is selected.
     */
    public String getSelectedMatchId() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                return items.get(i).getMatchId();
            }
        }
        return "";
    }

    /**
     * Replaces items and redraws; the base storage is left as it was.
     */
    public void setResults(ArrayList<FC_MatchResultModel> results) {
        items.clear();
        items.addAll(results);
        this.notifyDataSetChanged();
    }

}
