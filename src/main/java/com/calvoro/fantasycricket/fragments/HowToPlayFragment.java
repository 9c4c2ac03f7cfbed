/*
 * Shows one help image chosen by an integer type read from the arguments in onCreate. Types 1 and
 * 4 always map to a single image; types 2 and 3 pick a tablet image when the portrait_only
 * resource is false and a phone image otherwise. Any other type leaves the ImageView as the
 * inflated layout defines it.
 */
package com.calvoro.fantasycricket.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvoro.fantasycricket.R;

public class HowToPlayFragment extends Fragment {

    private int type;

    /**
     * The type is stored in the arguments so it survives fragment recreation; onCreate reads it
     * back by the same key.
     */
    public static HowToPlayFragment newInstance(int type) {
        HowToPlayFragment fragment = new HowToPlayFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            type = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_howtoplay, container, false);
        ImageView img_help = (ImageView) view.findViewById(R.id.img_help);

        // A false portrait_only resource is treated as a large screen, the same test the home
        // fragment uses for its wide layout.
        boolean isLargeScreen = !getResources().getBoolean(R.bool.portrait_only);
        if (type == 1)
            img_help.setImageResource(R.drawable.main_logo);
        else if (type == 2) {
            if (isLargeScreen)
                img_help.setImageResource(R.drawable.help2);
            else
                img_help.setImageResource(R.drawable.phone_help_screen1);
        } else if (type == 3) {
            if (isLargeScreen)
                img_help.setImageResource(R.drawable.help3);
            else
                img_help.setImageResource(R.drawable.phone_help_screen2);
        } else if (type == 4) {
            img_help.setImageResource(R.drawable.phone_help_screen3);
            img_help.setImageResource(R.drawable.phone_help_screen3);
        }


        return view;
    }
}
