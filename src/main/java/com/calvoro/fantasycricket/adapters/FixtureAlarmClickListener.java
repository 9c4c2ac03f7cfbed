/*
 * Click handler for a fixture row's alarm button that turns the reminder for that row's match on
 * or off. The fixture is reread from the adapter's list at click time, using the position captured
 * at bind. Whether a reminder exists is decided by match name alone.
 */
package com.calvoro.fantasycricket.adapters;

import android.view.View;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.model.FC_SingleFixture;

/**
 * Toggles a match reminder and updates the alarm icon in the held view.
 */
class FixtureAlarmClickListener implements View.OnClickListener {

    private final FixtureAdapter owner;
    private final int position;
    private final FixtureViewHolder holder;

    FixtureAlarmClickListener(FixtureAdapter owner, int position, FixtureViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Both branches pass the tournament id, match name and date, so setting and cancelling use
        // the same key data; the icon is switched to show the new state.
        if (!owner.hasReminder(((FC_SingleFixture) owner.fixtures.get(position)).getMatchName())) {
            owner.setReminder(
                    ((FC_SingleFixture) owner.fixtures.get(position)).getTournamentId(),
                    ((FC_SingleFixture) owner.fixtures.get(position)).getMatchName(),
                    ((FC_SingleFixture) owner.fixtures.get(position)).getDateAndTime()
            );
            holder.alarmButton.setBackgroundResource(R.drawable.alarm_set);
        } else {
            holder.alarmButton.setBackgroundResource(R.drawable.alarm);
            owner.cancelReminder(
                    ((FC_SingleFixture) owner.fixtures.get(position)).getTournamentId(),
                    ((FC_SingleFixture) owner.fixtures.get(position)).getMatchName(),
                    ((FC_SingleFixture) owner.fixtures.get(position)).getDateAndTime()
            );
        }
    }
}
