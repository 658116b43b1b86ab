/*
 * Stores and ranks times for all levels in one SQLite table, "score" in score.db, with each row
 * tagged by its level's id. Queries filter on that id and sort by time ascending, taking the older
 * row first on ties. One instance is made lazily from the application context, which AppUtilities
 * must hold before the first getInstance call. isTopTime builds on getScores. saveScore also keeps
 * the last name in a static field that is held in memory only.
 */
package com.lannevia.score;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.a.a.util.AppUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Scores of every level in one SQLite table, keyed by the level's id. Lower times rank higher.
 */
public final class ScoreManager extends SQLiteOpenHelper {

	private static ScoreManager instance;
	private static String lastUsername = "";

	public static ScoreManager getInstance() {
		if (instance == null) {
			instance = new ScoreManager(AppUtilities.getApplicationContext());
		}
		return instance;
	}

	private ScoreManager(Context context) {
		// With version 1 and an empty onUpgrade, raising the version would leave the table as it
		// is.
		super(context, "score.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT ids only grow, so ordering by id breaks equal times in insertion order.
		db.execSQL("CREATE TABLE score (id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT NOT NULL,"
				+ " user_name TEXT, time_used REAL NOT NULL)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The name given with the last saved score, "" before any. */
	public static String getLastUsername() {
		return lastUsername;
	}

	/** True while the level has fewer than n scores or the time beats its n-th best. */
	public final boolean isTopTime(String categoryId, double timeUsed, int n) {
		List scores = getScores(categoryId, n);
		// With n = 10, any time qualifies while fewer than ten scores are saved; with ten saved,
		// the time must be strictly below the tenth, and equalling it does not count. n must be at
		// least 1: for 0 the size check fails and get(-1) throws.
		return scores.size() < n || timeUsed < ((ScoreRecord) scores.get(n - 1)).getTimeUsed();
	}

	public final long saveScore(String categoryId, ScoreRecord record) {
		// Set before the insert, so it changes even if the insert fails; insert returns the new
		// row id, or -1 on failure.
		lastUsername = record.getUserName();
		ContentValues values = new ContentValues();
		values.put("category", categoryId);
		values.put("user_name", record.getUserName());
		values.put("time_used", record.getTimeUsed());
		return getWritableDatabase().insert("score", null, values);
	}

	/** The level's n best scores, best first. */
	public final List getScores(String categoryId, int n) {
		List scores = new ArrayList();
		// The limit is passed as text. record.id is assigned directly, which works because
		// ScoreRecord's id is package-private.
		Cursor cursor = getReadableDatabase().query("score", new String[] { "id", "user_name", "time_used" },
				"category = ?", new String[] { categoryId }, null, null, "time_used, id", String.valueOf(n));
		try {
			while (cursor.moveToNext()) {
				ScoreRecord record = new ScoreRecord();
				record.id = cursor.getLong(0);
				record.setUserName(cursor.getString(1));
				record.setTimeUsed(cursor.getDouble(2));
				scores.add(record);
			}
		} finally {
			// Closed in finally, so the cursor is released even if reading a row throws.
			cursor.close();
		}
		return scores;
	}

	/** Deletes the level's scores; returns how many rows went. */
	public final int clearTable(String categoryId) {
		// Only the given level's rows are deleted; other levels keep theirs.
		return getWritableDatabase().delete("score", "category = ?", new String[] { categoryId });
	}
}
