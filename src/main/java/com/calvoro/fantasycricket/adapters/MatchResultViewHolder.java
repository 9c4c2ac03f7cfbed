/*
 * Caches the views of one match result row, including the layout whose background marks the
 * selected match.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MatchResultViewHolder {
    TextView titleText;
    TextView winStatus;
    TextView manOfMatch;
    ImageView team1Image;
    ImageView team2Image;
    RelativeLayout resultLayout;
}
