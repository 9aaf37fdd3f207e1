package com.google.android.gms.games.snapshot;

/** Stand-in for Google Play Games' Snapshots: the extras of the saved-game picker's result intent. */
public interface Snapshots {
	String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";
	String EXTRA_SNAPSHOT_NEW = "com.google.android.gms.games.SNAPSHOT_NEW";
}
