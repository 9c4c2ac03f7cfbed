/*
 * Callback the forgot-password fragment's host implements to learn that its view was inflated.
 */
package com.calvoro.fantasycricket.fragments;

public interface ForgotPasswordHost
{
    public void onViewInflated();
}
