/*
 * Caches one comment row's views: the details part for a comment and the load-more part with its
 * text and progress bar.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Class to hold views
 * 
 */
class CommentViewHolder {
	LinearLayout detailsLayout;
	ProgressBar progressBar;
	LinearLayout loadLayout;
	TextView usernameText;
	TextView commentText;
	TextView timeText;
	TextView loadText;
	ImageView userImage;
}
