/*
 * Caches the views of one points row so getView can rebind a recycled row without looking them up
 * again.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Class to hold views
 * 
 */
class FantasyPointsViewHolder {
	ImageView playerImage;
	TextView nameText;
	TextView pointsText;
	TextView teamText;
	ImageView captainIcon;
	LinearLayout itemLayout;
	
}
