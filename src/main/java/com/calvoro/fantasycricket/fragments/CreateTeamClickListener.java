/*
 * Create button handler for CreateTeamFragment. If the trimmed team name is 1 to 20 characters, it
 * passes the name to the host, signals completion, removes the fragment and hides the keyboard.
 * Otherwise it shows a centered toast through the owner's toast field.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class CreateTeamClickListener implements View.OnClickListener {
    final CreateTeamFragment owner;

    CreateTeamClickListener(CreateTeamFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view){
        InputMethodManager imm =
                (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both tests catch an empty trimmed name, so whitespace-only input is rejected.
        if(owner.teamNameField.getText().toString().trim().equals("") || owner.teamNameField.getText().toString().trim().length() == 0){
            owner.toast = Toast.makeText(owner.getActivity(), "Please Enter a Team Name", Toast.LENGTH_SHORT);
            owner.toast.setGravity(Gravity.CENTER, 0, 0);
            owner.toast.show();
        }
        else if(owner.teamNameField.getText().toString().trim().length() > 20){
            owner.toast = Toast.makeText(owner.getActivity(), "Maximum 20 Characters Are Allowed", Toast.LENGTH_SHORT);
            owner.toast.setGravity(Gravity.CENTER, 0, 0);
            owner.toast.show();
        }
        else {
            // saveTeamName runs before onTeamCreated, so the host already has the name when it
            // learns the team was created.
            owner.listener.saveTeamName(owner.teamNameField.getText().toString().trim());
            owner.listener.onTeamCreated(true);
            owner.getParentFragment().getChildFragmentManager().beginTransaction().remove(owner).commitAllowingStateLoss();
            imm.hideSoftInputFromWindow(owner.createButton.getWindowToken(), 0);
        }
    }
}
