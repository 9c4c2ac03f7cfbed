/*
 * Finishes a block toggle after the record is saved. On success it copies the requested state into
 * the fragment's isBlocked, refreshes the fragment's block UI and informs the home activity. On
 * failure it only shows a centred short toast, so isBlocked keeps its previous value.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.Gravity;
import android.widget.Toast;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;

class BanUserSavedCallback implements SaveCallback {
    final BanUserCallback parent;

    BanUserSavedCallback(BanUserCallback parent__) {
        parent = parent__;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            // This sets the flag from the requested value.
            parent.owner.isBlocked = parent.ban;
            // setBlocked gets the value just stored; the cast after it requires the fragment's
            // context to be an FC_HomeActivity, or it throws ClassCastException.
            parent.owner.setBlocked(parent.owner.isBlocked);
            ((FC_HomeActivity) parent.owner.context).updateBlockStatus(parent.owner.receiverId, parent.owner.isBlocked, parent.owner.screenType);
        } else {
            Toast toast = null;
            toast = Toast.makeText(parent.owner.context, "Oops something went wrong.Please try after sometime", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
