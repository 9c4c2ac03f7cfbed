package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_NotificationModel;

import java.util.ArrayList;

/**
 * Receives the user's league invites and notifications, invites first.
 */
public interface NotificationListener {
    void onNotifications(ArrayList<FC_NotificationModel> notifications);
}
