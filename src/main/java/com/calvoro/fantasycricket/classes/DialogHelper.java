/*
 * Builds and shows the app's AlertDialogs from one context: team change, score update and
 * congratulations prompts for a tournament, plus update notices and an update prompt. Each active
 * button is wired to a small listener in this package that receives this helper, so the listener
 * can read its context and activity and store the intent it launches in the helper's intent field.
 * The listeners do not use the dialog field.
 */
package com.calvoro.fantasycricket.classes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

public class DialogHelper {

    /**
     * Used to build every dialog, and by the Change and Show listeners to call or start
     * FC_HomeActivity.
     */
    final Context context;
    Intent intent;
    /**
     * Only the three update methods store their dialog here; the tournament dialogs use a local of
     * the same name, so this holds the last update dialog shown.
     */
    private AlertDialog dialog;
    /**
     * Used by PlayStoreListener to start the store intent and to show its fallback toast.
     */
    final Activity activity;

    public DialogHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void showTeamChangeDialog(String text, String tournamentId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(text);
        builder.setTitle("Change Your Team");
        // The tournament id is captured by the listener when the dialog is built, so each dialog
        // opens the tournament it was created for.
        builder.setPositiveButton("Change", new PreMatchAlertListener(this, tournamentId))
                .setNegativeButton("Cancel", new DismissListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showScoreUpdatedDialog(String text, String tournamentId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(text);
        builder.setTitle("Score Updated");
        builder.setPositiveButton("Show", new ScoreUpdatedShowListener(this, tournamentId))
                .setNegativeButton("Cancel", new ScoreUpdatedCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showCongratsDialog(String text, String tournamentId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(text);
        builder.setTitle("Congratulations!");
        builder.setPositiveButton("Show", new CongratsShowListener(this, tournamentId))
                .setNegativeButton("Cancel", new CongratsCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showUpdateDialog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(text);
        builder.setTitle("Update");
        // A null listener leaves the button with only AlertDialog's default behaviour of closing
        // the dialog on click.
        builder.setPositiveButton("OK", null);
        dialog = builder.create();
        dialog.show();
    }

    public void showUpdateNotice(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(text);
        builder.setTitle("Update");
        builder.setPositiveButton("OK", null);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Unlike the other methods this sets no title; Update goes to the store through
     * PlayStoreListener, and Not Now only dismisses.
     */
    public void showUpdatePrompt(String updateMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(updateMessage);
        builder.setPositiveButton("Update", new PlayStoreListener(this));
        builder.setNegativeButton("Not Now", new UpdateLaterListener(this));
        dialog = builder.create();
        dialog.show();
    }
}
