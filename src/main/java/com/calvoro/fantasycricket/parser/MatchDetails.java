/*
 * Fills one scorecard from a JSON response: match id, summary and result, then up to four innings,
 * each with a score string, a batting totals block with per-batsman rows, and a bowling list.
 * parse must run once on a fresh instance, since it only adds to inningCount and never clears
 * fields; getters return null for anything absent. Each innings goes through the same steps in
 * turn, so a JSONException inside one stops the rest while keeping what was already set.
 */
package com.calvoro.fantasycricket.parser;

import com.google.gson.Gson;
import com.calvoro.fantasycricket.model.FC_BatsmenModel;
import com.calvoro.fantasycricket.model.FC_BatsmenScoreModel;
import com.calvoro.fantasycricket.model.FC_BowlersScoreModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchDetails {


    /**
     * Top-level strings, each left null when the key is missing or JSON null.
     */
    private String matchId;
    private String result;
    private String summary;

    /**
     * Raw score text of each innings, read from its "score" key.
     */
    private String inning1Score;
    private String inning2Score;
    private String inning3Score;
    private String inning4Score;

    /**
     * Batting totals plus per-batsman rows for each innings.
     */
    private FC_BatsmenModel inning1Batting;
    private FC_BatsmenModel inning2Batting;
    private FC_BatsmenModel inning3Batting;
    private FC_BatsmenModel inning4Batting;

    /**
     * Bowler rows for each innings, one model per entry of bowling.players.
     */
    private ArrayList<FC_BowlersScoreModel> inning1Bowling;
    private ArrayList<FC_BowlersScoreModel> inning2Bowling;
    private ArrayList<FC_BowlersScoreModel> inning3Bowling;
    private ArrayList<FC_BowlersScoreModel> inning4Bowling;

    /**
     * Counts innings blocks that were present and non-empty, not their positions: with only
     * inning1 and inning3 sent it is 2.
     */
    private int inningCount = 0;

    /**
     * Getters return the stored fields directly with no copies, so callers share the lists parse
     * built.
     */
    public String getMatchId() {
        return matchId;
    }

    public String getSummary() {
        return summary;
    }

    public String getResult() {
        return result;
    }

    public String getInning1Score() {
        return inning1Score;
    }

    public String getInning2Score() {
        return inning2Score;
    }

    public String getInning3Score() {
        return inning3Score;
    }

    public String getInning4Score() {
        return inning4Score;
    }

    public FC_BatsmenModel getInning1Batting() { return inning1Batting;    }

    public FC_BatsmenModel getInning2Batting() { return inning2Batting;    }

    public FC_BatsmenModel getInning3Batting() { return inning3Batting;    }

    public FC_BatsmenModel getInning4Batting() { return inning4Batting;    }

    public ArrayList<FC_BowlersScoreModel> getInning1Bowling() {    return inning1Bowling;    }

    public ArrayList<FC_BowlersScoreModel> getInning2Bowling() {
        return inning2Bowling;
    }

    public ArrayList<FC_BowlersScoreModel> getInning3Bowling() {
        return inning3Bowling;
    }

    public ArrayList<FC_BowlersScoreModel> getInning4Bowling() {
        return inning4Bowling;    }

    /**
     * Reflects how far parse got; it is incremented before an innings is read, so a block that
     * fails midway is still counted.
     */
    public int getInningCount() {
        return inningCount;    }


    /**
     * Any JSONException, from bad JSON or a missing required key inside an innings, is printed and
     * ends parsing; Gson errors are not caught here and reach the caller.
     */
    public void parse(String response) {
        try {
            Gson gson = new Gson();

            JSONObject responseObj = new JSONObject(response);
            // Each optional top-level key is copied only when present and not JSON null.
            if(responseObj.has("matchId") && !responseObj.isNull("matchId")){
                matchId = responseObj.getString("matchId");
            }

            if(responseObj.has("summary") && !responseObj.isNull("summary")){
                summary = responseObj.getString("summary");
            }

            if(responseObj.has("result") && !responseObj.isNull("result")){
                result = responseObj.getString("result");
            }


            //First Inning
            if(responseObj.has("inning1") && !responseObj.isNull("inning1") && !responseObj.getString("inning1").equals("") ){
                // An innings value that is missing, JSON null or an empty string is treated as not
                // played.
                inningCount++;
                // The innings is read as text and parsed again into its own object, as are its
                // batting and bowling blocks.
                JSONObject inning1Obj = new JSONObject(responseObj.getString("inning1"));
                // score, batting, bowling and the batting totals are required; any one missing
                // throws and aborts the rest of parse.
                inning1Score = inning1Obj.getString("score");

                // batting holds the innings totals and a players array; bowling holds only a
                // players array.
                JSONObject battingObj = new JSONObject(inning1Obj.getString("batting"));
                inning1Batting = new FC_BatsmenModel();
                inning1Batting.setTotalRuns(battingObj.getString("totalRuns"));
                // The response key is the singular totalWicket.
                inning1Batting.setTotalWickets(battingObj.getString("totalWicket"));
                inning1Batting.setTotalOvers(battingObj.getString("totalOvers"));
                inning1Batting.setExtra(battingObj.getString("extra"));
                inning1Batting.setRunRate(battingObj.getString("runRate"));

                // Fresh lists per innings, so no rows carry over between innings.
                ArrayList<FC_BatsmenScoreModel> batsmenList = new ArrayList<FC_BatsmenScoreModel>();
                JSONArray inning1BattingList = battingObj.getJSONArray("players");
                for(int i=0; i< inning1BattingList.length(); i++){
                    FC_BatsmenScoreModel model = new FC_BatsmenScoreModel();
                    // Gson maps each player object onto the model by matching field names.
                    model = (gson.fromJson(inning1BattingList.get(i).toString(), FC_BatsmenScoreModel.class));
                    // Boundary counts come from the keys "4s" and "6s", which are not valid Java
                    // field names, so they are copied by hand as strings and both must exist.
                    model.setFours(inning1BattingList.getJSONObject(i).getString("4s"));
                    model.setSixes(inning1BattingList.getJSONObject(i).getString("6s"));
                    batsmenList.add(model);
                }

                // The batsmen list is attached only after every row parses.
                inning1Batting.setBatsmenScore(batsmenList);


                // The bowling list is assigned before it is filled, so a failure partway leaves it
                // holding the rows read so far.
                inning1Bowling = new ArrayList<FC_BowlersScoreModel>();
                JSONObject bowlingObj = new JSONObject(inning1Obj.getString("bowling"));
                JSONArray inning1BowlingList = bowlingObj.getJSONArray("players");
                for(int i=0; i< inning1BowlingList.length(); i++){
                    FC_BowlersScoreModel model = new FC_BowlersScoreModel();
                    // Bowler rows need no extra keys and come from Gson alone.
                    model = gson.fromJson(inning1BowlingList.get(i).toString(), FC_BowlersScoreModel.class);

                    inning1Bowling.add(model);
                }
            }

            //Second inning
            if(responseObj.has("inning2") && !responseObj.isNull("inning2") && !responseObj.getString("inning2").equals("")){
                // Second innings: same steps and required keys as the first, stored in the inning2
                // fields.
                inningCount++;
                JSONObject inning2Obj = new JSONObject(responseObj.getString("inning2"));
                // A missing score throws after inningCount was already raised for this innings.
                inning2Score = inning2Obj.getString("score");

                JSONObject battingObj = new JSONObject(inning2Obj.getString("batting"));
                inning2Batting = new FC_BatsmenModel();
                // Totals are kept as the strings the server sent, with no numeric parsing.
                inning2Batting.setTotalRuns(battingObj.getString("totalRuns"));
                inning2Batting.setTotalWickets(battingObj.getString("totalWicket"));
                inning2Batting.setTotalOvers(battingObj.getString("totalOvers"));
                inning2Batting.setExtra(battingObj.getString("extra"));
                inning2Batting.setRunRate(battingObj.getString("runRate"));

                ArrayList<FC_BatsmenScoreModel> batsmenList = new ArrayList<FC_BatsmenScoreModel>();
                JSONArray inning2BattingList = battingObj.getJSONArray("players");
                for(int i=0; i< inning2BattingList.length(); i++){
                    FC_BatsmenScoreModel model = new FC_BatsmenScoreModel();
                    model = (gson.fromJson(inning2BattingList.get(i).toString(), FC_BatsmenScoreModel.class));
                    // As in every innings, a missing "4s" or "6s" on any batsman throws and stops
                    // parsing.
                    model.setFours(inning2BattingList.getJSONObject(i).getString("4s"));
                    model.setSixes(inning2BattingList.getJSONObject(i).getString("6s"));
                    batsmenList.add(model);
                }

                inning2Batting.setBatsmenScore(batsmenList);

                inning2Bowling = new ArrayList<FC_BowlersScoreModel>();
                // Bowling is read after batting, so a batting failure leaves inning2Bowling null.
                JSONObject bowlingObj = new JSONObject(inning2Obj.getString("bowling"));
                JSONArray inning2BowlingList = bowlingObj.getJSONArray("players");
                for(int i=0; i< inning2BowlingList.length(); i++){
                    FC_BowlersScoreModel model = new FC_BowlersScoreModel();
                    model = gson.fromJson(inning2BowlingList.get(i).toString(), FC_BowlersScoreModel.class);

                    inning2Bowling.add(model);
                }
            }

            //Third Inning
            if(responseObj.has("inning3") && !responseObj.isNull("inning3") && !responseObj.getString("inning3").equals("") ){

                // Third innings: same layout; the count rises only if this block is non-empty.
                inningCount++;
                JSONObject inning3Obj = new JSONObject(responseObj.getString("inning3"));
                inning3Score = inning3Obj.getString("score");

                JSONObject battingObj = new JSONObject(inning3Obj.getString("batting"));
                inning3Batting = new FC_BatsmenModel();
                inning3Batting.setTotalRuns(battingObj.getString("totalRuns"));
                inning3Batting.setTotalWickets(battingObj.getString("totalWicket"));
                inning3Batting.setTotalOvers(battingObj.getString("totalOvers"));
                inning3Batting.setExtra(battingObj.getString("extra"));
                inning3Batting.setRunRate(battingObj.getString("runRate"));

                ArrayList<FC_BatsmenScoreModel> batsmenList = new ArrayList<FC_BatsmenScoreModel>();
                JSONArray inning2BattingList = battingObj.getJSONArray("players");
                for(int i=0; i< inning2BattingList.length(); i++){
                    FC_BatsmenScoreModel model = new FC_BatsmenScoreModel();
                    model = (gson.fromJson(inning2BattingList.get(i).toString(), FC_BatsmenScoreModel.class));
                    model.setFours(inning2BattingList.getJSONObject(i).getString("4s"));
                    model.setSixes(inning2BattingList.getJSONObject(i).getString("6s"));
                    batsmenList.add(model);
                }

                // A failing row before this point leaves inning3Batting with totals but no batsmen
                // list.
                inning3Batting.setBatsmenScore(batsmenList);

                inning3Bowling = new ArrayList<FC_BowlersScoreModel>();
                JSONObject bowlingObj = new JSONObject(inning3Obj.getString("bowling"));
                JSONArray inning2BowlingList = bowlingObj.getJSONArray("players");
                for(int i=0; i< inning2BowlingList.length(); i++){
                    FC_BowlersScoreModel model = new FC_BowlersScoreModel();
                    model = gson.fromJson(inning2BowlingList.get(i).toString(), FC_BowlersScoreModel.class);
                    inning3Bowling.add(model);
                }
            }

            //Fourth Inning
            if(responseObj.has("inning4") && !responseObj.isNull("inning4") && !responseObj.getString("inning4").equals("")){
                // Fourth innings: the last block read, after which parse ends.
                inningCount++;
                JSONObject inning4Obj = new JSONObject(responseObj.getString("inning4"));
                inning4Score = inning4Obj.getString("score");

                JSONObject battingObj = new JSONObject(inning4Obj.getString("batting"));
                inning4Batting = new FC_BatsmenModel();
                // Batting totals come from the same five keys in every innings.
                inning4Batting.setTotalRuns(battingObj.getString("totalRuns"));
                inning4Batting.setTotalWickets(battingObj.getString("totalWicket"));
                inning4Batting.setTotalOvers(battingObj.getString("totalOvers"));
                inning4Batting.setExtra(battingObj.getString("extra"));
                inning4Batting.setRunRate(battingObj.getString("runRate"));


                ArrayList<FC_BatsmenScoreModel> batsmenList = new ArrayList<FC_BatsmenScoreModel>();
                JSONArray inning2BattingList = battingObj.getJSONArray("players");
                for(int i=0; i< inning2BattingList.length(); i++){
                    FC_BatsmenScoreModel model = new FC_BatsmenScoreModel();
                    model = (gson.fromJson(inning2BattingList.get(i).toString(), FC_BatsmenScoreModel.class));
                    model.setFours(inning2BattingList.getJSONObject(i).getString("4s"));
                    model.setSixes(inning2BattingList.getJSONObject(i).getString("6s"));
                    batsmenList.add(model);
                }

                inning4Batting.setBatsmenScore(batsmenList);

                inning4Bowling = new ArrayList<FC_BowlersScoreModel>();
                JSONObject bowlingObj = new JSONObject(inning4Obj.getString("bowling"));
                JSONArray inning2BowlingList = bowlingObj.getJSONArray("players");
                for(int i=0; i< inning2BowlingList.length(); i++){
                    FC_BowlersScoreModel model = new FC_BowlersScoreModel();
                    model = gson.fromJson(inning2BowlingList.get(i).toString(), FC_BowlersScoreModel.class);

                    inning4Bowling.add(model);
                }
            }

        } catch (JSONException e) {
            // The stack trace is printed and parsing stops; fields already set stay in place and
            // no error reaches the caller.
            e.printStackTrace();
        }
    }
}
