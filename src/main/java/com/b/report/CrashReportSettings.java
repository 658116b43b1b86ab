/*
 * Holds the state of a crash report: an id, five boolean flags, a dumps directory, a reply label,
 * a user id and two lists. The copy constructor takes every field, copying the list contents into
 * its own lists. The list getters return fresh copies, so callers cannot change the lists held
 * here. equals and hashCode use the same set of fields, so equal objects hash alike.
 */
package com.b.report;

import android.os.Build;

import java.util.LinkedList;
import java.util.List;

/**
 * Crash report settings.
 */
public class CrashReportSettings {
	private String reportId;
	private boolean uploaded;
	private boolean sent;
	private boolean enabled;
	private boolean dirty;
	private boolean legacyDevice;
	private String dumpsDirectory;
	private String developerReply;

	private String userId;
	/**
	 * Both lists are created with the object and are used in equals and hashCode without a null
	 * check.
	 */
	private List dumpList = new LinkedList();
	private List replyList = new LinkedList();

	public CrashReportSettings() {
		reportId = null;
		uploaded = false;
		sent = false;
		enabled = true;
		dirty = false;
		// True only for SDK levels 10 through 19 inclusive: 19 gives true, 21 gives false.
		legacyDevice = isLegacySdk();
		dumpsDirectory = "com.crittercism/dumps";
		developerReply = "Developer Reply";
		userId = null;
	}

	public CrashReportSettings(CrashReportSettings other) {
		reportId = other.reportId;
		uploaded = other.uploaded;
		sent = other.sent;
		enabled = other.enabled;
		dirty = other.dirty;
		legacyDevice = other.legacyDevice;
		dumpsDirectory = other.dumpsDirectory;
		developerReply = other.developerReply;

		List otherDumpList = other.dumpList;
		// Copies the elements rather than the list, so the two objects do not share a list
		// instance, though they do share the elements.
		dumpList.clear();
		if (otherDumpList != null) {
			dumpList.addAll(otherDumpList);
		}
		List otherReplyList = other.replyList;
		replyList.clear();
		if (otherReplyList != null) {
			replyList.addAll(otherReplyList);
		}

		userId = other.userId;
	}

	private static int hashOf(String s) {
		return s != null ? s.hashCode() : 0;
	}

	/**
	 * Two nulls count as equal, and null against non-null counts as unequal.
	 */
	protected static boolean equalsNullable(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	private static final boolean isLegacySdk() {
		return Build.VERSION.SDK_INT >= 10
				&& Build.VERSION.SDK_INT <= 19;
	}

	public List getDumpList() {
		// Each call builds a new list, so changes made to it never reach this object.
		return new LinkedList(dumpList);
	}

	public final List getReplyList() {
		return new LinkedList(replyList);
	}

	public final String getReportId() {
		return reportId;
	}

	public final boolean isUploaded() {
		return uploaded;
	}

	public final boolean isSent() {
		return sent;
	}

	@Override
	public boolean equals(Object o) {
		boolean equal = false;
		if (o instanceof CrashReportSettings) {
			CrashReportSettings other = (CrashReportSettings) o;
			// List.equals compares the elements in order, so the same dumps in a different order
			// are unequal.
			equal = uploaded == other.uploaded && sent == other.sent
					&& enabled == other.enabled
					&& legacyDevice == other.legacyDevice
					&& dirty == other.dirty
					&& equalsNullable(reportId, other.reportId)
					&& equalsNullable(developerReply, other.developerReply)
					&& equalsNullable(dumpsDirectory, other.dumpsDirectory)
					&& dumpList.equals(other.dumpList)
					&& replyList.equals(other.replyList)
					&& equalsNullable(userId, other.userId);
		}
		return equal;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final boolean isDirty() {
		return dirty;
	}

	public final boolean isLegacyDevice() {
		return legacyDevice;
	}

	@Override
	public int hashCode() {
		// Null strings count as 0 and an empty LinkedList hashes to 1. For default fields with
		// legacyDevice false, hash ends at 32 and the flags at 4, giving 32*31+4 = 996.
		int hash = 0;
		hash += hashOf(reportId);
		hash *= 31;
		hash += hashOf(developerReply);
		hash *= 31;
		hash += hashOf(dumpsDirectory);
		hash *= 31;
		hash += hashOf(userId);
		hash *= 31;
		hash += dumpList.hashCode();
		hash *= 31;
		hash += replyList.hashCode();
		// boolean flags packed as bits
		int flags = 0;
		// The five booleans become a 5-bit value from 0 to 31, with uploaded as the highest bit
		// and sent as the lowest.
		flags = (flags << 1) + (uploaded ? 1 : 0);
		flags = (flags << 1) + (dirty ? 1 : 0);
		flags = (flags << 1) + (enabled ? 1 : 0);
		flags = (flags << 1) + (legacyDevice ? 1 : 0);
		flags = (flags << 1) + (sent ? 1 : 0);
		return hash * 31 + flags;
	}

	public final String getDumpsDirectory() {
		return dumpsDirectory;
	}

}
