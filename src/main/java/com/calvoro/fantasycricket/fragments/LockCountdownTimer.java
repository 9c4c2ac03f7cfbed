/*
 * Timer for ManageTeamFragment's lock countdown: the constructor passes the total duration and the
 * tick interval to CountDownTimer, each tick formats the remaining time as bold HTML, and onFinish
 * replaces it with "<label> is locked."
 */
package com.calvoro.fantasycricket.fragments;

import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;

/**
 * Counts down to the lock time, writing "<label> locks in …" to owner.nextMatchText on each tick.
 */
class LockCountdownTimer extends CountDownTimer {
        final ManageTeamFragment owner;
        final String label;
        LockCountdownTimer(ManageTeamFragment o,long alertTime,long countDownTime,String a) {
          super(alertTime,countDownTime);
          owner = o;
          label = a;}

        public void onTick(long millis) {
          // Splits whole seconds: 90061000 ms is 90061 s, giving 1 day, 1 hour, 1 minute and 1
          // second; leftover milliseconds are dropped.
          int days  = (int) ((millis / 1000) / 86400);
          int hours = (int) (((millis / 1000) - (days * 86400)) / 3600);
          int minutes = (int) (((millis / 1000) - (days * 86400) - (hours * 3600)) / 60);
          int seconds = (int) ((millis / 1000) % 60);
          String time = "<b>"+String.valueOf(days)+"D</b> : <b>"+String.valueOf(hours)+"H</b> : <b>"+String.valueOf(minutes)+"m</b> : <b>"+String.valueOf(seconds)+"s</b>";
          owner.nextMatchText.setText(TextUtils.concat(label+" locks in ", Html.fromHtml(time)));
        }

        public void onFinish() {
          owner.nextMatchText.setText(label + " is locked.");
        }

      }
