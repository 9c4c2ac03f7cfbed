/*
 * Keeps a friend's checked flag and the check box's drawable in step with the box. The friend is
 * found by the row position that InviteFriendsAdapter.getView stores in the box's tag before
 * calling setChecked, so the right model is updated.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.CompoundButton;

import com.calvoro.fantasycricket.R;

class InviteCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final InviteFriendsAdapter adapter;

	InviteCheckedListener(InviteFriendsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			int position = (Integer) buttonView.getTag();
			buttonView
					.setButtonDrawable(R.drawable.checkboxright);
			adapter.friends.get(position).setChecked(true);
		} else {
			int position = (Integer) buttonView.getTag();
			adapter.friends.get(position).setChecked(false);
			buttonView.setButtonDrawable(R.drawable.checkbox);
		}

	}
}
