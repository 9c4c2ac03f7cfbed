package com.calvoro.fantasycricket.adapters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for an {@link com.calvoro.fantasycricket.model.FC_SingleFixture} row.
 */
class FixtureViewHolder {
    TextView firstText;
    TextView secondText;
    ImageView firstIcon;
    ImageView secondIcon;
    /**
     * Its background switches between alarm and alarm_set when the reminder is toggled.
     */
    Button alarmButton;
}
