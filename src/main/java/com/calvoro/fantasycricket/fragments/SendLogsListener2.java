/*
 * Button handler that, when its label equals the send-logs-yes string, sends an error report built
 * from the MatchSummary's name, description and maxValue plus the stored message; every button
 * then cancels the dialog.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.DialogInterface;

import com.calvoro.fantasycricket.response_classes.MatchSummary;

class SendLogsListener2 implements DialogInterface.OnClickListener {
        final ManageTeamFragment owner;
        final MatchSummary response;
        final String label;
        final String message;
        SendLogsListener2(ManageTeamFragment o,String a,MatchSummary resp,String m) {
          owner=o;
          label=a;
          response = resp;
          message = m;}

        @Override
        public void onClick(DialogInterface dialog, int which) {
          if (label.equals(owner.getResources().getString(com.calvoro.fantasycricket.R.string.send_logs_yes)))
            owner.sendErrorReport(response.name, response.description, message,response.maxValue);
          dialog.cancel();
        }
      }
