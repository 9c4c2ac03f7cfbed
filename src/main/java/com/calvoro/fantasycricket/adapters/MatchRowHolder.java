/*
 * Plain holder for one row's views: a photo, seven text views and an action button; it has no
 * logic.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Class to hold views
 * 
 */
class MatchRowHolder {
	TextView nameText;
	TextView pointsText;
	TextView priceText;
	ImageView photoImage;
	TextView teamText;
	TextView roleText;
	TextView statusText;
	TextView timeText;
	Button actionButton;
}
