/*
 * Holds a match row's two flag images, title and background layout, found once per inflated view.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MatchResultViewHolder2 {
	ImageView team1Image, team2Image;
	TextView title;
	RelativeLayout matchListLayout;
}
