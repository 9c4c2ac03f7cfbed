/*
 * Caches one invite row's views, including the check box whose tag carries the row position.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Class to hold views
 * 
 */
class InviteViewHolder {
	ImageView userImage;
	TextView nameText;
	CheckBox checkBox;
	TextView inviteMessageText;
}
