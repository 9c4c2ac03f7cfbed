/*
 * Shows a list of help text lines in a closable panel. newInstance packs the lines, a help type
 * and a finished flag into arguments, and onCreate reads them back. The close button's
 * HelpCloseListener uses the type and the flag to decide which home-screen controls to restore
 * before it removes the fragment from its parent.
 */
package com.calvoro.fantasycricket.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.calvoro.fantasycricket.R;

public class HelpFragment extends Fragment{

    private String[] helpItems;
    private ListView helpList;
    /**
     * Stays 0 without arguments; HelpCloseListener acts only on types 1 and 2, so closing then
     * does nothing.
     */
    int helpType = 0;
    boolean isFinished;

    public static HelpFragment newInstance(String[] helpItems, int helpType, boolean isFinished){
        HelpFragment helpFragment = new HelpFragment();
        Bundle args = new Bundle();
        args.putStringArray("helpList", helpItems);
        args.putInt("type", helpType);
        args.putBoolean("isFinished", isFinished);
        helpFragment.setArguments(args);
        return helpFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            helpItems = getArguments().getStringArray("helpList");
            helpType = getArguments().getInt("type");
            isFinished = getArguments().getBoolean("isFinished");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* check device is landscape or not */
        boolean isLandscape = !(getResources().getBoolean(R.bool.portrait_only));
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        ImageView closeImage = (ImageView) view.findViewById(R.id.img_closehelp);
        helpList = (ListView) view.findViewById(R.id.listview_help);
        closeImage.setOnClickListener(new HelpCloseListener(this,isLandscape));
        return view;
    }
        @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the items read in onCreate; helpList is already set because onCreateView runs
        // before this.
        com.calvoro.fantasycricket.adapters.HelpAdapter adapter = new com.calvoro.fantasycricket.adapters.HelpAdapter(getActivity(), R.layout.fragment_help, helpItems);
        helpList.setAdapter(adapter);
    }
}
