/*
 * Builds one notification list from two optional arrays in a JSON response: league invites under
 * userInvites, then general notifications under notification. Each entry becomes an
 * FC_NotificationModel whose fields are copied only when the key holds a non-null string. Invites
 * are tagged with the fixed id "leagueInvite", while general entries take notificationId from the
 * data. Call parse before getNotifications; each call replaces the list.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_NotificationModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationParser {


    /**
     * Null until parse runs; afterwards a list, empty if nothing could be read.
     */
    private ArrayList<FC_NotificationModel> notifications = null;

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<FC_NotificationModel> getNotifications() {
        return notifications;
    }

    public void parse(String response){

        // A new list is made before parsing, so a JSONException still leaves a non-null list
        // holding the entries added so far.
        notifications = new ArrayList<FC_NotificationModel>();

        try {
            JSONObject json = new JSONObject(response);
            FC_NotificationModel model = null;


            // A missing, null or non-array userInvites is skipped without error.
            if(json.has("userInvites") && !json.isNull("userInvites") && (json.get("userInvites") instanceof JSONArray)){
                JSONArray invites = json.getJSONArray("userInvites");

                int length = invites.length();
                for (int i = 0; i < length; i++) {
                    // A fresh model per entry; fields without a usable value stay at the model's
                    // defaults.
                    model = new FC_NotificationModel();
                    // Each field requires a String value: a number or object under the same key is
                    // ignored, and inviteeId is stored through setInviteId. A non-object array
                    // element makes getJSONObject throw, ending parse.
                    if(invites.getJSONObject(i).has("inviteeId") && !invites.getJSONObject(i).isNull("inviteeId") && invites.getJSONObject(i).get("inviteeId") instanceof String){
                        model.setInviteId(invites.getJSONObject(i).getString("inviteeId"));
                    }
                    if(invites.getJSONObject(i).has("uniqueId") && !invites.getJSONObject(i).isNull("uniqueId") && invites.getJSONObject(i).get("uniqueId") instanceof String){
                        model.setUniqueId(invites.getJSONObject(i).getString("uniqueId"));
                    }
                    if(invites.getJSONObject(i).has("tournamentId") && !invites.getJSONObject(i).isNull("tournamentId") && invites.getJSONObject(i).get("tournamentId") instanceof String){
                        model.setTournamentId(invites.getJSONObject(i).getString("tournamentId"));
                    }
                    if(invites.getJSONObject(i).has("tournamentName") && !invites.getJSONObject(i).isNull("tournamentName") && invites.getJSONObject(i).get("tournamentName") instanceof String){
                        model.setTournamentName(invites.getJSONObject(i).getString("tournamentName"));
                    }
                    if(invites.getJSONObject(i).has("leagueId") && !invites.getJSONObject(i).isNull("leagueId") && invites.getJSONObject(i).get("leagueId") instanceof String){
                        model.setLeagueId(invites.getJSONObject(i).getString("leagueId"));
                    }
                    if(invites.getJSONObject(i).has("inviteeName") && !invites.getJSONObject(i).isNull("inviteeName") && invites.getJSONObject(i).get("inviteeName") instanceof String){
                        model.setInviteeName(invites.getJSONObject(i).getString("inviteeName"));
                    }
                    if(invites.getJSONObject(i).has("leagueName") && !invites.getJSONObject(i).isNull("leagueName") && invites.getJSONObject(i).get("leagueName") instanceof String){
                        model.setLeagueName(invites.getJSONObject(i).getString("leagueName"));
                    }
                    if(invites.getJSONObject(i).has("inviteeImageUrl") && !invites.getJSONObject(i).isNull("inviteeImageUrl") && invites.getJSONObject(i).get("inviteeImageUrl") instanceof String){
                        model.setInviteeImageUrl(invites.getJSONObject(i).getString("inviteeImageUrl"));
                    }
                    // No id is read from the invite's own data; this constant marks every invite
                    // entry.
                    model.setNotificationId("leagueInvite");
                    // Invites are appended first, so they precede general notifications in the
                    // list.
                    notifications.add(model);
                }
            }

            // Same guard as for invites: the section is skipped unless it is a JSON array.
            if(json.has("notification") && !json.isNull("notification") && (json.get("notification") instanceof JSONArray)) {

                JSONArray list = json.getJSONArray("notification");
                int length = list.length();
                for (int i = 0; i < length; i++) {
                    model = new FC_NotificationModel();
                    // Entries use the same non-null-string rule as invites, but a different set of
                    // keys.
                    if (list.getJSONObject(i).has("status") && !list.getJSONObject(i).isNull("status") && list.getJSONObject(i).get("status") instanceof String) {
                        model.setStatus(list.getJSONObject(i).getString("status"));
                    }
                    if (list.getJSONObject(i).has("uniqueId") && !list.getJSONObject(i).isNull("uniqueId") && list.getJSONObject(i).get("uniqueId") instanceof String) {
                        model.setUniqueId(list.getJSONObject(i).getString("uniqueId"));
                    }
                    if (list.getJSONObject(i).has("tournamentId") && !list.getJSONObject(i).isNull("tournamentId") && list.getJSONObject(i).get("tournamentId") instanceof String) {
                        model.setTournamentId(list.getJSONObject(i).getString("tournamentId"));
                    }
                    if (list.getJSONObject(i).has("tournamentName") && !list.getJSONObject(i).isNull("tournamentName") && list.getJSONObject(i).get("tournamentName") instanceof String) {
                        model.setTournamentName(list.getJSONObject(i).getString("tournamentName"));
                    }
                    if (list.getJSONObject(i).has("notificationId") && !list.getJSONObject(i).isNull("notificationId") && list.getJSONObject(i).get("notificationId") instanceof String) {
                        // Unlike invites, the id comes from the entry and stays unset when absent
                        // or not a string.
                        model.setNotificationId(list.getJSONObject(i).getString("notificationId"));
                    }
                    if (list.getJSONObject(i).has("matchName") && !list.getJSONObject(i).isNull("matchName") && list.getJSONObject(i).get("matchName") instanceof String) {
                        model.setMatchName(list.getJSONObject(i).getString("matchName"));
                    }
                    if (list.getJSONObject(i).has("displayNote") && !list.getJSONObject(i).isNull("displayNote") && list.getJSONObject(i).get("displayNote") instanceof String) {
                        // The displayNote key feeds the model's message field.
                        model.setMessage(list.getJSONObject(i).getString("displayNote"));
                    }
                    if (list.getJSONObject(i).has("dateTime") && !list.getJSONObject(i).isNull("dateTime") && list.getJSONObject(i).get("dateTime") instanceof String) {
                        // dateTime is kept as the raw string; no date parsing happens here.
                        model.setDatetime(list.getJSONObject(i).getString("dateTime"));
                    }
                    if (list.getJSONObject(i).has("version") && !list.getJSONObject(i).isNull("version") && list.getJSONObject(i).get("version") instanceof String) {
                        // version is stored as text too; a numeric version value fails the
                        // instanceof check and is dropped.
                        model.setVersion(list.getJSONObject(i).getString("version"));
                    }
                    notifications.add(model);
                }
            }
        } catch (JSONException e) {
            // The trace is printed and parse returns normally with the entries collected before
            // the failure.
            e.printStackTrace();
        }
    }
}
