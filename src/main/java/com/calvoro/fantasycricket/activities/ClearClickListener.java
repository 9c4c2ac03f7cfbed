/*
 * Shows the open chat's profile again through reloadChatView, but only when the activity's chat
 * view exists and reports a chat as open.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

class ClearClickListener implements View.OnClickListener{

    final FC_HomeActivity activity;

    ClearClickListener(FC_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.chatView!=null){
            if(activity.chatView.isChatOpen()){
                activity.chatView.reloadChatView();
            }
        }
    }
}
