/*
 * Dialog button handler that sends an error log built from a MatchSummary when the pressed
 * button's label matches the send-logs confirmation string, and cancels the dialog either way.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

class SendLogsDialogListener implements DialogInterface.OnClickListener{
    final InviteFriendsFragment owner;
    final String label;
    final MatchSummary response;
    final String details;
    SendLogsDialogListener(InviteFriendsFragment fragment, String label, MatchSummary response, String details){
        owner = fragment;
        this.label = label;
        this.response = response;
        this.details = details;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(label.equals(owner.getResources().getString(R.string.send_logs_yes))) {
            // The summary's name, description and maxValue go to sendErrorLog together with the
            // details string given at construction.
            owner.sendErrorLog(response.name, response.description, details, response.maxValue);
        }
        dialogInterface.cancel();
    }
}
