package com.google.android.gms.games.leaderboard;

/** Stand-in for Google Play Games' LeaderboardScore: the player's entry on a leaderboard. */
public interface LeaderboardScore {
	long getRank();
}
