/*
 * Displays one prize as a description text and an image loaded by Picasso, with a spinner that
 * stays visible until the image arrives and a close button that pops the parent fragment's child
 * back stack. The prize fields come from the newInstance arguments on first creation and from the
 * saved state afterwards. onSaveInstanceState writes them back under the same four keys, so the
 * keys must match in all three places. updatePrize swaps in a new prize on a fragment that is
 * already shown.
 */
package com.calvoro.fantasycricket.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.calvoro.fantasycricket.R;

/**
 * Shows a prize image and its description
 */
public class PrizeFragment extends Fragment {

    private String prizeDesc;
    private String prizeUrl;
    private ImageView prizeImage;
    private TextView prizeText;
    private String tournamentId;
    private int position;
    /**
     * Package-visible so the image callbacks can hide it after a successful load.
     */
    ProgressBar progressBar;

    /**
     * Packs the four prize values into the arguments Bundle, which the framework keeps across
     * recreation and onCreate reads back.
     */
    public static PrizeFragment newInstance(String tournamentId, int position, String desc, String imgUrl) {
        PrizeFragment fragment = new PrizeFragment();
        final Bundle args = new Bundle();
        args.putString("tournamentId", tournamentId);
        args.putString("prizeUrl", imgUrl);
        args.putString("prizeDesc", desc);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    // Reads the prize data from the saved state, else from the arguments
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence, so values from updatePrize survive recreation. Arguments
        // are read only when there is no saved state.
        if (savedInstanceState == null && getArguments() != null) {
            position = getArguments().getInt("position");
            tournamentId = getArguments().getString("tournamentId");
            prizeDesc = getArguments().getString("prizeDesc");
            prizeUrl = getArguments().getString("prizeUrl");
        } else if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
            tournamentId = savedInstanceState.getString("tournamentId");
            prizeDesc = savedInstanceState.getString("prizeDesc");
            prizeUrl = savedInstanceState.getString("prizeUrl");
        }
    }

    // Builds the prize view and starts loading the image
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_prize, container, false);
        prizeText = (TextView) rootView.findViewById(R.id.txt_prize);
        prizeImage = (ImageView) rootView.findViewById(R.id.img_prize);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar_prize);
        // The spinner's indeterminate drawable is tinted with a fixed colour through SRC_IN, which
        // keeps the drawable's shape and replaces its colour.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#F5AC02"), android.graphics.PorterDuff.Mode.SRC_IN);
        prizeText.setText(prizeDesc);
        Picasso.with(getActivity()).load(prizeUrl).into(prizeImage, new PrizeImageLoadCallback(this));
        rootView.findViewById(R.id.img_prize_close).setOnClickListener(new PrizeCloseListener(this));
        return rootView;
    }

    /**
     * Requires onCreateView to have run, because it writes to prizeText and prizeImage directly;
     * the new values are also what onSaveInstanceState stores the next time state is saved.
     */
    public void updatePrize(String tourId, int order, String desc, String imgUrl) {
        position = order;
        tournamentId = tourId;
        prizeDesc = desc;
        prizeUrl = imgUrl;
        prizeText.setText(prizeDesc);
        // PrizeImageReloadCallback hides the spinner on success, and an error changes nothing.
        Picasso.with(getActivity()).load(prizeUrl).into(prizeImage,
                new PrizeImageReloadCallback(this));
    }

    // Stores the prize data in the saved state
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tournamentId", tournamentId);
        outState.putString("prizeUrl", prizeUrl);
        outState.putString("prizeDesc", prizeDesc);
        outState.putInt("position", position);
    }
}
