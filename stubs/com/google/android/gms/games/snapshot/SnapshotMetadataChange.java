package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

/**
 * Stand-in for Google Play Games' SnapshotMetadataChange (and its Builder): the change to store with a
 * saved game. Descriptions and cover images are not kept.
 */
public class SnapshotMetadataChange {

	public static class Builder {
		public Builder setCoverImage(Bitmap coverImage) {
			return this;
		}

		public Builder setDescription(String description) {
			return this;
		}

		public SnapshotMetadataChange build() {
			return new SnapshotMetadataChange();
		}
	}
}
