/*
 * Handles a load-more tap for the private chat list. If the network is available, it asks the home
 * activity to load more using the adapter's limit; otherwise it shows a short centred "Network
 * Unavailable" toast and loads nothing.
 */
package com.calvoro.fantasycricket.adapters;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.classes.NetworkUtils;

class NetworkCheckClickListener implements View.OnClickListener {

    final PrivateChatAdapter owner;

    // constructor
    NetworkCheckClickListener(PrivateChatAdapter chatAdapters) {
        owner = chatAdapters;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(owner.context)) {
            ((FC_HomeActivity) owner.context).loadMore(owner.limit);
        } else {
            Toast toast = Toast.makeText(owner.context,
                    "Network Unavailable", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        }
    }
}
