/*
 * Caches the team count, name and join button views of one public league row.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.Button;
import android.widget.TextView;

class PublicLeagueViewHolder {
    TextView teamsText;
    TextView nameText;
    Button joinButton;
}
