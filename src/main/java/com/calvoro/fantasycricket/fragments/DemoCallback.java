package com.calvoro.fantasycricket.fragments;

/**
 * Implemented by the activity hosting the demo. Every exit in the shown code calls
 * setDemoActive(true).
 */
public interface DemoCallback
{
	/**
	 * This will provide listener to actual view for demo completion event.
	 */
	public void onDemoComplete();

	/**
	 * This method will provide the demo state to the host.
	 */
	public void setDemoActive(boolean present);
}
