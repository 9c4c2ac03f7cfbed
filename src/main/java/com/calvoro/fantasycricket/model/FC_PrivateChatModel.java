/*
 * Holds a chat partner or one message, built through one of three constructors or filled by
 * setters; the accessors store and return values as given.
 */
package com.calvoro.fantasycricket.model;

import java.util.Date;

/**
 * A private-chat partner with the last message, or one message of a conversation. A userId of
 * "LOAD" marks the row that loads older messages.
 */
public class FC_PrivateChatModel {
	private String userId;
	private String userName;
	private String userImageUrl;
	private String message;
	/**
	 * The Date is kept by reference, so changing the object passed in or the one returned by
	 * getDate changes this entry's date too.
	 */
	private Date date;
	/**
	 * msgCnt is 0 until setMsgCnt is called; nothing here ties it to message.
	 */
	private int msgCnt;
	private String objectId;

	public FC_PrivateChatModel() {
	}

	public FC_PrivateChatModel(String userId, String userImageUrl, String userName) {
		this.userId = userId;
		this.userImageUrl = userImageUrl;
		this.userName = userName;
	}

	public FC_PrivateChatModel(String userId, String userImageUrl, String userName, String message, Date date) {
		// Delegates so the user fields are set in one place; message and date are set only by this
		// five-argument form and stay null otherwise.
		this(userId, userImageUrl, userName);
		this.message = message;
		this.date = date;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserImageUrl() {
		return userImageUrl;
	}

	public void setUserImageUrl(String userImageUrl) {
		this.userImageUrl = userImageUrl;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public int getMsgCnt() {
		return msgCnt;
	}

	public void setMsgCnt(int msgCnt) {
		this.msgCnt = msgCnt;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
}
