/*
 * Block button handler: it asks the fragment to fetch the block state with the opposite of the
 * current isBlocked, so each click toggles between blocking and unblocking.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.View;

class BlockToggleListener implements View.OnClickListener {

    final PrivateChatFragment owner;

    BlockToggleListener(PrivateChatFragment owner__) {
        owner = owner__;
    }

    @Override
    public void onClick(View view) {
        PrivateChatFragment.accessFetchBlockState(owner, !owner.isBlocked);
    }
}
