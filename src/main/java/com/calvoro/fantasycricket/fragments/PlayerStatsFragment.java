/*
 * Detail screen for one player's stats. newInstance packs a model's id, name, image URL, team name
 * and four stat lists into the arguments; onCreate rebuilds a private model from them;
 * onViewCreated creates three stat adapters and calls bindModel, which fills the name, team,
 * photo, up to two extra stat pairs and the batting, bowling and fielding lists. The attaching
 * activity must implement BudgetVisibilityListener, and the close button uses
 * BudgetButtonClickListener.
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
import com.calvoro.fantasycricket.adapters.PlayerStatsAdapter;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.KeyValuePair;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.model.FC_PlayerStatsModel;

import java.util.ArrayList;

public class PlayerStatsFragment extends Fragment {

	/**
	 * Backing lists handed to the three adapters; bindModel swaps the shown rows through setItems
	 * rather than filling these.
	 */
	private final ArrayList<KeyValuePair> batStats = new ArrayList<KeyValuePair>();
	private final ArrayList<KeyValuePair> bowlStats = new ArrayList<KeyValuePair>();
	private final ArrayList<KeyValuePair> fieldStats = new ArrayList<KeyValuePair>();

	private TextView playerNameView;
	private TextView teamNameView;
	private PlaceholderImageLoader imageLoader;

	private ImageView playerImageView;

	private ListView batStatsList;
	private ListView bowlStatsList;
	private ListView fieldStatsList;

	private TextView otherStatName1View;
	private TextView otherStatName2View;
	private TextView otherStatValue1View;
	private TextView otherStatValue2View;

	private Context context;
	private PlayerStatsAdapter bowlAdapter=null;
	private PlayerStatsAdapter fieldAdapter=null;
	private PlayerStatsAdapter batAdapter=null;
	
	private final GoogleAnalyticsTracker tracker = new GoogleAnalyticsTracker();

	/**
	 * The attaching activity, cast in onAttach; it stays null until then.
	 */
	BudgetVisibilityListener host;
	private String teamName;
	/**
	 * Private copy rebuilt in onCreate from the arguments; it is what bindModel displays.
	 */
	private final FC_PlayerStatsModel playerStatsModel = new FC_PlayerStatsModel();

	/**
	 * Only plain strings and fresh ArrayList copies go into the arguments, so the fragment can be
	 * rebuilt from its Bundle; a null stat list from the model makes addAll throw.
	 */
	public static PlayerStatsFragment newInstance(FC_PlayerStatsModel model, String teamName)
	{
		PlayerStatsFragment f = new PlayerStatsFragment();

		Bundle args = new Bundle();
		args.putString("PlayerId", model.getPlayerId());
		args.putString("PlayerName", model.getPlayerName());
		args.putString("PlayerTeamName", teamName);
		args.putString("PlayerImageUrl", model.getPlayerImageUrl());

		ArrayList<KeyValuePair> bStats = new ArrayList<KeyValuePair>();
		bStats.addAll(model.getBattingStats());
		args.putSerializable("BattingStats", bStats);

		ArrayList<KeyValuePair> blStats = new ArrayList<KeyValuePair>();
		blStats.addAll(model.getBowlingStats());
		args.putSerializable("BowlingStats", blStats);

		ArrayList<KeyValuePair> flStats = new ArrayList<KeyValuePair>();
		flStats.addAll(model.getFeildingStats());
		args.putSerializable("FieldingStats", flStats);

		ArrayList<KeyValuePair> otherStats = new ArrayList<KeyValuePair>();
		otherStats.addAll(model.getOtherStats());
		args.putSerializable("OtherStats", otherStats);
		f.setArguments(args);

		return f;
		}

	  @Override
      public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
		// The image loader is created on each attach and later used by bindModel for the player
		// photo.
		imageLoader = new PlaceholderImageLoader(activity,1);
		try
		{
			// An activity that does not implement BudgetVisibilityListener fails attach with a
			// ClassCastException naming it.
			host = (BudgetVisibilityListener)activity;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement Fragment");
		}
		
		// The screen view is tracked on every attach, so reattaching logs it again.
		tracker.initialize(context);
		tracker.trackScreen("Detail Player Stats Screen");
	  }

	  @Override
	  public void onCreate(Bundle savedInstanceState)
	  {
        super.onCreate(savedInstanceState);
        // Without arguments the model keeps whatever its constructor set, and teamName stays null.
        if (getArguments() != null)
        {
        playerStatsModel.setPlayerId(getArguments().getString("PlayerId"));
        playerStatsModel.setPlayerName(getArguments().getString("PlayerName"));
        teamName = getArguments().getString("PlayerTeamName");
        playerStatsModel.setPlayerImageUrl(getArguments().getString("PlayerImageUrl"));
        // Unchecked casts: the stored values must be the ArrayLists that newInstance put there.
        ArrayList<KeyValuePair> bsList = (ArrayList<KeyValuePair>)getArguments().getSerializable("BattingStats");
        playerStatsModel.setBattingStats(bsList);
        ArrayList<KeyValuePair> blList = (ArrayList<KeyValuePair>)getArguments().getSerializable("BowlingStats");
        playerStatsModel.setBowlingStats(blList);
        ArrayList<KeyValuePair> flList = (ArrayList<KeyValuePair>)getArguments().getSerializable("FieldingStats");
        playerStatsModel.setFeildingStats(flList);
        ArrayList<KeyValuePair> oList = (ArrayList<KeyValuePair>)getArguments().getSerializable("OtherStats");
        playerStatsModel.setOtherStats(oList);
        }
	  }
	  
	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	  {
	    View rootView = inflater.inflate(R.layout.fragment_manageteamstats,container,false);

	    playerImageView = (ImageView) rootView.findViewById(R.id.img_player);

	    playerNameView = (TextView) rootView.findViewById(R.id.txt_playername);
        teamNameView = (TextView) rootView.findViewById(R.id.txt_playerteam);
        otherStatName1View =(TextView) rootView.findViewById(R.id.txt_other_statsnm1);
        otherStatName2View =(TextView) rootView.findViewById(R.id.txt_other_statsnm2);
        otherStatValue1View =(TextView) rootView.findViewById(R.id.txt_other_statsvalue1);
        otherStatValue2View =(TextView) rootView.findViewById(R.id.txt_other_statsvalue2);
        batStatsList = (ListView) rootView.findViewById(R.id.listview_batstats);
        bowlStatsList = (ListView) rootView.findViewById(R.id.listview_bowlstats);
        fieldStatsList = (ListView) rootView.findViewById(R.id.listview_fieldstats);

	    // The close image hands this fragment to BudgetButtonClickListener.
	    rootView.findViewById(R.id.img_statsclose).setOnClickListener(new BudgetButtonClickListener(this));

	    return rootView;
	  }
	  @Override
	  public void onViewCreated(View view, Bundle savedInstanceState)
	  {
	    super.onViewCreated(view,savedInstanceState);

        // Adapters are made only after onCreateView has found the lists, and bindModel runs last
        // because it writes into both the views and the adapters.
        bowlAdapter = new PlayerStatsAdapter(context,R.layout.adapter_playerstats,bowlStats);	    
	    fieldAdapter = new PlayerStatsAdapter(context,R.layout.adapter_playerstats,fieldStats);
	    batAdapter = new PlayerStatsAdapter(context,R.layout.adapter_playerstats,batStats);

	    batStatsList.setAdapter(batAdapter);
	    bowlStatsList.setAdapter(bowlAdapter);
	    fieldStatsList.setAdapter(fieldAdapter);

	    bindModel(playerStatsModel);
	  }

	  private void setNameLabel(String labelText)
	  {
	    playerNameView.setText(labelText);
	  }

	  private ImageView getPlayerImageView()
	  {
	    return this.playerImageView;
	  }

	  /**
	   * A null name, image URL or team name leaves that view as inflated.
	   */
	  private void bindModel(FC_PlayerStatsModel model)
	  {
	    ArrayList<KeyValuePair> listToUse = new ArrayList<KeyValuePair>();

	    if (model.getPlayerName() != null)
	      setNameLabel(model.getPlayerName());
	    if (model.getPlayerImageUrl() != null)
	      imageLoader.loadImage(getPlayerImageView(), model.getPlayerImageUrl());

	    if (teamName != null)
	    {
	      teamNameView.setText(teamName);
	    }
	    
	    // Only the first two other stats are shown; extra pairs are ignored, and with fewer pairs
	    // the unused views keep their previous text.
	    for (int index=0; index < model.otherStats.size();index++)
	    {
	      KeyValuePair item = model.otherStats.get(index);
	      if (index == 0)
	      {
	        otherStatName1View.setText(item.key);
	        otherStatValue1View.setText(item.value);
	      }
	      else
	    	if (index == 1)
	        {
	          otherStatName2View.setText(item.key);
	          otherStatValue2View.setText(item.value);
	        }
    	}

	    // A non-empty section is prefixed with a header pair: three batting stats give four rows
	    // headed ("Batting","Image"), while an empty section gets an empty list and no header.
	    if (model.battingStats.size() > 0)
	    {
	      listToUse.add(new KeyValuePair("Batting","Image"));
	    }
	    for (int index=0; index < model.battingStats.size();index++)
	    {
	      listToUse.add(model.battingStats.get(index));
	    }
	    ((PlayerStatsAdapter)batAdapter).setItems(listToUse);
	    // Cleared so the next section starts empty; the same list object is reused for all three
	    // sections.
	    listToUse.clear();
	    
	    if (model.bowlingStats.size() > 0)
	    {
	      listToUse.add(new KeyValuePair("Bowling","Image"));
	    }
	    for (int index=0; index < model.bowlingStats.size();index++)
	    {
	      listToUse.add(model.bowlingStats.get(index));
	    }
	    ((PlayerStatsAdapter)bowlAdapter).setItems(listToUse);
	    listToUse.clear();
	    
	    if (model.feildingStats.size() > 0)
	    {
	      listToUse.add(new KeyValuePair("Fielding","Image"));
	    }
	    for (int index=0; index < model.feildingStats.size();index++)
	    {
	      listToUse.add(model.feildingStats.get(index));
	    }
	    ((PlayerStatsAdapter)fieldAdapter).setItems(listToUse);

	    // Every list is scrolled back to its first row after rebinding.
	    batStatsList.setSelection(0);
	    bowlStatsList.setSelection(0);
	    fieldStatsList.setSelection(0);
	  }

}
