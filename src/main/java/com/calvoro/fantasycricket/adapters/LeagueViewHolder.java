/*
 * Holds the views of one league row so an adapter can bind recycled rows without repeating
 * findViewById lookups; the fields are public, so code outside this package can fill them.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LeagueViewHolder {
    public LinearLayout contentLayout;
    public TextView dateText;
    public TextView nameText;
    public TextView statusText;
    public TextView prizeText;
    public TextView teamsText;
    public ProgressBar progressBar;
    public LinearLayout actionLayout;
    public RelativeLayout loadingContainer;
}
