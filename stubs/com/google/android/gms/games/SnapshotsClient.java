package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play Games' SnapshotsClient: keeps each saved game's bytes by
 * unique name in statics (the games server's part), so what commitAndClose stores, open reads back. Opening answers on the main thread's next turn.
 * Without a signed-in player the calls fail. There is one device here, hence no conflicts to resolve.
 */
public class SnapshotsClient {
	public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 3;

	static final Map<String, byte[]> savedBytes = new HashMap<String, byte[]>();

	private final GoogleSignInAccount account;

	SnapshotsClient(GoogleSignInAccount account) {
		this.account = account;
	}

	public static class DataOrConflict<T> {
		private final T data;

		DataOrConflict(T data) {
			this.data = data;
		}

		public T getData() {
			return data;
		}
	}

	public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
		if (account == null) {
			return Task.forException(new IllegalStateException("Sign-in required"));
		}
		return Task.forResult(new Intent("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT"));
	}

	public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
		if (account == null) {
			return Task.forException(new IllegalStateException("Sign-in required"));
		}
		if (!createIfNotFound && !savedBytes.containsKey(name)) {
			return Task.forException(new IllegalStateException("No snapshot named " + name));
		}
		byte[] bytes = savedBytes.containsKey(name) ? savedBytes.get(name) : new byte[0];
		return Task.forResultLater(new DataOrConflict<Snapshot>(new OpenSnapshot(name, bytes)));
	}

	public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange metadataChange) {
		OpenSnapshot open = (OpenSnapshot) snapshot;
		if (open.closed) {
			return Task.forException(new IllegalStateException("Snapshot " + open.name + " is already closed"));
		}
		open.closed = true;
		savedBytes.put(open.name, open.bytes);
		return Task.forResult(new SnapshotMetadata(open.name));
	}

	public Task<Void> discardAndClose(Snapshot snapshot) {
		((OpenSnapshot) snapshot).closed = true;
		return Task.forResult(null);
	}

	/** An opened snapshot: writes stay in it until commitAndClose stores them and closes it. */
	private static class OpenSnapshot implements Snapshot, SnapshotContents {
		final String name;
		byte[] bytes;
		boolean closed;

		OpenSnapshot(String name, byte[] bytes) {
			this.name = name;
			this.bytes = bytes;
		}

		@Override
		public SnapshotContents getSnapshotContents() {
			return this;
		}

		@Override
		public boolean writeBytes(byte[] content) {
			if (closed) {
				return false;
			}
			bytes = content.clone();
			return true;
		}

		@Override
		public byte[] readFully() throws IOException {
			if (closed) {
				throw new IOException("Snapshot " + name + " is closed");
			}
			return bytes.clone();
		}
	}
}
