/*
 * Converts a live match JSON payload into one FC_LiveScorecardModel. It reads the top-level match
 * fields, then the summary block with both teams, then the live block (score, current players,
 * recent overs, commentary, chase figures), then the full scorecard innings. parse walks these
 * sections in that fixed order inside a single try, and the private parsePlayer helper fills
 * either batting or bowling figures for each player object it is handed. Absent or null keys are
 * skipped, but the first JSONException thrown anywhere ends the walk, so every section after that
 * point stays unset while the model built so far is still returned.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.classes.ChatComparator;
import com.calvoro.fantasycricket.model.FC_InningModel;
import com.calvoro.fantasycricket.model.FC_LiveScoreModel;
import com.calvoro.fantasycricket.model.FC_LiveScorecardModel;
import com.calvoro.fantasycricket.model.FC_OverDetails;
import com.calvoro.fantasycricket.model.FC_PlayerModel;
import com.calvoro.fantasycricket.model.FC_TeamModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so one instance can parse any number of payloads; each call builds its own
 * model and lists.
 */
public class LiveScorecardParser {




    /**
     * Never returns null: the model is created before the try, so malformed JSON yields an empty
     * model plus a printed stack trace. Integer.parseInt on overNumber throws
     * NumberFormatException, which is not a JSONException, so a non-numeric over number leaves
     * this method as an exception instead.
     */
    public FC_LiveScorecardModel parse(String json){

        // jsonArray is shared by every array section, and each section assigns it before reading
        // it, so a value left from an earlier section is never read.
        JSONArray jsonArray;
        FC_LiveScorecardModel scorecardModel=new FC_LiveScorecardModel();
        FC_LiveScoreModel score=null;
        ArrayList<FC_OverDetails> recentovers=null;
        ArrayList<String> playingXI=null;
        ArrayList<FC_InningModel> inningList=null;
        ArrayList<FC_PlayerModel> batsmanlist=null;
        ArrayList<FC_PlayerModel> bowlerlist=null;
         try {

             JSONObject obj=new JSONObject(json);

             // Each field uses the same has-then-isNull guard, so an absent key and an explicit
             // JSON null both leave the model's field untouched instead of throwing.
             if(obj.has("tournamentId"))
                 if(!obj.isNull("tournamentId"))
                     scorecardModel.setTouramentId(obj.getString("tournamentId"));

             if(obj.has("matchId"))
                 if(!obj.isNull("matchId"))
                     scorecardModel.setMatchId(obj.getString("matchId"));

             if(obj.has("gameStatus"))
                 if(!obj.isNull("gameStatus"))
                     scorecardModel.setGameStatus(obj.getString("gameStatus"));


             // manOfTheMatch is read only when it is a JSON object; a string or number in that
             // slot is skipped without error.
             if(obj.has("manOfTheMatch"))
                 if(!obj.isNull("manOfTheMatch"))
                     if(obj.get("manOfTheMatch") instanceof  JSONObject)
                     {
                         JSONObject manOfTheMatchobj=obj.optJSONObject("manOfTheMatch");
                         if(manOfTheMatchobj!=null)
                         {

                             if(manOfTheMatchobj.has("fullName"))
                                 if(!manOfTheMatchobj.isNull("fullName"))
                                     scorecardModel.setMomFullName(manOfTheMatchobj.getString("fullName"));

                             if(manOfTheMatchobj.has("name"))
                                 if(!manOfTheMatchobj.isNull("name"))
                                     scorecardModel.setMomName(manOfTheMatchobj.getString("name"));
                         }
                     }


             if(obj.has("description"))
                 if(!obj.isNull("description"))
                     scorecardModel.setDescription(obj.getString("description"));

             // otherMsg follows the same object-only rule; its info and completed values are
             // copied as strings.
             if(obj.has("otherMsg"))
                 if(!obj.isNull("otherMsg"))
                     if(obj.get("otherMsg") instanceof  JSONObject)
                     {
                         JSONObject otherMsg=obj.optJSONObject("otherMsg");
                         if(otherMsg!=null)
                         {

                             if(otherMsg.has("info"))
                                 if(!otherMsg.isNull("info"))
                                     scorecardModel.setOtherMsgInfo(otherMsg.getString("info"));

                             if(otherMsg.has("completed"))
                                 if(!otherMsg.isNull("completed"))
                                     scorecardModel.setOtherMsgCompleted(otherMsg.getString("completed"));

                             // Once present and non-null, others must be an array or getJSONArray
                             // throws and ends the whole parse here. An empty array leaves the
                             // model's list unset rather than setting an empty one.
                             if(otherMsg.has("others"))
                                 if(!otherMsg.isNull("others"))
                                     if(otherMsg.getJSONArray("others").length()>0)
                                     {
                                         ArrayList<String> others=new ArrayList<>();
                                         JSONArray othersobj=otherMsg.getJSONArray("others");
                                               for (int i=0;i<othersobj.length();i++){
                                                   others.add(othersobj.getString(i));
                                               }
                                         scorecardModel.setOtherMsgOthers(others);
                                     }

                         }
                     }

              /* summary object */
             if(obj.has("summary"))
                 if(!obj.isNull("summary"))
                     if(obj.get("summary") instanceof  JSONObject) {
                         // Everything under summary, both teams included, is read only when
                         // summary is a JSON object.
                         JSONObject summaryObj = obj.getJSONObject("summary");

                         if (summaryObj.has("matchTitle"))
                             if (!summaryObj.isNull("matchTitle"))
                                 scorecardModel.setMatchTitle(summaryObj.getString("matchTitle"));

                         if (summaryObj.has("matchName"))
                             if (!summaryObj.isNull("matchName"))
                                 scorecardModel.setMatchName(summaryObj.getString("matchName"));


                         if (summaryObj.has("matchNameSlug"))
                             if (!summaryObj.isNull("matchNameSlug"))
                                 scorecardModel.setMatchNameSlug(summaryObj.getString("matchNameSlug"));

                         if (summaryObj.has("matchVenue"))
                             if (!summaryObj.isNull("matchVenue"))
                                 scorecardModel.setMatchVenue(summaryObj.getString("matchVenue"));


              /* teamOne object  */
                         if (summaryObj.has("teamOne"))
                             if (!summaryObj.isNull("teamOne")) {
                                 if (summaryObj.get("teamOne") instanceof JSONObject) {
                                     FC_TeamModel team1=new FC_TeamModel();
                                     JSONObject t1obj = summaryObj.getJSONObject("teamOne");
                                     // teamId is the fixed key name, not a value from the payload,
                                     // so the two team models are told apart as teamOne and
                                     // teamTwo.
                                     team1.setTeamId("teamOne");
                                     if (t1obj.has("name"))
                                         if (!t1obj.isNull("name"))
                                             team1.setName(t1obj.getString("name"));
                                     if (t1obj.has("shortName"))
                                         if (!t1obj.isNull("shortName"))
                                             team1.setShortName(t1obj.getString("shortName"));

                                     // playingXI must be an array once present and non-null, or
                                     // getJSONArray throws and stops the parse; an empty array
                                     // leaves the team's list unset.
                                     if (t1obj.has("playingXI"))
                                         if (!t1obj.isNull("playingXI"))
                                             if (t1obj.getJSONArray("playingXI").length()>0)
                                             {
                                                    jsonArray=t1obj.getJSONArray("playingXI");
                                                     // A new list is made for each team, so team1 and
                                                     // team2 never share the list held by the playingXI
                                                     // variable.
                                                     playingXI=new ArrayList<>();
                                                   for (int i=0;i<jsonArray.length();i++)
                                                        playingXI.add(jsonArray.getString(i));
                                                    team1.setPlayerXI(playingXI);
                                             }

                                     if (t1obj.has("imageUrl"))
                                         if (!t1obj.isNull("imageUrl"))
                                             team1.setImageUrl(t1obj.getString("imageUrl"));


                                     // team1 is attached only after all its fields are read, so a
                                     // throw inside this block leaves the model without team1.
                                     scorecardModel.setTeam1(team1);
                                 }
                             }

                          /* teamTwo object  */
                       if(summaryObj.has("teamTwo"))
                           if(!summaryObj.isNull("teamTwo"))
                           {
                               if(summaryObj.get("teamTwo") instanceof  JSONObject)
                               {
                                   FC_TeamModel team2=new FC_TeamModel();
                                   JSONObject t2obj=summaryObj.getJSONObject("teamTwo");
                                   team2.setTeamId("teamTwo");
                                   if(t2obj.has("name"))
                                       if(!t2obj.isNull("name"))
                                           team2.setName(t2obj.getString("name"));
                                   if(t2obj.has("shortName"))
                                       if(!t2obj.isNull("shortName"))
                                           team2.setShortName(t2obj.getString("shortName"));
                                   if(t2obj.has("playingXI"))
                                       if(!t2obj.isNull("playingXI"))
                                           if(t2obj.getJSONArray("playingXI").length()>0)
                                           {
                                               jsonArray=t2obj.getJSONArray("playingXI");
                                               playingXI=new ArrayList<>();
                                               for(int j=0;j<jsonArray.length();j++)
                                               {
                                                   playingXI.add(jsonArray.getString(j));
                                               }
                                               team2.setPlayerXI(playingXI);
                                           }

                                   if(t2obj.has("imageUrl"))
                                       if(!t2obj.isNull("imageUrl"))
                                           team2.setImageUrl(t2obj.getString("imageUrl"));
                                   scorecardModel.setTeam2(team2);

                               }
                           }
                   }


                 if(obj.has("live"))
                     if(!obj.isNull("live"))
                         if(obj.get("live") instanceof  JSONObject)
                         {
                               // score is attached to the model only at the end of the live block,
                               // so a JSONException anywhere in this section leaves the model with
                               // no live score at all.
                               score=new FC_LiveScoreModel();
                              JSONObject  liveobj=obj.getJSONObject("live");
                             if(liveobj.has("currentBattingTeam"))
                                 if(!liveobj.isNull("currentBattingTeam"))
                                     score.setCurrentBattingTeam(liveobj.getString("currentBattingTeam"));

                             if(liveobj.has("currentBowlingTeam"))
                                 if(!liveobj.isNull("currentBowlingTeam"))
                                     score.setCurrentBowlingTeam(liveobj.getString("currentBowlingTeam"));

                             if(liveobj.has("currentScore"))
                                 if(!liveobj.isNull("currentScore"))
                                     score.setCurrentScore(liveobj.getString("currentScore"));

                             if(liveobj.has("striker"))
                                 if(!liveobj.isNull("striker"))
                                    if(liveobj.get("striker") instanceof  JSONObject)
                                    {
                                        // Striker and non-striker use indicator 0 so they carry
                                        // batting figures, while the bowler below uses 1 for
                                        // bowling figures. parsePlayer can return null, and that
                                        // null is stored as is.
                                        score.setStriker(parsePlayer(0,liveobj.getJSONObject("striker")));
                                    }

                            if(liveobj.has("nonStriker"))
                                if(!liveobj.isNull("nonStriker"))
                                    if(liveobj.get("nonStriker") instanceof  JSONObject)
                                    {
                                        score.setNonstriker(parsePlayer(0,liveobj.getJSONObject("nonStriker")));
                                    }

                             if(liveobj.has("bowler"))
                                 if(!liveobj.isNull("bowler"))
                                     if(liveobj.get("bowler") instanceof  JSONObject)
                                     {
                                         score.setBowler(parsePlayer(1,liveobj.getJSONObject("bowler")));
                                        }

                            if(liveobj.has("recentOvers"))
                                if(!liveobj.isNull("recentOvers"))
                                    if(liveobj.get("recentOvers") instanceof  JSONArray)
                                    {
                                        jsonArray =liveobj.getJSONArray("recentOvers");
                                        recentovers=new ArrayList<>();
                                        // Over numbers are collected and sorted first, then each
                                        // sorted number is matched back to its entry, so the
                                        // payload's own order of overs does not decide the output
                                        // order.
                                        List<Integer> overNum = new ArrayList<>();

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // overNumber is read as a string and parsed: a missing
                                            // key throws JSONException, and a non-numeric value
                                            // throws NumberFormatException.
                                            overNum.add(Integer.parseInt(jsonArray.getJSONObject(i).getString("overNumber")));
                                        }

                                        // The order of overs in the output follows whatever order
                                        // ChatComparator.INTEGER_ORDER defines.
                                        Collections.sort(overNum, ChatComparator.INTEGER_ORDER);

                                        JSONArray overDetailsArray;

                                        for (int i = 0; i < overNum.size(); i++) {

                                            // A separator whose text is over goes before every
                                            // over except the first, so n overs give n-1
                                            // separators between their balls.
                                            if(i!=0)
                                                recentovers.add(new FC_OverDetails("","","over"));

                                            // The search takes the first entry with a matching
                                            // number and breaks. If two entries share an over
                                            // number, that number appears twice in overNum, so the
                                            // first entry's balls are added twice and the second
                                            // entry's never are.
                                            for (int j = 0; j < jsonArray.length(); j++) {
                                                if (overNum.get(i).equals(Integer.parseInt(jsonArray.getJSONObject(j).getString("overNumber")))) {
                                                      overDetailsArray= jsonArray.getJSONObject(j).getJSONArray("overStats");

                                                  // Balls are added from the last overStats element to
                                                  // the first. Example: if the comparator places over
                                                  // 6 before over 5, with 6 holding ["0","W"] and 5
                                                  // holding ["1","4"], the third constructor arguments
                                                  // come out as W, 0, over, 4, 1.
                                                  for (int k = overDetailsArray.length()-1; k>=0; k--) {
                                                      recentovers.add(new FC_OverDetails("","",overDetailsArray.getString(k)));
                                                  }
                                                    break;
                                                }
                                            }
                                        }

                                        score.setRecentOvers(recentovers);
                                    }


                             if(liveobj.has("commentary"))
                                 if(!liveobj.isNull("commentary"))
                                     if(liveobj.get("commentary") instanceof  JSONArray)
                                     {
                                         jsonArray =liveobj.getJSONArray("commentary");
                                         // Commentary is built the same way as recent overs:
                                         // numbers are collected, sorted and matched back, with a
                                         // separator between overs.
                                         List<Integer> ball = new ArrayList<>();

                                         for (int i = 0; i < jsonArray.length(); i++) {
                                             ball.add(Integer.parseInt(jsonArray.getJSONObject(i).getString("overNumber")));
                                         }

                                         Collections.sort( ball, ChatComparator.INTEGER_ORDER);
                                         JSONArray overNumberlist;
                                         // recentovers now points at a new list, so the list
                                         // already given to setRecentOvers stays as it was and
                                         // commentary gets its own.
                                         recentovers=new ArrayList<>();

                                         for (int i = 0; i < ball.size(); i++) {

                                             // Unlike recent overs, each separator carries in its
                                             // second argument the number of the over that follows
                                             // it. Example: sorted numbers 6 then 5 give the balls
                                             // of 6, then a separator holding 5, then the balls of
                                             // 5.
                                             if(i!=0)
                                                 recentovers.add(new FC_OverDetails("",String.valueOf(ball.get(i)),"over"));

                                             for (int j = 0; j < jsonArray.length(); j++) {
                                                 if (ball.get(i).equals(Integer.parseInt(jsonArray.getJSONObject(j).getString("overNumber")))) {
                                                     // ballNumber is read with getJSONArray and each
                                                     // ball's comment, ballIndex and runs with getString,
                                                     // so a missing key in any ball throws and ends the
                                                     // parse.
                                                     overNumberlist = jsonArray.getJSONObject(j).getJSONArray("ballNumber");

                                                     // Balls are reversed here too, and each entry holds
                                                     // comment, ballIndex and runs as its three
                                                     // constructor arguments.
                                                     for (int k = overNumberlist.length()-1; k>=0; k--) {
                                                          recentovers.add(new FC_OverDetails(overNumberlist.getJSONObject(k).getString("comment"),
                                                                  overNumberlist.getJSONObject(k).getString("ballIndex"),
                                                                  overNumberlist.getJSONObject(k).getString("runs")));

                                                     }
                                                     break;
                                                 }
                                             }
                                         }

                                         score.setCommentary(recentovers);
                                     }


                             if(liveobj.has("chase"))
                                 if(!liveobj.isNull("chase"))
                                     if(liveobj.get("chase") instanceof  JSONObject)
                                     {
                                         JSONObject chaseobj=liveobj.getJSONObject("chase");
                                         // Each chase value is copied only when it is a JSON
                                         // string (dl only when it is a boolean). A number such as
                                         // targetRuns: 150 is skipped silently and leaves that
                                         // field unset.
                                         if(chaseobj.has("title"))
                                             if(!chaseobj.isNull("title"))
                                                 if(chaseobj.get("title") instanceof String)
                                                     score.setChase_Title(chaseobj.getString("title"));

                                         if(chaseobj.has("targetRuns"))
                                             if(!chaseobj.isNull("targetRuns"))
                                                 if(chaseobj.get("targetRuns") instanceof String)
                                                     score.setChase_Target(chaseobj.getString("targetRuns"));

                                         if(chaseobj.has("requiredRunRate"))
                                             if(!chaseobj.isNull("requiredRunRate"))
                                                 if(chaseobj.get("requiredRunRate") instanceof String)
                                                     score.setChase_RRR(chaseobj.getString("requiredRunRate"));

                                         if(chaseobj.has("currentRunRate"))
                                             if(!chaseobj.isNull("currentRunRate"))
                                                 if(chaseobj.get("currentRunRate") instanceof String)
                                                     score.setChase_CRR(chaseobj.getString("currentRunRate"));

                                         if(chaseobj.has("dl"))
                                             if(!chaseobj.isNull("dl"))
                                                 if(chaseobj.get("dl") instanceof Boolean)
                                                     score.setDLApplied(chaseobj.getBoolean("dl"));

                                     }


                            // This teamOne belongs to the live block and is separate from
                            // summary.teamOne; it feeds only score's team1 runs, wickets and
                            // overs.
                            if(liveobj.has("teamOne"))
                                 if(!liveobj.isNull("teamOne"))
                                     if(liveobj.get("teamOne") instanceof  JSONObject)
                                     {
                                          JSONObject team1=liveobj.getJSONObject("teamOne");
                                          // As with chase, only string values are copied, so
                                          // numeric runs, wickets or overs for either side are
                                          // skipped.
                                          if(team1.has("runs"))
                                              if(!team1.isNull("runs"))
                                                  if(team1.get("runs") instanceof  String)
                                                         score.setTeam1Runs(team1.getString("runs"));

                                          if(team1.has("wickets"))
                                              if(!team1.isNull("wickets"))
                                                  if(team1.get("wickets") instanceof  String)
                                                         score.setTeam1Wickets(team1.getString("wickets"));

                                         if(team1.has("overs"))
                                             if(!team1.isNull("overs"))
                                                 if(team1.get("overs") instanceof  String)
                                                         score.setTeam1Overs(team1.getString("overs"));
                                    }

                        if(liveobj.has("teamTwo"))
                            if(!liveobj.isNull("teamTwo"))
                                if(liveobj.get("teamTwo") instanceof  JSONObject)
                                {
                                    JSONObject team2=liveobj.getJSONObject("teamTwo");
                                    if(team2.has("runs"))
                                        if(!team2.isNull("runs"))
                                            if(team2.get("runs") instanceof  String)
                                                score.setTeam2Runs(team2.getString("runs"));

                                    if(team2.has("wickets"))
                                        if(!team2.isNull("wickets"))
                                            if(team2.get("wickets") instanceof  String)
                                                score.setTeam2Wickets(team2.getString("wickets"));

                                    if(team2.has("overs"))
                                        if(!team2.isNull("overs"))
                                            if(team2.get("overs") instanceof  String)
                                                score.setTeam2Overs(team2.getString("overs"));

                                }
                           scorecardModel.setLivescore(score);
                      }

                       if(obj.has("fullScoreCard"))
                           if(!obj.isNull("fullScoreCard"))
                               if(obj.get("fullScoreCard") instanceof  JSONObject)
                               {
                                      JSONObject fullScobj=obj.getJSONObject("fullScoreCard");
                                       if(fullScobj.has("toss"))
                                           if(!fullScobj.isNull("toss"))
                                               scorecardModel.setToss(fullScobj.getString("toss"));

                                      /* innings array  */
                                      inningList=new ArrayList<>();

                                       // inningList is created before this check, so a
                                       // fullScoreCard whose innings array is missing, null or
                                       // empty still sets an empty list on the model.
                                       if(fullScobj.has("innings"))
                                           if(!fullScobj.isNull("innings"))
                                               if(fullScobj.getJSONArray("innings").length()>0)
                                               {
                                                     // setInnings runs only after the loop, so if any
                                                     // inning throws, none of the innings built so far
                                                     // reach the model.
                                                     jsonArray=fullScobj.getJSONArray("innings");
                                                   for (int i=0;i<jsonArray.length();i++)
                                                   {
                                                       FC_InningModel inningModel=new FC_InningModel();
                                                       batsmanlist=new ArrayList<>();

                                                       // score is required: getString throws when it is
                                                       // absent, which ends the parse.
                                                       inningModel.setScore(jsonArray.getJSONObject(i).getString("score"));

                                                       // get throws when batting is absent, so every inning
                                                       // needs batting and bowling keys; a value that is
                                                       // not an array is skipped and leaves that list
                                                       // unset.
                                                       if(jsonArray.getJSONObject(i).get("batting") instanceof  JSONArray){
                                                           JSONArray battingObj=jsonArray.getJSONObject(i).getJSONArray("batting");
                                                           batsmanlist.clear();
                                                           for(int j=0;j<battingObj.length();j++)
                                                           {
                                                               // Batting entries use indicator 0; an entry that
                                                               // fails to parse is added as null.
                                                               batsmanlist.add(parsePlayer(0,battingObj.getJSONObject(j)));
                                                           }
                                                           inningModel.setBatting(batsmanlist);
                                                       }

                                                       // Bowling entries use indicator 1, so each carries
                                                       // conceded runs, maidens, overs, wickets, extras and
                                                       // economy.
                                                       if(jsonArray.getJSONObject(i).get("bowling") instanceof  JSONArray){
                                                           JSONArray bowlingObj=jsonArray.getJSONObject(i).getJSONArray("bowling");
                                                           bowlerlist=new ArrayList<>();
                                                           for(int j=0;j<bowlingObj.length();j++)
                                                           {
                                                                 bowlerlist.add(parsePlayer(1,bowlingObj.getJSONObject(j)));
                                                           }
                                                           inningModel.setBowling(bowlerlist);
                                                       }

                                                       // This inner try swallows any exception, so a
                                                       // missing field stops the copying at that point
                                                       // while the inning is still added. Example: without
                                                       // wickets, teamId and runs are set, and wickets,
                                                       // overs, extras and display are not.
                                                       try{
                                                           inningModel.setTeamId(jsonArray.getJSONObject(i).getString("teamId"));
                                                           inningModel.setRuns(jsonArray.getJSONObject(i).getString("runs"));
                                                           inningModel.setWickets(jsonArray.getJSONObject(i).getString("wickets"));
                                                           inningModel.setOvers(jsonArray.getJSONObject(i).getString("overs"));
                                                           // The payload key is extra, stored through
                                                           // setExtras.
                                                           inningModel.setExtras(jsonArray.getJSONObject(i).getString("extra"));
                                                           // display falls back to false when it is absent or
                                                           // cannot be read as a boolean.
                                                           inningModel.setDisplay(jsonArray.getJSONObject(i).optBoolean("display",false));
                                                       }
                                                       catch (Exception ignored){}
                                                       inningList.add(inningModel);
                                                   }
                                               }
                                             scorecardModel.setInnings(inningList);
                          }

            } catch (JSONException e) {
                // Only JSONException is caught; everything set before the failure stays in the
                // returned model.
                e.printStackTrace();
            }

        return scorecardModel;
    }

    /**
     * Builds one player from a player object: name fields for either kind, then batting figures
     * when indicator is 0 or bowling figures when it is 1. Any other indicator, or a
     * JSONException, yields null, so callers can receive null.
     */
    private FC_PlayerModel parsePlayer(  int indicator,JSONObject obj) {

        FC_PlayerModel player=new FC_PlayerModel();
        try {
              if(obj.has("fullName"))
                  if(!obj.isNull("fullName"))
                  player.setFullName(obj.getString("fullName"));

            if(obj.has("name"))
                if(!obj.isNull("name"))
                    player.setName(obj.getString("name"));


            if(obj.has("imageUrl"))
                if(!obj.isNull("imageUrl"))
                    player.setImageUrl(obj.getString("imageUrl"));

               if(indicator==0)
               {
                       // Stat fields default to "0" when absent, null or empty. The checks
                       // short-circuit, so getString is reached only for keys that are present and
                       // not null.
                       if(obj.has("runs") && !obj.isNull("runs") && !obj.getString("runs").isEmpty())
                                   player.setRuns(obj.getString("runs"));
                               else
                                   player.setRuns("0");

                       if(obj.has("balls") && !obj.isNull("balls") && !obj.getString("balls").isEmpty())
                                   player.setBalls(obj.getString("balls"));
                               else
                                   player.setBalls("0");

                       if(obj.has("sixes") && !obj.isNull("sixes") && !obj.getString("sixes").isEmpty())
                                   player.setSixes(obj.getString("sixes"));
                               else
                                   player.setSixes("0");

                       if(obj.has("fours") && !obj.isNull("fours") && !obj.getString("fours").isEmpty())
                                   player.setFours(obj.getString("fours"));
                               else
                                   player.setFours("0");

                       if(obj.has("dots") && !obj.isNull("dots") && !obj.getString("dots").isEmpty())
                                   player.setDots(obj.getString("dots"));
                               else
                                   player.setDots("0");

                       if(obj.has("strikeRate") && !obj.isNull("strikeRate") && !obj.getString("strikeRate").isEmpty())
                               player.setStrikeRate(obj.getString("strikeRate"));
                               else
                                   player.setStrikeRate("0");


                       // dismissed has no default and stays unset when absent or null.
                       if(obj.has("dismissed"))
                           if(!obj.isNull("dismissed"))
                               player.setDismissed(obj.getString("dismissed"));

                       return player;

                    }else if(indicator==1)
               {

                   if(obj.has("runsConceded") && !obj.isNull("runsConceded") && !obj.getString("runsConceded").isEmpty())
                                   player.setRunsConceded(obj.getString("runsConceded"));
                           else
                               player.setRunsConceded("0");

                    // The payload key is maidenOvers, stored through setMaiden.
                    if(obj.has("maidenOvers") && !obj.isNull("maidenOvers") && !obj.getString("maidenOvers").isEmpty())
                                    player.setMaiden(obj.getString("maidenOvers"));
                                else
                                    player.setMaiden("0");

                    if(obj.has("overs") && !obj.isNull("overs") && !obj.getString("overs").isEmpty())
                                    player.setOvers(obj.getString("overs"));
                              else
                                    player.setOvers("0");

                    if(obj.has("wickets") && !obj.isNull("wickets") && !obj.getString("wickets").isEmpty())
                                    player.setWickets(obj.getString("wickets"));
                                else
                                    player.setWickets("0");

                    if(obj.has("extras") && !obj.isNull("extras") && !obj.getString("extras").isEmpty())
                                    player.setExtras(obj.getString("extras"));
                                else
                                    player.setExtras("0");

                    if(obj.has("economy") && !obj.isNull("economy") && !obj.getString("economy").isEmpty())
                                player.setEconomy(obj.getString("economy"));
                            else
                                player.setEconomy("0");

                    return player;
               }
        } catch (JSONException e) {
            e.printStackTrace();
        }
         // Each branch returns on success, so this line is reached only for an indicator other
         // than 0 or 1, or after a caught exception, in which case the partly filled player is
         // dropped.
         return null;
    }

}
