/*
 * Immutable value holding a level's storage key, page title and score type. LEVELS is a fixed-size
 * list of the game's two levels in mode order, both with score type 0.
 */
package com.lannevia.score;

import java.util.Arrays;
import java.util.List;

/**
 * One highscore level: the key its scores are stored under, the title its page shows and how
 * its scores are shown.
 */
public final class HighscoreCategory {

	/** The game's levels; the index is the game mode (0 easy, 1 hard). */
	public static final List<HighscoreCategory> LEVELS = Arrays.asList(
			new HighscoreCategory("easy", "Easy (1 - 99)", 0),
			new HighscoreCategory("hard", "Hard (1 - 999)", 0));

	public final String id;
	public final String title;
	public final int scoreType;

	public HighscoreCategory(String id, String title, int scoreType) {
		this.id = id;
		this.title = title;
		this.scoreType = scoreType;
	}
}
