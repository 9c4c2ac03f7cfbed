/*
 * Wraps one chat message stored in the Parse class FC_ChatMessageModel, mapping each setter and
 * getter to a named key through ParseObject put, getString and getDate. The load-more flag is the
 * one exception: it is a plain Java field, not a Parse key, so it exists only on this instance and
 * is not saved with the object. getCreatedAt is redirected to the stored latestDate.
 */
package com.calvoro.fantasycricket.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

import java.util.Date;

@ParseClassName("FC_ChatMessageModel")
public class FC_CommentModel extends ParseObject {
    /**
     * Defaults to false. getMoreMsgsTitle boxes it to a Boolean, so that getter never returns
     * null.
     */
    private boolean loadMoreMsg;

    public void setName(String userName) {
        put("name", userName);
    }

    public void setLeagueId(String leagueId) {
        put("leagueId", leagueId);
    }

    public void setComment(String comment) {
        put("comment", comment);
    }

    public void setTournamentId(String tournamentId) {
        put("tournamentId",tournamentId);
    }

    public void setUserId(String userId) {
        put("userId", userId);
    }

    public void setLatestDate(Date latestDate) {
        put("latestDate", latestDate);
    }

    public void setLoadMoreMsgsTitle(boolean loadMoreMsgsTitle) {
        loadMoreMsg = loadMoreMsgsTitle;
    }

    public void setImageUrl(String imageUrl) {
        put("imageUrl", imageUrl);
    }

    public String getName() {
        return getString("name");
    }

    public String getUserId() {
        return getString("userId");
    }

    public String getComments() {
        return getString("comment");
    }

    public String getImageUrl() {
        return getString("imageUrl");
    }

    public Boolean getMoreMsgsTitle() {
        return loadMoreMsg;
    }

    public Date getLatestDate() {
        return getDate("latestDate");
    }

    /**
     * A comment copied from a fetched one (convertToComments) holds that one's creation time as
     * latestDate; it is never saved itself.
     */
    @Override
    public Date getCreatedAt() {
        return getLatestDate();
    }
}
