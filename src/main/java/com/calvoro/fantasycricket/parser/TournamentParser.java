/*
 * Builds tournament models from JSON, either many from one object whose entries sit under keys
 * "0", "1", … or one from a single tournament object. Each field is copied only when its key is
 * present and non-null, so absent fields keep the model's defaults. The list form also copies a
 * top-level "url" into every tournament as its leaderboard url and drops entries that fail. The
 * single form returns whatever it had filled in before a failure. Prize details are read only when
 * "tournamentPrizing" is true.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_SingleTournament;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for tournament JSON data
 */
public class TournamentParser {

    /**
     * Returns an empty list if the response is not valid JSON; otherwise it returns the
     * tournaments parsed in key order until an entry that is not an object stops the walk.
     */
    public ArrayList<FC_SingleTournament> parseTournaments(String response) {
        ArrayList<FC_SingleTournament> tournaments = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Counts every key, including "url", so the loop also probes one extra index. With
            // keys "0", "1" and "url", length is 3 and "2" is looked up but absent, so it is
            // skipped. Gaps in the numbering leave higher keys unread.
            int length = jsonObject.length();
            String fetchedFromUrl = null;

            // The instanceof check ignores a "url" that is not a string, such as a number or an
            // object, rather than converting it.
            if (jsonObject.has("url") && !jsonObject.isNull("url")) {
                if (jsonObject.get("url") instanceof String) {
                    fetchedFromUrl = jsonObject.getString("url");
                }
            }

            for (int i = 0; i < length; i++) {
                // Created before the key check so each index starts from a blank model; only
                // models that parse without error are added.
                FC_SingleTournament tournament = new FC_SingleTournament();
                // This check runs outside the inner try. A value under the key that is not an
                // object throws JSONException, which the outer catch handles, so the loop stops
                // and the tournaments gathered so far are still returned.
                if (jsonObject.has(String.valueOf(i)) && !jsonObject.isNull(String.valueOf(i)) &&
                        jsonObject.getJSONObject(String.valueOf(i)) != null) {
                    try {
                        JSONObject tournamentObject = jsonObject.getJSONObject(String.valueOf(i));

                        // Each field below is guarded by has and isNull, so a missing or null key
                        // leaves its setter uncalled. A value of the wrong type throws, and the
                        // whole entry is dropped.
                        if (tournamentObject.has("tournamentId") && !tournamentObject.isNull("tournamentId"))
                            tournament.setTournamentId(tournamentObject.getString("tournamentId"));

                        if (tournamentObject.has("tournamentName") && !tournamentObject.isNull("tournamentName"))
                            tournament.setTournamentName(tournamentObject.getString("tournamentName"));

                        if (tournamentObject.has("rulesId") && !tournamentObject.isNull("rulesId"))
                            tournament.setRulesId(tournamentObject.getString("rulesId"));

                        if (tournamentObject.has("startDate") && !tournamentObject.isNull("startDate"))
                            tournament.setStartDate(tournamentObject.getString("startDate"));

                        if (tournamentObject.has("endDate") && !tournamentObject.isNull("endDate"))
                            tournament.setEndDate(tournamentObject.getString("endDate"));

                        if (tournamentObject.has("lastSignupDatePassed") && !tournamentObject.isNull("lastSignupDatePassed"))
                            tournament.setLastSignupDatePassed(tournamentObject.getBoolean("lastSignupDatePassed"));

                        if (tournamentObject.has("budget") && !tournamentObject.isNull("budget"))
                            tournament.setBudget(tournamentObject.getDouble("budget"));

                        // matchIds arrives as a string holding JSON array text and is parsed a
                        // second time: "[\"m1\",\"m2\"]" becomes [m1, m2]. An empty string skips
                        // the field, while text that is not an array throws and drops the entry.
                        if (tournamentObject.has("matchIds") && !tournamentObject.isNull("matchIds") && !tournamentObject.getString("matchIds").isEmpty()) {
                            JSONArray matchArray = new JSONArray(tournamentObject.getString("matchIds"));
                            ArrayList<String> matchIds = new ArrayList<>();
                            for (int j = 0; j < matchArray.length(); j++) {
                                matchIds.add(matchArray.getString(j));
                            }
                            tournament.setMatchIds(matchIds);
                        }

                        // Unlike matchIds, teamIds is read directly as a JSON array.
                        if (tournamentObject.has("teamIds") && !tournamentObject.isNull("teamIds")) {
                            JSONArray array = tournamentObject.getJSONArray("teamIds");
                            ArrayList<String> teams = new ArrayList<>();
                            for (int j = 0; j < array.length(); j++) {
                                teams.add(array.getString(j));
                            }
                            tournament.setTeamIds(teams);
                        }

                        if (tournamentObject.has("imageUrl") && !tournamentObject.isNull("imageUrl"))
                            tournament.setImageUrl(tournamentObject.getString("imageUrl"));

                        // Read as text and converted: "3" gives 3, while "three" or "3.5" throws
                        // NumberFormatException and drops the entry.
                        if (tournamentObject.has("transfers") && !tournamentObject.isNull("transfers"))
                            tournament.setTransfer(Integer.parseInt(tournamentObject.getString("transfers")));

                        // bonusBudget here and bonusTransfers below stay strings, with no
                        // conversion to numbers.
                        if (tournamentObject.has("bonusBudget") && !tournamentObject.isNull("bonusBudget"))
                            tournament.setBonusBudget(tournamentObject.getString("bonusBudget"));

                        if (tournamentObject.has("isFinished") && !tournamentObject.isNull("isFinished"))
                            tournament.setFinished(tournamentObject.getBoolean("isFinished"));

                        // The entries of the teamUrl array become the tournament's team image
                        // urls, in the same order.
                        if (tournamentObject.has("teamUrl") && !tournamentObject.isNull("teamUrl")) {
                            JSONArray array = tournamentObject.getJSONArray("teamUrl");
                            ArrayList<String> teamUrls = new ArrayList<>();
                            for (int j = 0; j < array.length(); j++) {
                                teamUrls.add(array.getString(j));
                            }
                            tournament.setTeamImageUrls(teamUrls);
                        }

                        if (tournamentObject.has("unlimitTransfers") && !tournamentObject.isNull("unlimitTransfers"))
                            tournament.setUnlimitTransfers(tournamentObject.getBoolean("unlimitTransfers"));

                        if (tournamentObject.has("shortName") && !tournamentObject.isNull("shortName"))
                            tournament.setShortName(tournamentObject.getString("shortName"));

                        if (tournamentObject.has("slug") && !tournamentObject.isNull("slug"))
                            tournament.setSlug(tournamentObject.getString("slug"));

                        if (tournamentObject.has("bonusTransfers") && !tournamentObject.isNull("bonusTransfers"))
                            tournament.setBonusTransfers(tournamentObject.getString("bonusTransfers"));

                        // defaultLeague is read only in this list form; parseTournament has no
                        // such step.
                        if (tournamentObject.has("defaultLeague") && !tournamentObject.isNull("defaultLeague"))
                            tournament.setDefaultLeague(tournamentObject.getString("defaultLeague"));

                        // No isNull guard here: when the key exists, its value must be readable as
                        // a boolean or getBoolean throws and the entry is dropped. A missing key
                        // or false turns prizing off and skips the prize objects.
                        if (tournamentObject.has("tournamentPrizing") && tournamentObject.getBoolean("tournamentPrizing")) {
                            tournament.setTournamentPrizing(true);
                            // Each prize object must hold all three strings, such as "prizeOne",
                            // "prizeOneImageBig" and "prizeOneText"; a missing one throws and
                            // drops the entry. The three prizes are checked separately, so
                            // prizeTwo can be present without prizeOne.
                            if (tournamentObject.has("prizeOne")) {
                                JSONObject prizeObject = tournamentObject.getJSONObject("prizeOne");
                                tournament.setPrizeOne(prizeObject.getString("prizeOne"));
                                tournament.setPrizeOneImageBig(prizeObject.getString("prizeOneImageBig"));
                                tournament.setPrizeOneText(prizeObject.getString("prizeOneText"));
                            }
                            if (tournamentObject.has("prizeTwo")) {
                                JSONObject prizeObject = tournamentObject.getJSONObject("prizeTwo");
                                tournament.setPrizeTwo(prizeObject.getString("prizeTwo"));
                                tournament.setPrizeTwoImageBig(prizeObject.getString("prizeTwoImageBig"));
                                tournament.setPrizeTwoText(prizeObject.getString("prizeTwoText"));
                            }
                            if (tournamentObject.has("prizeThree")) {
                                JSONObject prizeObject = tournamentObject.getJSONObject("prizeThree");
                                tournament.setPrizeThree(prizeObject.getString("prizeThree"));
                                tournament.setPrizeThreeImageBig(prizeObject.getString("prizeThreeImageBig"));
                                tournament.setPrizeThreeText(prizeObject.getString("prizeThreeText"));
                            }
                        } else {
                            tournament.setTournamentPrizing(false);
                        }

                        // Every tournament from the same response gets the same leaderboard url.
                        // Without a string "url", the setter is not called.
                        if (fetchedFromUrl != null) {
                            tournament.setLeaderboardUrl(fetchedFromUrl);
                        }
                    } catch (Exception e) {
                        // Entries that fail to parse are skipped.
                        continue;
                    }
                    // Reached only when no field threw, so partly parsed entries never enter the
                    // list.
                    tournaments.add(tournament);
                }
            }
        } catch (JSONException e) {
            // Reached when the response is not JSON or a numbered value is not an object; the list
            // built so far is returned.
            e.printStackTrace();
        }

        return tournaments;
    }

    /**
     * Parses a single tournament object with the same field rules as the list form, but without
     * defaultLeague or a leaderboard url. Any failure stops parsing, and the model comes back with
     * the fields set before it.
     */
    public FC_SingleTournament parseTournament(String response) {
        FC_SingleTournament tournament = new FC_SingleTournament();
        try {
            JSONObject tournamentObject = new JSONObject(response);

            if (tournamentObject.has("tournamentId") && !tournamentObject.isNull("tournamentId"))
                tournament.setTournamentId(tournamentObject.getString("tournamentId"));

            if (tournamentObject.has("tournamentName") && !tournamentObject.isNull("tournamentName"))
                tournament.setTournamentName(tournamentObject.getString("tournamentName"));

            if (tournamentObject.has("rulesId") && !tournamentObject.isNull("rulesId"))
                tournament.setRulesId(tournamentObject.getString("rulesId"));

            if (tournamentObject.has("startDate") && !tournamentObject.isNull("startDate"))
                tournament.setStartDate(tournamentObject.getString("startDate"));

            if (tournamentObject.has("endDate") && !tournamentObject.isNull("endDate"))
                tournament.setEndDate(tournamentObject.getString("endDate"));

            if (tournamentObject.has("lastSignupDatePassed") && !tournamentObject.isNull("lastSignupDatePassed"))
                tournament.setLastSignupDatePassed(tournamentObject.getBoolean("lastSignupDatePassed"));

            if (tournamentObject.has("budget") && !tournamentObject.isNull("budget"))
                tournament.setBudget(tournamentObject.getDouble("budget"));

            // The same string-encoded array as in the list form. A bad value here stops every
            // later field, including slug, teamIds and the prize data.
            if (tournamentObject.has("matchIds") && !tournamentObject.isNull("matchIds") && !tournamentObject.getString("matchIds").isEmpty()) {
                JSONArray matchArray = new JSONArray(tournamentObject.getString("matchIds"));
                ArrayList<String> matchIds = new ArrayList<>();
                for (int j = 0; j < matchArray.length(); j++) {
                    matchIds.add(matchArray.getString(j));
                }
                tournament.setMatchIds(matchIds);
            }

            if (tournamentObject.has("slug") && !tournamentObject.isNull("slug"))
                tournament.setSlug(tournamentObject.getString("slug"));

            if (tournamentObject.has("teamIds") && !tournamentObject.isNull("teamIds")) {
                JSONArray array = tournamentObject.getJSONArray("teamIds");
                ArrayList<String> teams = new ArrayList<>();
                for (int j = 0; j < array.length(); j++) {
                    teams.add(array.getString(j));
                }
                tournament.setTeamIds(teams);
            }

            if (tournamentObject.has("imageUrl") && !tournamentObject.isNull("imageUrl"))
                tournament.setImageUrl(tournamentObject.getString("imageUrl"));

            // A "transfers" value that is not numeric throws here, so bonusBudget, the finished
            // state, the team urls and prizing all stay unset.
            if (tournamentObject.has("transfers") && !tournamentObject.isNull("transfers"))
                tournament.setTransfer(Integer.parseInt(tournamentObject.getString("transfers")));

            if (tournamentObject.has("bonusBudget") && !tournamentObject.isNull("bonusBudget"))
                tournament.setBonusBudget(tournamentObject.getString("bonusBudget"));

            if (tournamentObject.has("isFinished") && !tournamentObject.isNull("isFinished"))
                tournament.setFinished(tournamentObject.getBoolean("isFinished"));

            if (tournamentObject.has("teamUrl") && !tournamentObject.isNull("teamUrl")) {
                JSONArray array = tournamentObject.getJSONArray("teamUrl");
                ArrayList<String> teamUrls = new ArrayList<>();
                for (int j = 0; j < array.length(); j++) {
                    teamUrls.add(array.getString(j));
                }
                tournament.setTeamImageUrls(teamUrls);
            }

            if (tournamentObject.has("unlimitTransfers") && !tournamentObject.isNull("unlimitTransfers"))
                tournament.setUnlimitTransfers(tournamentObject.getBoolean("unlimitTransfers"));

            if (tournamentObject.has("shortName") && !tournamentObject.isNull("shortName"))
                tournament.setShortName(tournamentObject.getString("shortName"));

            if (tournamentObject.has("bonusTransfers") && !tournamentObject.isNull("bonusTransfers"))
                tournament.setBonusTransfers(tournamentObject.getString("bonusTransfers"));

            // If parsing fails before this point, setTournamentPrizing is never called and the
            // model keeps whatever prizing value it started with.
            if (tournamentObject.has("tournamentPrizing") && tournamentObject.getBoolean("tournamentPrizing")) {
                tournament.setTournamentPrizing(true);
                // The same three-string rule for each prize as in the list form; a missing string
                // ends parsing and leaves the later prizes unset.
                if (tournamentObject.has("prizeOne")) {
                    JSONObject prizeObject = tournamentObject.getJSONObject("prizeOne");
                    tournament.setPrizeOne(prizeObject.getString("prizeOne"));
                    tournament.setPrizeOneImageBig(prizeObject.getString("prizeOneImageBig"));
                    tournament.setPrizeOneText(prizeObject.getString("prizeOneText"));
                }
                if (tournamentObject.has("prizeTwo")) {
                    JSONObject prizeObject = tournamentObject.getJSONObject("prizeTwo");
                    tournament.setPrizeTwo(prizeObject.getString("prizeTwo"));
                    tournament.setPrizeTwoImageBig(prizeObject.getString("prizeTwoImageBig"));
                    tournament.setPrizeTwoText(prizeObject.getString("prizeTwoText"));
                }
                if (tournamentObject.has("prizeThree")) {
                    JSONObject prizeObject = tournamentObject.getJSONObject("prizeThree");
                    tournament.setPrizeThree(prizeObject.getString("prizeThree"));
                    tournament.setPrizeThreeImageBig(prizeObject.getString("prizeThreeImageBig"));
                    tournament.setPrizeThreeText(prizeObject.getString("prizeThreeText"));
                }
            } else {
                tournament.setTournamentPrizing(false);
            }
        } catch (Exception e) {
            // Whatever was parsed before the failure is returned.
        }
        // Never null: a response that is not JSON gives a model with none of its fields set here.
        return tournament;
    }
}
