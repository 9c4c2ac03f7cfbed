/*
 * Callback a host implements so TeamHelpFragment can report help-visibility changes.
 */
package com.calvoro.fantasycricket.fragments;

public interface HelpVisibilityListener {
	public void onHelpVisibilityChanged(boolean status);
}
