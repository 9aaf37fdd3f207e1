package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

/**
 * Stand-in for Google Play Games' SnapshotMetadataChange (and its Builder): the description to store
 * with a saved game. Cover images are not kept.
 */
public class SnapshotMetadataChange {
	private String description;

	public String getDescription() {
		return description;
	}

	public static class Builder {
		private final SnapshotMetadataChange change = new SnapshotMetadataChange();

		public Builder setCoverImage(Bitmap coverImage) {
			return this;
		}

		public Builder setDescription(String description) {
			change.description = description;
			return this;
		}

		public SnapshotMetadataChange build() {
			return change;
		}
	}
}
