/*
 * Holds the views of one stats row, including the row layout whose background marks the selected
 * player.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class StatsViewHolder {
    TextView rankText;
    TextView nameText;
    TextView teamText;
    TextView scoreText;
    ImageView playerImage;
    ImageView statsImage;
    ImageView dividerImage;
    LinearLayout layout;
}
