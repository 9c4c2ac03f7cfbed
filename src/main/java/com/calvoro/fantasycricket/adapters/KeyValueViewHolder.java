package com.calvoro.fantasycricket.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one key/value row, kept as the row's tag.
 */
class KeyValueViewHolder {
    TextView headerText;
    LinearLayout statLayout;
    TextView nameText;
    TextView valueText;
}
