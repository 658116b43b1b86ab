/*
 * Mutable holder for one score row. id has no setter and is assigned only from inside this
 * package, by ScoreManager, so records made elsewhere keep id 0.
 */
package com.lannevia.score;

/** One saved score: who and how many seconds. */
public final class ScoreRecord {

	long id;
	private String userName;
	private double timeUsed;

	public final long getId() {
		return id;
	}

	public final String getUserName() {
		return userName;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final double getTimeUsed() {
		return timeUsed;
	}

	public final void setTimeUsed(double timeUsed) {
		this.timeUsed = timeUsed;
	}
}
