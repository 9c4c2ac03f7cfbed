/*
 * Holds one tournament row's views: three team images, the large prize image, three prize
 * thumbnails, the name, and the prize and row layouts.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class TournamentViewHolder {
    ImageView teamOneImage;
    ImageView teamTwoImage;
    ImageView teamThreeImage;
    ImageView prizeImage;
    ImageView prizeOneImage;
    ImageView prizeTwoImage;
    ImageView prizeThreeImage;
    TextView nameText;
    LinearLayout prizeLayout;
    LinearLayout tournamentLayout;
}
