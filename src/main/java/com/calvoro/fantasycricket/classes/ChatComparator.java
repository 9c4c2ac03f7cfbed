/*
 * Each sort order is built once, when this class loads, and the app's sorts share those instances.
 * The comparators are raw types, so callers pass lists whose elements the matching comparator can
 * cast; anything else fails at compare time.
 */
package com.calvoro.fantasycricket.classes;

import java.util.Comparator;

/**
 * The app's sort orders in one place: chats, players, team names, match results, scorecard lines
 * and integers.
 */
public class ChatComparator {
    /**
     * The one chat order held here.
     */
    public static final Comparator BY_DATE = new PrivateChatDateDescComparator();

    /**
     * Player orders come in pairs, one for each direction, such as the match and wicket
     * comparators defined alongside these.
     */
    public static final Comparator SCORE_ASC = new PlayerScoreAscComparator();
    public static final Comparator SCORE_DESC = new PlayerScoreDescComparator();
    public static final Comparator PRICE_ASC = new PlayerPriceAscComparator();
    public static final Comparator PRICE_DESC = new PlayerPriceDescComparator();
    public static final Comparator RUNS_ASC = new PlayerRunsAscComparator();
    public static final Comparator RUNS_DESC = new PlayerRunsDescComparator();
    public static final Comparator WICKETS_ASC = new PlayerWicketsAscComparator();
    public static final Comparator WICKETS_DESC = new PlayerWicketsDescComparator();
    public static final Comparator MATCHES_ASC = new PlayerMatchesAscComparator();
    public static final Comparator MATCHES_DESC = new PlayerMatchesDescComparator();
    public static final Comparator NAME_ASC = new PlayerNameAscComparator();
    public static final Comparator NAME_DESC = new PlayerNameDescComparator();
    public static final Comparator TEAM_ASC = new TeamNameAscComparator();
    public static final Comparator TEAM_DESC = new TeamNameDescComparator();

    public static final Comparator ALPHABETICAL = new CaseInsensitiveStringComparator();

    /**
     * matchComparator refers to this same object, so the two names always sort matches
     * identically.
     */
    public static final Comparator matchResultComparator = new MatchResultDateDescComparator();
    public static final Comparator matchComparator = matchResultComparator;

    public static final Comparator batsmenComparator = new BatsmenPositionComparator();
    public static final Comparator bowlersComparator = new BowlersPositionComparator();

    /**
     * The one integer order.
     */
    public static final Comparator INTEGER_ORDER = new IntegerDescComparator();
}
