/*
 * Opens the app's own store listing through a market URI built from the package name. When no
 * installed app handles that intent, the start fails with ActivityNotFoundException. In that case
 * a short toast, centered on screen, says the store could not be opened.
 */
package com.calvoro.fantasycricket.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class PlayStoreClickListener implements View.OnClickListener {
	final NotificationFragment notificationFragment;

	PlayStoreClickListener(
			NotificationFragment notificationFragment) {
		this.notificationFragment = notificationFragment;
	}

	@Override
	public void onClick(View v) {
		try{
			notificationFragment.context.startActivity(new Intent(Intent.ACTION_VIEW, 
					Uri.parse("market://details?id="+notificationFragment.context.getPackageName())));
		}catch(ActivityNotFoundException ex){
			Toast toast =Toast.makeText(notificationFragment.context, "Could not launch Play Store!", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
