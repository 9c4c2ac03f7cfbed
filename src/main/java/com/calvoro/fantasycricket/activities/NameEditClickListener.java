package com.calvoro.fantasycricket.activities;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Toggles the name editor. The button's own text ("Edit" or "Save") is the only record of which
 * mode is active.
 */
class NameEditClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    NameEditClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any button text other than exactly "Edit" is treated as Save.
        if (fragment.editProfileButton.getText().toString()
                .equals("Edit")) {
			/* Initially - EditText is set as GONE. 
             * Here we set EditText as VISIBLE and initialize EditText with UserName
			 * Then change button to - Save */
            fragment.realNameEdit.setVisibility(View.VISIBLE);
            fragment.realNameEdit.setText(fragment.usernameText.getText().toString());
            // The label is cleared while editing so the name is not shown twice.
            fragment.usernameText.setText("");
            fragment.editProfileButton.setText("Save");
        } else {
            // Compared before trimming, so "Bob " against a stored "Bob" counts as a change, and
            // that untrimmed text is what gets sent.
            if (!fragment.realNameEdit.getText().toString().equals(fragment.userSession.getRealName())) {
				/* Upon clicking on Save Button
                 * If EditText has Value - updateRealName(newName) is called. */
                if (fragment.realNameEdit.getText().toString().trim().length() == 0) {
                    // Blank or whitespace-only input keeps edit mode open and shows this toast. No
                    // update is sent.
                    fragment.toast = Toast.makeText(fragment.context,
                            "Please Enter Your Real Name", Toast.LENGTH_SHORT);
                    fragment.toast.setGravity(Gravity.CENTER, 0, 0);
                    fragment.toast.show();
                } else {
                    ((FC_HomeActivity) fragment.context)
                            .updateRealName(fragment.realNameEdit.getText().toString());
                }
            } else {
				/* If EditText Value not changed and button is pressed - TextView is set to its initial value 
				 * button changed to - Edit 
                 * and alert is displayed that says "You have not changed anything" */
                fragment.usernameText.setText(fragment.userSession.getRealName());
                fragment.realNameEdit.setVisibility(View.GONE);
                fragment.editProfileButton.setText("Edit");
                fragment.toast = Toast.makeText(fragment.context, "You have not changed anything",
                        Toast.LENGTH_SHORT);
                fragment.toast.setGravity(Gravity.CENTER, 0, 0);
                fragment.toast.show();
            }
        }
    }
}
