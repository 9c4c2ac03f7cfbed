/*
 * Keeps the fragment's newsletter flag in step with the checkbox, "1" when checked and "0" when
 * not. It also swaps the checkbox drawable between the checked and unchecked images.
 */
package com.calvoro.fantasycricket.fragments;

import android.widget.CompoundButton;

import com.calvoro.fantasycricket.R;

class SubscribeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SignUpFragment fragment;

    SubscribeCheckListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button,
            boolean isChecked) {
        if (isChecked) {
            fragment.subscribeFlag = "1";
            button
                    .setButtonDrawable(R.drawable.checkboxright);
        } else {
            fragment.subscribeFlag = "0";
            button.setButtonDrawable(R.drawable.checkbox);
        }
    }
}
