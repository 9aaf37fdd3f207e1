package com.google.android.gms.games.snapshot;

/** Stand-in for Google Play Games' Snapshot: an opened saved game. */
public interface Snapshot {
	SnapshotContents getSnapshotContents();
}
