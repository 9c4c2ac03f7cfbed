/*
 * Caches the name text, avatar image and checkbox of one blocked-user row.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class BlockedUserViewHolder {
    TextView nameText;
    ImageView image;
    CheckBox checkBox;
}
