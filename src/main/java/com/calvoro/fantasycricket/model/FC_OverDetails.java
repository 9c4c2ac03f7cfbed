/*
 * Holds one ball's text comment, ball index and runs, all as strings.
 */
package com.calvoro.fantasycricket.model;

public class FC_OverDetails {
	private String run;
	private String ballindex;
	private String comment;
	
	/**
	 * Arguments come in comment, ball index, run order, the reverse of the field declarations.
	 * Swapping them still compiles, because all three are Strings.
	 */
	public FC_OverDetails(String _comment, String _ballindex, String _run) {
		this.run = _run;
		this.ballindex = _ballindex;
		this.comment = _comment;
	}
	public String getRun() {
		return run;
	}
	public void setRun(String run) {
		this.run = run;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getBallindex() {
		return ballindex;
	}
	public void setBallindex(String ballindex) {
		this.ballindex = ballindex;
	}
}
