package com.calvoro.fantasycricket.parser;

/**
 * Receives a single success flag from an asynchronous request.
 */
public interface StatusCallback 
{
	public void onResult(boolean status);
}
