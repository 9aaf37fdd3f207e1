package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play Games' LeaderboardsClient: keeps the best (highest) score submitted to each
 * leaderboard in a static (the games server's part). The signed-in player is the only one on these
 * boards, so once a score is in the rank is 1; before that there is no score to load.
 */
public class LeaderboardsClient {
	static final Map<String, Long> bestScores = new HashMap<String, Long>();

	LeaderboardsClient() {
	}

	public Task<Intent> getLeaderboardIntent(String leaderboardId) {
		return Task.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
				.putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId));
	}

	public void submitScore(String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		if (best == null || score > best) {
			bestScores.put(leaderboardId, score);
		}
	}

	public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int span, int leaderboardCollection) {
		LeaderboardScore score = null;
		if (bestScores.containsKey(leaderboardId)) {
			score = new LeaderboardScore() {
				@Override
				public long getRank() {
					return 1;
				}
			};
		}
		return Task.forResult(new AnnotatedData<LeaderboardScore>(score));
	}
}
