/*
 * Team-name entry fragment shown as a child of another fragment. onAttach requires the activity to
 * implement CreateTeamCallback, which both button listeners use to report back. The listeners read
 * the package-private name field, buttons and toast directly. showKeyboardDelayed posts a keyboard
 * toggle to run one second later.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;

public class CreateTeamFragment extends Fragment {
    CreateTeamCallback listener;
    EditText teamNameField;
    Activity activity;
    ImageButton createButton, cancelButton;
    Toast toast;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        try {
            // A host that does not implement the callback fails here with a ClassCastException
            // naming the activity.
            listener = (CreateTeamCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Fragment Interface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_createteam, container,false);
        createButton = (ImageButton) rootView.findViewById(R.id.btn_createteam);
        cancelButton = (ImageButton) rootView.findViewById(R.id.btn_cancelteam);
        teamNameField = (EditText) rootView.findViewById(R.id.edit_teamname);
        teamNameField.requestFocus();
        teamNameField.setFocusable(true);
        createButton.setOnClickListener(new CreateTeamClickListener(this));
        cancelButton.setOnClickListener(new CancelTeamClickListener(this));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Empties the name field each time the view is created.
        teamNameField.setText("");
    }

   // Shows the soft keyboard after a one second delay.
   public void showKeyboardDelayed(boolean show) {
        // new Handler() binds to the calling thread's looper, so callers must be on a thread that
        // has one, such as the main thread. The Runnable is wrapped in a Thread object, but the
        // handler only calls its run method; no new thread is started.
        if(show) {Handler handler = new Handler();
            Runnable myRunnable = new Thread(new ShowKeyboardRunnable(this));
            handler.postDelayed(myRunnable,1000);
        }
    }
}
