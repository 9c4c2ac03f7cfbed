/*
 * Shows the change-password screen inside the settings fragment when clicked: the container is
 * made visible, then a new child fragment replaces whatever it holds, with fade animations. Each
 * click builds a fresh fragment and transaction and stores both on the settings fragment.
 */
package com.calvoro.fantasycricket.activities;

import android.view.View;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.fragments.ChangePasswordFragment;

class ChangePasswordClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    ChangePasswordClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.changePasswordFragment = new ChangePasswordFragment();
        fragment.fragmentContainer.setVisibility(View.VISIBLE);
        fragment.fragmentTransaction = fragment.getChildFragmentManager().beginTransaction();
        fragment.fragmentTransaction.setCustomAnimations(R.anim.anim_fade_in, R.anim.anim_fade_out);
        fragment.fragmentTransaction.replace(fragment.fragmentContainer.getId(), fragment.changePasswordFragment,
                "chgPasswordFrag");
        fragment.fragmentTransaction.commit();
    }
}
