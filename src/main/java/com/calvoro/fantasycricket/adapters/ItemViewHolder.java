/*
 * Holds the title, subtitle and action button views of one list row so the row can be reused.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.ImageButton;
import android.widget.TextView;

class ItemViewHolder {
	TextView title;
	TextView subtitle;
	ImageButton actionButton;
}
