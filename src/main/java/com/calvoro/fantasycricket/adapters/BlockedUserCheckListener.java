package com.calvoro.fantasycricket.adapters;

import android.widget.CompoundButton;

import com.calvoro.fantasycricket.R;

/**
 * Keeps each checkbox, its drawable and its user's checked flag the same. The tag must hold an
 * Integer position, as getView sets it, or the unboxing throws.
 */
class BlockedUserCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BlockedUsersAdapter adapter;

    BlockedUserCheckListener(BlockedUsersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position;

        // The position is read from the tag when the event happens, not held, because the checkbox
        // is reused for other rows.
        if (isChecked == true) {
            // get the position of the checkbox that was selected
            position = (Integer)buttonView.getTag();

            // show the checked drawable
            buttonView.setButtonDrawable(R.drawable.checkboxright);

            // mark the corresponding user as checked in the blocked users model
            (this.adapter.users.get(position)).setChecked(true);
        }
        else {
            // get the position of the checkbox that was selected
            position = (Integer)buttonView.getTag();

            // show the unchecked drawable
            buttonView.setButtonDrawable(R.drawable.checkbox);

            // mark the corresponding user as unchecked in the blocked users model
            (this.adapter.users.get(position)).setChecked(false);
        }
    }
}
