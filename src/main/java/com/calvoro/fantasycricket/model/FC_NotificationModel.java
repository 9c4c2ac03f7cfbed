/*
 * Holds one notification-list row: every field is a String that starts null and is set and read
 * through accessors with no checks. A header row is made with the one-argument constructor, while
 * invites and server notifications are built empty and filled by setters.
 */
package com.calvoro.fantasycricket.model;

/**
 * One entry of the notification list: a league invite, a server notification, or a section
 * header row made from a notificationId alone ("header_LeagueInvite", "header_Updates").
 */
public class FC_NotificationModel {
	/**
	 * Nothing here checks that the fields fit the row's kind, for example that an invite carries
	 * both inviteId and leagueId.
	 */
	private String notificationId;
	private String inviteId;
	private String uniqueId;
	private String tournamentId;
	private String tournamentName;
	private String leagueId;
	private String leagueName;
	private String inviteeName;
	private String inviteeImageUrl;
	private String status;
	private String matchName;
	private String message;
	private String datetime;
	/**
	 * version is kept as the text given; nothing here compares or parses it.
	 */
	private String version;

	/**
	 * Leaves every field null, for rows filled field by field afterwards.
	 */
	public FC_NotificationModel() {
	}

	/**
	 * Sets only notificationId; every other field stays null, so code reading league or invite
	 * fields from a header row gets null.
	 */
	public FC_NotificationModel(String notificationId) {
		this.notificationId = notificationId;
	}

	public String getNotificationId() {
		return notificationId;
	}

	public void setNotificationId(String notificationId) {
		this.notificationId = notificationId;
	}

	public String getInviteId() {
		return inviteId;
	}

	public void setInviteId(String inviteId) {
		this.inviteId = inviteId;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getTournamentId() {
		return tournamentId;
	}

	public void setTournamentId(String tournamentId) {
		this.tournamentId = tournamentId;
	}

	public String getTournamentName() {
		return tournamentName;
	}

	public void setTournamentName(String tournamentName) {
		this.tournamentName = tournamentName;
	}

	public String getLeagueId() {
		return leagueId;
	}

	public void setLeagueId(String leagueId) {
		this.leagueId = leagueId;
	}

	public String getLeagueName() {
		return leagueName;
	}

	public void setLeagueName(String leagueName) {
		this.leagueName = leagueName;
	}

	public String getInviteeName() {
		return inviteeName;
	}

	public void setInviteeName(String inviteeName) {
		this.inviteeName = inviteeName;
	}

	public void setInviteeImageUrl(String inviteeImageUrl) {
		this.inviteeImageUrl = inviteeImageUrl;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setMatchName(String matchName) {
		this.matchName = matchName;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
