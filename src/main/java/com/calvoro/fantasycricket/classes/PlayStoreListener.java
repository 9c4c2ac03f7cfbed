package com.calvoro.fantasycricket.classes;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

class PlayStoreListener implements DialogInterface.OnClickListener {
    final DialogHelper helper;

    PlayStoreListener(DialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            helper.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + helper.activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast toast = Toast.makeText(helper.activity,
                    "Could not launch Play Store!",
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
