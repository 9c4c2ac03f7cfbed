/*
 * Shows one player's statistics as a single scrolling list of key/value rows, with photo, name,
 * team and rank above it only in the narrow layout. newInstance(...) packs a model into arguments,
 * onCreate(...) rebuilds playerStats from saved state or those arguments, and onViewCreated(...)
 * attaches the adapter and calls showStats(...), which flattens the sections into statsItems.
 * onCreate(...) reads context, so it depends on onAttach(...) having stored the activity first.
 * The close button exists only in the narrow layout and removes the fragment from its parent
 * fragment.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.adapters.PlayerStatsAdapter;
import com.calvoro.fantasycricket.classes.KeyValuePair;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.model.FC_PlayerStatsModel;

import java.util.ArrayList;

public class PlayerStatsFragment2 extends Fragment {

    /**
     * Built in onCreate(...); showStats(...) dismisses it whenever it is still showing.
     */
    private SpinnerDialog loadingDialog;
    private ListView statsList;
    private PlayerStatsAdapter statsAdapter;
    /**
     * Owned by the fragment and handed to the adapter; showStats(...) clears and refills this same
     * list rather than replacing it, which is why the field can stay final.
     */
    private final ArrayList<KeyValuePair> statsItems = new ArrayList<KeyValuePair>();
    /**
     * Filled in place by onCreate(...) and replaced by each showStats(...) call;
     * onSaveInstanceState(...) saves whatever it holds at that moment.
     */
    private FC_PlayerStatsModel playerStats = new FC_PlayerStatsModel();
    private ImageView playerImage;
    private TextView playerNameText;
    private TextView teamText, rankText;
    private PlaceholderImageLoader imageLoader;
    private String teamName;
    /**
     * True when the portrait_only boolean resource is false; when true the header views are never
     * bound and rank is neither restored nor saved.
     */
    private boolean isWideLayout;
    /**
     * The activity from onAttach(...); onCreate(...) and all later view work depend on it.
     */
    private Context context;
    /**
     * Shown in rankText only in the narrow layout; stays 0 in the wide layout.
     */
    private int rank;

    /**
     * Packs the model into a Bundle under the same keys that onCreate(...) reads and onSaveInstanceState(...) writes. Each
     * stat list is copied into a new ArrayList so putSerializable can store it. rank goes in as a
     * String and is read back with Integer.parseInt.
     */
    public static PlayerStatsFragment2 newInstance(FC_PlayerStatsModel model, int rank, String teamName){
        PlayerStatsFragment2 pStatsFrag = new PlayerStatsFragment2();
        Bundle bundle  = new Bundle();
        bundle.putString("playerId",model.getPlayerId());
        bundle.putString("rank",String.valueOf(rank));
        bundle.putString("playerName",model.getPlayerName());
        bundle.putString("playerTeamName",teamName);
        bundle.putString("playerImageUrl",model.getPlayerImageUrl());
        ArrayList<KeyValuePair> battingStats = new ArrayList<KeyValuePair>();
        battingStats.addAll(model.getBattingStats());
        bundle.putSerializable("battingStats", battingStats);
        ArrayList<KeyValuePair> bowlingStats = new ArrayList<KeyValuePair>();
        bowlingStats.addAll(model.getBowlingStats());
        bundle.putSerializable("bowlingStats",bowlingStats);
        ArrayList<KeyValuePair> fieldingStats = new ArrayList<KeyValuePair>();
        fieldingStats.addAll(model.getFeildingStats());
        bundle.putSerializable("fieldingStats",fieldingStats);
        ArrayList<KeyValuePair> otherStats = new ArrayList<KeyValuePair>();
        otherStats.addAll(model.getOtherStats());
        bundle.putSerializable("otherStats",otherStats);
        pStatsFrag.setArguments(bundle);
        return pStatsFrag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Computed before the restore below, because that restore skips rank in the wide layout.
        this.isWideLayout = !(context.getResources().getBoolean(R.bool.portrait_only));
        loadingDialog = new SpinnerDialog(context);

        imageLoader = new PlaceholderImageLoader(context, 1);
        // Saved state takes priority over the arguments, and both paths read the same keys. rank
        // is read only in the narrow layout, matching onSaveInstanceState(...), so in the wide layout rank stays 0.
        if(savedInstanceState != null){
           playerStats.setPlayerId(savedInstanceState.getString("playerId"));
           if(!isWideLayout) {
               // Integer.parseInt throws NumberFormatException on a missing or non-numeric value,
               // so a narrow-layout instance needs rank in its saved state or arguments;
               // newInstance(...) always writes it.
               this.rank = Integer.parseInt(savedInstanceState.getString("rank"));
           }
           playerStats.setPlayerName(savedInstanceState.getString("playerName"));
           this.teamName = savedInstanceState.getString("playerTeamName");
           playerStats.setPlayerImageUrl(savedInstanceState.getString("playerImageUrl"));
            // The unchecked casts hold because newInstance(...) and onSaveInstanceState(...) both
            // store these values as ArrayList<KeyValuePair>.
            ArrayList<KeyValuePair> battingStats = (ArrayList<KeyValuePair>)savedInstanceState.getSerializable("battingStats");
            playerStats.setBattingStats(battingStats);
            ArrayList<KeyValuePair> bowlingStats = (ArrayList<KeyValuePair>)savedInstanceState.getSerializable("bowlingStats");
            playerStats.setBowlingStats(bowlingStats);
            ArrayList<KeyValuePair> fieldingStats = (ArrayList<KeyValuePair>)savedInstanceState.getSerializable("fieldingStats");
            playerStats.setFeildingStats(fieldingStats);
            ArrayList<KeyValuePair> otherStats = (ArrayList<KeyValuePair>)savedInstanceState.getSerializable("otherStats");
            playerStats.setOtherStats(otherStats);

        } else if (getArguments() != null) {
            playerStats.setPlayerId(getArguments().getString("playerId"));
            if(!isWideLayout) {
                this.rank = Integer.parseInt(getArguments().getString("rank"));
            }
            playerStats.setPlayerName(getArguments().getString("playerName"));
            this.teamName = getArguments().getString("playerTeamName");
            playerStats.setPlayerImageUrl(getArguments().getString("playerImageUrl"));
            ArrayList<KeyValuePair> battingStats = (ArrayList<KeyValuePair>)getArguments().getSerializable("battingStats");
            playerStats.setBattingStats(battingStats);
            ArrayList<KeyValuePair> bowlingStats = (ArrayList<KeyValuePair>)getArguments().getSerializable("bowlingStats");
            playerStats.setBowlingStats(bowlingStats);
            ArrayList<KeyValuePair> fieldingStats = (ArrayList<KeyValuePair>)getArguments().getSerializable("fieldingStats");
            playerStats.setFeildingStats(fieldingStats);
            ArrayList<KeyValuePair> otherStats = (ArrayList<KeyValuePair>)getArguments().getSerializable("otherStats");
            playerStats.setOtherStats(otherStats);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_playerstats, container,
                false);

        // The header views below are looked up only in the narrow layout and stay null in the wide
        // one, which is why onViewCreated(...) guards them with the same check.
        statsList = (ListView) view.findViewById(R.id.listview_batstats);

        if(!isWideLayout){
            playerImage = (ImageView) view.findViewById(R.id.img_player);
            playerNameText = (TextView) view.findViewById(R.id.txt_playername);
            teamText = (TextView) view.findViewById(R.id.txt_playerteam);
            rankText = (TextView) view.findViewById(R.id.stats_player_rank);

            View closeImage = view.findViewById(R.id.img_statsclose);
            // The close button is wired only here, so in the wide layout this fragment has no
            // close control of its own.
            closeImage.setOnClickListener(new StatsCloseListener(this));
        }

        return  view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((FC_HomeActivity)context).setHeaderTitle("Player Stats", 0);

        // The adapter gets the same statsItems list that showStats(...) refills; the list is still
        // empty at this point.
        statsAdapter = new PlayerStatsAdapter(context, R.layout.adapter_playerstats, statsItems);
        statsList.setAdapter(statsAdapter);

        // Must come after the adapter is set, because showStats(...) calls
        // statsAdapter.setItems(...) and scrolls statsList.
        showStats(playerStats);
        if(!isWideLayout) {
            imageLoader.loadImage(playerImage, playerStats.getPlayerImageUrl());
            playerNameText.setText(playerStats.getPlayerName());
            teamText.setText(this.teamName);
            // rank is an int and is converted to text, so a rank of 7 shows as "7".
            rankText.setText(String.valueOf(rank));
        }

    }

    /**
     * Builds the rows in a fixed order: other stats first with no header, then batting, bowling
     * and fielding. For example, 2 other, 3 batting, 0 bowling and 1 fielding give 2 + 1 + 3 + 1 +
     * 1 = 8 rows. Also keeps the model passed in, so onSaveInstanceState(...) saves whatever was shown last.
     */
    public void showStats(FC_PlayerStatsModel playerStats) {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        // Jumps back to the first row so a newly shown player starts at the top instead of at the
        // previous player's scroll position.
        statsList.smoothScrollToPosition(0);
        ArrayList<KeyValuePair> stats = new ArrayList<KeyValuePair>();
        // Stored before the rows are built, so a later save reflects this model even when it has
        // no rows to show.
        this.playerStats = playerStats;
        // Other stats come first and get no header row; each element is cast to KeyValuePair as it
        // is copied.
        for(int i=0;i<playerStats.otherStats.size();i++){
            stats.add((KeyValuePair) playerStats.otherStats.get(i));
        }
        // A header row precedes each non-empty section
        if(playerStats.battingStats.size() > 0) {
            // Header rows are ordinary KeyValuePair entries keyed by the section name with "Image"
            // as their value, mixed into the same list as the stat rows.
            stats.add(new KeyValuePair("Batting", "Image"));
        }
        for(int i=0;i<playerStats.battingStats.size();i++){
            stats.add((KeyValuePair) playerStats.battingStats.get(i));
        }
        if(playerStats.bowlingStats.size() > 0) {
            stats.add(new KeyValuePair("Bowling", "Image"));
        }
        for(int i=0;i<playerStats.bowlingStats.size();i++){
            stats.add((KeyValuePair) playerStats.bowlingStats.get(i));
        }
        if(playerStats.feildingStats.size() > 0)    {
            stats.add(new KeyValuePair("Fielding", "Image"));
        }
        for(int i=0;i<playerStats.feildingStats.size();i++){
            stats.add((KeyValuePair) playerStats.feildingStats.get(i));
        }
        // Rows are built in a local list first and then copied into statsItems, replacing every
        // previous row in one step.
        statsItems.clear();
        statsItems.addAll(stats);
        statsAdapter.setItems(statsItems);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the keys newInstance uses, so onCreate(...) restores from either source with one set of
        // reads. Each list is copied into a fresh ArrayList before storing.
        super.onSaveInstanceState(outState);
        outState.putString("playerId",playerStats.getPlayerId());
        // rank is written only in the narrow layout, the only place onCreate(...) parses it.
        if(!isWideLayout) {
            outState.putString("rank", String.valueOf(this.rank));
        }
        outState.putString("playerName",playerStats.getPlayerName());
        outState.putString("playerTeamName",this.teamName);
        outState.putString("playerImageUrl",playerStats.getPlayerImageUrl());
        ArrayList<KeyValuePair> battingStats = new ArrayList<KeyValuePair>();
        battingStats.addAll(playerStats.getBattingStats());
        outState.putSerializable("battingStats", battingStats);
        ArrayList<KeyValuePair> bowlingStats = new ArrayList<KeyValuePair>();
        bowlingStats.addAll(playerStats.getBowlingStats());
        outState.putSerializable("bowlingStats",bowlingStats);
        ArrayList<KeyValuePair> fieldingStats = new ArrayList<KeyValuePair>();
        fieldingStats.addAll(playerStats.getFeildingStats());
        outState.putSerializable("fieldingStats",fieldingStats);
        ArrayList<KeyValuePair> otherStats = new ArrayList<KeyValuePair>();
        otherStats.addAll(playerStats.getOtherStats());
        outState.putSerializable("otherStats",otherStats);
    }

}
