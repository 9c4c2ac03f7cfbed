/*
 * Receives either the parsed friends list with a country code, or the grouped results of sending
 * friend invites.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_FantasyFriendsModel;
import com.calvoro.fantasycricket.model.FC_InviteFriendsListModel;

import java.util.ArrayList;

public interface FriendsCallback {
    void onFriendsLoaded(ArrayList<FC_FantasyFriendsModel> friends, String countryCode);

    void onInviteFriendsListLoaded(FC_InviteFriendsListModel inviteFriendsListModel);
}
