package com.lannevia.score;

/**
 * One highscore level: the key its scores are stored under, the title its page shows and how
 * its scores are shown.
 */
public final class HighscoreCategory {

	public final String id;
	public final String title;
	public final int scoreType;

	public HighscoreCategory(String id, String title, int scoreType) {
		this.id = id;
		this.title = title;
		this.scoreType = scoreType;
	}
}
