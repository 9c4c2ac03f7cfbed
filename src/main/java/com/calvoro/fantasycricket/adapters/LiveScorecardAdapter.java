/*
 * Builds a live scorecard list from only the first model in its list. Row 0 shows the batting and
 * bowling summary, row 1 the recent-overs strip with the commentary header, and each later row one
 * commentary entry. All rows share one inflated layout and pick which sections are visible from
 * their position. setModels replaces the data and sets the compact flag that changes recent-over
 * styling.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.model.FC_LiveScorecardModel;
import com.calvoro.fantasycricket.model.FC_OverDetails;

import java.util.ArrayList;
import java.util.List;

public class LiveScorecardAdapter extends ArrayAdapter<FC_LiveScorecardModel> {

    /**
     * Only index 0 is read by getCount and getView; any further models are stored but not shown.
     */
    private final ArrayList<FC_LiveScorecardModel> models;

    private final LayoutInflater inflater;

    private final Context context;

    /**
     * Set through setModels. It changes the margins and text size of the recent-over chips in row
     * 1.
     */
    private boolean compact = false;

    /**
     * True when the is480dp boolean resource is true for the current configuration; it selects the
     * largest chip text size whatever the compact flag is.
     */
    private boolean smallScreen = false;

    public LiveScorecardAdapter(Context context, int textViewResourceId, List<FC_LiveScorecardModel> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        models = new ArrayList<FC_LiveScorecardModel>();
        models.addAll(objects);
        if (context.getResources().getBoolean(R.bool.is480dp)) {
            smallScreen = true;
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * An empty list gives 0 rows. Otherwise there are 2 fixed rows plus one per commentary entry,
     * so 5 entries give 7 rows and a null commentary gives just the 2 summary rows. The first
     * model's livescore must be non-null, or this call throws.
     */
    @Override
    public int getCount() {
        return models.size() > 0 ? (models.get(0).getLivescore().getCommentary() != null ? models.get(0).getLivescore().getCommentary().size() + 2 : 2) : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveScorecardViewHolder holder;

        // One layout carries every section, so the holder caches all of them once per inflated
        // row. Each position branch below then sets the visibility of every section, because a
        // recycled view may have been bound at any other position.
        if (convertView == null) {
            holder = new LiveScorecardViewHolder();
            convertView = inflater.inflate(R.layout.adapter_livescorecard, parent, false);
            holder.commentLine = (TextView) convertView.findViewById(R.id.txt_comline);
            holder.commentDetail = (RelativeLayout) convertView.findViewById(R.id.linear_comdetail);
            holder.commentDetailText = (TextView) convertView.findViewById(R.id.txt_comdetail);
            holder.commentOver = (TextView) convertView.findViewById(R.id.txt_comover);
            holder.battingCrr = (TextView) convertView.findViewById(R.id.txt_battingcrr);
            holder.battingTarget = (TextView) convertView.findViewById(R.id.txt_battingtarget);
            holder.battingScore = (TextView) convertView.findViewById(R.id.txt_battingscore);
            holder.bowlingScore = (TextView) convertView.findViewById(R.id.txt_bowlingscore);
            holder.strikerName = (TextView) convertView.findViewById(R.id.txt_strikername);
            holder.strikerRuns = (TextView) convertView.findViewById(R.id.txt_strikerruns);
            holder.strikerBalls = (TextView) convertView.findViewById(R.id.txt_strikerballs);
            holder.strikerFours = (TextView) convertView.findViewById(R.id.txt_strikerfours);
            holder.strikerSixes = (TextView) convertView.findViewById(R.id.txt_strikersixes);
            holder.strikerSr = (TextView) convertView.findViewById(R.id.txt_strikersr);
            holder.nonStrikerName = (TextView) convertView.findViewById(R.id.txt_nonstrikername);
            holder.nonStrikerRuns = (TextView) convertView.findViewById(R.id.txt_nonstrikerruns);
            holder.nonStrikerBalls = (TextView) convertView.findViewById(R.id.txt_nonstrikerballs);
            holder.nonStrikerFours = (TextView) convertView.findViewById(R.id.txt_nonstrikerfours);
            holder.nonStrikerSixes = (TextView) convertView.findViewById(R.id.txt_nonstrikersixes);
            holder.nonStrikerSr = (TextView) convertView.findViewById(R.id.txt_nonstrikersr);
            holder.bowlerName = (TextView) convertView.findViewById(R.id.txt_bowlername);
            holder.bowlerOver = (TextView) convertView.findViewById(R.id.txt_bowlerover);
            holder.bowlerMaiden = (TextView) convertView.findViewById(R.id.txt_bowlermaiden);
            holder.bowlerRuns = (TextView) convertView.findViewById(R.id.txt_bowlerruns);
            holder.bowlerWickets = (TextView) convertView.findViewById(R.id.txt_bowlerwick);
            holder.bowlerEconomy = (TextView) convertView.findViewById(R.id.txt_bowlerecon);
            holder.battingList = (LinearLayout) convertView.findViewById(R.id.linear_list_batting);
            holder.bowlingList = (LinearLayout) convertView.findViewById(R.id.linear_list_bowling);
            holder.recentOvers = (LinearLayout) convertView.findViewById(R.id.linear_recentovers);
            holder.recentOversDetail = (LinearLayout) convertView.findViewById(R.id.linear_recentovers1);
            holder.commentaryList = (LinearLayout) convertView.findViewById(R.id.linear_list_commentary);
            holder.commentaryHeader = (TextView) convertView.findViewById(R.id.txt_commentaryheader);
            convertView.setTag(holder);
        } else {
            holder = (LiveScorecardViewHolder) convertView.getTag();
        }
        // Row 0 shows only the batting and bowling sections.
        if (position == 0) {
            holder.battingList.setVisibility(View.VISIBLE);
            holder.bowlingList.setVisibility(View.VISIBLE);
            holder.recentOvers.setVisibility(View.GONE);
            holder.commentaryHeader.setVisibility(View.GONE);
            holder.commentaryList.setVisibility(View.GONE);
            // The batting slot takes team 1 when the current batting team id equals team 1's id;
            // any other value puts team 2 there. A null current batting team throws here.
            if (models.get(0).getLivescore().getCurrentBattingTeam().equals(models.get(0).getTeam1().getTeamId())) {
                holder.battingScore.setText(models.get(0).getTeam1().getShortName());
                holder.bowlingScore.setText(models.get(0).getTeam2().getShortName());
            } else {
                holder.battingScore.setText(models.get(0).getTeam2().getShortName());
                holder.bowlingScore.setText(models.get(0).getTeam1().getShortName());
            }
            // A null run rate sets empty text so that a recycled row does not keep an earlier
            // value.
            if (models.get(0).getLivescore().getChase_CRR() != null) {
                holder.battingCrr.setText("CRR : "+models.get(0).getLivescore().getChase_CRR());
            } else {
                holder.battingCrr.setText("");
            }
            // The target is shown only for a non-empty string. For example, target "180" with D/L
            // applied reads "Target : 180 (D/L)", because the suffix is appended to the text just
            // set.
            if (models.get(0).getLivescore().getChase_Target() != null && models.get(0).getLivescore().getChase_Target().length() > 0) {
                holder.battingTarget.setVisibility(View.VISIBLE);
                holder.battingTarget.setText("Target : "+models.get(0).getLivescore().getChase_Target());
                if (models.get(0).getLivescore().isDLApplied()) {
                    holder.battingTarget.setText(holder.battingTarget.getText() + " (D/L)");
                }
            } else {
                holder.battingTarget.setVisibility(View.GONE);
            }
            // Striker, non-striker and bowler each fill six fields from their object, or blank all
            // six through clearText when the object is null, so stale figures from an earlier bind
            // are never left behind.
            if (models.get(0).getLivescore().getStriker() != null) {
                holder.strikerName.setText(models.get(0).getLivescore().getStriker().getName());
                holder.strikerRuns.setText(models.get(0).getLivescore().getStriker().getRuns());
                holder.strikerBalls.setText(models.get(0).getLivescore().getStriker().getBalls());
                holder.strikerFours.setText(models.get(0).getLivescore().getStriker().getFours());
                holder.strikerSixes.setText(models.get(0).getLivescore().getStriker().getSixes());
                holder.strikerSr.setText(models.get(0).getLivescore().getStriker().getStrikeRate());
            } else {
                clearText(holder.strikerName, holder.strikerRuns, holder.strikerBalls, holder.strikerFours, holder.strikerSixes, holder.strikerSr);
            }
            if (models.get(0).getLivescore().getNonstriker() != null) {
                holder.nonStrikerName.setText(models.get(0).getLivescore().getNonstriker().getName());
                holder.nonStrikerRuns.setText(models.get(0).getLivescore().getNonstriker().getRuns());
                holder.nonStrikerBalls.setText(models.get(0).getLivescore().getNonstriker().getBalls());
                holder.nonStrikerFours.setText(models.get(0).getLivescore().getNonstriker().getFours());
                holder.nonStrikerSixes.setText(models.get(0).getLivescore().getNonstriker().getSixes());
                holder.nonStrikerSr.setText(models.get(0).getLivescore().getNonstriker().getStrikeRate());
            } else {
                clearText(holder.nonStrikerName, holder.nonStrikerRuns, holder.nonStrikerBalls, holder.nonStrikerFours, holder.nonStrikerSixes, holder.nonStrikerSr);
            }
            if (models.get(0).getLivescore().getBowler() != null) {
                holder.bowlerName.setText(models.get(0).getLivescore().getBowler().getName());
                holder.bowlerOver.setText(models.get(0).getLivescore().getBowler().getOvers());
                holder.bowlerMaiden.setText(models.get(0).getLivescore().getBowler().getMaiden());
                holder.bowlerRuns.setText(models.get(0).getLivescore().getBowler().getRunsConceded());
                holder.bowlerWickets.setText(models.get(0).getLivescore().getBowler().getWickets());
                holder.bowlerEconomy.setText(models.get(0).getLivescore().getBowler().getEconomy());
            } else {
                clearText(holder.bowlerName, holder.bowlerOver, holder.bowlerMaiden, holder.bowlerRuns, holder.bowlerWickets, holder.bowlerEconomy);
            }
        } else if (position == 1) {
            // Row 1 shows only the recent-overs strip and the commentary header.
            holder.battingList.setVisibility(View.GONE);
            holder.bowlingList.setVisibility(View.GONE);
            holder.recentOvers.setVisibility(View.VISIBLE);
            holder.commentaryHeader.setVisibility(View.VISIBLE);
            holder.commentaryList.setVisibility(View.GONE);
            // The strip's children are rebuilt on every bind; without clearing, a recycled row
            // would keep appending chips from earlier binds.
            holder.recentOversDetail.removeAllViews();
            if (models.get(0).getLivescore().getRecentOvers() != null) {
                for (int i = 0; i < models.get(0).getLivescore().getRecentOvers().size(); i++) {
                    // Each recent entry becomes a text chip unless its run is exactly "over",
                    // which adds a separator image instead.
                    if (!((FC_OverDetails) models.get(0).getLivescore().getRecentOvers().get(i)).getRun().equals("over")) {
                        TextView overView = new TextView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        // setMargins takes pixel values; compact mode uses vertical margins of 3
                        // instead of 2.
                        if (compact == false) {
                            layoutParams.setMargins(4, 2, 4, 2);
                        } else {
                            layoutParams.setMargins(4, 3, 4, 3);
                        }
                        overView.setLayoutParams(layoutParams);
                        overView.setGravity(Gravity.CENTER);
                        overView.setPadding(2, 1, 2, 1);
                        // setTextSize uses sp. Text is 10 when neither compact nor small-screen,
                        // 14 on any small screen, and 13 for compact on a larger screen.
                        if (compact == false && smallScreen == false) {
                            overView.setTextSize(10);
                        } else if (smallScreen == true) {
                            overView.setTextSize(14);
                        } else {
                            overView.setTextSize(13);
                        }
                        overView.setTextColor(context.getResources().getColor(R.color.white));
                        overView.setTypeface(Typeface.DEFAULT_BOLD);
                        overView.setText(((FC_OverDetails) models.get(0).getLivescore().getRecentOvers().get(i)).getRun());
                        // Exactly "6" or "4" gets the blue background, and any run containing "W",
                        // such as "1W", gets the red one. Everything else gets the default,
                        // including "4b", since it is not equal to "4".
                        if (((FC_OverDetails) models.get(0).getLivescore().getRecentOvers().get(i)).getRun().equals("6") || ((FC_OverDetails) models.get(0).getLivescore().getRecentOvers().get(i)).getRun().equals("4")) {
                            overView.setBackgroundResource(R.drawable.recent_overs_number_blue);
                        } else if (((FC_OverDetails) models.get(0).getLivescore().getRecentOvers().get(i)).getRun().contains("W")) {
                            overView.setBackgroundResource(R.drawable.recent_overs_number_red);
                        } else {
                            overView.setBackgroundResource(R.drawable.recent_overs_number_bg);
                        }
                        holder.recentOversDetail.addView(overView);
                    } else {
                        // An "over" entry draws a separator line between overs rather than a chip.
                        ImageView overView = new ImageView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(2, 2, 2, 2);
                        overView.setLayoutParams(layoutParams);
                        overView.setBackgroundResource(R.drawable.recent_overs_line);
                        holder.recentOversDetail.addView(overView);
                    }
                }
            }
        } else {
            // Rows from 2 onward map to commentary index position - 2, so row 2 shows entry 0 and
            // row 6 shows entry 4.
            holder.battingList.setVisibility(View.GONE);
            holder.bowlingList.setVisibility(View.GONE);
            holder.recentOvers.setVisibility(View.GONE);
            holder.commentaryHeader.setVisibility(View.GONE);
            holder.commentaryList.setVisibility(View.VISIBLE);
            // An ordinary entry shows its ball index and its comment rendered from HTML markup. An
            // "over" entry hides the detail block and shows a single "Over " line followed by its
            // ball index.
            if (!((FC_OverDetails) models.get(0).getLivescore().getCommentary().get(position - 2)).getRun().equals("over")) {
                holder.commentDetail.setVisibility(View.VISIBLE);
                holder.commentDetailText.setVisibility(View.VISIBLE);
                holder.commentLine.setVisibility(View.GONE);
                holder.commentOver.setText(((FC_OverDetails) models.get(0).getLivescore().getCommentary().get(position - 2)).getBallindex());
                holder.commentDetailText.setText(Html.fromHtml(((FC_OverDetails) models.get(0).getLivescore().getCommentary().get(position - 2)).getComment()));
            } else {
                holder.commentDetail.setVisibility(View.GONE);
                holder.commentLine.setVisibility(View.VISIBLE);
                holder.commentLine.setText("Over " + ((FC_OverDetails) models.get(0).getLivescore().getCommentary().get(position - 2)).getBallindex());
            }
        }
        return convertView;
    }

    /**
     * The compact flag is stored along with the new data and applies from the next bind. Only
     * models is refilled, so count comes from it and not from the base storage.
     */
    public void setModels(ArrayList<FC_LiveScorecardModel> models, boolean compact) {
        this.compact = compact;
        this.models.clear();
        this.models.addAll(models);
        this.notifyDataSetChanged();
    }

    /**
     * Blanks each given view; it is used when the striker, non-striker or bowler is null.
     */
    private static void clearText(TextView... views) {
        for (TextView view : views) {
            view.setText("");
        }
    }
}
