/*
 * Views of one chat row, filled once per inflated view by PrivateChatAdapter, which shows only one
 * of its three layouts: load, sent or received.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Class to hold views
 * 
 */
class PrivateChatViewHolder {
	LinearLayout loadLayout;
	TextView loadText;
	ProgressBar progressBar;
	RelativeLayout sentLayout;
	TextView sentText;
	TextView sentTimeText;
	RelativeLayout receivedLayout;
	TextView receivedText;
	TextView receivedTimeText;
}
