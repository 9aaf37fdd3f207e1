package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Play Games' AchievementsClient: keeps the unlocked and revealed achievement ids in
 * statics (the games server's part), and the achievements screen's intent carries them as extras
 * "unlocked" and "revealed".
 */
public class AchievementsClient {
	static final Set<String> unlocked = new HashSet<String>();
	static final Set<String> revealed = new HashSet<String>();

	AchievementsClient() {
	}

	public Task<Intent> getAchievementsIntent() {
		Intent intent = new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		intent.putStringArrayListExtra("unlocked", new ArrayList<String>(unlocked));
		intent.putStringArrayListExtra("revealed", new ArrayList<String>(revealed));
		return Task.forResult(intent);
	}

	public void unlock(String id) {
		unlocked.add(id);
		revealed.add(id);
	}

	public void reveal(String id) {
		revealed.add(id);
	}
}
