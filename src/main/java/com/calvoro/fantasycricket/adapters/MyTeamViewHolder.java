/*
 * Holds one team row's views; team, price, runOuts, userImage and typeIcon are filled only in the
 * large-layout mode.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class MyTeamViewHolder {
	ImageView userImage, captainIcon, typeIcon;
	TextView playerName, runs, wickets, catches, sixesAndFours, points, team, price, runOuts;
}
