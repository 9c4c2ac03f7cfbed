package com.calvoro.fantasycricket.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one selected-player row. nameText and playerTeamImage stay null unless the extended
 * layout is used.
 */
class SelectedPlayerViewHolder {
    ImageView photoImage;
    TextView priceText;
    TextView teamText;
    TextView nameText;
    ImageView playerTeamImage;
    ImageView captainImage;
    ImageView viceCaptainImage;
    ImageView removeButton;
    ImageView categoryImage;
}
