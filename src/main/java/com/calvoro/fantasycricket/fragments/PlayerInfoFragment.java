/*
 * Shows one player's profile: name, team, price and a list of biography rows built from an
 * FC_PlayerInfoModel passed through newInstance. When the portrait_only resource is true, the
 * fragment also shows the player photo, a close control and a header title. onViewCreated wires
 * the adapter and calls showPlayerInfo. That method is public and replaces every displayed value,
 * so it can redraw the screen for another model.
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
import com.calvoro.fantasycricket.model.FC_PlayerInfoModel;

import java.util.ArrayList;

public class PlayerInfoFragment extends Fragment {

	private FC_PlayerInfoModel playerInfo;
	private Context context;
	private PlaceholderImageLoader imageLoader;
	private final ArrayList<KeyValuePair> infoRows = new ArrayList<KeyValuePair>();
	private PlayerStatsAdapter infoAdapter;
	/**
	 * True when portrait_only is false; in that case no photo, close control or header title is
	 * handled here.
	 */
	private boolean isWide;

	// view variables
	private ImageView playerImageView;
	private ImageView holderImageView;
	private TextView nameView;
	private TextView teamView;
	private TextView priceLabelView;
	private TextView priceView;
	private ListView playerInfoList;

	public static PlayerInfoFragment newInstance(
			FC_PlayerInfoModel playerInfoModel) {
		PlayerInfoFragment fragment = new PlayerInfoFragment();
		Bundle args = new Bundle();
		args.putParcelable("obj_PlayerInfoModel", playerInfoModel);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public PlayerInfoFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isWide = !getResources().getBoolean(R.bool.portrait_only);

		// Saved state is used only in wide mode, where showPlayerInfo may have replaced the model;
		// in narrow mode the model from the arguments is used.
		if (savedInstanceState != null && isWide) {
			playerInfo = savedInstanceState.getParcelable("obj_PlayerInfoModel");
		} else {
			if (getArguments() != null) {
				playerInfo = getArguments().getParcelable("obj_PlayerInfoModel");
			}
		}

		imageLoader = new PlaceholderImageLoader(context, 1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_playerinfo, container,
				false);

		nameView = (TextView) view.findViewById(R.id.txt_playername);
		teamView = (TextView) view.findViewById(R.id.txt_playerteam);
		priceView = (TextView) view.findViewById(R.id.txt_playerprice);
		// playerImageView is looked up only in narrow mode, and showPlayerInfo loads an image only
		// in that mode, so the field stays null otherwise.
		if (!isWide) {
			playerImageView = (ImageView) view.findViewById(R.id.img_player);
		}

		holderImageView = (ImageView) view.findViewById(R.id.img_holder);
		priceLabelView = (TextView) view.findViewById(R.id.txt_price);
		playerInfoList = (ListView) view
				.findViewById(R.id.listview_playerinfo);

		if (!isWide) {
			// add onclickLister to image
			View closeButton = view
					.findViewById(R.id.img_playerinfoclose);
			// The close control removes this fragment from its parent fragment.
			closeButton.setOnClickListener(new ViewStatsClickListener(this));
		}

		if (!isWide) {
			((FC_HomeActivity) context).setHeaderTitle("Player Profile", 0);
		}

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// infoRows is the list handed to the adapter, and showPlayerInfo refills it in place.
		infoAdapter = new PlayerStatsAdapter(context,
				R.layout.fragment_playerinfo, infoRows);

		// set the list adapter
		playerInfoList.setAdapter(infoAdapter);

		// playerInfo must be non-null here, coming from either the arguments or saved state, or
		// this call throws.
		showPlayerInfo(playerInfo, playerInfo.getPlayerName(),
				playerInfo.getTeam(), playerInfo.getPrice());
	}

	/**
	 * Rebuilds nine key-value rows in a fixed order and uses "-" for any field that is null or
	 * empty; for example, a null DOB gives the row DOB with value "-".
	 */
	public void showPlayerInfo(FC_PlayerInfoModel data, String playerName,
							   String team, String price) {

		playerInfo = data;
		ArrayList<KeyValuePair> infoPairs = new ArrayList<KeyValuePair>();

		if (data.getNationality() != null && !data.getNationality().equals("")) {
			infoPairs.add(new KeyValuePair("Nationality", data.getNationality()));
		} else {
			infoPairs.add(new KeyValuePair("Nationality", "-"));
		}

		if (data.getDob() != null && !data.getDob().equals("")) {
			infoPairs.add(new KeyValuePair("DOB", data.getDob()));
		} else {
			infoPairs.add(new KeyValuePair("DOB", "-"));
		}

		if (data.getBorn() != null && !data.getBorn().equals("")) {
			infoPairs.add(new KeyValuePair("Born", data.getBorn()));
		} else {
			infoPairs.add(new KeyValuePair("Born", "-"));
		}

		if (data.getBattingStyle() != null && !data.getBattingStyle().equals("")) {
			infoPairs
					.add(new KeyValuePair("Batting Style", data.getBattingStyle()));
		} else {
			infoPairs.add(new KeyValuePair("Batting Style", "-"));
		}

		if (data.getBowlingStyle() != null
				&& !data.getBowlingStyle().equals("")) {
			infoPairs.add(new KeyValuePair("Bowling Style", data
					.getBowlingStyle()));
		} else {
			infoPairs.add(new KeyValuePair("Bowling Style", "-"));
		}

		if (data.getType() != null && !data.getType().equals("")) {
			infoPairs.add(new KeyValuePair("Type", data.getType()));
		} else {
			infoPairs.add(new KeyValuePair("Type", "-"));
		}

		if (data.getTestDebut() != null && !data.getTestDebut().equals("")) {
			infoPairs.add(new KeyValuePair("Test Debut", data.getTestDebut()));
		} else {
			infoPairs.add(new KeyValuePair("Test Debut", "-"));
		}

		if (data.getOdiDebut() != null && !data.getOdiDebut().equals("")) {
			infoPairs.add(new KeyValuePair("ODI Debut", data.getOdiDebut()));
		} else {
			infoPairs.add(new KeyValuePair("ODI Debut", "-"));
		}

		if (data.getT20Debut() != null && !data.getT20Debut().equals("")) {
			infoPairs.add(new KeyValuePair("T20 Debut", data.getT20Debut()));
		} else {
			infoPairs.add(new KeyValuePair("T20 Debut", "-"));
		}

		// The rows are built in a separate list first and then copied into infoRows in one step.
		infoRows.clear();
		infoRows.addAll(infoPairs);
		// The price is shown as dollars in millions, so a price of 8.5 displays as $8.5M; the
		// price views are then made visible.
		priceView.setText("$" + data.getPrice() + "M");
		holderImageView.setVisibility(View.VISIBLE);
		priceLabelView.setVisibility(View.VISIBLE);
		priceView.setVisibility(View.VISIBLE);

		teamView.setText(data.getTeam());
		nameView.setText(data.getPlayerName());

		if (!isWide) {
			imageLoader.loadImage(playerImageView, playerInfo.getImageUrl());
		}

		infoAdapter.setItems(infoRows);

		// Scrolls back to the first row so a newly shown player starts at the top.
		playerInfoList.smoothScrollToPosition(0);

	}

	/**
	 * Saves the current model so that wide mode can restore the last player shown.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("obj_PlayerInfoModel", playerInfo);
	}

}
