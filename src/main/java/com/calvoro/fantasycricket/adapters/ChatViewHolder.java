/*
 * Holds the name, date, message, count and avatar views of one chat row.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class ChatViewHolder {
    TextView nameText;
    TextView dateText;
    TextView messageText;
    TextView countText;
    ImageView avatarImage;
}
